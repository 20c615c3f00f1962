/*
 * Receives push intents: a custom message is re-broadcast as an in-app broadcast, and an opened
 * notification launches MainActivity on its message page.
 */
package com.melbelia.esport.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.melbelia.esport.common.Constants;

/**
 * 极光推送的接收者：收到自定义消息时发出"action_push_msg"广播（主页消息标签显示新消息、通知列表刷新）；
 * 用户点开通知时打开主页的消息页
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            context.sendBroadcast(new Intent(Constants.ACTION_PUSH_MSG));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent main = new Intent(context, MainActivity.class);
            // The same constant serves as the extra key that carries the page to show.
            main.putExtra(Constants.ACTION_PUSH_MSG, MainActivity.PAGE_MESSAGE);
            // A receiver's Context is not an Activity, so Android requires this flag to start one
            // from here.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(main);
        }
    }
}
