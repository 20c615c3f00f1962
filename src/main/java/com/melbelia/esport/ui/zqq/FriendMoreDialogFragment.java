package com.melbelia.esport.ui.zqq;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.me.BaseDialogFragment;

/**
 * 个人资料页的更多操作：关注/取消关注，好友时发消息、删除好友，非好友时加为好友，加入黑名单。
 */
public class FriendMoreDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private boolean isAttentioned;
    private boolean isFriend;
    /**
     * Must be set before a row is tapped; onClick calls it without a null check.
     */
    private OnClickListener l;

    /**
     * Used when the system recreates the sheet; the flags come back from the arguments.
     */
    public FriendMoreDialogFragment() {
    }

    public FriendMoreDialogFragment(boolean isAttentioned, boolean isFriend) {
        Bundle args = new Bundle();
        args.putBoolean("attentioned", isAttentioned);
        args.putBoolean("friend", isFriend);
        setArguments(args);
    }

    @Override
    protected void initView() {
        isAttentioned = getArguments().getBoolean("attentioned");
        isFriend = getArguments().getBoolean("friend");
        if (l == null) {
            // A recreated sheet has lost its listener, which lives in the host, so it closes; the
            // host's menu opens a new one.
            dismissAllowingStateLoss();
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full width and pinned to the bottom, like the other "more" sheets.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);

        Button btnAttention = findView(R.id.btn_attention_dialogfragment_friend_more);
        btnAttention.setText(isAttentioned ? "取消关注" : "关注");
        // A friend can be messaged or deleted; anyone else can be asked to be a friend.
        findView(R.id.btn_add_friend_dialogfragment_friend_more).setVisibility(isFriend ? View.GONE : View.VISIBLE);
        findView(R.id.btn_send_message_dialogfragment_friend_more).setVisibility(isFriend ? View.VISIBLE : View.GONE);
        findView(R.id.btn_delete_friend_dialogfragment_friend_more).setVisibility(isFriend ? View.VISIBLE : View.GONE);

        btnAttention.setOnClickListener(this);
        findView(R.id.btn_add_friend_dialogfragment_friend_more).setOnClickListener(this);
        findView(R.id.btn_send_message_dialogfragment_friend_more).setOnClickListener(this);
        findView(R.id.btn_delete_friend_dialogfragment_friend_more).setOnClickListener(this);
        findView(R.id.btn_black_list_dialogfragment_friend_more).setOnClickListener(this);
        findView(R.id.btn_cancel_dialogfragment_friend_more).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialogfragment_friend_more;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_attention_dialogfragment_friend_more:
                l.addInAttentionList();
                break;
            case R.id.btn_add_friend_dialogfragment_friend_more:
                l.addFriend();
                break;
            case R.id.btn_send_message_dialogfragment_friend_more:
                l.sendMessageFriend();
                break;
            case R.id.btn_delete_friend_dialogfragment_friend_more:
                l.deleteFriend();
                break;
            case R.id.btn_black_list_dialogfragment_friend_more:
                l.addInBlackList();
                break;
            default:
                break;
        }
        // Every row closes the sheet; cancel does nothing else.
        dismiss();
    }

    public void setOnClickListener(OnClickListener l) {
        this.l = l;
    }

    public interface OnClickListener {
        void addInBlackList();

        void deleteFriend();

        void sendMessageFriend();

        void addInAttentionList();

        void addFriend();
    }
}
