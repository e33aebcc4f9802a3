/*
 * Maps MarkerZipBean objects to rows of MARKER_ZIP_BEAN through greenDAO's AbstractDao, with a
 * Long key in _id and four nullable text columns. bindValues writes the fields at statement
 * indexes 1 to 5, and readEntity reads cursor offsets 0 to 4. These positions must agree with the
 * Properties ordinals and the CREATE TABLE order. updateKeyAfterInsert stores the new row id in
 * the entity so later calls find the same row.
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
 * DAO for table "MARKER_ZIP_BEAN".
*/
public class MarkerZipBeanDao extends AbstractDao<MarkerZipBean, Long> {

    public static final String TABLENAME = "MARKER_ZIP_BEAN";

    /**
     * Properties of entity MarkerZipBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column names here must match those in createTable, because queries built from these
         * properties use them as written.
         */
        public final static Property Zip_id = new Property(1, String.class, "zip_id", false, "ZIP_ID");
        public final static Property Zip_address = new Property(2, String.class, "zip_address", false, "ZIP_ADDRESS");
        public final static Property Unzip_address = new Property(3, String.class, "unzip_address", false, "UNZIP_ADDRESS");
        public final static Property Thumb = new Property(4, String.class, "thumb", false, "THUMB");
    }


    public MarkerZipBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MarkerZipBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement runs on a database that already has the table
        // without failing; with false, it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns the row id when an insert leaves it NULL.
        // ZIP_ID, ZIP_ADDRESS, UNZIP_ADDRESS and THUMB are TEXT and may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKER_ZIP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ZIP_ID\" TEXT," + // 1: zip_id
                "\"ZIP_ADDRESS\" TEXT," + // 2: zip_address
                "\"UNZIP_ADDRESS\" TEXT," + // 3: unzip_address
                "\"THUMB\" TEXT);"); // 4: thumb
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKER_ZIP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarkerZipBean entity) {
        // Clears earlier bindings, because each null field below is skipped and must read as NULL
        // rather than as a value left from a previous entity.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL, so SQLite generates the key. Each bind index is the
        // Property ordinal plus one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String zip_id = entity.getZip_id();
        if (zip_id != null) {
            stmt.bindString(2, zip_id);
        }
 
        String zip_address = entity.getZip_address();
        if (zip_address != null) {
            stmt.bindString(3, zip_address);
        }
 
        String unzip_address = entity.getUnzip_address();
        if (unzip_address != null) {
            stmt.bindString(4, unzip_address);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(5, thumb);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarkerZipBean entity) {
        // Same binding as the DatabaseStatement version, for Android's SQLiteStatement; keep the
        // two identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String zip_id = entity.getZip_id();
        if (zip_id != null) {
            stmt.bindString(2, zip_id);
        }
 
        String zip_address = entity.getZip_address();
        if (zip_address != null) {
            stmt.bindString(3, zip_address);
        }
 
        String unzip_address = entity.getUnzip_address();
        if (unzip_address != null) {
            stmt.bindString(4, unzip_address);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(5, thumb);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The entity's columns start at offset, so the key is read from offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkerZipBean readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+4 in Properties order; the isNull checks keep SQL NULL as Java
        // null instead of 0 for the id.
        MarkerZipBean entity = new MarkerZipBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // zip_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // zip_address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unzip_address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // thumb
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkerZipBean entity, int offset) {
        // Refills an existing entity with the same column order as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZip_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZip_address(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnzip_address(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MarkerZipBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it makes hasKey return true from then
        // on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkerZipBean entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarkerZipBean entity) {
        // Reads entity without a null check, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
