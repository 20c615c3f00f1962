/*
 * Holds one nearby entry that mixes a profile (portrait, age, sex, name), a posted text with
 * images, the creator's own profile fields, and location data (geohash, distance, position). Every
 * field is a string except Images, an array, so values such as age and distance are kept as text
 * and must be parsed by callers.
 */
package com.melbelia.esport.entity;

//附近 宝宝
public class BabyInfo {
    private String Portrait;
    private String Age;
    private String Sex;
    /**
     * DisplayName, Portrait and Sex describe the entry itself, while the Creator fields below
     * describe its creator; each pair is set on its own and may differ.
     */
    private String DisplayName;
    /**
     * CreateTime and CreateAt are two separate timestamp fields with their own accessors; setting
     * one does not change the other.
     */
    private String CreateTime;
    /**
     * TwitterContent and Text are likewise separate fields, so code showing the post must pick
     * which one to read.
     */
    private String TwitterContent;
    private String TwitterId;
    private String UserId;
    private String CreatorPortrait;
    private String CreatorSex;
    private String CreatorDisplayName;
    /**
     * ShowId, TwitterId, UserId and CreatorId are distinct identifiers, each with its own
     * accessors.
     */
    private String ShowId;
    private String Text;
    /**
     * The setter stores the array it is given and the getter returns that same array, so a caller
     * changing its elements changes this object too.
     */
    private String[] Images;
    private String CreateAt;
    private String CreatorId;
    /**
     * GeoHash, Distance and Position are plain text; unlike LocationInfo.getPosition, no format is
     * applied here.
     */
    private String GeoHash;
    private String Distance;
    private String Position;

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getTwitterContent() {
        return TwitterContent;
    }

    public void setTwitterContent(String twitterContent) {
        TwitterContent = twitterContent;
    }

    public String getTwitterId() {
        return TwitterId;
    }

    public void setTwitterId(String twitterId) {
        TwitterId = twitterId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCreatorPortrait() {
        return CreatorPortrait;
    }

    public void setCreatorPortrait(String creatorPortrait) {
        CreatorPortrait = creatorPortrait;
    }

    public String getCreatorSex() {
        return CreatorSex;
    }

    public void setCreatorSex(String creatorSex) {
        CreatorSex = creatorSex;
    }

    public String getCreatorDisplayName() {
        return CreatorDisplayName;
    }

    public void setCreatorDisplayName(String creatorDisplayName) {
        CreatorDisplayName = creatorDisplayName;
    }

    public String getShowId() {
        return ShowId;
    }

    public void setShowId(String showId) {
        ShowId = showId;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String[] getImages() {
        return Images;
    }

    public void setImages(String[] images) {
        Images = images;
    }

    public String getCreateAt() {
        return CreateAt;
    }

    public void setCreateAt(String createAt) {
        CreateAt = createAt;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(String creatorId) {
        CreatorId = creatorId;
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
}
