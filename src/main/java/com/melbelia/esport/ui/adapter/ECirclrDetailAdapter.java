/*
 * Shows a detail screen as a list in which position 0 holds a header view supplied by the caller
 * and each later position holds one comment. Every list position is shifted by one to reach the
 * comment list: with 3 comments the count is 4, and position 2 binds comment index 1. Tapping a
 * comment's avatar opens that commenter's friend page.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Comment;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class ECirclrDetailAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private View mHeaderView;
    private List<Comment> mCommentList;
    private final int ITEM_HEADER;
    private final int ITEM_COMMENT;

    public ECirclrDetailAdapter(Context context, List<Comment> commentList, View mHeaderView) {
        // View type values: 0 marks the header row and 1 marks a comment row.
        ITEM_HEADER = 0;
        ITEM_COMMENT = 1;
        this.mContext = context;
        this.mCommentList = commentList;
        this.mHeaderView = mHeaderView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the two known types, so one branch always sets the holder.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_HEADER) {
            // The header holder wraps the same view passed to the constructor rather than
            // inflating a new one.
            viewHolder = new ViewHeader(mHeaderView);
        } else if (viewType == ITEM_COMMENT) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_e_circle_detail_comment, parent, false);
            viewHolder = new ViewItem(item);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder is skipped, because its view arrives already filled in by the caller.
        if (holder instanceof ViewItem) {
            ViewItem viewCommment = (ViewItem) holder;
            // One is subtracted because position 0 is the header.
            final Comment comment = mCommentList.get(position - 1);
            viewCommment.tvName.setText(comment.getCommentDisplayName());
            viewCommment.tvContent.setText(comment.getCommentContent());
            viewCommment.tvTime.setText(DateUtil.formatSQLDate(comment.getCommentTime(), "MM-dd"));
            ImageUtil.displayImage(viewCommment.ivIcon, comment.getImage(), R.mipmap.me_page_select_personal_head_button);
            Log.e("ivIcon", comment.getImage() + "");
            // The comment is captured at bind time, so the tap opens the page of the user whose
            // comment was last bound to this row.
            viewCommment.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = comment.getUserId();
                    Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                    intent.putExtra("friend_detail", userId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty comment list still shows the header.
        return mCommentList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? ITEM_HEADER : ITEM_COMMENT;
    }

    private boolean isHeader(int position) {
        // Only position 0 is the header.
        return position < 1;
    }

    class ViewItem extends RecyclerView.ViewHolder {


        private TextView tvName;
        private TextView tvContent;

        private TextView tvTime;
        private ImageView ivIcon;


        public ViewItem(View item) {
            super(item);
            tvName = (TextView) item.findViewById(R.id.tv_user_name);
            tvContent = (TextView) item.findViewById(R.id.tv_comment_content);
            tvTime = (TextView) item.findViewById(R.id.tv_time);
            ivIcon = (ImageView) item.findViewById(R.id.iv_user_icon);

        }
    }

    class ViewHeader extends RecyclerView.ViewHolder {

        public ViewHeader(View headerView) {
            super(headerView);

        }
    }
}
