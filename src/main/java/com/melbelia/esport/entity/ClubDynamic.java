/*
 * Holds one club dynamic entry: an id, its text, a String array of images and a creation time,
 * each stored and returned unchanged by a plain getter and setter.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

public class ClubDynamic implements Serializable {

    private String TwitterId;

    private String TwitterContent;

    private String[] ImageList;

    private String CreateTime;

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

    /**
     * Returns the stored array itself, so writing to its slots changes this object, and it is null
     * until set.
     */
    public String[] getImageList() {
        return ImageList;
    }

    public void setImageList(String[] imageList) {
        ImageList = imageList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
