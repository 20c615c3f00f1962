/*
 * Plain data holder for one venue: its id, name, owning competition, a GeoHash and a position text
 * for its location, a distance and a logo, each a String with a matching getter and setter.
 */
package com.melbelia.esport.entity;

public class Venue {
	/** 场馆Id*/
	private String VenueId;
	/** 场馆名称 */
	private String VenueName;
	/** 场馆所属赛事 */
	private String CompetitionId;
	/** 场馆位置GeoHash */
	private String GeoHash;
	/** 距离 */
	private String Distance;
	/** 场馆位置 */
	private String Position;
	/** 场馆Logo */
	private String VenueLogo;
	public String getVenueId() {
		return VenueId;
	}
	public void setVenueId(String venueId) {
		VenueId = venueId;
	}
	public String getVenueName() {
		return VenueName;
	}
	public void setVenueName(String venueName) {
		VenueName = venueName;
	}
	public String getCompetitionId() {
		return CompetitionId;
	}
	public void setCompetitionId(String competitionId) {
		CompetitionId = competitionId;
	}
	/**
	 * GeoHash and Position are set separately, and nothing here keeps the two consistent.
	 */
	public String getGeoHash() {
		return GeoHash;
	}
	public void setGeoHash(String geoHash) {
		GeoHash = geoHash;
	}
	/**
	 * Distance is stored as text, with no unit or conversion applied, so whatever was set comes
	 * back unchanged.
	 */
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
	public String getVenueLogo() {
		return VenueLogo;
	}
	public void setVenueLogo(String venueLogo) {
		VenueLogo = venueLogo;
	}
}
