/*
 * Describes one competition as a mutable bean of thirty-one instance fields: text, ints, a
 * boolean, a nested Combat and a list of Venue objects, each reached through its own getter and
 * setter. Nothing here computes or checks values. WatcherNumber, Distance and the times arrive as
 * Strings exactly as set, while the member, club and maximum counts are ints that start at 0.
 * toString builds one line of text from most fields and calls Venue's own toString for each entry
 * in the place list.
 */
package com.melbelia.esport.entity;

import java.util.List;

public class Match {

    /**
     * Three fixed Chinese labels for professional, regular and amateur matches; being static
     * final, they belong to the class and are not part of any instance or of toString.
     */
    public static final String PRO = "专业赛";
    public static final String NORMAL = "普通赛";
    public static final String AMATEUR = "业余赛";

    /**
     * CompetitionId	主键
     */
    private String CompetitionId;

    /**
     * CompetitionName	比赛名称
     */
    private String CompetitionName;

    /**
     * MatchTime	比赛时间
     */
    private String MatchTime;

    /**
     * Mode	赛事类别
     */
    private String Mode;

    /**
     * CompetitionType	运动类型
     */
    private String CompetitionType;

    /**
     * CompetitionType and CompetitionTypeId are set separately, so nothing keeps the text and the
     * id in step.
     */
    private String CompetitionTypeId;

    private String MatchEndTime;

    /**
     * EvaluationMethodId	对战方式
     */
    private String EvaluationMethodId;

    /**
     * WatcherNumber	围观用户数
     */
    private String WatcherNumber;

    /**
     * GeoHash	坐标信息
     */
    private String GeoHash;

    /**
     * Starts false; the getter is isInviation while the setter is setIsInviation, so bean
     * introspection sees different names for reading and writing.
     */
    private boolean IsInviation;

    /**
     * Distance	赛事距离
     */
    private String Distance;

    /**
     * Venue	场地
     */
    private String Venue;

    /**
     * MemberNumber, ClubNumber and MaxNumber are ints and read 0 until set, so 0 cannot tell an
     * unset value from a real zero.
     */
    private int MemberNumber;

    private int ClubNumber;

    /**
     * CompetitionCurrentStatus is free text; no set of allowed states is enforced here.
     */
    private String CompetitionCurrentStatus;

    public String getMatchEndTime() {
        return MatchEndTime;
    }

    public void setMatchEndTime(String matchEndTime) {
        MatchEndTime = matchEndTime;
    }

    public boolean isInviation() {
        return IsInviation;
    }

    public void setIsInviation(boolean inviation) {
        IsInviation = inviation;
    }

    /**
     * The field shares its name with its type Combat; where only a type can stand, as in the
     * return type below, Java reads the type, and in expressions such as the assignment in the
     * setter it reads the field.
     */
    private Combat Combat;

    public Combat getCombat() {
        return Combat;
    }

    public void setCombat(Combat combat) {
        Combat = combat;
    }

    public int getMemberNumber() {
        return MemberNumber;
    }

    public void setMemberNumber(int memberNumber) {
        MemberNumber = memberNumber;
    }

    public int getClubNumber() {
        return ClubNumber;
    }

    public void setClubNumber(int clubNumber) {
        ClubNumber = clubNumber;
    }

    public String getCompetitionCurrentStatus() {
        return CompetitionCurrentStatus;
    }

    public void setCompetitionCurrentStatus(String competitionCurrentStatus) {
        CompetitionCurrentStatus = competitionCurrentStatus;
    }

    public String getDocUrl() {
        return DocUrl;
    }

    public void setDocUrl(String docUrl) {
        DocUrl = docUrl;
    }

    public String getCreatorDisplayName() {
        return CreatorDisplayName;
    }

    public void setCreatorDisplayName(String creatorDisplayName) {
        CreatorDisplayName = creatorDisplayName;
    }

    public String getCreatorPortrait() {
        return CreatorPortrait;
    }

    public void setCreatorPortrait(String creatorPortrait) {
        CreatorPortrait = creatorPortrait;
    }

    /**
     * Fields and accessors are interleaved in this class; Java allows field declarations after the
     * methods that use them, so the order has no effect.
     */
    private String DocUrl; //文档地址

    private String CreatorDisplayName;//创建人名字
    private String CreatorPortrait;//创建人头像

    public String getHostSponsor() {
        return HostSponsor;
    }

    public void setHostSponsor(String hostSponsor) {
        HostSponsor = hostSponsor;
    }

    public String getHelpSponsor() {
        return HelpSponsor;
    }

    public void setHelpSponsor(String helpSponsor) {
        HelpSponsor = helpSponsor;
    }

    public String getMoneySponsor() {
        return MoneySponsor;
    }

