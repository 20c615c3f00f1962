/*
 * Order record pairing a user ID with an int status, set by the constructor or setters; no status
 * values are defined or checked here.
 */
package com.melbelia.esport.entity;

/** 订单 */
public class order {
	/** 用户ID */
	private String UserId;
	/** 订单状态 */
	private int Status;

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getUserId() {
		return UserId;
	}

	public int getStatus() {
		return Status;
	}

	public order(String userId, int status) {
		super();
		UserId = userId;
		Status = status;
	}
}
