/*
 * Holds a user's account and profile: login name and password, display name, mobile, registration
 * and login times, status, source, third-party login OpenId, a token, personal details, and counts
 * of friends, clubs and competitions. Each field has a plain getter and setter that stores and
 * returns the value with no checks. Unset Strings read null, and AuditStatus and loginTime read 0.
 * Four public constants number the login platforms 1 to 4, and static getters return the same
 * values.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

/**
 * User profile. It is Serializable but has no toString, so printing it gives only the default
 * class name and hash.
 */
public class UserInfo implements Serializable {

    /**
     * AuditStatus is a primitive int, so a user whose status was never set reads as 0.
     */
    private  int AuditStatus;

    public  int getAuditStatus(){
        return AuditStatus;
    }
    public  void  setAuditStatus( int  AuditStatus){
        this.AuditStatus=AuditStatus;
    }

    private  String  Portrait;
    private  String  Favorite;



    private   String Constellation;
    public  String  getPortrait(){
        return Portrait;
    }
    public  void  setPortrait(String  Portrait){
        this.Portrait=Portrait;
    }

    public String  getFavorite(){
        return Favorite;
    }
    public  void  setFavorite( String  Favorite){
        this.Favorite=Favorite;
    }
    public String getConstellation(){
        return Constellation;
    }
    public void setConstellation(String constellation) {
        Constellation = constellation;
    }


    /**
     * Score, BadgeNumber, Age, Height, Weight and the My counts are all Strings, so any numeric
     * use needs parsing and must handle null or non-numeric text.
     */
    private String Score;
    public String getScore(){
        return Score;
    }
    public void setScore(String score) {
        Score = score;
    }


    private String BadgeNumber;

    public String getBadgeNumber() {
        return BadgeNumber;
    }

    public void setBadgeNumber(String badgeNumber) {
        BadgeNumber = badgeNumber;
    }


    private String HomeTown;
    public String getHomeTown(){
        return HomeTown;
    }

    public void setHomeTown(String homeTown) {
        HomeTown = homeTown;
    }

    private String Area;
    public   String getArea(){
        return Area;
    }
    public void setArea(String area) {
        Area = area;
    }
    private String Position;  //位置


    public String getPosition(){
        return Position;
    }
    public void setPosition(String position) {
        Position = position;
    }

    private String Height;
    public String getHeight(){
        return Height;
    }
    public void setHeight(String height) {
        Height = height;
    }

    private String Weight;

    public String getWeight(){
        return Weight;
    }
    public void setWeight(String weight) {
        Weight = weight;
    }

    private String PersonalSignature;

    private String UserLevel;
    public String getUserLevel(){
        return UserLevel;
    }
    public void setUserLevel(String userLevel) {
        UserLevel = userLevel;
    }
    public String getPersonalSignature(){
        return PersonalSignature;
    }
    public void setPersonalSignature(String personalSignature) {
        PersonalSignature = personalSignature;
    }

    /**
     * MyFriendCount is declared after its accessors. Declaration order has no effect in Java, and
     * like the other counts it is a String that stays null until set.
     */
    public String getMyFriendCount() {
        return MyFriendCount;
    }

    public void setMyFriendCount(String myFriendCount) {
        MyFriendCount = myFriendCount;
    }

    private String MyFriendCount;

    private  String Industry;

    public String getIndustry(){
        return Industry;
    }
    public void setIndustry(String industry) {
        Industry = industry;
    }

    private String Age;
    public String getAge(){
        return Age;
    }
    public void setAge(String age) {
        Age = age;
    }

    /**
     * loginTime is a long kept separately from the String LastLoginTime. Neither setter touches
     * the other field, so a caller that relies on both must set both.
     */
    private long loginTime;

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long  loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * These are compile-time constants, so other classes compile the number itself into their own
     * code. Changing a value here reaches them only after they are recompiled.
     */
    public final static int PLATFROM_PHONE = 1;
    /**
     * Returns the same value as the constant. A caller that goes through this method reads it at
     * run time, so it sees a changed value without being recompiled.
     */
    public static int getPlatfromPhone() {
        return PLATFROM_PHONE;
    }

    public final static int PLATFROM_QQ = 2;
    public static int getPlatfromQq() {
        return PLATFROM_QQ;
    }

    public final static int PLATFROM_WECHAT = 3;
    public static int getPlatfromWechat() {
        return PLATFROM_WECHAT;
    }

    public final static int PLATFROM_SINA = 4;
    public static int getPlatfromSina() {
        return PLATFROM_SINA;
    }


    private String  UserId;  //用户ID  string

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
    private String UserName;//登陆用户名		string
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
    private String UserPassword;  //密码 string
    public String getUserPassword() {
        return UserPassword;
    }

    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }

    private String DisplayName;//显示名称		string
    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }
    private String Mobile;      //手机号		string
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    private String RegistrationTime;//注册时间
    public String getRegistrationTime() {
        return RegistrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        RegistrationTime = registrationTime;
    }
    private String LastLoginTime;// 最后登录时间
    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }
    private String UserStatus; //账号状态			string
    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        UserStatus = userStatus;
    }

    private String Birthday;
    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }
    private String Sex;// 性别		string
    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }
    private String UserFrom;// 账号来源		string
    public String getUserFrom() {
        return UserFrom;
    }

    public void setUserFrom(String userFrom) {
        UserFrom = userFrom;
    }
    private String OpenId;//第三方登录OpenId		string
    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }
    private String RongCloudToken;//Token		string
    public String getRongCloudToken() {
        return RongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        RongCloudToken = rongCloudToken;
    }

    private String MyClubCount;
    public String getMyClubCount() {
        return MyClubCount;
    }

    public void setMyClubCount(String myClubCount) {
        MyClubCount = myClubCount;
    }
    private String MyCompetitionCount;
    public String getMyCompetitionCount() {
        return MyCompetitionCount;
    }

    public void setMyCompetitionCount(String myCompetitionCount) {
        MyCompetitionCount = myCompetitionCount;
    }
}
