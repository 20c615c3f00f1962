/*
 * Wraps the RongUser DAO in the generic DAO interface, with a singleton that takes the DAO from
 * the app's SQLite session. Every method first checks that the DAO was obtained and, when it was
 * not, does nothing or returns null, false or zero. Callers therefore see an empty table instead
 * of an exception.
 */
package com.melbelia.esport.db.helper;

import android.text.TextUtils;

import com.melbelia.esport.db.DaoHelperInterface;
import com.melbelia.esport.db.SQLiteHelper;
import com.melbelia.esport.db.bean.RongUser;
import com.melbelia.esport.db.dao.DaoSession;
import com.melbelia.esport.db.dao.RongUserDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 用户信息表的 Helper类
 */
public class RongUserHelper implements DaoHelperInterface{
    private RongUserDao mRongUserDao;
    private static RongUserHelper mInstance = null;

    /**
     * Lazy singleton. The DAO lookup happens on the first call, and again on later calls while it has not succeeded.
     */
    public static RongUserHelper getInstance(){
        if(mInstance == null || mInstance.mRongUserDao == null){
            mInstance = new RongUserHelper();
        }

        return mInstance;
    }

    /**
     * A failure here is only printed. The next getInstance() call then tries the lookup again.
     */
    private RongUserHelper(){
        try {
            DaoSession daoSession = SQLiteHelper.getDaoSession();
            mRongUserDao = daoSession.getRongUserDao();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 插入数据
     *
     * @param objectInfo 数据对象
     */
    @Override
    public <T> void addData(T objectInfo) {
        // Insert-or-replace means adding a row whose id already exists overwrites it instead of
        // failing; an object that is not a RongUser throws ClassCastException here.
        if(mRongUserDao!=null && objectInfo!=null){
            mRongUserDao.insertOrReplace((RongUser)objectInfo);
        }
    }

    /**
     * 获取数据 根据ID
     *
     * @param id 数据库ID
     * @return T
     */
    @Override
    public <T> T getDataById(String id) {
        if(mRongUserDao!=null && !TextUtils.isEmpty(id)){
            QueryBuilder<RongUser> queryBuilder = mRongUserDao.queryBuilder();
            queryBuilder.where(RongUserDao.Properties.Id.eq(id));
            // Counting first means an id with no row returns null instead of failing on get(0);
            // with several matches only the first listed row is returned.
            if (queryBuilder.buildCount().count() > 0) {
                // The cast is unchecked, so if the caller's T is not RongUser the error appears
                // where the result is used, not here.
                return (T) queryBuilder.list().get(0);
            }
        }
        return null;
    }

    /**
     * 返回表中所有数据
     *
     * @return List
     */
    @Override
    public List getAllData() {
        if(mRongUserDao!=null){
            return mRongUserDao.loadAll();
        }
        // Returns null rather than an empty list when the DAO is missing, so callers must check
        // before iterating.
        return null;
    }

    /**
     * 判断表中是否存在该ID的数据
     *
     * @param itemId 数据库ID
     */
    @Override
    public boolean hasKey(String itemId) {
        boolean flag = false;
        // A null or empty id reports false without running a query.
        if(mRongUserDao!=null && !TextUtils.isEmpty(itemId)){
            QueryBuilder<RongUser> queryBuilder = mRongUserDao.queryBuilder();
            queryBuilder.where(RongUserDao.Properties.Id.eq(itemId));
            if (queryBuilder.buildCount().count() > 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取表中数据条目
     */
    @Override
    public long getTotalCount() {
        long count = 0;
        if(mRongUserDao==null){
            return count;
        }else{
            QueryBuilder<RongUser> queryBuilder = mRongUserDao.queryBuilder();
            // No where clause is added, so this counts every row in the table.
            count = queryBuilder.buildCount().count();
        }
        return count;
    }

    /**
     * 删除所有
     */
    @Override
    public void deleteAll() {
        if(mRongUserDao!=null){
            mRongUserDao.deleteAll();
        }
    }
}
