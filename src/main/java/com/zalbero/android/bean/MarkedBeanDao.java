/*
 * Maps MarkedBean objects to rows of the MARKED_BEAN SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id. createTable and dropTable manage the schema. bindValues writes an entity
 * into a prepared statement, and readKey and both readEntity methods read a cursor row back. All
 * of these depend on one column order: Properties ordinals 0 to 7, the CREATE TABLE order, bind
 * indexes 1 to 8 and cursor offsets 0 to 7. After an insert, updateKeyAfterInsert copies the new
 * row id into the entity.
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
 * DAO for table "MARKED_BEAN".
*/
public class MarkedBeanDao extends AbstractDao<MarkedBean, Long> {

    public static final String TABLENAME = "MARKED_BEAN";

    /**
     * Properties of entity MarkedBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column names here must match those in createTable, because queries built from these
         * properties use them as written.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PostId = new Property(1, String.class, "postId", false, "POST_ID");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property IsVIP = new Property(3, String.class, "isVIP", false, "IS_VIP");
        public final static Property Fileurl = new Property(4, String.class, "fileurl", false, "FILEURL");
        public final static Property IsSelected = new Property(5, String.class, "isSelected", false, "IS_SELECTED");
        public final static Property StickerId = new Property(6, String.class, "stickerId", false, "STICKER_ID");
        public final static Property Sid = new Property(7, String.class, "sid", false, "SID");
    }


    public MarkedBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MarkedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement runs on a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when an
        // insert leaves it NULL. Every other column is TEXT and may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKED_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POST_ID\" TEXT," + // 1: postId
                "\"THUMB\" TEXT," + // 2: thumb
                "\"IS_VIP\" TEXT," + // 3: isVIP
                "\"FILEURL\" TEXT," + // 4: fileurl
                "\"IS_SELECTED\" TEXT," + // 5: isSelected
                "\"STICKER_ID\" TEXT," + // 6: stickerId
                "\"SID\" TEXT);"); // 7: sid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarkedBean entity) {
        // Clears values left from the previous entity, because null fields below are skipped
        // rather than bound, and a skipped index must read as NULL and not as the old value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite picks the key. Bind
        // indexes are 1-based, one more than the Property ordinal.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(2, postId);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
 
        String isVIP = entity.getIsVIP();
        if (isVIP != null) {
            stmt.bindString(4, isVIP);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(5, fileurl);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(6, isSelected);
        }
 
        String stickerId = entity.getStickerId();
        if (stickerId != null) {
            stmt.bindString(7, stickerId);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(8, sid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarkedBean entity) {
        // Same binding as the DatabaseStatement version, but for Android's SQLiteStatement; the
        // two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(2, postId);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
 
        String isVIP = entity.getIsVIP();
        if (isVIP != null) {
            stmt.bindString(4, isVIP);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(5, fileurl);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(6, isSelected);
        }
 
        String stickerId = entity.getStickerId();
        if (stickerId != null) {
            stmt.bindString(7, stickerId);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(8, sid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The row part for this entity starts at offset, so a query that places these columns
        // after other columns passes a larger offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkedBean readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+7 in Properties order and turns SQL NULL into Java null;
        // without the isNull check, getLong would return 0 for a NULL id.
        MarkedBean entity = new MarkedBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // postId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isVIP
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isSelected
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stickerId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkedBean entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsVIP(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSelected(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStickerId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MarkedBean entity, long rowId) {
        // Stores the id SQLite assigned, so hasKey is true afterwards and later updates or deletes
        // find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkedBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarkedBean entity) {
        // Unlike getKey, this has no null check on entity, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
