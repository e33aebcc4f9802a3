/*
 * Maps MusicDownBean objects to rows of the MUSIC_DOWN_BEAN table through greenDAO's AbstractDao,
 * with Void as the key type. bindValues writes musicPath, isDown and id into statement slots 1 to
 * 3. readEntity reads them back from cursor columns offset+0 to offset+2. The Property ordinals,
 * the column list in createTable, and the bind and read methods must therefore all stay in the
 * same order. getKey returns null and hasKey returns false, so this DAO reports no key for any
 * entity.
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
 * DAO for table "MUSIC_DOWN_BEAN".
 */
public class MusicDownBeanDao extends AbstractDao<MusicDownBean, Void> {

    public static final String TABLENAME = "MUSIC_DOWN_BEAN";

    /**
     * Properties of entity MusicDownBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets used in readEntity. The same ordinals plus one
         * give the bind indexes used in bindValues.
         */
        public final static Property MusicPath = new Property(0, String.class, "musicPath", false, "MUSIC_PATH");
        public final static Property IsDown = new Property(1, boolean.class, "isDown", false, "IS_DOWN");
        public final static Property Id = new Property(2, long.class, "id", false, "ID");
    }


    public MusicDownBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MusicDownBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement gains IF NOT EXISTS, so running it against an
        // existing table does nothing. When it is false, SQLite reports an error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The schema has no primary key and no UNIQUE constraint, so several rows may share the
        // same ID value.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_DOWN_BEAN\" (" + //
                "\"MUSIC_PATH\" TEXT," + // 0: musicPath
                "\"IS_DOWN\" INTEGER NOT NULL ," + // 1: isDown
                "\"ID\" INTEGER NOT NULL );"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_DOWN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicDownBean entity) {
        // Clearing first means a null musicPath leaves slot 1 unbound, which SQLite reads as NULL.
        // Without it, the previous entity's value could be reused.
        stmt.clearBindings();
 
        String musicPath = entity.getMusicPath();
        if (musicPath != null) {
            stmt.bindString(1, musicPath);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(2, entity.getIsDown() ? 1L: 0L);
        stmt.bindLong(3, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicDownBean entity) {
        // Same bindings as the DatabaseStatement variant above; any change to the columns must be
        // made in both.
        stmt.clearBindings();
 
        String musicPath = entity.getMusicPath();
        if (musicPath != null) {
            stmt.bindString(1, musicPath);
        }
        stmt.bindLong(2, entity.getIsDown() ? 1L: 0L);
        stmt.bindLong(3, entity.getId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is never a key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MusicDownBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. MUSIC_PATH is checked with
        // isNull first, so a NULL column becomes a null field.
        MusicDownBean entity = new MusicDownBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // musicPath
            cursor.getShort(offset + 1) != 0, // isDown
            cursor.getLong(offset + 2) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MusicDownBean entity, int offset) {
        // Overwrites every field of the given entity in place, which lets an existing object be
        // reused instead of creating a new one.
        entity.setMusicPath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Any non-zero stored value reads as true; for example, 1 gives true and 0 gives false.
        entity.setIsDown(cursor.getShort(offset + 1) != 0);
        entity.setId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MusicDownBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MusicDownBean entity) {
        // Returns null in line with readKey, since the entity has no key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(MusicDownBean entity) {
        // Returns false for every entity, consistent with getKey returning null.
        return false;
    }

}
