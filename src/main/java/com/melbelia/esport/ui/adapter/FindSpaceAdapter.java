/*
 * Lists venues in item_find_space rows. onCreateHolder inflates a row whose ViewHolder looks up
 * the logo, name, location and distance views once. onBindHolder fills them from the Venue at that
 * position in the list given to the constructor. These rows have no click handling.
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
import com.melbelia.esport.entity.Venue;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class FindSpaceAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    /**
     * Same list passed to the base adapter; binding reads from it by position.
     */
    private List<Venue> mList;

    public FindSpaceAdapter(Context context, List<Venue> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_find_space, parent, false);
        ViewHolder holder = new ViewHolder(item);

        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        Venue venue = mList.get(position);
        ImageUtil.displayImage(holder.ivLogo, venue.getVenueLogo());
        // Distance is shown as given, with no unit added.
        holder.tvDistance.setText(venue.getDistance());
        // A null position shows 未知 instead. An empty string is shown as empty.
        holder.tvPosition.setText(venue.getPosition() == null ? "未知" : venue.getPosition());
        holder.tvName.setText(venue.getVenueName());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo;
        private TextView tvName;
        private TextView tvPosition;
        private TextView tvDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            ivLogo = (ImageView) item.findViewById(R.id.iv_space_img_item_find_space);
            tvName = (TextView) item.findViewById(R.id.tv_space_name_item_find_space);
            tvPosition = (TextView) item.findViewById(R.id.tv_location_item_find_space);
            tvDistance = (TextView) item.findViewById(R.id.tv_distance_item_find_space);
        }
    }
}
