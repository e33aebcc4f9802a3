/*
 * Maps SecondVideoPosterBean to the SECOND_VIDEO_POSTER_BEAN table for greenDAO, with a Long id in
 * the _id primary key column and six nullable TEXT columns. bindValues writes the fields into
 * slots 1 to 7 in Property ordinal order, and readKey and readEntity read them back from offset+0
 * to offset+6. After an insert, updateKeyAfterInsert puts SQLite's row id into the entity, so
 * getKey and hasKey report it from then on.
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
 * DAO for table "SECOND_VIDEO_POSTER_BEAN".
*/
public class SecondVideoPosterBeanDao extends AbstractDao<SecondVideoPosterBean, Long> {

    public static final String TABLENAME = "SECOND_VIDEO_POSTER_BEAN";

    /**
     * Properties of entity SecondVideoPosterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key and mapped to _id; every Property with ordinal n is read at
         * offset+n and bound to slot n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Size = new Property(1, String.class, "size", false, "SIZE");
        public final static Property PostId = new Property(2, String.class, "postId", false, "POST_ID");
        public final static Property Thumb = new Property(3, String.class, "thumb", false, "THUMB");
        public final static Property IsVIP = new Property(4, String.class, "isVIP", false, "IS_VIP");
        public final static Property Fileurl = new Property(5, String.class, "fileurl", false, "FILEURL");
        public final static Property IsSelected = new Property(6, String.class, "isSelected", false, "IS_SELECTED");
    }


    public SecondVideoPosterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SecondVideoPosterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so calling it on an existing table
        // does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"SECOND_VIDEO_POSTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SIZE\" TEXT," + // 1: size
                "\"POST_ID\" TEXT," + // 2: postId
                "\"THUMB\" TEXT," + // 3: thumb
                "\"IS_VIP\" TEXT," + // 4: isVIP
                "\"FILEURL\" TEXT," + // 5: fileurl
                "\"IS_SELECTED\" TEXT);"); // 6: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECOND_VIDEO_POSTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecondVideoPosterBean entity) {
        // Statements are reused, so clearing first stops a previous entity's values from staying
        // bound in slots this entity leaves null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and since _id is an INTEGER PRIMARY KEY, SQLite assigns
        // the next row id; a non-null id writes that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String size = entity.getSize();
        // Null Strings are skipped the same way, so every TEXT column may hold NULL.
        if (size != null) {
            stmt.bindString(2, size);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(3, postId);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(4, thumb);
        }
 
        String isVIP = entity.getIsVIP();
        if (isVIP != null) {
            stmt.bindString(5, isVIP);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(6, fileurl);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(7, isSelected);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecondVideoPosterBean entity) {
        // Same bindings for the Android SQLiteStatement type; keep both overloads in step when a
        // column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(2, size);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(3, postId);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(4, thumb);
        }
 
        String isVIP = entity.getIsVIP();
        if (isVIP != null) {
            stmt.bindString(5, isVIP);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(6, fileurl);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(7, isSelected);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SecondVideoPosterBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the SecondVideoPosterBean constructor's order, id first, each read by
        // position from offset+0 to offset+6.
        SecondVideoPosterBean entity = new SecondVideoPosterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // size
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // postId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumb
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isVIP
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // isSelected
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SecondVideoPosterBean entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSize(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPostId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsVIP(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSelected(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SecondVideoPosterBean entity, long rowId) {
        // Returns what it stores; an insert that lands on row 12 leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SecondVideoPosterBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SecondVideoPosterBean entity) {
        // A non-null id counts as having a key, whether or not that row still exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write changed fields back to the row with that id.
        return true;
    }
    
}
