/*
 * greenDAO schema entry point. It fixes the schema version, creates and drops the single RONG_USER
 * table, and builds sessions over an open database. SQLiteHelper opens the file through
 * DevOpenHelper, wraps the database here, and keeps one session.
 */
package com.melbelia.esport.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Dao Master：数据库版本、建表删表，创建 {@link DaoSession}
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this value makes DevOpenHelper.onUpgrade drop and recreate every table, which loses
     * all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * 创建所有表
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        RongUserDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有表
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        RongUserDao.dropTable(db, ifExists);
    }

    /**
     * 打开数据库，首次创建时建表；版本升级时删表重建（表中只有可重新拉取的缓存数据）
     */
    public static class DevOpenHelper extends SQLiteOpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // This runs only for a new database file, so the table cannot exist yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // A new table's DAO must be registered here and also added to createAllTables and
        // dropAllTables.
        registerDaoClass(RongUserDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, entities loaded through one session are cached by key for that
        // session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
