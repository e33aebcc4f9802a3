/*
 * Maps SecondPosterBean to the SECOND_POSTER_BEAN table for greenDAO, with one TEXT column per
 * String field plus a NOT NULL integer for localpic_id. The Property ordinals, the column order in
 * createTable, the bind slots in bindValues and the cursor offsets in readEntity all follow one
 * order, so slot n+1 and offset+n belong to ordinal n. The table has no key column, so every key
 * method returns null or false and inserted rows cannot be found again by key.
 */
package com.zalbero.android.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SECOND_POSTER_BEAN".
*/
public class SecondPosterBeanDao extends AbstractDao<SecondPosterBean, Void> {

    public static final String TABLENAME = "SECOND_POSTER_BEAN";

    /**
     * Properties of entity SecondPosterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; Title is ordinal 2, so it is read at offset+2
         * and bound to slot 3.
         */
        public final static Property PostId = new Property(0, String.class, "postId", false, "POST_ID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Thumb = new Property(3, String.class, "thumb", false, "THUMB");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Fileurl = new Property(6, String.class, "fileurl", false, "FILEURL");
        public final static Property IsSelected = new Property(7, String.class, "isSelected", false, "IS_SELECTED");
        public final static Property Localpic_id = new Property(8, int.class, "localpic_id", false, "LOCALPIC_ID");
    }


    public SecondPosterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SecondPosterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS, so repeated calls
        // on an existing table do nothing rather than fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key is declared, so SQLite keeps only its hidden rowid and nothing stops
        // duplicate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SECOND_POSTER_BEAN\" (" + //
                "\"POST_ID\" TEXT," + // 0: postId
                "\"SID\" TEXT," + // 1: sid
                "\"TITLE\" TEXT," + // 2: title
                "\"THUMB\" TEXT," + // 3: thumb
                "\"IMG\" TEXT," + // 4: img
                "\"URL\" TEXT," + // 5: url
                "\"FILEURL\" TEXT," + // 6: fileurl
                "\"IS_SELECTED\" TEXT," + // 7: isSelected
                "\"LOCALPIC_ID\" INTEGER NOT NULL );"); // 8: localpic_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECOND_POSTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecondPosterBean entity) {
        // Statements are reused, so clearing first keeps values from the previous entity from
        // staying bound where this entity has null.
        stmt.clearBindings();
 
        String postId = entity.getPostId();
        // A null String is skipped, leaving its slot NULL after clearBindings; the same holds for
        // every String column below.
        if (postId != null) {
            stmt.bindString(1, postId);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(4, thumb);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(7, fileurl);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(8, isSelected);
        }
        // Bound unconditionally, because an int cannot be null and the column is NOT NULL.
        stmt.bindLong(9, entity.getLocalpic_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecondPosterBean entity) {
        // Same bindings for the Android SQLiteStatement type; both overloads must bind the same
        // slots in the same order, or the two write paths will store different rows.
        stmt.clearBindings();
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(1, postId);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(4, thumb);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(7, fileurl);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(8, isSelected);
        }
        stmt.bindLong(9, entity.getLocalpic_id());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key is null for every row.
        return null;
    }    

    @Override
    public SecondPosterBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, since each value is read by
        // position from offset+0 to offset+8.
        SecondPosterBean entity = new SecondPosterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // postId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumb
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileurl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isSelected
            cursor.getInt(offset + 8) // localpic_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SecondPosterBean entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor path.
        entity.setPostId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsSelected(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No isNull check, because the column is declared NOT NULL.
        entity.setLocalpic_id(cursor.getInt(offset + 8));
     }
    
    /**
     * The row id SQLite assigns is discarded, since the entity has nowhere to keep it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SecondPosterBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SecondPosterBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(SecondPosterBean entity) {
        // Always false, even for an entity loaded from the table, because the entity carries no
        // key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
