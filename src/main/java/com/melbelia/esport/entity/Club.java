/*
 * Holds one club record as a flat set of String fields plus two lists, one of nested ClubPlayer
 * entries and one of Person entries, each reached only through a plain getter and setter pair.
 * Every value, including counts, scores, times and yes/no flags, is kept as a String, so any
 * caller that compares, sums or sorts them must parse the text first. No accessor validates, trims
 * or converts its argument, and nothing ties related fields together, so keeping them consistent
 * rests on the code that fills the object. Both the outer and the nested class implement
 * Serializable, and toString renders a fixed subset of the fields.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The runtime computes the serial version id from the shape of this class because none is declared
 * here, so adding, removing or retyping a field makes instances serialized earlier unreadable.
 */
public class Club implements Serializable {

     private String UserId;

     private String Announcement;

     private String Attribution;

     private String Property;

     private String Style;

     private String Identity;

     private String DiscussionId;
     //活动地址
     private String ActivityLocation;
     //个人签名
     private String Signature;
     //活动时间
     private String ActivityTime;

     private String CreatorDisplayName;
     //会员人数
     private String MemberNumber;

     //登录用户是否是创建者
     private String IsCreator;

     //登录用户是否是管理者
     private String IsManager;

     /**
      * The field shares its name with the nested type ClubPlayer, and inside this class a bare
      * ClubPlayer in a type position means the nested class while in an expression it means this
      * field. The list can be serialized with the club only because ClubPlayer implements
      * Serializable.
      */
     private List<ClubPlayer> ClubPlayer;

     /**
      * This is a second time value next to RegistrationTime. Both are free-form Strings, and
      * neither is set from the other here.
      */
     private String CreateTime;
     //积分
     private String Score;
     //参赛次数
     private String CompetitionNumber;

     /**
      * This count is kept apart from MemberNumber and from the size of Members, and no accessor
      * updates one when another changes. For example, a club can report MemberCount "12" while
      * Members holds 3 entries.
      */
     private String MemberCount;
     //会员列表
     private List<Person> Members;
     //所在区域
     private String Area;
     //geohash
     private String GeoHash;
     //当前位置
     private String Position;
     //点赞人数
     private String Like;
     //阅读数量
     private String Read;
     //俱乐部logo
     private String Logo;
     // 距用户距离
     private String Distance;
     // 俱乐部id
     private String ClubId;
     // 俱乐部名称
     private String ClubName;
     // 俱乐部状态
     private String ClubStatus;
     // 俱乐部创建者账号id
     private String CreatorId;
     // 俱乐部介绍
     private String ClubDescription;
     // 俱乐部头像
     private String ClubPortrait;
     // 运动类型
     private String ClubSportType;
     // 俱乐部创建时间
     private String RegistrationTime;
     // 最大数量人数
     private String MaxMember;
     // 是否招募
     private String ClubRecruit;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getAnnouncement() {
        return Announcement;
    }

    public void setAnnouncement(String announcement) {
        Announcement = announcement;
    }

    public String getAttribution() {
        return Attribution;
    }

    public void setAttribution(String attribution) {
        Attribution = attribution;
    }

    public String getProperty() {
        return Property;
    }

