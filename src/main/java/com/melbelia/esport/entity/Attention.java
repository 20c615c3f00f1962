/*
 * Describes one follow relation: which user follows which item, of what type, since when, and its
 * status. Every value is a string, TB_Users included.
 */
package com.melbelia.esport.entity;

/**
 * 关注的对象
 */
public class Attention {

    String UserId;
    String FollowedItemId;
    /**
     * Type tells what kind of item FollowedItemId refers to; as text it must be compared by string
     * value.
     */
    String Type;
    String FollowAt;
    String Status;
    /**
     * Kept as a plain string rather than a nested object, so any structure inside it must be
     * parsed by the reader.
     */
    String TB_Users;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getFollowedItemId() {
        return FollowedItemId;
    }

    public void setFollowedItemId(String followedItemId) {
        FollowedItemId = followedItemId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFollowAt() {
        return FollowAt;
    }

    public void setFollowAt(String followAt) {
        FollowAt = followAt;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTB_Users() {
        return TB_Users;
    }

    public void setTB_Users(String TB_Users) {
        this.TB_Users = TB_Users;
    }


}
