/*
 * Carries one user's row in a ranking: user id, display name, portrait, a count, a sort position,
 * and sign id, title and sport type. All fields are strings with plain accessors, with no checks
 * and no defaults.
 */
package com.melbelia.esport.entity;

/**
 * 坚持排行信息
 */
public class PerseveranceRankUserInfo {

    private String UserId;
    /**
     * StillCount and Sort are strings, so ordering rows by them needs parsing first: as text, "12"
     * sorts before "3", and a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String StillCount;
    private String Portrait;
    private String DisplayName;
    private String Sort;
    private String SignId;
    private String SignTitle;
    private String SportType;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStillCount() {
        return StillCount;
    }

    public void setStillCount(String stillCount) {
        StillCount = stillCount;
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

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getSignId() {
        return SignId;
    }

    public void setSignId(String signId) {
        SignId = signId;
    }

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
}
