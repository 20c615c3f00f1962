/*
 * Read-only profile of a participant or invitable friend: id, nickname, portrait, age, sex and
 * signature. Age and sex are strings, so the code that shows them decides what they mean.
 */
package com.melbelia.esport.entity;

/**
 * 参赛者 / 可邀请的好友
 */
public class Player {
    /** 用户id */
    private String UserId;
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

    public String getUserId() {
        return UserId;
    }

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
