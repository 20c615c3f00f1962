/*
 * Holds one process-wide greenDAO session over "esport.db". init opens the database and must run
 * before getDaoSession, which returns null until then.
 */
package com.melbelia.esport.db;

import android.content.Context;

import com.melbelia.esport.db.dao.DaoMaster;
import com.melbelia.esport.db.dao.DaoSession;

/**
 * 数据库入口：应用启动时 {@link #init(Context)}，之后通过 {@link #getDaoSession()} 取各表的 DAO
 */
public class SQLiteHelper {

    /** 数据库文件名 */
    private static final String DB_NAME = "esport.db";

    private static DaoSession mDaoSession;

    /**
     * 打开（必要时创建）数据库并建立会话，由 Application 调用
     */
    public static void init(Context context) {
        // Opening the database runs DevOpenHelper's create or upgrade step synchronously on the
        // calling thread.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }
}
