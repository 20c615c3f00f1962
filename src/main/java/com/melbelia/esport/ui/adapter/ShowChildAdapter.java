/*
 * Binds a feed of posts into RecyclerView rows. Each row has the poster's portrait and display
 * name, the post text, a distance, a month-day date and a strip of images. Rows are read by
 * position from the caller's list. The portrait click handler is attached once per holder. When
 * tapped, it looks up the row's current position and opens the poster's detail screen with their
 * user id.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.BabyInfo;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class ShowChildAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private List<BabyInfo> mList;

    public ShowChildAdapter(Context con, List<BabyInfo> data) {
        super(con, data);
        mContext = con;
        mList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_show_child, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BabyInfo babyInfo = mList.get(position);
        ImageUtil.displayImage(viewHolder.ivIcon,
                babyInfo.getPortrait());
        viewHolder.tvName.setText(babyInfo.getDisplayName());
        viewHolder.tvContent.setText(babyInfo.getTwitterContent());
        viewHolder.tvDistance.setText(babyInfo.getDistance());
        // The create time is cut down to month and day, so a post from 5 March shows as "03-05".
        viewHolder.tvTime.setText(DateUtil.formatSQLDate(babyInfo.getCreateTime(), "MM-dd"));
        // ImageListView lays out the post's images itself in the display mode it is given.
        viewHolder.ivListView.displayImages(babyInfo.getImages(), ImageListView.Type.Rang);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;
        private TextView tvName;
        private TextView tvDistance;
        private TextView tvTime;
        private ImageView ivIcon;
        private ImageListView ivListView;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            ivIcon = (ImageView) item.findViewById(R.id.iv_club_icon_item_show_child);
            tvName = (TextView) item.findViewById(R.id.tv_club_name_item_club_dynamic);
            tvContent = (TextView) item.findViewById(R.id.tv_ask_item_club_dynamic);
            tvTime = (TextView) item.findViewById(R.id.tv_time_item_show_child);
            tvDistance = (TextView) item.findViewById(R.id.tv_time_item_club_dynamic);
            ivListView = (ImageListView) item.findViewById(R.id.iv_list_dynamic_item_show_child);
            // The listener is set once here instead of in onBindHolder, so it cannot capture a
            // position. It asks the holder for its position when the click happens.
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击头像，进入朋友圈
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is not currently tied to a row, for example
                    // while the row is being removed. mList.get would then be called with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String userId = mList.get(position).getUserId();
                    Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                    intent.putExtra("friend_detail",userId);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