    public void setMoneySponsor(String moneySponsor) {
        MoneySponsor = moneySponsor;
    }

    private  String HostSponsor;//主办方
    private  String HelpSponsor;//协办方
    private  String MoneySponsor;//赞助方

    public String getCompetitionId() {
        return CompetitionId;
    }

    public void setCompetitionId(String competitionId) {
        CompetitionId = competitionId;
    }

    public String getCompetitionName() {
        return CompetitionName;
    }

    public void setCompetitionName(String competitionName) {
        CompetitionName = competitionName;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String matchTime) {
        MatchTime = matchTime;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getCompetitionType() {
        return CompetitionType;
    }

    public void setCompetitionType(String competitionType) {
        CompetitionType = competitionType;
    }

    public String getCompetitionTypeId() {
        return CompetitionTypeId;
    }

    public void setCompetitionTypeId(String competitionTypeId) {
        CompetitionTypeId = competitionTypeId;
    }

    public String getEvaluationMethodId() {
        return EvaluationMethodId;
    }

    public void setEvaluationMethodId(String evaluationMethodId) {
        EvaluationMethodId = evaluationMethodId;
    }

    public String getWatcherNumber() {
        return WatcherNumber;
    }

    public void setWatcherNumber(String watcherNumber) {
        WatcherNumber = watcherNumber;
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

    public String getCreatorUserId() {
        return CreatorUserId;
    }

    public void setCreatorUserId(String creatorUserId) {
        CreatorUserId = creatorUserId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getMaxNumber() {
        return MaxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        MaxNumber = maxNumber;
    }

    public String getVenueName() {
        return VenueName;
    }

    public void setVenueName(String venueName) {
        VenueName = venueName;
    }

    public String getVenueGeoHash() {
        return VenueGeoHash;
    }

    public void setVenueGeoHash(String venueGeoHash) {
        VenueGeoHash = venueGeoHash;
    }

    public String getVenueId() {
        return VenueId;
    }

    public void setVenueId(String venueId) {
        VenueId = venueId;
    }

    /**
     * Returns the stored list itself, so adding or removing Venue entries through it changes this
     * object.
     */
    public List<Venue> getCompetitionPlace() {
        return CompetitionPlace;
    }

    /**
     * Keeps the caller's list reference; a null list is stored as is, and toString then prints
     * null for it.
     */
    public void setCompetitionPlace(List<Venue> competitionPlace) {
        CompetitionPlace = competitionPlace;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    /**
     * Position	位置信息
     */
    private String Position;

    private String CreatorUserId;

    private String Description;

    private int MaxNumber;

    private String VenueName;

    /**
     * VenueGeoHash, VenueName and VenueId describe a venue as loose Strings, separate from the
     * CompetitionPlace list and the Venue string; nothing keeps them in agreement.
     */
    private String VenueGeoHash;

    private String VenueId;

    private List<Venue> CompetitionPlace;


    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields show as null inside quotes.
        // MaxNumber is an int but is still wrapped in quotes, so 16 prints as MaxNumber='16'.
        // MatchEndTime, IsInviation, Combat, MemberNumber and ClubNumber are not part of the text.
        return "Match{" +
                "CompetitionId='" + CompetitionId + '\'' +
                ", CompetitionName='" + CompetitionName + '\'' +
                ", MatchTime='" + MatchTime + '\'' +
                ", Mode='" + Mode + '\'' +
                ", CompetitionType='" + CompetitionType + '\'' +
                ", CompetitionTypeId='" + CompetitionTypeId + '\'' +
                ", EvaluationMethodId='" + EvaluationMethodId + '\'' +
                ", WatcherNumber='" + WatcherNumber + '\'' +
                ", GeoHash='" + GeoHash + '\'' +
                ", Distance='" + Distance + '\'' +
                ", Venue='" + Venue + '\'' +
                ", Position='" + Position + '\'' +
                ", CreatorUserId='" + CreatorUserId + '\'' +
                ", Description='" + Description + '\'' +
                ", MaxNumber='" + MaxNumber + '\'' +
                ", VenueName='" + VenueName + '\'' +
                ", VenueGeoHash='" + VenueGeoHash + '\'' +
                ", VenueId='" + VenueId + '\'' +
                ", CompetitionPlace=" + CompetitionPlace +
                ", DocUrl='" + DocUrl + '\'' +
                ", CompetitionCurrentStatus='" + CompetitionCurrentStatus + '\'' +
                ", CreatorDisplayName='" + CreatorDisplayName + '\'' +
                ", CreatorPortrait='" + CreatorPortrait + '\'' +
                ", HostSponsor='" + HostSponsor + '\'' +
                ", HelpSponsor='" + HelpSponsor + '\'' +
                ", MoneySponsor='" + MoneySponsor + '\'' +
                '}';
    }
}
