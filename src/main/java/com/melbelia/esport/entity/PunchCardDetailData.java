/*
 * Holds the detail of one sign-in: the signing user's profile fields, the sign's counts, address
 * and creation time, post and banner links, and a list of member entries, each a
 * PunchCardDetailInfo. Every accessor stores or returns its value as given, with no checks. An
 * unset String stays null and JoinSign stays false. Because the class is Serializable, the List
 * stored in Memebrs and every entry in it must also be serializable for a whole object to be
 * written out.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;
import java.util.List;

public class PunchCardDetailData implements Serializable {

    /**
     * Member entries for this sign. The getter returns the very list reference that was set, so
     * adding or removing entries through it changes what this object holds.
     */
    private List<PunchCardDetailInfo> Memebrs;

    private  String Portrait;
    private  String DisplayName;
    private  String UserId;
    private  String SignId;
    /**
     * Counts such as SignNumber and UserNumber are kept as Strings. Any arithmetic or ordering
     * needs parsing first, and the caller must handle a null or non-numeric value.
     */
    private  String SignNumber;
    private  String UserNumber;
    private  String Address;
    /**
     * JoinSign is a primitive flag that defaults to false and can never be null, so an unset value
     * reads the same as an explicit false.
     */
    private  boolean JoinSign;
    private  String CreateTime;
    private  String PostUrl;
    public String getPostUrl() {
        return PostUrl;
    }

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    private String ClubId;
    private String SignTitle;

    private String BannerUrl;
    private String PostId;
    private String postId;

    public String getBannerUrl() {
        return BannerUrl;
    }

    public void setBannerUrl(String BannerUrl) {
        this.BannerUrl = BannerUrl;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    private String FullBannerUrl;

    public String getClubId() {
        return ClubId;
    }

    public void setClubId(String clubId) {
        ClubId = clubId;
    }

    public String getSignTitle() {
        return SignTitle;
    }

    public void setSignTitle(String signTitle) {
        SignTitle = signTitle;
    }

    public List<PunchCardDetailInfo> getMemebrs() {
        return Memebrs;
    }

    public void setMemebrs(List<PunchCardDetailInfo> memebrs) {
        Memebrs = memebrs;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getSignId() {
        return SignId;
    }

    public void setSignId(String signId) {
        SignId = signId;
    }

    public String getSignNumber() {
        return SignNumber;
    }

    public void setSignNumber(String signNumber) {
        SignNumber = signNumber;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public boolean isJoinSign() {
        return JoinSign;
    }

    public void setJoinSign(boolean joinSign) {
        JoinSign = joinSign;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFullBannerUrl() {
        return FullBannerUrl;
    }

    public void setFullBannerUrl(String FullBannerUrl) {
        this.FullBannerUrl = FullBannerUrl;
    }

    @Override
    public String toString() {
        // Prints the member list and the fields from Portrait through CreateTime. PostUrl, ClubId,
        // SignTitle, BannerUrl, the post id fields and FullBannerUrl are not part of this text.
        // Each member is printed through its own toString, and a null field prints as the word
        // null.
        return "PunchCardDetailData{" +
                "Memebrs=" + Memebrs +
                ", Portrait='" + Portrait + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", UserId='" + UserId + '\'' +
                ", SignId='" + SignId + '\'' +
                ", SignNumber='" + SignNumber + '\'' +
                ", UserNumber='" + UserNumber + '\'' +
                ", Address='" + Address + '\'' +
                ", JoinSign=" + JoinSign +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }
}
