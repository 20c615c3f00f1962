package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Replacement of the JPush client for this project. No push service is reached: the alias, the
 * stopped flag and the quiet hours are kept in the SharedPreferences file "jpush" (keys "alias",
 * "stopped", "silence_start_hour", "silence_start_minute", "silence_end_hour",
 * "silence_end_minute"). The actions and extras are those of the broadcasts a push would bring,
 * for the app's receiver; deliver sends one.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush";

    /**
     * Nothing to start: there is no push connection.
     */
    public static void init(Context context) {
    }

    /**
     * Keeps the alias ("" clears it); the callback, when given, hears code 0 on the main looper.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        prefs(context).edit()
                .putInt("silence_start_hour", startHour)
                .putInt("silence_start_minute", startMinute)
                .putInt("silence_end_hour", endHour)
                .putInt("silence_end_minute", endMinute)
                .apply();
    }

    /**
     * Brings a push to this app as the service would: the broadcast with the given action
     * (ACTION_MESSAGE_RECEIVED for a message, ACTION_NOTIFICATION_OPENED when the user taps its
     * notification) and the text under EXTRA_MESSAGE, for the receiver the app's manifest declares.
     */
    public static void deliver(Context context, String action, String message) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
