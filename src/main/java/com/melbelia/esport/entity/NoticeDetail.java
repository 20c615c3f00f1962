/*
 * Holds the full detail of one notice: the sending user, two challenge clubs and a related club, a
 * competition object, ids for the challenge, competition and item, sender and recipient ids, an
 * int status and type, creation time, remark, and read and availability flags. Accessors only read
 * or write fields, with no checks or derived values. Unlike Notice, the class does not implement
 * Serializable.
 */
package com.melbelia.esport.entity;

/**
 * 通知具体信息
 */
public class NoticeDetail {
    private UserInfo Sender;
    private boolean IsRead;
    private Club ChallengeAccpter;
    private boolean Available;
    private String Id;
    private Club ChallengeSender;
    private String CompetitionId;
    private String ItemId;
    private String NoticeFrom;
    private String NoticeTo;
    /**
     * Status is an int here, while Notice keeps it as a String, so copying between the two needs a
     * conversion such as Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private int Status;
    /**
     * Any int is accepted and it reads 0 until set; the type codes declared in Notice are not
     * referenced or checked here.
     */
    private int NoticeType;
    /**
     * Competition and Club are whole objects kept apart from the CompetitionId string; setting one
     * does not update the other.
     */
    private Match Competition;
    private Club Club;
    private String CreateTime;
    /**
     * ChallengeId is stored on its own and is not derived from the ChallengeSender or
     * ChallengeAccpter clubs.
     */
    private String ChallengeId;
    private String RemarkMessage;

    public boolean isAvailable() {
        return Available;
    }

    public void setAvailable(boolean available) {
        Available = available;
    }

    public String getChallengeId() {
        return ChallengeId;
    }

    public void setChallengeId(String challengeId) {
        ChallengeId = challengeId;
    }

    public String getCompetitionId() {
        return CompetitionId;
    }

    public void setCompetitionId(String competitionId) {
        CompetitionId = competitionId;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Club getChallengeAccpter() {
        return ChallengeAccpter;
    }

    public void setChallengeAccpter(Club challengeAccpter) {
        ChallengeAccpter = challengeAccpter;
    }



    public Club getChallengeSender() {
        return ChallengeSender;
    }

    public void setChallengeSender(Club challengeSender) {
        ChallengeSender = challengeSender;
    }

    public Club getClub() {
        return Club;
    }

    public void setClub(Club club) {
        Club = club;
    }

    public Match getCompetition() {
        return Competition;
    }

    public void setCompetition(Match competition) {
        Competition = competition;
    }


    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

    public int getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(int noticeType) {
        NoticeType = noticeType;
    }

    public String getRemarkMessage() {
        return RemarkMessage;
    }

    public void setRemarkMessage(String remarkMessage) {
        RemarkMessage = remarkMessage;
    }

    public UserInfo getSender() {
        return Sender;
    }

    public void setSender(UserInfo sender) {
        Sender = sender;
    }
}
