/*
 * Models a user profile as a serializable bean of mostly string fields, covering identity,
 * contact, body, location, club role, social counts and audit status. Four getters are not plain:
 * getUserName and getDisplayName fill a missing value with a fixed default name, and getHeight and
 * getWeight fill a missing value with "0", each by writing the default back into the field.
 * Equality and hashing depend on UserId alone, so two profiles loaded separately for the same user
 * match in sets and maps.
 */
package com.melbelia.esport.entity;

import com.melbelia.esport.util.UserInfoUtils;

import java.io.Serializable;

/**
 * 人
 */
public class Person implements Serializable {

    /**
     * Person is Serializable with no declared serialVersionUID, so Java derives one from the class
     * shape; adding, removing or retyping fields changes it, and instances serialized earlier then
     * fail to deserialize.
     */
    private String Age;
    private String UserId;
    private String UserName;
    private String DisplayName;
    private String RegistrationTime;
    private String LastLoginTime;
    private String UserStatus;
    private String Mobile;
    private String Portrait;
    private String Favorite;
    private String PersonalSignature;
    private String UserLevel;

    private String Industry;
    private String Birthday;
    /**
     * ShortBirthday and Constellation are stored separately from Birthday; nothing here derives
     * either one from it.
     */
    private String ShortBirthday;

    /**
     * AuditStatus is a primitive int, so it reads 0 until setAuditStatus runs and can never be
     * null, unlike the Integer AuditStatus of PersonAuthInfo.
     */
    public int getAuditStatus() {
        return AuditStatus;
    }

    public String getConstellation() {
        return Constellation;
    }

    public void setConstellation(String constellation) {
        Constellation = constellation;
    }

    public String getShortBirthday() {
        return ShortBirthday;
    }

    public void setShortBirthday(String shortBirthday) {
        ShortBirthday = shortBirthday;
    }

    private String Sex;
    private String UserFrom;

    private String OpenId;
    private String LastGeohash;
    private String HomeTown;
    private String Area;
    private String Height;
    private String Weight;
    /**
     * GeoHash and LastGeohash are separate fields, and neither is computed from Position or
     * Distance here, so each is set on its own.
     */
    private String GeoHash;
    private String Distance;
    private String Position;
    private String RemarkDisplay;
    private String InBlackList;
    private String CompetitionNumber;
    private String Score;
    private String ClubId;

    /**
     * IsCreator, IsManager and IsFollow are primitive booleans that read false until set, while
     * IsFriend and InBlackList are strings that read null until set.
     */
    private boolean IsCreator;
    private boolean IsManager;
    private String RongCloudToken;
    /**
     * MyClubCount, MyCompetitionCount, MyFriendCount and BadgeNumber are strings, so arithmetic on
     * them needs parsing first.
     */
    private String MyClubCount;
    private String MyCompetitionCount;
    private String MyFriendCount;
    private boolean IsFollow;
    private String BadgeNumber;
    private String IsFriend;
    private String Dymaic;
    private String Constellation;
    private int AuditStatus;

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    public boolean isFollow() {
        return IsFollow;
    }

    public void setIsFollow(boolean isFollow) {
        IsFollow = isFollow;
    }

    public String getRongCloudToken() {
        return RongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        RongCloudToken = rongCloudToken;
    }

    public String getMyClubCount() {
        return MyClubCount;
    }

    public void setMyClubCount(String myClubCount) {
        MyClubCount = myClubCount;
    }

    public String getMyCompetitionCount() {
        return MyCompetitionCount;
    }

    public void setMyCompetitionCount(String myCompetitionCount) {
        MyCompetitionCount = myCompetitionCount;
    }

    public String getMyFriendCount() {
        return MyFriendCount;
    }

    public void setMyFriendCount(String myFriendCount) {
        MyFriendCount = myFriendCount;
    }

    public String getBadgeNumber() {
        return BadgeNumber;
    }

    public void setBadgeNumber(String badgeNumber) {
        BadgeNumber = badgeNumber;
    }

    public String getClubId() {
        return ClubId;
    }

    public void setClubId(String clubId) {
        ClubId = clubId;
    }

    /**
     * Named getIsCreator rather than isCreator; together with setIsCreator, bean introspection
     * sees a property called isCreator, and getIsManager works the same way.
     */
    public boolean getIsCreator() {
        return IsCreator;
    }

    public void setIsCreator(boolean isCreator) {
        IsCreator = isCreator;
    }

    public boolean getIsManager() {
        return IsManager;
    }

