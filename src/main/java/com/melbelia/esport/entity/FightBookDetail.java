/*
 * Stores fourteen String values that name two clubs, a competition, times and a venue, each behind
 * its own getter and setter with no checks or links between them. Times and the Available value
 * are kept as text, so no parsing or range check happens here, and every field reads null until
 * set.
 */
package com.melbelia.esport.entity;

public class FightBookDetail {

	/**
	 * Available is a String rather than a boolean, so any text, or null, is accepted as is.
	 */
	private String Available;
	private String ChallengeClubId;
	private String ChallengeClubName;
	private String ChallengedClubId;
	private String ChallengedClubName;
	private String CompetitionId;
	private String CompetitionName;
	/**
	 * CreateTime, MatchTime and MatchEndTime are plain Strings, so nothing here checks that the
	 * end comes after the start.
	 */
	private String CreateTime;
	private String DisplayName;
	private String MatchEndTime;
	private String MatchTime;
	private String NoticeId;
	private String SportType;
	private String Venue;

	public String getAvailable() {
		return Available;
	}

	/**
	 * The parameter shares the field's name, so this. is what makes the value reach the field;
	 * without it the parameter would only be assigned to itself and the field would stay null.
	 * Every setter in this class relies on the same rule.
	 */
	public void setAvailable(String Available) {
		this.Available = Available;
	}

	public String getChallengeClubId() {
		return ChallengeClubId;
	}

	public void setChallengeClubId(String ChallengeClubId) {
		this.ChallengeClubId = ChallengeClubId;
	}

	public String getChallengeClubName() {
		return ChallengeClubName;
	}

	public void setChallengeClubName(String ChallengeClubName) {
		this.ChallengeClubName = ChallengeClubName;
	}

	public String getChallengedClubId() {
		return ChallengedClubId;
	}

	public void setChallengedClubId(String ChallengedClubId) {
		this.ChallengedClubId = ChallengedClubId;
	}

	public String getChallengedClubName() {
		return ChallengedClubName;
	}

	public void setChallengedClubName(String ChallengedClubName) {
		this.ChallengedClubName = ChallengedClubName;
	}

	public String getCompetitionId() {
		return CompetitionId;
	}

	public void setCompetitionId(String CompetitionId) {
		this.CompetitionId = CompetitionId;
	}

	public String getCompetitionName() {
		return CompetitionName;
	}

	public void setCompetitionName(String CompetitionName) {
		this.CompetitionName = CompetitionName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String DisplayName) {
		this.DisplayName = DisplayName;
	}

	public String getMatchEndTime() {
		return MatchEndTime;
	}

	public void setMatchEndTime(String MatchEndTime) {
		this.MatchEndTime = MatchEndTime;
	}

	public String getMatchTime() {
		return MatchTime;
	}

	public void setMatchTime(String MatchTime) {
		this.MatchTime = MatchTime;
	}

	public String getNoticeId() {
		return NoticeId;
	}

	public void setNoticeId(String NoticeId) {
		this.NoticeId = NoticeId;
	}

	public String getSportType() {
		return SportType;
	}

	public void setSportType(String SportType) {
		this.SportType = SportType;
	}

	public String getVenue() {
		return Venue;
	}

	public void setVenue(String Venue) {
		this.Venue = Venue;
	}
}
