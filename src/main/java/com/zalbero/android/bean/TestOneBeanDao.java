/*
 * Maps TestOneBean objects to the TEST_ONE_BEAN SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable run the DDL, bindValues writes id, test and test_id into statement
 * parameters 1 to 3, and readEntity reads them back from cursor offsets 0 to 2. The ID column is
 * plain INTEGER, not a primary key, so the key hooks return null or false and the id is just
 * stored data.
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
 * DAO for table "TEST_ONE_BEAN".
*/
public class TestOneBeanDao extends AbstractDao<TestOneBean, Void> {

    public static final String TABLENAME = "TEST_ONE_BEAN";

    /**
     * Properties of entity TestOneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag marks id as an ordinary column; it is a nullable Long, unlike test_id,
         * which is a primitive int.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Test = new Property(1, String.class, "test", false, "TEST");
        public final static Property Test_id = new Property(2, int.class, "test_id", false, "TEST_ID");
    }


    public TestOneBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TestOneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no PRIMARY KEY clause, so SQLite accepts duplicate or NULL ids in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_ONE_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"TEST\" TEXT," + // 1: test
                "\"TEST_ID\" INTEGER NOT NULL );"); // 2: test_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_ONE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestOneBean entity) {
        // Reset before binding because the statement is reused; a null id or test is then written
        // as NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String test = entity.getTest();
        if (test != null) {
            stmt.bindString(2, test);
        }
        // test_id is always bound, since the int getter cannot return null and the column is NOT
        // NULL.
        stmt.bindLong(3, entity.getTest_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestOneBean entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String test = entity.getTest();
        if (test != null) {
            stmt.bindString(2, test);
        }
        stmt.bindLong(3, entity.getTest_id());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TestOneBean readEntity(Cursor cursor, int offset) {
        // Reads columns starting at offset, e.g. offset 3 takes id from column 3, test from 4 and
        // test_id from 5; only the two nullable columns get an isNull check.
        TestOneBean entity = new TestOneBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // test
            cursor.getInt(offset + 2) // test_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TestOneBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTest(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTest_id(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(TestOneBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TestOneBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TestOneBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
