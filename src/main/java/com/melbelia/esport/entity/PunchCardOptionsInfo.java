/*
 * Holds one sign-in option entry: the sign and its title, type and sport type, the signing user's
 * name, id, portrait and club, and the totals listed in the class comment above. Every field is a
 * String with a plain getter and setter, so each value is stored and returned as given and stays
 * null until set. Unlike PunchCardInfo and PunchCardDetailData, this class is not Serializable and
 * has no toString. Java serialization of an object that holds it will fail, and printing it shows
 * only the class name and hash.
 */
package com.melbelia.esport.entity;

/**
 * Sort	 			    排序序号
 * DisplayName		   签到用户
 * ClubId				   用户所在的俱乐部ID
 * TotalSignTimes		  签到总次数
 * SignNumber			  连续签到次数
 * StillCount			 此签到的总天数
 * Portrait			    用户Portrait
 * UserId			      用户ID
 * SportType			  签到项目
 * TotalSignMemberNumer 签到总人数
 * SignId			     签到ID
 * JoinMemberNumber	    参与签到人数
 * SignTitle			 签到标题
 * SignType			    签到类型
 */
public class PunchCardOptionsInfo {
    private String SignId;
    private String SignTitle;
    private String SportType;
    private String DisplayName;
    /**
     * SignNumber and StillCount are counts held as text. Comparing or adding them needs parsing,
     * and the caller must handle a null or non-numeric value.
     */
    private String SignNumber;
    private String StillCount;
    private String SignType;

    private  String Sort;
    private  String ClubId;
    private  String Portrait;
    private  String  UserId;
    /**
     * These member totals are Strings as well. Callers reach TotalSignMemberNumer only through
     * getTotalSignMemberNumer and setTotalSignMemberNumer, which keep that exact spelling.
     */
    private  String  TotalSignMemberNumer;
    private  String  JoinMemberNumber;

    public String getTotalSignTimes() {
        return TotalSignTimes;
    }

    public void setTotalSignTimes(String totalSignTimes) {
        TotalSignTimes = totalSignTimes;
    }

    /**
     * TotalSignTimes is declared after its accessors, but field order has no effect in Java, so it
     * behaves like the fields above and starts as null.
     */
    private String TotalSignTimes;
    public String getSignId() {
        return SignId;
    }

    public void setSignId(String signId) {
        SignId = signId;
    }

    public String getSignTitle() {
        return SignTitle;
    }

    public void setSignTitle(String signTitle) {
        SignTitle = signTitle;
    }

    public String getSportType() {
        return SportType;
    }

    public void setSportType(String sportType) {
        SportType = sportType;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getSignNumber() {
        return SignNumber;
    }

    public void setSignNumber(String signNumber) {
        SignNumber = signNumber;
    }

    public String getStillCount() {
        return StillCount;
    }

    public void setStillCount(String stillCount) {
        StillCount = stillCount;
    }

    public String getSignType() {
        return SignType;
    }

    public void setSignType(String signType) {
        SignType = signType;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getClubId() {
        return ClubId;
    }

    public void setClubId(String clubId) {
        ClubId = clubId;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTotalSignMemberNumer() {
        return TotalSignMemberNumer;
    }

    public void setTotalSignMemberNumer(String totalSignMemberNumer) {
        TotalSignMemberNumer = totalSignMemberNumer;
    }

    public String getJoinMemberNumber() {
        return JoinMemberNumber;
    }

    public void setJoinMemberNumber(String joinMemberNumber) {
        JoinMemberNumber = joinMemberNumber;
    }

}
