/*
 * Plain entity for one RONG_USER row, mapped column by column by RongUserDao. id is the primary
 * key and must be non-null when the row is inserted; icon and name may be null.
 */
package com.melbelia.esport.db.bean;

/**
 * 融云会话中显示的用户信息（本地缓存）
 */
public class RongUser {

    /** 用户id */
    private String id;
    /** 头像地址 */
    private String icon;
    /** 昵称 */
    private String name;

    public RongUser() {
    }

    /**
     * This is the constructor RongUserDao.readEntity uses to build an object from a row.
     */
    public RongUser(String id, String icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
