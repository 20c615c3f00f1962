/*
 * Holds one member's sign-in entry: who signed and for which sign, when, the content, remark,
 * title and images attached, and the like, comment and still counts. Each setter stores its
 * argument and each getter returns it unchanged. The three counts are ints that read 0 until set,
 * while every other field reads null. PunchCardDetailData keeps a list of these. Since both
 * classes are Serializable, everything referenced here, including the Images list and its
 * elements, must be serializable for the parent to be written out.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;
import java.util.List;

public class PunchCardDetailInfo implements Serializable {
    private String SignLogId;
    private String Portrait;
    private String DisplayName;
    private String UserId;
    private String SignId;
    private String postId;

    public String getBannerUrl() {
        return BannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        BannerUrl = bannerUrl;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    private String BannerUrl;
    public void setSignLogId(String SignLogId){
        this.SignLogId=SignLogId;
    }
    public void setPortrait(String Portrait){
        this.Portrait=Portrait;
    }

    public void setDisplayName(String DisplayName){
        this.DisplayName=DisplayName;
    }

    public void setUserId(String UserId){
        this.UserId=UserId;
    }
    public void setSignId(String SignId){
        this.SignId=SignId;
    }



    /**
     * LikeNumber and CommentNumnber are primitive ints, unlike the String counts in
     * PunchCardDetailData. An absent value therefore reads as 0, never null, and cannot be told
     * apart from a real zero.
     */
    private int LikeNumber;
    private int CommentNumnber;

    public void setCommentNumnber(int  CommentNumnber  ){
        this.CommentNumnber=CommentNumnber;
    }

    public void setLikeNumber(int  LikeNumber ){
        this.LikeNumber=LikeNumber;
    }




    private String SignTime;
    private String SignImage;
    private String Remark;
    private String SignContent;
    /**
     * StillCount is an int here but a String in PunchCardInfo and PunchCardOptionsInfo, so moving
     * the value between those classes needs parsing or formatting.
     */
    private int StillCount;
    private String SignTitle;
    /**
     * The wildcard element type means a caller must cast each element before using it. setImages
     * and getImages store and hand back the same list reference, with no copy.
     */
    private List<?> Images;

    public void setSignTime(String SignTime){
        this.SignTime=SignTime;
    }
    public void setSignImage(String SignImage){
        this.SignImage=SignImage;
    }

    public void setRemark(String Remark){
        this.Remark=Remark;
    }
    public void setSignContent(String SignContent){
        this.SignContent=SignContent;
    }

    public void setStillCount(int StillCount){
        this.StillCount=StillCount;
    }

    public void setSignTitle(String SignTitle){
        this.SignTitle=SignTitle;
    }

    public void setImages( List<?> Images ){
        this.Images=Images;
    }


    public String getSignLogId(){
        return SignLogId;
    }
    public String getPortrait(){
        return Portrait;
    }

    public String getDisplayName(){
        return DisplayName;
    }
    public String getUserId(){
        return UserId;
    }
    public String getSignId(){
        return SignId;
    }

    public int getCommentNumnber(){
        return CommentNumnber;
    }

    public int getLikeNumber(){
        return LikeNumber;
    }

    public String getSignTime(){
        return SignTime;
    }

    public String getSignImage(){
        return SignImage;
    }

    public String getRemark(){
        return Remark;
    }

    public String getSignContent(){
        return SignContent;
    }

    public int getStillCount(){
        return StillCount;
    }

    public String getSignTitle(){
        return SignTitle;
    }

    public List<?> getImages(){
        return Images;
    }

    @Override
    public String toString() {
        // Prints every field except postId and BannerUrl. Images is rendered by the list's own
        // toString, and any null field prints as the word null.
        return "PunchCardDetailInfo{" +
                "SignLogId='" + SignLogId + '\'' +
                ", Portrait='" + Portrait + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", UserId='" + UserId + '\'' +
                ", SignId='" + SignId + '\'' +
                ", CommentNumnber=" + CommentNumnber +
                ", LikeNumber=" + LikeNumber +
                ", SignTime='" + SignTime + '\'' +
                ", SignImage='" + SignImage + '\'' +
                ", Remark='" + Remark + '\'' +
                ", SignContent='" + SignContent + '\'' +
                ", StillCount=" + StillCount +
                ", SignTitle='" + SignTitle + '\'' +
                ", Images=" + Images +
                '}';
    }
}
