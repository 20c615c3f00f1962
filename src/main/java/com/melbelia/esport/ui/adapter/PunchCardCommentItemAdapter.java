/*
 * Shows comments on a punch card. Each row holds the commenter's name, the comment text, the
 * avatar, and a date field. The date field shows the number DateUtil.getBetweenDays returns for
 * the comment time, turned into text. Views are found once per row in ViewHoler and filled in
 * onBindHolder from the list given to the constructor.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Comment;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.ArrayList;

public class PunchCardCommentItemAdapter extends RecyclerViewBaseAdapter {
    private Context con;
    private ArrayList<Comment> data;

    /**
     * Takes a raw ArrayList and stores it as ArrayList<Comment>, so each element must be a
     * Comment, or the assignment in onBindHolder throws ClassCastException.
     */
    public PunchCardCommentItemAdapter(Context con, ArrayList data) {
        super(con, data);
        this.con = con;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(R.layout.item_punch_card_comment, parent, false);
        return new ViewHoler(view);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHoler vh = (ViewHoler) holder;
        Comment comment = data.get(position);
        vh.tvName.setText(comment.getCommentDisplayName());
        vh.tvContent.setText(comment.getCommentContent());
        ImageUtil.displayImage(vh.imgAvater,comment.getPortrait());
        // The +"" turns the returned value into a String. Passing a bare int to setText would be
        // read as a string resource id instead.
        vh.tvDate.setText(DateUtil.getBetweenDays(comment.getCommentTime(),null)+"");
    }

    /**
     * Holds the four row views, looked up through initView when the holder is built.
     */
    class ViewHoler extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;
        ImageView imgAvater;
        TextView tvDate;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);

        }

        private void initView(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            imgAvater = (ImageView) itemView.findViewById(R.id.img_avater);
        }
    }
}
