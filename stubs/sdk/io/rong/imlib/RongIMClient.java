package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Replacement of the RongCloud IM client library for this project: connects with the token that
 * the app server issued ("rong-token-" + user id), keeps discussions (id, members) and the
 * messages sent in each conversation in this process. Every callback arrives on the main looper.
 */
public class RongIMClient {

    private static final String TOKEN_PREFIX = "rong-token-";

    private static RongIMClient sInstance;

    private String mCurrentUserId;
    private int mNextDiscussion = 1;
    private final Map<String, List<String>> mDiscussions = new HashMap<>();
    private final Map<String, List<Message>> mMessages = new HashMap<>();

    private RongIMClient() {
    }

    public static synchronized RongIMClient getInstance() {
        if (sInstance == null) {
            sInstance = new RongIMClient();
        }
        return sInstance;
    }

    /**
     * A token of the form "rong-token-<userId>" signs that user in; anything else is refused
     * through onTokenIncorrect.
     */
    public static void connect(String token, final ConnectCallback callback) {
        final String userId = token != null && token.startsWith(TOKEN_PREFIX)
                ? token.substring(TOKEN_PREFIX.length()) : "";
        if (!userId.isEmpty()) {
            getInstance().mCurrentUserId = userId;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (userId.isEmpty()) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(userId);
                }
            }
        });
    }

    /**
     * The user id of the last successful connect, or null before it.
     */
    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    public void createDiscussion(String name, List<String> userIds, final CreateDiscussionCallback callback) {
        final String discussionId;
        synchronized (this) {
            discussionId = "discussion-" + mNextDiscussion++;
            List<String> members = new ArrayList<>(userIds);
            if (mCurrentUserId != null && !members.contains(mCurrentUserId)) {
                members.add(mCurrentUserId);
            }
            mDiscussions.put(discussionId, members);
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(discussionId);
            }
        });
    }

    public void addMemberToDiscussion(String discussionId, List<String> userIds, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            List<String> members = mDiscussions.get(discussionId);
            if (members == null) {
                error = ErrorCode.DISCUSSION_NOT_FOUND;
            } else {
                for (String userId : userIds) {
                    if (!members.contains(userId)) {
                        members.add(userId);
                    }
                }
            }
        }
        report(callback, error);
    }

    /**
     * The callback may be null when the caller does not watch the result.
     */
    public void removeMemberFromDiscussion(String discussionId, String userId, OperationCallback callback) {
        report(callback, removeMember(discussionId, userId));
    }

    public void quitDiscussion(String discussionId, OperationCallback callback) {
        report(callback, removeMember(discussionId, mCurrentUserId));
    }

    /**
     * Stores a message sent by the current user in the conversation and returns it.
     */
    public synchronized Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = new Message(mCurrentUserId, content);
        List<Message> list = mMessages.get(key(type, targetId));
        if (list == null) {
            list = new ArrayList<>();
            mMessages.put(key(type, targetId), list);
        }
        list.add(message);
        return message;
    }

    /**
     * Messages of the conversation in the order they were sent.
     */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = mMessages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /**
     * A private conversation is the same for both of its users, so its key holds both ids in a
     * fixed order; other conversations are keyed by their target id.
     */
    private String key(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.PRIVATE) {
            String me = mCurrentUserId == null ? "" : mCurrentUserId;
            return me.compareTo(targetId) < 0 ? type + ":" + me + ":" + targetId : type + ":" + targetId + ":" + me;
        }
        return type + ":" + targetId;
    }

    private synchronized ErrorCode removeMember(String discussionId, String userId) {
        List<String> members = mDiscussions.get(discussionId);
        if (members == null) {
            return ErrorCode.DISCUSSION_NOT_FOUND;
        }
        return members.remove(userId) ? null : ErrorCode.NOT_IN_DISCUSSION;
    }

    private static void report(final OperationCallback callback, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        DISCUSSION_NOT_FOUND, NOT_IN_DISCUSSION
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static abstract class CreateDiscussionCallback {
        public abstract void onSuccess(String discussionId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
