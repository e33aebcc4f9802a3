/*
 * Maps StickersBean objects to rows of the STICKERS_BEAN SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable run the DDL, the two bindValues overloads copy an entity's four
 * getters into statement parameters, and the readEntity overloads copy cursor columns back into a
 * new or existing bean. No column is a primary key, so the key hooks return null or false. Column
 * order is shared by Properties, the CREATE statement, the bind indexes and the cursor offsets,
 * and must change in all four together.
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
 * DAO for table "STICKERS_BEAN".
*/
public class StickersBeanDao extends AbstractDao<StickersBean, Void> {

    /**
     * Same name that createTable and dropTable write into their SQL as a quoted literal, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "STICKERS_BEAN";

    /**
     * Properties of entity StickersBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal equals the cursor offset in readEntity and is one less than the bind index, e.g.
         * Tt_name is ordinal 0 and bind index 1.
         */
        public final static Property Tt_name = new Property(0, String.class, "tt_name", false, "TT_NAME");
        /**
         * Declared as primitive int, which is why the column is NOT NULL and is bound and read
         * without a null check.
         */
        public final static Property Tt_pic = new Property(1, int.class, "tt_pic", false, "TT_PIC");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
    }


    public StickersBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StickersBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STICKERS_BEAN\" (" + //
                "\"TT_NAME\" TEXT," + // 0: tt_name
                "\"TT_PIC\" INTEGER NOT NULL ," + // 1: tt_pic
                "\"THUMB\" TEXT," + // 2: thumb
                "\"IMAGE\" TEXT);"); // 3: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKERS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StickersBean entity) {
        // Clearing first matters because the statement is reused: a null string field is left
        // unbound and so writes NULL, rather than the value bound for the previous entity.
        stmt.clearBindings();
 
        String tt_name = entity.getTt_name();
        if (tt_name != null) {
            stmt.bindString(1, tt_name);
        }
        stmt.bindLong(2, entity.getTt_pic());
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StickersBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        String tt_name = entity.getTt_name();
        if (tt_name != null) {
            stmt.bindString(1, tt_name);
        }
        stmt.bindLong(2, entity.getTt_pic());
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public StickersBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 2 tt_name comes
        // from column 2 and image from column 5; isNull turns SQL NULL into Java null for the
        // three text fields.
        StickersBean entity = new StickersBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tt_name
            cursor.getInt(offset + 1), // tt_pic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // image
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StickersBean entity, int offset) {
        entity.setTt_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTt_pic(cursor.getInt(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(StickersBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(StickersBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StickersBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
