package com.melbelia.esport.db;

import java.util.List;

/**
 * Dao 接口
 */
public interface DaoHelperInterface {
    /**
     * 插入数据
     * @param t 数据对象
     */
    public <T> void addData(T t);
    /**
     * 获取数据 根据ID
     * @param id 数据库ID
     * @return T
     */
    public <T> T getDataById(String id);
    /**
     * 返回表中所有数据
     *
     * @return List
     */
    public List getAllData();
    /**
     * 判断表中是否存在该ID的数据
     */
    public boolean hasKey(String id);
    /**
     * 获取表中数据条目
     */
    public long getTotalCount();
    /**
     * 删除所有
     */
    public void deleteAll();

}
