/*
 * Binds a list of Comment objects into rows of the item_match_comment layout, showing the author's
 * portrait, name, text, a month-day date and an optional attached picture. The base adapter holds
 * the context and the data list. onCreateHolder inflates one row per holder, and onBindHolder
 * fills it from the Comment at the given position. Tapping the picture opens a full image browser,
 * and tapping the portrait opens the author's detail screen.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Comment;
import com.melbelia.esport.ui.common.selectPicture.BrowseImageActivity;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class MatchCommentAdapter extends RecyclerViewBaseAdapter {


    public MatchCommentAdapter(Context con, List data) {
        super(con, data);

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int i) {
        return new MatchCommentAdapter.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_match_comment, parent, false));
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Items are cast to Comment, so the list given to the constructor must hold only Comment
        // objects or binding throws a ClassCastException. The variable is final because both click
        // listeners below read it after this method returns.
        final Comment comment = (Comment) getData().get(position);
        ImageUtil.displayImage(holder.ivIcon, comment.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        // A null or empty image string hides the picture with GONE, so it takes no space.
        // Otherwise the picture is made visible again, because a recycled holder may have been
        // hidden by an earlier row.
        if (TextUtils.isEmpty(comment.getImage())) {
            holder.ivContentPic.setVisibility(View.GONE);
        } else {
            holder.ivContentPic.setVisibility(View.VISIBLE);
            ImageUtil.displayImage(holder.ivContentPic, comment.getImage());
            holder.ivContentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), BrowseImageActivity.class);
                    // The image string itself is passed under "extra_image", so the browser does
                    // not depend on this adapter's list or positions.
                    intent.putExtra("extra_image", comment.getImage());
                    getContext().startActivity(intent);                }
            });
        }

        // The listener is replaced on every bind, so a recycled holder always opens the user of
        // the comment it currently shows, passed as "friend_detail".
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FriendDetailsActivityEx.class);

                intent.putExtra("friend_detail", comment.getUserId());
                getContext().startActivity(intent);
            }
        });
        holder.tvName.setText(comment.getCommentDisplayName());
        holder.tvContent.setText(comment.getCommentContent());
        // The "MM-dd" pattern keeps only a two-digit month and day, separated by a dash; the year
        // and time of day are not shown.
        holder.tvTime.setText(DateUtil.formatSQLDate(comment.getCommentTime(), "MM-dd"));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvContent;
        public TextView tvTime;
        public ImageView ivContentPic;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here instead of on every bind.
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            ivContentPic= (ImageView) itemView.findViewById(R.id.iv_comment_content_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
