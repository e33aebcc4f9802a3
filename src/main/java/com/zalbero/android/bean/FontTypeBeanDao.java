/*
 * Maps FontTypeBean objects to rows of one table and back. Each property has an ordinal:
 * bindValues binds it at the ordinal plus one, because SQL parameters count from 1, and readEntity
 * reads it at offset plus the ordinal. For example, fontId is ordinal 5, bound at index 6 and read
 * at offset+5. Adding or reordering a column therefore means changing Properties, createTable,
 * both bindValues methods and both readEntity methods together. After an insert,
 * updateKeyAfterInsert writes the new row id into the bean, which is what lets hasKey and getKey
 * find it later.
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
 * DAO for table "FONT_TYPE_BEAN".
 * The id is the row key: insert sets it on the bean, so a font read back by a query can be
 * updated in place.
*/
public class FontTypeBeanDao extends AbstractDao<FontTypeBean, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable, since the base class builds
     * its statements from this constant.
     */
    public static final String TABLENAME = "FONT_TYPE_BEAN";

    /**
     * Properties of entity FontTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property constructor arguments are ordinal, Java type, field name, primary-key flag
         * and column name. Only Id is marked as the key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Font_name = new Property(1, String.class, "font_name", false, "FONT_NAME");
        /**
         * This is the only primitive property. It is stored as INTEGER NOT NULL and read back as
         * true for any non-zero value.
         */
        public final static Property Isdownload = new Property(2, boolean.class, "isdownload", false, "ISDOWNLOAD");
        public final static Property Downloadzipaddress = new Property(3, String.class, "downloadzipaddress", false, "DOWNLOADZIPADDRESS");
        public final static Property Unzipaddress = new Property(4, String.class, "unzipaddress", false, "UNZIPADDRESS");
        public final static Property FontId = new Property(5, String.class, "fontId", false, "FONT_ID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Thumb = new Property(7, String.class, "thumb", false, "THUMB");
        public final static Property IsSelected = new Property(8, String.class, "isSelected", false, "IS_SELECTED");
        public final static Property DownloadState = new Property(9, String.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property FileName = new Property(10, String.class, "fileName", false, "FILE_NAME");
        public final static Property Fileurl = new Property(11, String.class, "fileurl", false, "FILEURL");
    }


    public FontTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FontTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, re-running createTable on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must follow the Property ordinals, because reads use fixed cursor
        // positions.
        db.execSQL("CREATE TABLE " + constraint + "\"FONT_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FONT_NAME\" TEXT," + // 1: font_name
                "\"ISDOWNLOAD\" INTEGER NOT NULL ," + // 2: isdownload
                "\"DOWNLOADZIPADDRESS\" TEXT," + // 3: downloadzipaddress
                "\"UNZIPADDRESS\" TEXT," + // 4: unzipaddress
                "\"FONT_ID\" TEXT," + // 5: fontId
                "\"NAME\" TEXT," + // 6: name
                "\"THUMB\" TEXT," + // 7: thumb
                "\"IS_SELECTED\" TEXT," + // 8: isSelected
                "\"DOWNLOAD_STATE\" TEXT," + // 9: downloadState
                "\"FILE_NAME\" TEXT," + // 10: fileName
                "\"FILEURL\" TEXT);"); // 11: fileurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FONT_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * The same statement object is reused for many rows. clearBindings resets every parameter to
     * NULL first, so a null field never keeps the previous row's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FontTypeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL. For an INTEGER PRIMARY KEY, SQLite then assigns a
        // new row id, e.g. 7, which updateKeyAfterInsert copies into the bean.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String font_name = entity.getFont_name();
        if (font_name != null) {
            stmt.bindString(2, font_name);
        }
        // Always bound, as 1 or 0, because the column is NOT NULL and a primitive boolean cannot
        // be null.
        stmt.bindLong(3, entity.getIsdownload() ? 1L: 0L);
 
        String downloadzipaddress = entity.getDownloadzipaddress();
        if (downloadzipaddress != null) {
            stmt.bindString(4, downloadzipaddress);
        }
 
        String unzipaddress = entity.getUnzipaddress();
        if (unzipaddress != null) {
            stmt.bindString(5, unzipaddress);
        }
 
        String fontId = entity.getFontId();
        if (fontId != null) {
            stmt.bindString(6, fontId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(8, thumb);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(9, isSelected);
        }
 
        String downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindString(10, downloadState);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(12, fileurl);
        }
    }

    /**
     * Same mapping for the SQLiteStatement type. Any change to the other bindValues must be made
     * here too, or rows will be written differently depending on which path runs.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FontTypeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String font_name = entity.getFont_name();
        if (font_name != null) {
            stmt.bindString(2, font_name);
        }
        stmt.bindLong(3, entity.getIsdownload() ? 1L: 0L);
 
        String downloadzipaddress = entity.getDownloadzipaddress();
        if (downloadzipaddress != null) {
            stmt.bindString(4, downloadzipaddress);
        }
 
        String unzipaddress = entity.getUnzipaddress();
        if (unzipaddress != null) {
            stmt.bindString(5, unzipaddress);
        }
 
        String fontId = entity.getFontId();
        if (fontId != null) {
            stmt.bindString(6, fontId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(8, thumb);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(9, isSelected);
        }
 
        String downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindString(10, downloadState);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(12, fileurl);
        }
    }

    /**
     * Reads only the key column at the given offset. A NULL there gives null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets the entity's columns start partway through a wider cursor. Each column is
     * read at offset plus its ordinal, and a NULL text column becomes null.
     */
    @Override
    public FontTypeBean readEntity(Cursor cursor, int offset) {
        FontTypeBean entity = new FontTypeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // font_name
            cursor.getShort(offset + 2) != 0, // isdownload
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // downloadzipaddress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // unzipaddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fontId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumb
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isSelected
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // downloadState
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // fileurl
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place, field by field, with the same positions and null
     * rules as the constructor path, so any object already holding this reference sees the new
     * values.
     */
    @Override
    public void readEntity(Cursor cursor, FontTypeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFont_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read with getShort and compared with 0, so any non-zero stored value counts as
        // downloaded.
        entity.setIsdownload(cursor.getShort(offset + 2) != 0);
        entity.setDownloadzipaddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnzipaddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFontId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumb(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSelected(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownloadState(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileurl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Runs after an insert. It stores the row id SQLite returned on the bean, so the bean now
     * holds the key a later update or delete needs.
     */
    @Override
    protected final Long updateKeyAfterInsert(FontTypeBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(FontTypeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, since it reads getId directly. It is true only after an id is
     * set, e.g. by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(FontTypeBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write into existing beans, both to store a new id after
     * insert and to refresh fields through readEntity(cursor, entity, offset).
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
