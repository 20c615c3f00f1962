package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/**
 * Replacement of the RongCloud IM kit for this project: init and connect (through RongIMClient),
 * the user-info cache and provider, the current user, the extension buttons per conversation
 * type, the listeners the conversation screen reports to, and starting a private chat, which opens
 * rong://<package>/conversation/private?targetId=<id>&title=<title> with ACTION_VIEW.
 */
public class RongIM {

    private static RongIM sInstance;
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheProvidedUserInfo;
    private static ConversationBehaviorListener sConversationBehaviorListener;
    private static LocationProvider sLocationProvider;

    private final Map<String, UserInfo> mUserInfoCache = new HashMap<>();
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> mExtendProviders = new HashMap<>();
    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;

    private RongIM() {
    }

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static synchronized RongIM getInstance() {
        if (sInstance == null) {
            sInstance = new RongIM();
        }
        return sInstance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        mUserInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /**
     * The cached info of the user, else what the provider gives (kept in the cache when the
     * provider was set with isCacheUserInfo), else null.
     */
    public synchronized UserInfo getUserInfo(String userId) {
        UserInfo userInfo = mUserInfoCache.get(userId);
        if (userInfo == null && sUserInfoProvider != null) {
            userInfo = sUserInfoProvider.getUserInfo(userId);
            if (userInfo != null && sCacheProvidedUserInfo) {
                mUserInfoCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return mCurrentUserInfo;
    }

    /**
     * When true, each message sent carries the current user's info.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
        mMessageAttachedUserInfo = attached;
    }

    public boolean isMessageAttachedUserInfo() {
        return mMessageAttachedUserInfo;
    }

    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        mExtendProviders.put(type, providers);
    }

    /**
     * The extension buttons of a conversation type; none until resetInputExtensionProvider.
     */
    public InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
        InputProvider.ExtendProvider[] providers = mExtendProviders.get(type);
        return providers == null ? new InputProvider.ExtendProvider[0] : providers;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheProvidedUserInfo = isCacheUserInfo;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sConversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return sConversationBehaviorListener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        sLocationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return sLocationProvider;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /**
     * Told about taps in the conversation screen; a true return means the app handled it.
     */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /**
     * Asked for a place when the location button is tapped; the app answers through the callback,
     * which sends the location message into the open conversation.
     */
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);
        }
    }
}
