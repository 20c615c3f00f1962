/*
 * Shows match comments in a ListView using the BaseAdapter view-holder pattern. getView inflates
 * item_match_comment only for a new row, stores a Holder as the view tag, and reads it back for
 * recycled rows. Each row shows the commenter's portrait, name, content and date, plus an optional
 * image that opens BrowseImageActivity. Tapping the portrait sends a friend-detail request through
 * the single FriendDetailModel, and onSuccess opens FriendDetailsActivityEx with the user id from
 * the response.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Comment;
import com.melbelia.esport.http.model.FriendDetailModel;
import com.melbelia.esport.http.response.FriendResponse;
import com.melbelia.esport.ui.common.selectPicture.BrowseImageActivity;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.List;

/**
 *  赛事评论listview的adapter
 */
public class MatchCommenAdapter extends BaseAdapter implements IHttpCallBack {

    private Context mContext;
    private List<Comment> mCommentList;
    private int mItemHeight;
    /**
     * One model serves all rows. This adapter is registered as its callback, so every portrait tap
     * reports back to onSuccess.
     */
    private final FriendDetailModel mFriendDetailModel;

    public MatchCommenAdapter(Context context, List<Comment> commentList) {
        mContext = context;
        mCommentList = commentList;
        //初始化获取好友详情Model
        mFriendDetailModel = new FriendDetailModel();
        mFriendDetailModel.setHttpCallBack(this);
    }

    @Override
    public int getCount() {
        return mCommentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the list positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_match_comment, parent, false);
            holder.ivIcon = ((ImageView) convertView.findViewById(R.id.iv_user_icon));
            holder.ivContentPic = ((ImageView) convertView.findViewById(R.id.iv_comment_content_pic));
            holder.tvName = ((TextView) convertView.findViewById(R.id.tv_user_name));
            holder.tvContent = ((TextView) convertView.findViewById(R.id.tv_comment_content));
            holder.tvTime = ((TextView) convertView.findViewById(R.id.tv_time));
            convertView.setTag(holder);
        } else {
            holder = ((Holder) convertView.getTag());
        }
        final Comment comment = mCommentList.get(position);
        ImageUtil.displayImage(holder.ivIcon,comment.getPortrait(),R.mipmap.me_page_select_personal_head_button);
        // A comment without an image hides the picture view. With an image, the view is loaded and
        // shown, and a tap opens the browser with the same image string under "extra_image".
        if (TextUtils.isEmpty(comment.getImage())) {
            holder.ivContentPic.setVisibility(View.GONE);
        } else {
            ImageUtil.displayImage(holder.ivContentPic,comment.getImage());
            holder.ivContentPic.setVisibility(View.VISIBLE);
            holder.ivContentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到浏览图片界面
                    Intent intent = new Intent(mContext, BrowseImageActivity.class);
                    intent.putExtra("extra_image",comment.getImage());
                    mContext.startActivity(intent);
                }
            });
        }
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request needs the logged-in user's id alongside the commenter's id. Without
                // user info, a toast is shown and nothing is sent.
                if (AccountManager.getInstance().getUserInfo() != null) {
                    mFriendDetailModel.start(AccountManager.getInstance().getUserInfo().getUserId(), comment.getUserId());
                } else {
                    ToastUtil.showShort(mContext, "还没有登录");
                }
            }
        });
        holder.tvName.setText(comment.getCommentDisplayName());
        holder.tvContent.setText(comment.getCommentContent());
        // Only the month and day are shown, using the pattern MM-dd.
        holder.tvTime.setText(DateUtil.formatSQLDate(comment.getCommentTime(), "MM-dd"));

        return convertView;
    }

    public class Holder {
        public ImageView ivIcon;
        public ImageView ivContentPic;
        public TextView tvName;
        public TextView tvContent;
        public TextView tvTime;
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onSuccess(int tag, Object result) {
        //获取当前好友详情
        if (result != null && tag == mFriendDetailModel.getTag()) {
            FriendResponse friendResponse = (FriendResponse) result;
            if (friendResponse.getData() != null) {
                Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                intent.putExtra("friend_detail",friendResponse.getData().getUserId());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Failures are ignored, so a failed portrait tap just opens nothing.
     */
    @Override
    public void onFail(int tag, int code, String errorMsg) {

    }
}
