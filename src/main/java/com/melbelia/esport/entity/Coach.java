/*
 * Holds one person's profile, credentials and certification state as a flat set of String fields,
 * each with a getter and setter that store and return the value unchanged. Coded states such as
 * Status, RefereeStatus, SparringStatus, UserStatus, IsReferee and IsSparring are kept as the
 * digit text listed in the field comments, so callers compare strings such as "1" rather than
 * numbers. No method checks that a code is in range or that related fields agree. The class
 * defines no toString, so printing an instance gives Object's default class name and hash code.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

/**
 * The serial version id is derived by the runtime from the class shape, so any field change alters
 * the serialized form and breaks reading older copies.
 */
public class Coach implements Serializable {

    // 位置逗号分割
   private   String Position;
    // 身高cm
   private   String Height;
    // 体重kg
   private   String Weight;
    // 生日毫秒
   private   String Birthday;
    // 所属机构
   private   String Industry;
    // 手机
   private   String Mobile;
    // 个性签名
   private   String PersonalSignature;
    // 身份状态（是否认证教练）
   private   String CoachStatus;
    //认证类型 运动员经纪人
   private   String Type;
    // 认证时间
   private   String CreateTime;
    // 状态1认证成功 2失败 3审核中 4未申请
   private   String Status;
    // 运动类型
   private   String SportType;
    // 运动年限
   private   String Experience;
    // 技能
   private   String Skill;
    // 价格
   private   String Price;
    // 常去地点
   private   String OftenGo;
    // 教练证or执照
   private   String CoachPhoto;
    //身份证正面
    private   String IdPhoto;
    //身份证
    private   String IdNumber;
    //真实姓名
   private   String RealName;
   /**
    * Kept apart from RealName above. Nothing in this class fills one from the other.
    */
   private   String DisplayName;
   /**
    * This is one of several independent image fields, alongside Portrait, IdPhoto and CoachPhoto.
    * Setting one never affects the others.
    */
   private   String Photo;
    // 地址
   private   String GeoHash;
    //备注
    private String Description;
    //服务地点 1 用户家 2 商务会所 3 健身房 4 球场 5 线上
    private String ServiceAddress;
    //经纪人角色类型，0个体经纪人，1经纪公司
    private String RoleType;
    //用户角色状态
    //  1 运动员 2 裁判员  3 教练 4 陪练 5 经纪人
    //  6 协会 7球迷 8扶持者(投资者)
    //  9 俱乐部 10赛事运营者(赛事创办者)
    //  12 媒体 13体育老师 14场地业主
    //  15赛事经营者(即赛事创办者9) 16观察员
    //  17管理者，指后台管理员
   private   String UserStatus;
    //所在城市id
    private String Area;
    //裁判资质 1认证成功 2认证失败 3认证审核中 4未申请
    private String RefereeStatus;
    //陪练资质 1认证成功 2认证失败 3认证审核中 4未申请
    private String SparringStatus;
   /**
    * Both time values are Strings with no format enforced here. Only Birthday carries a unit note
    * in this class.
    */
   private   String RegistrationTime;
   private   String LastLoginTime;
   private   String OpenId;
   /**
    * Separate from GeoHash, and setting one never updates the other.
    */
   private   String LastGeohash;
   private   String UserId;
   private   String Sex;
   private   String UserPassword;
   private   String UserFrom;       // 账号是从哪个平台产生的默认为空
   private   String UserLevel;      // 账号的等级
    private String IsReferee;//是否为该赛事裁判, 0非裁判, 1是其中裁判
    private String IsSparring;//是否为该赛事陪练, 0非陪练, 1是其中陪练
   /**
    * Age is stored on its own and never computed from Birthday here. The two stay consistent only
    * if whoever sets them keeps them so.
    */
   private   String Age;
   /**
    * Sits beside Experience with no link between the two in this class.
    */
   private   String CoachYear;
   /**
    * Set from outside. No method here computes it from GeoHash or LastGeohash.
    */
   private   String Distance;
   private   String Portrait;
   private   String Favorite;

