/*
 * Read-only profile of a user taking part in a check-in. It has the same fields as Player except
 * the user id, so it carries no id to look the user up by.
 */
package com.melbelia.esport.entity;

/**
 * 参与打卡的用户
 */
public class PunchCardUserinfo {
    /** 昵称 */
    private String DisplayName;
    /** 头像 */
    private String Portrait;
    /** 年龄 */
    private String Age;
    /** 性别 */
    private String Sex;
    /** 个性签名 */
    private String PersonalSignature;

    public String getDisplayName() {
        return DisplayName;
    }

    public String getPortrait() {
        return Portrait;
    }

    public String getAge() {
        return Age;
    }

    public String getSex() {
        return Sex;
    }

    public String getPersonalSignature() {
        return PersonalSignature;
    }
}
