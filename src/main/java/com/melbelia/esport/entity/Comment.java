/*
 * Read-only record of one comment, with the author's id, nickname and portrait, plus the text,
 * time and an image, all held as strings. It is Serializable, so any field added later must also
 * be serializable.
 */
package com.melbelia.esport.entity;

import java.io.Serializable;

/**
 * 评论
 */
public class Comment implements Serializable {
    /** 评论人id */
    private String UserId;
    /** 评论人昵称 */
    private String CommentDisplayName;
    /** 评论人头像 */
    private String Portrait;
    /** 评论内容 */
    private String CommentContent;
    /** 评论时间 */
    private String CommentTime;
    /** 评论图片 */
    private String Image;

    public String getUserId() {
        return UserId;
    }

    public String getCommentDisplayName() {
        return CommentDisplayName;
    }

    public String getPortrait() {
        return Portrait;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public String getCommentTime() {
        return CommentTime;
    }

    public String getImage() {
        return Image;
    }
}
