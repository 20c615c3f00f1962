/*
 * Holds one row of a sign-in list; its field names match the quoted keys in the class comment
 * below. Each getter and setter returns or stores its value unchanged, and every value is a String
 * except HasSign, a boolean that reads false until set.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

/**
 * 训练签到列表项
 * "SignId"      签到 Id
 * "SignTitle"   签到 标题
 * "SportType"   签到项目
 * "StillCount"  坚持天数
 * "Sort"        排序序号
 * "CreateTime"  创建时间
 * "HasSign"     用户是否参与
 * "SignType"    签到类型
 */
public class PunchCardInfo implements Serializable {

    private String SignId;
    private String SignTitle;
    private String SportType;
    /**
     * StillCount and Sort are Strings, so ordering rows by Sort compares text unless the caller
     * parses it first: as text, "10" sorts before "9".
     */
    private String StillCount;
    private String Sort;
    private String CreateTime;
    private boolean HasSign;
    private String SignType;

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

    public String getStillCount() {
        return StillCount;
    }

    public void setStillCount(String StillCount) {
        this.StillCount = StillCount;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public boolean getHasSign() {
        return HasSign;
    }

    public void setHasSign(boolean hasSign) {
        HasSign = hasSign;
    }

    public String getSignType() {
        return SignType;
    }

    public void setSignType(String signType) {
        SignType = signType;
    }

    public  String getSignId(){
        return SignId;
    }
    public  void setSignId(String  SignId){
        this.SignId=SignId;
    }

    @Override
    public String toString() {
        // Prints all eight fields. StillCount and Sort appear quoted because they are Strings, and
        // a null field prints as null inside the quotes.
        return "PunchCardInfo{" +
                "SignId='" + SignId + '\'' +
                ", SignTitle='" + SignTitle + '\'' +
                ", SportType='" + SportType + '\'' +
                ", StillCount='" + StillCount + '\'' +
                ", Sort='" + Sort + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", HasSign=" + HasSign +
                ", SignType='" + SignType + '\'' +
                '}';
    }
}
