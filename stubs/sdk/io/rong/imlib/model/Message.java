package io.rong.imlib.model;

/**
 * Replacement of the RongCloud IM message for this project: a sent body and its sender.
 */
public class Message {

    private final String mSenderUserId;
    private final MessageContent mContent;

    public Message(String senderUserId, MessageContent content) {
        mSenderUserId = senderUserId;
        mContent = content;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public MessageContent getContent() {
        return mContent;
    }
}
