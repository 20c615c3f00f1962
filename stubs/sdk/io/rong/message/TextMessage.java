package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Replacement of the RongCloud IM text message for this project: the text typed in the
 * conversation screen.
 */
public class TextMessage extends MessageContent {

    private final String mContent;

    private TextMessage(String content) {
        mContent = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public String getSummary() {
        return mContent;
    }
}
