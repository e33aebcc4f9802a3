/*
 * Ties the listed DAOs to one database. The static methods create or drop every table, the
 * constructor registers every DAO class under the schema version, and newSession builds a session
 * from those registrations. The same DAO list appears in createAllTables, dropAllTables and the
 * constructor, so a new entity must be added to all three or its table or DAO will be missing.
 */
package com.zalbero.android.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greenDAO schema: knows every DAO that DaoSession registers, creates and drops
 * their tables, and opens sessions on one database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to DevOpenHelper. When the number stored in an existing file
     * differs from it, onUpgrade runs and every row is dropped.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call creates one table and runs in list order. With ifNotExists false, an existing
        // table makes the call fail.
        FontTypeBeanDao.createTable(db, ifNotExists);
        MarkedBeanDao.createTable(db, ifNotExists);
        MarkerZipBeanDao.createTable(db, ifNotExists);
        MusicDownBeanDao.createTable(db, ifNotExists);
        PosterLocationBeanDao.createTable(db, ifNotExists);
        SecondPosterBeanDao.createTable(db, ifNotExists);
        SecondVideoPosterBeanDao.createTable(db, ifNotExists);
        StickerBeanDao.createTable(db, ifNotExists);
        StickersBeanDao.createTable(db, ifNotExists);
        TestBeanDao.createTable(db, ifNotExists);
        TestOneBeanDao.createTable(db, ifNotExists);
        VideoDownLoadBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops each listed table in the same order. Data in them is lost.
        FontTypeBeanDao.dropTable(db, ifExists);
        MarkedBeanDao.dropTable(db, ifExists);
        MarkerZipBeanDao.dropTable(db, ifExists);
        MusicDownBeanDao.dropTable(db, ifExists);
        PosterLocationBeanDao.dropTable(db, ifExists);
        SecondPosterBeanDao.dropTable(db, ifExists);
        SecondVideoPosterBeanDao.dropTable(db, ifExists);
        StickerBeanDao.dropTable(db, ifExists);
        StickersBeanDao.dropTable(db, ifExists);
        TestBeanDao.dropTable(db, ifExists);
        TestOneBeanDao.dropTable(db, ifExists);
        VideoDownLoadBeanDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO used through a session must be registered here. A DAO missing from this list has
     * no config in daoConfigMap, so a session cannot provide it.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FontTypeBeanDao.class);
        registerDaoClass(MarkedBeanDao.class);
        registerDaoClass(MarkerZipBeanDao.class);
        registerDaoClass(MusicDownBeanDao.class);
        registerDaoClass(PosterLocationBeanDao.class);
        registerDaoClass(SecondPosterBeanDao.class);
        registerDaoClass(SecondVideoPosterBeanDao.class);
        registerDaoClass(StickerBeanDao.class);
        registerDaoClass(StickersBeanDao.class);
        registerDaoClass(TestBeanDao.class);
        registerDaoClass(TestOneBeanDao.class);
        registerDaoClass(VideoDownLoadBeanDao.class);
    }

    /**
     * Uses the Session identity scope, so within one session loading the same key twice returns
     * the same cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets a caller pick another scope, e.g. IdentityScopeType.None, so every load builds a fresh
     * object.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file: a new file gets every table; on a schema version change all
     * tables are dropped and created again, so their rows are lost.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        /**
         * Opens the named database file at SCHEMA_VERSION.
         */
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // A fresh file has no tables yet, so plain CREATE TABLE is used.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so a table missing from the old file does not make the upgrade fail
            // before onCreate builds the full set again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
