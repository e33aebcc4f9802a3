/*
 * Maps VideoDownLoadBean objects to the VIDEO_DOWN_LOAD_BEAN SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable run the DDL, the bindValues overloads write id,
 * unzipaddress, zipaddress and isUnzip into parameters 1 to 4, and the readEntity overloads read
 * them back from cursor offsets 0 to 3. Every column is nullable and none is a primary key, so
 * each value is bound only when non-null and the key hooks return null or false.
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
 * DAO for table "VIDEO_DOWN_LOAD_BEAN".
*/
public class VideoDownLoadBeanDao extends AbstractDao<VideoDownLoadBean, Void> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "VIDEO_DOWN_LOAD_BEAN";

    /**
     * Properties of entity VideoDownLoadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Unzipaddress = new Property(1, String.class, "unzipaddress", false, "UNZIPADDRESS");
        public final static Property Zipaddress = new Property(2, String.class, "zipaddress", false, "ZIPADDRESS");
        /**
         * The camel-case property name isUnzip maps to the underscored column IS_UNZIP, which is
         * the name any raw SQL must use.
         */
        public final static Property IsUnzip = new Property(3, String.class, "isUnzip", false, "IS_UNZIP");
    }


    public VideoDownLoadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoDownLoadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE, which fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWN_LOAD_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"UNZIPADDRESS\" TEXT," + // 1: unzipaddress
                "\"ZIPADDRESS\" TEXT," + // 2: zipaddress
                "\"IS_UNZIP\" TEXT);"); // 3: isUnzip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWN_LOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDownLoadBean entity) {
        // Reset first because the statement is reused; any null field is then left unbound and
        // stored as NULL rather than inheriting the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the ordinal: id is ordinal 0 and index 1.
            stmt.bindLong(1, id);
        }
 
        String unzipaddress = entity.getUnzipaddress();
        if (unzipaddress != null) {
            stmt.bindString(2, unzipaddress);
        }
 
        String zipaddress = entity.getZipaddress();
        if (zipaddress != null) {
            stmt.bindString(3, zipaddress);
        }
 
        String isUnzip = entity.getIsUnzip();
        if (isUnzip != null) {
            stmt.bindString(4, isUnzip);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDownLoadBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement;
        // change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String unzipaddress = entity.getUnzipaddress();
        if (unzipaddress != null) {
            stmt.bindString(2, unzipaddress);
        }
 
        String zipaddress = entity.getZipaddress();
        if (zipaddress != null) {
            stmt.bindString(3, zipaddress);
        }
 
        String isUnzip = entity.getIsUnzip();
        if (isUnzip != null) {
            stmt.bindString(4, isUnzip);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public VideoDownLoadBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, unzipaddress, zipaddress, isUnzip; with
        // offset 4, id comes from column 4 and isUnzip from column 7, and each SQL NULL becomes
        // Java null.
        VideoDownLoadBean entity = new VideoDownLoadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // unzipaddress
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // zipaddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // isUnzip
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoDownLoadBean entity, int offset) {
        // Refills an existing bean in place using the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnzipaddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZipaddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsUnzip(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(VideoDownLoadBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(VideoDownLoadBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoDownLoadBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
