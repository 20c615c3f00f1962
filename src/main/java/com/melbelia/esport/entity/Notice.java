/*
 * Models one notice as a serializable bean: sender and recipient ids, portraits and display names,
 * linked discussion, competition, item and club ids, the sending user and clubs as objects, a read
 * flag, an availability flag, a status text and a remark. The int NoticeType selects the kind of
 * notice from the constants 1 to 13 declared here. The field starts at 0, which matches none of
 * them until setNoticeType runs. Accessors only read or write fields and keep no other state.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

/**
 * 通知Info
 */
public class Notice implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping fields changes it, and Notices serialized before such a change then fail to
     * deserialize.
     */
    private String ClubName;
    private String SenderDisplayName;
    private String ClubId;
    private String CompetitionId;
    /**
     * Sender, SenderOfClub and AccpeterOfClub are object references, so Java serialization of a
     * Notice writes these objects too; each one that is set must itself be serializable, or
     * writeObject throws NotSerializableException.
     */
    private UserInfo Sender;
    private Club SenderOfClub;
    private String Id;
    private String NoticeFrom;
    private String NoticeTo;
    private String DiscussionId;
    private String CreateTime;
    private String ItemId;
    /**
     * Status is free text here, unlike the int Status of NoticeDetail, so its value is not checked
     * against any set.
     */
    private String Status;
    private String RecipientPortrait;
    private String SenderPortrait;
    /**
     * Meant to hold one of the type codes below, but the setter accepts any int, so an unknown
     * code such as 14 is stored unchanged.
     */
    private int NoticeType;
    /**
     * IsRead and Available are primitive booleans, so both read false on a new instance; isRead
     * and setIsRead work on IsRead, isAvailable and setAvailable on Available.
     */
    private boolean IsRead;
    private Club AccpeterOfClub;
    private boolean Available;
    private String RemarkMessage;

    /**
     * Codes run from 1 through 13 without gaps or duplicates; a new kind needs an unused value,
     * because two equal constants could not be told apart through getNoticeType.
     */
    public static final int ADD_FRIEND = 1;
    public static final int FIGHT = 2;
    public static final int INVITE_MATCH = 3;
    public static final int INVITE_JOIN_CLUB = 4;
    public static final int REQUEST_JOIN_CLUB = 5;
    public static final int SYSTEM_NOTICE = 6;
    public static final int CLUB_CHANLLAGE = 7;
    public static final int INVITE_CLUB_CREATOR = 8;
    public static final int DAKA_DIANZAN = 9;
    public static final int DAKA_COMMENT = 10;
    public static final int CLUB_PK_INVITE = 11;
    public static final int WILL_FIGHT = 12;
    public static final int INVITE_JOIN_CLUB_FORM_MANAGER = 13;


    public String getDiscussionId() {
        return DiscussionId;
    }

    public void setDiscussionId(String discussionId) {
        DiscussionId = discussionId;
    }

    public Club getSenderOfClub() {
        return SenderOfClub;
    }

    public void setSenderOfClub(Club senderOfClub) {
        SenderOfClub = senderOfClub;
    }

    public UserInfo getSender() {
        return Sender;
    }

    public void setSender(UserInfo sender) {
        Sender = sender;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

    public boolean isAvailable() {
        return Available;
    }

    public void setAvailable(boolean available) {
        Available = available;
    }

    public Club getAccpeterOfClub() {
        return AccpeterOfClub;
    }

    public void setAccpeterOfClub(Club accpeterOfClub) {
        AccpeterOfClub = accpeterOfClub;
    }

    public String getClubId() {
        return ClubId;
    }

    public void setClubId(String clubId) {
        ClubId = clubId;
    }


    public String getCompetitionId() {
        return CompetitionId;
    }

    public void setCompetitionId(String competitionId) {
        CompetitionId = competitionId;
    }

    public int getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(int noticeType) {
        NoticeType = noticeType;
    }

    public String getSenderPortrait() {
        return SenderPortrait;
    }

    public void setSenderPortrait(String senderPortrait) {
        SenderPortrait = senderPortrait;
    }

    public String getRecipientPortrait() {
        return RecipientPortrait;
    }

    public void setRecipientPortrait(String recipientPortrait) {
        RecipientPortrait = recipientPortrait;
    }


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSenderDisplayName() {
        return SenderDisplayName;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        SenderDisplayName = senderDisplayName;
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


    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getRemarkMessage() {
        return RemarkMessage;
    }

    public void setRemarkMessage(String remarkMessage) {
        RemarkMessage = remarkMessage;
    }
}
