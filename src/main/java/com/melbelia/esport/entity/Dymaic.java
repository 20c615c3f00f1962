/*
 * Carries one posted item from a user, optionally tied to a club, as a plain serializable bean.
 * Every field is private and reached only through its own getter and setter, with no checks,
 * defaults or derived values. Fields start with a capital letter while the accessors use the usual
 * get, set and is prefixes, so bean tools name properties after the methods, not the fields. Each
 * accessor touches only its own field.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets default Java serialization write every field here, the String
 * arrays included, because none is marked transient.
 */
public class Dymaic implements Serializable {

	/**
	 * Every String field reads null until its setter is called.
	 */
	private String UserId;
	private String TwitterId;
	private String TwitterContent;
	private String CreateTime;
	private String Portrait;
	private String Sex;
	private String DisplayName;
	private String Age;
	private String Read;
	private String Like;
	private String Distance;
	private String ClubId;
	/**
	 * Starts false until set.
	 */
	private boolean IsClubTwitter;
	/**
	 * An int, so it reads 0 until set, unlike Like and Read, which hold Strings and read null
	 * until set.
	 */
	private int LikeNumber;
	private boolean HasLike;
	private String ClubName;
	private String ClubPortrait;
	/**
	 * Images and ImageList are two separate arrays; the getters hand back the very array stored,
	 * so changing an element through a returned array changes this object too.
	 */
	private String[] Images;
	private String[] ImageList;

	/**
	 * ClubSportType//体育类型
	 * ClubArea//地区
	 * ClubRegistrationTime//创建时间
	 *  ClubCreatorId//创建人ID
	 * ClubDescription//俱乐部描述
	 * Industry//擅长运动
	 * MaxMember//俱乐部最大人员数
	 *  ClubRecruit//俱乐部招聘人员动态
	 */
	private String ClubSportType;
	private String Industry;
	private String ClubArea;
	private String ClubRegistrationTime;
	private String ClubCreatorId;
	private String ClubDescription;
	private String MaxMember;
	private String ClubRecruit;


	public String[] getImageList() {
		return ImageList;
	}

	public void setImageList(String[] imageList) {
		ImageList = imageList;
	}

	public String getClubPortrait() {
		return ClubPortrait;
	}

	public void setClubPortrait(String clubPortrait) {
		ClubPortrait = clubPortrait;
	}

	public String getClubName() {
		return ClubName;
	}

	public void setClubName(String clubName) {
		ClubName = clubName;
	}

	public boolean isHasLike() {
		return HasLike;
	}

	public void setHasLike(boolean hasLike) {
		HasLike = hasLike;
	}

	public int getLikeNumber() {
		return LikeNumber;
	}

	public void setLikeNumber(int likeNumber) {
		LikeNumber = likeNumber;
	}

	public boolean isClubTwitter() {
		return IsClubTwitter;
	}

	/**
	 * The setter keeps the Is prefix that the getter isClubTwitter drops, so bean introspection
	 * sees a property named isClubTwitter for writing and clubTwitter for reading.
	 */
	public void setIsClubTwitter(boolean isClubTwitter) {
		IsClubTwitter = isClubTwitter;
	}

	public String getClubId() {
		return ClubId;
	}

	public void setClubId(String clubId) {
		ClubId = clubId;
	}

	public String getDistance() {
		return Distance;
	}

	public void setDistance(String distance) {
		Distance = distance;
	}

	public String getLike() {
		return Like;
	}

	public void setLike(String like) {
		Like = like;
	}

	public String getRead() {
		return Read;
	}

	public void setRead(String read) {
		Read = read;
	}

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getTwitterId() {
		return TwitterId;
	}

	public void setTwitterId(String twitterId) {
		TwitterId = twitterId;
	}

	public String getTwitterContent() {
		return TwitterContent;
	}

	public void setTwitterContent(String twitterContent) {
		TwitterContent = twitterContent;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String[] getImages() {
		return Images;
	}

	/**
	 * Stores the caller's array reference as is, so later edits by the caller to that array show
	 * through getImages.
	 */
	public void setImages(String[] images) {
		Images = images;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getPortrait() {
		return Portrait;
	}

	public void setPortrait(String portrait) {
		Portrait = portrait;
	}

	public String getIndustry() {
		return Industry;
	}

	public void setIndustry(String industry) {
		Industry = industry;
	}

	public String getClubSportType() {
		return ClubSportType;
	}

	public void setClubSportType(String clubSportType) {
		ClubSportType = clubSportType;
	}

	public String getClubCreatorId() {
		return ClubCreatorId;
	}

	public void setClubCreatorId(String clubCreatorId) {
		ClubCreatorId = clubCreatorId;
	}

	public String getClubDescription() {
		return ClubDescription;
	}

	public void setClubDescription(String clubDescription) {
		ClubDescription = clubDescription;
	}

	public String getMaxMember() {
		return MaxMember;
	}

	public void setMaxMember(String maxMember) {
		MaxMember = maxMember;
	}

	public String getClubRecruit() {
		return ClubRecruit;
	}

	public void setClubRecruit(String clubRecruit) {
		ClubRecruit = clubRecruit;
	}

	public String getClubRegistrationTime() {
		return ClubRegistrationTime;
	}

	public void setClubRegistrationTime(String clubRegistrationTime) {
		ClubRegistrationTime = clubRegistrationTime;
	}

	public String getClubArea() {
		return ClubArea;
	}

	public void setClubArea(String clubArea) {
		ClubArea = clubArea;
	}
}
