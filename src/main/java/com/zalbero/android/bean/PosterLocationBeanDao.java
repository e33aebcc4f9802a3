/*
 * Maps PosterLocationBean to the one-column POSTER_LOCATION_BEAN table for greenDAO. createTable
 * and dropTable manage the schema. On writes, bindValues puts the id into slot 1; on reads,
 * readKey and readEntity take it from column offset+0. After an insert, updateKeyAfterInsert
 * stores SQLite's row id in the entity, so getKey and hasKey see it from then on.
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
 * DAO for table "POSTER_LOCATION_BEAN".
*/
public class PosterLocationBeanDao extends AbstractDao<PosterLocationBean, Long> {

    public static final String TABLENAME = "POSTER_LOCATION_BEAN";

    /**
     * Properties of entity PosterLocationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public PosterLocationBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PosterLocationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POSTER_LOCATION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POSTER_LOCATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PosterLocationBean entity) {
        // Statements are reused between entities, so clearing first keeps a previous entity's id
        // from staying bound when this one has none.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, and because _id is an INTEGER PRIMARY KEY, SQLite then
        // assigns the next row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PosterLocationBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL there yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PosterLocationBean readEntity(Cursor cursor, int offset) {
        PosterLocationBean entity = new PosterLocationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PosterLocationBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PosterLocationBean entity, long rowId) {
        // Returns the same value it stores; an insert that lands on row 7 leaves getId() returning
        // 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PosterLocationBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PosterLocationBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
