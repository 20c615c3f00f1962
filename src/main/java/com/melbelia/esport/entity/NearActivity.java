/*
 * Carries the data for one activity entry as plain mutable string properties: ids, name, creator
 * details, address, schedule, capacity, member count, status, distance and location fields. Every
 * accessor just reads or writes its field, with no checks, conversions or defaults, so an unset
 * field reads as null. Instances share no state, and equals is not overridden, so two entries with
 * the same EventId are still different objects.
 */
package com.melbelia.esport.entity;

public class NearActivity {

    /**
     * Stored exactly as given; nothing here checks format or uniqueness.
     */
    private String EventId;
    private String Address;
    private String Portrait;
    /**
     * StartAt, EndAt and CreateAt are kept as text, so nothing here orders or validates them;
     * comparing such strings with compareTo goes character by character, which matches time order
     * only when every value uses one fixed-width layout.
     */
    private String StartAt;
    private String EndAt;
    private String CreateAt;
    private String EventName;
    private String CreatorId;
    /**
     * CapNumber and MemberNumber are strings, so any numeric check needs parsing first; compared
     * as text, "10" sorts before "9", and Integer.parseInt throws NumberFormatException on
     * non-numeric values.
     */
    private String CapNumber;
    private String Status;
    private String MemberNumber;
    /**
     * Kept as text with no unit attached; nothing in this class derives it from GeoHash or
     * Position, so all three must be set separately.
     */
    private String Distance;

    private String GeoHash;
    private String Position;


    /**
     * CreatorDisplayName, ShowTime and CreatorPortrait are held apart from CreatorId; setting the
     * id does not fill them in.
     */
    private String CreatorDisplayName;//名字
    private String ShowTime;
    private String CreatorPortrait;

    public String getCreatorPortrait() {
        return CreatorPortrait;
    }

    public void setCreatorPortrait(String creatorPortrait) {
        CreatorPortrait = creatorPortrait;
    }

    public String getCreatorDisplayName() {
        return CreatorDisplayName;
    }

    public void setCreatorDisplayName(String creatorDisplayName) {
        CreatorDisplayName = creatorDisplayName;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String showTime) {
        ShowTime = showTime;
    }

    public String getMemberNumber() {
        return MemberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        MemberNumber = memberNumber;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getStartAt() {
        return StartAt;
    }

    public void setStartAt(String startAt) {
        StartAt = startAt;
    }

    public String getEndAt() {
        return EndAt;
    }

    public void setEndAt(String endAt) {
        EndAt = endAt;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(String creatorId) {
        CreatorId = creatorId;
    }

    public String getCapNumber() {
        return CapNumber;
    }

    public void setCapNumber(String capNumber) {
        CapNumber = capNumber;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }





    public String getCreateAt() {
        return CreateAt;
    }

    public void setCreateAt(String createAt) {
        CreateAt = createAt;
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
