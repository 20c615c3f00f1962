/*
 * Gathers a user's standing in a club, the club's own details and its member list into one
 * serializable bean, and every accessor only reads or writes its own field. Several fields are
 * typed Object, so any value can be stored and callers must cast what they read. Each of the two
 * boolean flags has two getters that return the same field.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Default serialization writes every field, so it works only if the Object fields and the Person
 * list hold serializable values at runtime.
 */
public class MembersData implements Serializable {

	private boolean IsUserInClub;//IsUserInClub :是否在此体育俱乐部
	private boolean IsManager;//是否管理员
	/**
	 * Object-typed fields such as UserId accept any value, a String or a number alike; reading one
	 * back needs a cast, which fails with ClassCastException if the stored type differs.
	 */
	private Object UserId;//用户Id
	private Object Portrait;//用户头像
	private Object Sex;//用户性别
	private Object DisplayName;//用户昵称
	/**
	 * UserInClubStatus, ClubStatus and MaxMember are ints that read 0 until set; the meaning of
	 * each status number is not defined in this class.
	 */
	private int UserInClubStatus;//用户在俱乐部的状态
	private Object CreatorDisplayName;//创建者名称
	private Object ClubPlayer;
	private Object ClubSignature;
	private String ClubId;//俱乐部Id
	private String ClubName;//俱乐部名称
	private int ClubStatus;//俱乐部状态
	private String CreatorId;//创建者ID
	private String ClubDescription;//俱乐部描述
	private String ClubPortrait;//俱乐部头像地址
	private String ClubSportType;//俱乐部体育类型
	private int MaxMember;//俱乐部最大人数
	/**
	 * ClubRecruit, ActivityLocation and ActivityTime are Object too, so no format is fixed for
	 * them here.
	 */
	private Object ClubRecruit;//俱乐部发布的招聘
	private String RegistrationTime;//俱乐部注册时间（创建时间）
	private String Area;//俱乐部地区
	private Object ActivityLocation;//活动地点
	private Object ActivityTime;//活动时间
	private Object Signature;//俱乐部个性签名
	private String GeoHash;//坐标哈希
	/**
	 * Distance and Position are Object while GeoHash is a String; nothing here derives one from
	 * another.
	 */
	private Object Distance;//两点距离
	private Object Position;//位置信息
	private List<Person> Members;//俱乐部成员

	/**
	 * setIsUserInClub pairs with isIsUserInClub under bean naming, giving the property name
	 * isUserInClub, while isUserInClub below forms a second, read-only property userInClub over
	 * the same field.
	 */
	public void setIsUserInClub(boolean IsUserInClub) {
		this.IsUserInClub = IsUserInClub;
	}

	public void setIsManager(boolean IsManager) {
		this.IsManager = IsManager;
	}

	public void setUserId(Object UserId) {
		this.UserId = UserId;
	}

	public void setPortrait(Object Portrait) {
		this.Portrait = Portrait;
	}

	public void setSex(Object Sex) {
		this.Sex = Sex;
	}

	public void setDisplayName(Object DisplayName) {
		this.DisplayName = DisplayName;
	}

	public void setUserInClubStatus(int UserInClubStatus) {
		this.UserInClubStatus = UserInClubStatus;
	}

	public void setCreatorDisplayName(Object CreatorDisplayName) {
		this.CreatorDisplayName = CreatorDisplayName;
	}

	public void setClubPlayer(Object ClubPlayer) {
		this.ClubPlayer = ClubPlayer;
	}

	public void setClubSignature(Object ClubSignature) {
		this.ClubSignature = ClubSignature;
	}

	public void setClubId(String ClubId) {
		this.ClubId = ClubId;
	}

	public void setClubName(String ClubName) {
		this.ClubName = ClubName;
	}

	public void setClubStatus(int ClubStatus) {
		this.ClubStatus = ClubStatus;
	}

	public void setCreatorId(String CreatorId) {
		this.CreatorId = CreatorId;
	}

	public void setClubDescription(String ClubDescription) {
		this.ClubDescription = ClubDescription;
	}

	public void setClubPortrait(String ClubPortrait) {
		this.ClubPortrait = ClubPortrait;
	}

	public void setClubSportType(String ClubSportType) {
		this.ClubSportType = ClubSportType;
	}

	public void setMaxMember(int MaxMember) {
		this.MaxMember = MaxMember;
	}

	public void setClubRecruit(Object ClubRecruit) {
		this.ClubRecruit = ClubRecruit;
	}

	public void setRegistrationTime(String RegistrationTime) {
		this.RegistrationTime = RegistrationTime;
	}

	public void setArea(String Area) {
		this.Area = Area;
	}

	public void setActivityLocation(Object ActivityLocation) {
		this.ActivityLocation = ActivityLocation;
	}

	public void setActivityTime(Object ActivityTime) {
		this.ActivityTime = ActivityTime;
	}

	public void setSignature(Object Signature) {
		this.Signature = Signature;
	}

	public void setGeoHash(String GeoHash) {
		this.GeoHash = GeoHash;
	}

	public void setDistance(Object Distance) {
		this.Distance = Distance;
	}

	public void setPosition(Object Position) {
		this.Position = Position;
	}

	/**
	 * Stores the list reference given, not a copy, so later changes to that list show through
	 * getMembers.
	 */
	public void setMembers(List<Person> Members) {
		this.Members = Members;
	}

	public boolean isIsUserInClub() {
		return IsUserInClub;
	}

	public boolean isIsManager() {
		return IsManager;
	}

	public Object getUserId() {
		return UserId;
	}

	public Object getPortrait() {
		return Portrait;
	}

	public Object getSex() {
		return Sex;
	}

	public Object getDisplayName() {
		return DisplayName;
	}

	public int getUserInClubStatus() {
		return UserInClubStatus;
	}

	public Object getCreatorDisplayName() {
		return CreatorDisplayName;
	}

	public Object getClubPlayer() {
		return ClubPlayer;
	}

	public Object getClubSignature() {
		return ClubSignature;
	}

	public String getClubId() {
		return ClubId;
	}

	public String getClubName() {
		return ClubName;
	}

	public int getClubStatus() {
		return ClubStatus;
	}

	public String getCreatorId() {
		return CreatorId;
	}

	public String getClubDescription() {
		return ClubDescription;
	}

	public String getClubPortrait() {
		return ClubPortrait;
	}

	public String getClubSportType() {
		return ClubSportType;
	}

	public int getMaxMember() {
		return MaxMember;
	}

	public Object getClubRecruit() {
		return ClubRecruit;
	}

	public String getRegistrationTime() {
		return RegistrationTime;
	}

	public String getArea() {
		return Area;
	}

	public Object getActivityLocation() {
		return ActivityLocation;
	}

	public Object getActivityTime() {
		return ActivityTime;
	}

	public Object getSignature() {
		return Signature;
	}

	public String getGeoHash() {
		return GeoHash;
	}

	public Object getDistance() {
		return Distance;
	}

	public Object getPosition() {
		return Position;
	}

	public List<Person> getMembers() {
		return Members;
	}

	/**
	 * Returns the same field as isIsUserInClub, so either name reads the flag.
	 */
	public boolean isUserInClub() {
		return IsUserInClub;
	}

	/**
	 * Same field as isIsManager; the setter setIsManager matches that one under bean naming.
	 */
	public boolean isManager() {
		return IsManager;
	}
}