    public void setIsManager(boolean isManager) {
        IsManager = isManager;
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

    public String getInBlackList() {
        return InBlackList;
    }

    public void setInBlackList(String inBlackList) {
        InBlackList = inBlackList;
    }

    public String getIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(String isFriend) {
        IsFriend = isFriend;
    }

    public String getRemarkDisplay() {
        return RemarkDisplay;
    }

    public void setRemarkDisplay(String remarkDisplay) {
        RemarkDisplay = remarkDisplay;
    }

    public String getDymaic() {
        return Dymaic;
    }

    public void setDymaic(String dymaic) {
        Dymaic = dymaic;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * When UserInfoUtils.isNull reports the name as missing, the default name is stored into
     * UserName before it is returned, so this getter has a side effect: later reads and toString
     * show the default, and afterwards nothing shows that no name was ever set.
     */
    public String getUserName() {
        if (UserInfoUtils.isNull(UserName))
        {
            UserName = "esport_用户";
        }

        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Same write-back rule as getUserName, applied to DisplayName on its own; a missing display
     * name does not fall back to UserName but gets the fixed default.
     */
    public String getDisplayName() {

        if(UserInfoUtils.isNull(DisplayName))
        {
            DisplayName = "esport_用户";
        }

        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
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

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        UserStatus = userStatus;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getFavorite() {
        return Favorite;
    }

    public void setFavorite(String favorite) {
        Favorite = favorite;
    }

    public String getPersonalSignature() {
        return PersonalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        PersonalSignature = personalSignature;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(String userLevel) {
        UserLevel = userLevel;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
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

    public String getHomeTown() {
        return HomeTown;
    }

    public void setHomeTown(String homeTown) {
        HomeTown = homeTown;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    /**
     * A missing height becomes "0" and is written back, so callers that parse the result get 0
     * instead of failing on null; for example, a profile that never called setHeight prints
     * Height='null' in toString before this getter runs and Height='0' after it.
     */
    public String getHeight() {
        if(UserInfoUtils.isNull(Height))
        {

            Height = "0";
        }

        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    /**
     * Same write-back default of "0" as getHeight, applied to Weight.
     */
    public String getWeight() {
        if(UserInfoUtils.isNull(Weight))
        {
            Weight = "0";
        }

        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getGeoHash() {
        return GeoHash;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }




    @Override
    public boolean equals(Object o) {
        // Two Persons are equal when their UserId strings are equal, whatever the other fields
        // hold. If this object's UserId is null, only the same instance compares equal. If
        // the other Person's UserId is null, the two compare unequal.
        if (o instanceof Person){
            Person p = (Person) o;
            if (this.UserId == null) {
                return this == o;
            }
            return this.UserId.equals(p.getUserId());
        }

        // Any argument that is not a Person, null included, goes to Object.equals, which compares
        // identity and so returns false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal UserIds give equal hashes, and a null UserId falls back to
        // the identity hash, just as equals then falls back to identity. Changing UserId while the
        // object is in a HashSet or is a HashMap key leaves it in its old bucket, where lookups no
        // longer find it.
        return UserId == null ? super.hashCode() : UserId.hashCode();
    }

    @Override
    public String toString() {
        // Reads the fields directly, not through the getters, so no defaults are filled in here
        // and a missing name prints as 'null'. ShortBirthday, Constellation, IsFollow and
        // AuditStatus are not printed, and booleans are quoted like strings, e.g.
        // IsCreator='false'.
        return "Person{" +
                "Age='" + Age + '\'' +
                ", UserId='" + UserId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", RegistrationTime='" + RegistrationTime + '\'' +
                ", LastLoginTime='" + LastLoginTime + '\'' +
                ", UserStatus='" + UserStatus + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Portrait='" + Portrait + '\'' +
                ", Favorite='" + Favorite + '\'' +
                ", PersonalSignature='" + PersonalSignature + '\'' +
                ", UserLevel='" + UserLevel + '\'' +
                ", Industry='" + Industry + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Sex='" + Sex + '\'' +
                ", UserFrom='" + UserFrom + '\'' +
                ", OpenId='" + OpenId + '\'' +
                ", LastGeohash='" + LastGeohash + '\'' +
                ", HomeTown='" + HomeTown + '\'' +
                ", Area='" + Area + '\'' +
                ", Height='" + Height + '\'' +
                ", Weight='" + Weight + '\'' +
                ", GeoHash='" + GeoHash + '\'' +
                ", Distance='" + Distance + '\'' +
                ", Position='" + Position + '\'' +
                ", RemarkDisplay='" + RemarkDisplay + '\'' +
                ", InBlackList='" + InBlackList + '\'' +
                ", CompetitionNumber='" + CompetitionNumber + '\'' +
                ", Score='" + Score + '\'' +
                ", ClubId='" + ClubId + '\'' +
                ", IsCreator='" + IsCreator + '\'' +
                ", IsManager='" + IsManager + '\'' +

                ", RongCloudToken='" + RongCloudToken + '\'' +
                ", MyClubCount='" + MyClubCount + '\'' +
                ", MyCompetitionCount='" + MyCompetitionCount + '\'' +
                ", MyFriendCount='" + MyFriendCount + '\'' +
                ", BadgeNumber='" + BadgeNumber + '\'' +
                ", IsFriend='" + IsFriend + '\'' +
                ", Dymaic='" + Dymaic + '\'' +
                '}';
    }
}
