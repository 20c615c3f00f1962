package io.rong.imlib.model;

/**
 * Replacement of the RongCloud IM message body for this project: the common type of the text,
 * image and location messages. It can carry the sender's user info and gives the line the
 * conversation screen shows for it.
 */
public abstract class MessageContent {

    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * The text the conversation list shows for this message.
     */
    public abstract String getSummary();
}
