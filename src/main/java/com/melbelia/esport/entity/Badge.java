/*
 * Describes one badge: id, name, image, type, sort order, status, creation and deletion times, and
 * whether the user holds it. Serializable, so it can be passed whole between screens; every value
 * is a string.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

public class Badge implements Serializable {

    private String BadgeId;
    private String CreateAt;
    /**
     * A deletion time is kept alongside Status, so code listing badges can check both.
     */
    private String DeleteAt;
    private String BadgeName;
    private String Status;
    /**
     * Sort is a string, so ordering by it compares text: "10" sorts before "9" unless parsed to a
     * number first.
     */
    private String Sort;
    private String Image;
    private String Type;
    /**
     * HasBadge is text rather than a boolean, so checks must compare its string value.
     */
    private String HasBadge;

    public String getHasBadge() {
        return HasBadge;
    }

    public void setHasBadge(String hasBadge) {
        HasBadge = hasBadge;
    }

    public String getBadgeId() {
        return BadgeId;
    }

    public void setBadgeId(String badgeId) {
        BadgeId = badgeId;
    }

    public String getCreateAt() {
        return CreateAt;
    }

    public void setCreateAt(String createAt) {
        CreateAt = createAt;
    }

    public String getDeleteAt() {
        return DeleteAt;
    }

    public void setDeleteAt(String deleteAt) {
        DeleteAt = deleteAt;
    }

    public String getBadgeName() {
        return BadgeName;
    }

    public void setBadgeName(String badgeName) {
        BadgeName = badgeName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
