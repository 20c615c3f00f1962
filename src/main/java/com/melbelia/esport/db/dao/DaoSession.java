/*
 * Builds the greenDAO session for the RongUser table. The constructor copies the shared config,
 * gives the copy an identity scope of the requested type, creates the DAO and registers it so
 * generic session calls can find it by entity class.
 */
package com.melbelia.esport.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.melbelia.esport.db.bean.RongUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Dao Session
 */
public class DaoSession extends AbstractDaoSession {

    private final RongUserDao rongUserDao;

    private final DaoConfig rongUserDaoConfig;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope set on the next line local to this session instead of
        // on the shared config in the map.
        rongUserDaoConfig = daoConfigMap.get(RongUserDao.class).clone();
        rongUserDaoConfig.initIdentityScope(type);
        rongUserDao = new RongUserDao(rongUserDaoConfig, this);

        registerDao(RongUser.class, rongUserDao);
    }

    /**
     * Empties only the cache of loaded entities; rows in the database are left untouched.
     */
    public void clear() {
        rongUserDaoConfig.getIdentityScope().clear();
    }

    /**
     * RongUser表DAO
     *
     * @return {@link RongUserDao}
     */
    public RongUserDao getRongUserDao() {
        return rongUserDao;
    }
}
