package io.rong.imlib.model;

/**
 * Replacement of the RongCloud IM conversation model for this project: only the conversation
 * types. getName() is the lower-case form used in the conversation Uri path
 * (rong://<package>/conversation/private?targetId=...).
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION;

        public String getName() {
            return name().toLowerCase();
        }
    }
}