    public void setProperty(String property) {
        Property = property;
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String style) {
        Style = style;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public String getDiscussionId() {
        return DiscussionId;
    }

    public void setDiscussionId(String discussionId) {
        DiscussionId = discussionId;
    }

    public String getActivityLocation() {
        return ActivityLocation;
    }

    public void setActivityLocation(String activityLocation) {
        ActivityLocation = activityLocation;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getCreatorDisplayName() {
        return CreatorDisplayName;
    }

    public void setCreatorDisplayName(String creatorDisplayName) {
        CreatorDisplayName = creatorDisplayName;
    }

    public String getMemberNumber() {
        return MemberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        MemberNumber = memberNumber;
    }

    /**
     * The flag is text, not a boolean, so it reads null when never set rather than false. Combat's
     * nested member type keeps the same idea as a primitive boolean, so copying between the two
     * needs a conversion.
     */
    public String getIsCreator() {
        return IsCreator;
    }

    public void setIsCreator(String isCreator) {
        IsCreator = isCreator;
    }

    public String getIsManager() {
        return IsManager;
    }

    public void setIsManager(String isManager) {
        IsManager = isManager;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this club's state. The field is null until setClubPlayer is called.
     */
    public List<ClubPlayer> getClubPlayer() {
        return ClubPlayer;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object. Passing null clears the field.
     */
    public void setClubPlayer(List<ClubPlayer> clubPlayer) {
        ClubPlayer = clubPlayer;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getCompetitionNumber() {
        return CompetitionNumber;
    }

    public void setCompetitionNumber(String competitionNumber) {
        CompetitionNumber = competitionNumber;
    }

    public String getMemberCount() {
        return MemberCount;
    }

    public void setMemberCount(String memberCount) {
        MemberCount = memberCount;
    }

    /**
     * Like getClubPlayer, this returns the live list reference, or null if setMembers was never
     * called.
     */
    public List<Person> getMembers() {
        return Members;
    }

    public void setMembers(List<Person> members) {
        Members = members;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getGeoHash() {
        return GeoHash;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getLike() {
        return Like;
    }

    public void setLike(String like) {
        Like = like;
    }

    public String getRead() {
        return Read;
    }

    public void setRead(String read) {
        Read = read;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getClubId() {
        return ClubId;
    }

    public void setClubId(String clubId) {
        ClubId = clubId;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getClubStatus() {
        return ClubStatus;
    }

    public void setClubStatus(String clubStatus) {
        ClubStatus = clubStatus;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(String creatorId) {
        CreatorId = creatorId;
    }

    public String getClubDescription() {
        return ClubDescription;
    }

    public void setClubDescription(String clubDescription) {
        ClubDescription = clubDescription;
    }

    public String getClubPortrait() {
        return ClubPortrait;
    }

    public void setClubPortrait(String clubPortrait) {
        ClubPortrait = clubPortrait;
    }

    public String getClubSportType() {
        return ClubSportType;
    }

    public void setClubSportType(String clubSportType) {
        ClubSportType = clubSportType;
    }

    public String getMaxMember() {
        return MaxMember;
    }

    public void setMaxMember(String maxMember) {
        MaxMember = maxMember;
    }

    public String getClubRecruit() {
        return ClubRecruit;
    }

    public void setClubRecruit(String clubRecruit) {
        ClubRecruit = clubRecruit;
    }

    public String getRegistrationTime() {
        return RegistrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        RegistrationTime = registrationTime;
    }

    /**
     * The text is built by plain concatenation in a fixed order. A null String field prints as
     * 'null' inside quotes, which looks the same as the literal text null. The two lists print
     * through their own toString, so ClubPlayer entries appear in the ClubPlayer{...} form defined
     * below.
     */
    @Override
    public String toString() {
        // Announcement, Attribution, Property, Style, Identity, DiscussionId, ActivityLocation,
        // Signature, ActivityTime, CreatorDisplayName and MemberNumber are left out of this text.
        // A new field appears here only if it is appended by hand.
        return "Club{" +
                "ClubId='" + ClubId + '\'' +
                ", ClubName='" + ClubName + '\'' +
                ", ClubStatus='" + ClubStatus + '\'' +
                ", CreatorId='" + CreatorId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", ClubDescription='" + ClubDescription + '\'' +
                ", ClubPortrait='" + ClubPortrait + '\'' +
                ", ClubSportType='" + ClubSportType + '\'' +
                ", MaxMember='" + MaxMember + '\'' +
                ", ClubRecruit='" + ClubRecruit + '\'' +
                ", Distance='" + Distance + '\'' +
                ", RegistrationTime='" + RegistrationTime + '\'' +
                ", Like='" + Like + '\'' +
                ", Read='" + Read + '\'' +
                ", Logo='" + Logo + '\'' +
                ", Area='" + Area + '\'' +
                ", GeoHash='" + GeoHash + '\'' +
                ", Position='" + Position + '\'' +
                ", MemberCount='" + MemberCount + '\'' +
                ", Members=" + Members +
                ", Score='" + Score + '\'' +
                ", CompetitionNumber='" + CompetitionNumber + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", IsCreator='" + IsCreator + '\'' +
                ", IsManager='" + IsManager + '\'' +
                ", ClubPlayer=" + ClubPlayer +
                '}';
    }

    /**
     * The class is static, so it can be created without a Club instance. It implements
     * Serializable because serializing a Club also serializes every element of its ClubPlayer
     * list, which would otherwise throw NotSerializableException.
     */
    public static class ClubPlayer implements Serializable {

        private String Portrait;

        private String UserId;

        private String DispalyName;

        /**
         * Each entry carries its own club id, and nothing here checks it against the enclosing
         * Club's ClubId.
         */
        private String ClubId;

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

        public String getDispalyName() {
            return DispalyName;
        }

        public void setDispalyName(String dispalyName) {
            DispalyName = dispalyName;
        }

        public String getClubId() {
            return ClubId;
        }

        public void setClubId(String clubId) {
            ClubId = clubId;
        }

        /**
         * Prints all four fields, each quoted. This is the text shown for each element when
         * Club.toString prints its ClubPlayer list.
         */
        @Override
        public String toString() {
            return "ClubPlayer{" +
                    "Portrait='" + Portrait + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", DispalyName='" + DispalyName + '\'' +
                    ", ClubId='" + ClubId + '\'' +
                    '}';
        }
    }

}
