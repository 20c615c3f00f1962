/*
 * Plain data holder for a friend request notice: sender, receiver, the sender's profile details
 * and the attached message. Every value, age and time included, is kept as a string, so any
 * parsing is left to the reader.
 */
package com.melbelia.esport.entity;

/**
 * 添加好友（通知）
 */
public class AddFriendDetail {

    /**
     * The fields use capitalised names and package access; the accessors expose them under
     * camel-case property names.
     */
    String DisplayName;
    String Portrait;
    String NoticeId;
    String Age;
    String Sex;
    String CreateTime;
    String RemarkMessage;
    /**
     * NoticeFrom and NoticeTo are the two ends of the notice and are set independently; nothing
     * here checks that they differ.
     */
    String NoticeFrom;
    String NoticeTo;

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String noticeId) {
        NoticeId = noticeId;
    }

    /**
     * Age is text, so callers needing a number must parse it and handle null or non-numeric
     * values.
     */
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemarkMessage() {
        return RemarkMessage;
    }

    public void setRemarkMessage(String remarkMessage) {
        RemarkMessage = remarkMessage;
    }

    public String getNoticeFrom() {
        return NoticeFrom;
    }

    public void setNoticeFrom(String noticeFrom) {
        NoticeFrom = noticeFrom;
    }

    public String getNoticeTo() {
        return NoticeTo;
    }

    public void setNoticeTo(String noticeTo) {
        NoticeTo = noticeTo;
    }
}
