/*
 * Holds only the recipient and sender portrait strings of a notice, each read and written as is
 * with no default, so an unset portrait reads as null.
 */
package com.melbelia.esport.entity;

/**
 * 通知Info
 */
public class NoticeInfo {

    private String RecipientPortrait;
    private String SenderPortrait;

    public String getRecipientPortrait() {
        return RecipientPortrait;
    }

    public void setRecipientPortrait(String recipientPortrait) {
        RecipientPortrait = recipientPortrait;
    }

    public String getSenderPortrait() {
        return SenderPortrait;
    }

    public void setSenderPortrait(String senderPortrait) {
        SenderPortrait = senderPortrait;
    }
}
