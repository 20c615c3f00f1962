/*
 * setUri and onCreateView may run in either order: whichever runs second shows the conversation,
 * because setUri waits for the list view and onCreateView waits for a target id. Showing rebuilds
 * the extension buttons and reloads the list from RongIMClient's history, and every sendMessage
 * reloads it the same way. Activity results reach the fragment and are handed to each extension
 * provider of the current type, and each provider checks its own request code.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Replacement of the RongCloud IM conversation screen for this project: shows the conversation
 * named by setUri (rong://<package>/conversation/<type>?targetId=<id>). Its views are built in
 * code: the list of the messages sent in it during this process (portrait, sender name and the
 * message line), an input with a send button, and one button per extension provider of the
 * conversation type. Taps on a portrait or a message go to RongIM's ConversationBehaviorListener.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private ListView mListView;
    private EditText mInput;
    private LinearLayout mExtensionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        mAdapter = new MessageAdapter();
        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener != null) {
                    listener.onMessageClick(getActivity(), view, mMessages.get(position));
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                return listener != null && listener.onMessageLongClick(getActivity(), view, mMessages.get(position));
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        mInput = new EditText(context);
        mInput.setHint("输入消息");
        inputRow.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    mInput.setText("");
                    sendMessage(TextMessage.obtain(text));
                }
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);

        mExtensionBar = new LinearLayout(context);
        mExtensionBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mExtensionBar);

        if (mTargetId != null) {
            showConversation();
        }
        return root;
    }

    public void setUri(Uri uri) {
        mConversationType = Conversation.ConversationType.valueOf(
                uri.getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = uri.getQueryParameter("targetId");
        if (mListView != null) {
            showConversation();
        }
    }

    /**
     * Sends a message from the current user into this conversation and lists it.
     */
    public void sendMessage(MessageContent content) {
        if (RongIM.getInstance().isMessageAttachedUserInfo()) {
            content.setUserInfo(RongIM.getInstance().getCurrentUserInfo());
        }
        RongIMClient.getInstance().sendMessage(mConversationType, mTargetId, content);
        loadMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (InputProvider.ExtendProvider provider : RongIM.getInstance().getInputExtensionProviders(mConversationType)) {
            provider.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void showConversation() {
        mExtensionBar.removeAllViews();
        for (final InputProvider.ExtendProvider provider : RongIM.getInstance().getInputExtensionProviders(mConversationType)) {
            Button button = new Button(getActivity());
            button.setText(provider.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onPluginClick(ConversationFragment.this);
                }
            });
            mExtensionBar.addView(button);
        }
        loadMessages();
    }

    private void loadMessages() {
        mMessages.clear();
        mMessages.addAll(RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId));
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(mMessages.size() - 1);
        }
    }

    /**
     * The info the message carries, else RongIM's cache or provider, else one made of the id.
     */
    private UserInfo senderOf(Message message) {
        UserInfo userInfo = message.getContent().getUserInfo();
        if (userInfo == null) {
            userInfo = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        }
        if (userInfo == null) {
            userInfo = new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
        }
        return userInfo;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            int unit = Math.round(context.getResources().getDisplayMetrics().density * 8);
            final UserInfo sender = senderOf(mMessages.get(position));

            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(unit, unit, unit, unit);

            ImageView portrait = new ImageView(context);
            portrait.setBackgroundColor(Color.LTGRAY);
            portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Uri portraitUri = sender.getPortraitUri();
            // Only local pictures (resource, file, content) are shown; web addresses keep the grey
            // square.
            if (portraitUri != null && portraitUri.getScheme() != null && !portraitUri.getScheme().startsWith("http")) {
                portrait.setImageURI(portraitUri);
            }
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(getActivity(), mConversationType, sender);
                    }
                }
            });
            portrait.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    return listener != null && listener.onUserPortraitLongClick(getActivity(), mConversationType, sender);
                }
            });
            item.addView(portrait, new LinearLayout.LayoutParams(unit * 5, unit * 5));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(unit, 0, 0, 0);
            TextView name = new TextView(context);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setText(sender.getName());
            texts.addView(name);
            TextView line = new TextView(context);
            line.setText(mMessages.get(position).getContent().getSummary());
            texts.addView(line);
            item.addView(texts);
            return item;
        }
    }
}