    /**
     * Returns the 0/1 text as set, or null if it was never set. A check for "1" therefore treats
     * null and "0" alike.
     */
    public String getIsReferee() {
        return IsReferee;
    }

    public void setIsReferee(String isReferee) {
        IsReferee = isReferee;
    }

    public String getIsSparring() {
        return IsSparring;
    }

    public void setIsSparring(String isSparring) {
        IsSparring = isSparring;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Returns the code text as stored. The listed values run 1 to 5, but any string, for example
     * "7", passes through unchecked.
     */
    public String getServiceAddress() {
        return ServiceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        ServiceAddress = serviceAddress;
    }

    public String getRoleType() {
        return RoleType;
    }

    public void setRoleType(String roleType) {
        RoleType = roleType;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }

    public String getFavorite() {
        return Favorite;
    }

    public void setFavorite(String favorite) {
        Favorite = favorite;
    }

    public String getRegistrationTime() {
        return RegistrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        RegistrationTime = registrationTime;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    /**
     * Returns the role code as raw text. The field comment lists the known codes, and this getter
     * applies no mapping.
     */
    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        UserStatus = userStatus;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(String userLevel) {
        UserLevel = userLevel;
    }

    public String getUserFrom() {
        return UserFrom;
    }

    public void setUserFrom(String userFrom) {
        UserFrom = userFrom;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public String getLastGeohash() {
        return LastGeohash;
    }

    public void setLastGeohash(String lastGeohash) {
        LastGeohash = lastGeohash;
    }

    /**
     * Returns the comma-separated text whole. A caller that wants individual positions must split
     * it, turning "a,b" into two entries.
     */
    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    /**
     * The value is millisecond text, so callers must parse it, as a long, before any date
     * arithmetic.
     */
    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPersonalSignature() {
        return PersonalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        PersonalSignature = personalSignature;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getGeoHash() {
        return GeoHash;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public void setIdNumber(String idNumber) {
        IdNumber = idNumber;
    }

    public String getIdPhoto() {
        return IdPhoto;
    }

    public void setIdPhoto(String idPhoto) {
        IdPhoto = idPhoto;
    }

    public String getCoachPhoto() {
        return CoachPhoto;
    }

    public void setCoachPhoto(String coachPhoto) {
        CoachPhoto = coachPhoto;
    }

    public String getSportType() {
        return SportType;
    }

    public void setSportType(String sportType) {
        SportType = sportType;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String experience) {
        Experience = experience;
    }

    public String getSkill() {
        return Skill;
    }

    public void setSkill(String skill) {
        Skill = skill;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getOftenGo() {
        return OftenGo;
    }

    public void setOftenGo(String oftenGo) {
        OftenGo = oftenGo;
    }

    /**
     * Returns the certification code text, "1" to "4" per the field comment. When the field was
     * never set it returns null, and this class does not map that to "4".
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCoachYear() {
        return CoachYear;
    }

    public void setCoachYear(String coachYear) {
        CoachYear = coachYear;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getServiceArea() {
        return ServiceArea;
    }

    public void setServiceArea(String serviceArea) {
        ServiceArea = serviceArea;
    }

    /**
     * The field is declared after its accessors. Java lets methods use a field declared later in
     * the class, so this order has no effect on behavior.
     */
    private   String ServiceArea;

    /**
     * CoachStatus and Status both concern certification, but they are separate fields with no link
     * in this class.
     */
    public String getCoachStatus() {
        return CoachStatus;
    }

    public void setCoachStatus(String coachStatus) {
        CoachStatus = coachStatus;
    }

    public String getSparringStatus() {
        return SparringStatus;
    }

    public void setSparringStatus(String sparringStatus) {
        SparringStatus = sparringStatus;
    }

    /**
     * RefereeStatus, SparringStatus and Status share the same 1 to 4 scale, but setting any one of
     * them changes none of the others.
     */
    public String getRefereeStatus() {
        return RefereeStatus;
    }

    public void setRefereeStatus(String refereeStatus) {
        RefereeStatus = refereeStatus;
    }
}
