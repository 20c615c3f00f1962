/*
 * Data holder for one spectator: display name, user id and portrait, all Strings with getters and
 * setters, no checks or defaults, so unset fields read as null.
 */
package com.melbelia.esport.entity;

public class Watcher {
	/** 观众名称 */
	private String DispalyName;
	/** 观众id */
	private String UserId;
	/** 观众头像 */
	private String Portrait;

	public String getDispalyName() {
		return DispalyName;
	}

	public String getUserId() {
		return UserId;
	}

	public String getPortrait() {
		return Portrait;
	}

	public void setPortrait(String portrait) {
		Portrait = portrait;
	}

	public void setDispalyName(String dispalyName) {
		DispalyName = dispalyName;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
