/*
 * Read-only topic record with id, name, logo, read count and page URL. The read count is a string,
 * and the class is Serializable with only String fields.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

/**
 * 话题
 */
public class Topic implements Serializable {
    /** 话题id */
    private String TopicId;
    /** 话题名称 */
    private String TopicName;
    /** 话题Logo */
    private String Logo;
    /** 阅读数 */
    private String Read;
    /** 话题页面地址 */
    private String TopicUrl;

    public String getTopicId() {
        return TopicId;
    }

    public String getTopicName() {
        return TopicName;
    }

    public String getLogo() {
        return Logo;
    }

    public String getRead() {
        return Read;
    }

    public String getTopicUrl() {
        return TopicUrl;
    }
}
