/*
 * Shows stadiums in the item_find_space row layout, adding a business-hours text view to the
 * fields used for venues. It keeps no list of its own: onBindHolder reads each row from the base
 * adapter's getData() and casts it to Stadium. onCreateHolder inflates the row, and the ViewHolder
 * finds its five views once.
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
import com.melbelia.esport.entity.Stadium;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class FindStadiumAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;

    /**
     * The list is raw-typed, so nothing checks its element type here. Each element must be a
     * Stadium, or binding that row throws ClassCastException.
     */
    public FindStadiumAdapter(Context con, List list) {
        super(con, list);
        mContext = con;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Reuses the venue row layout, so that layout must also contain tv_time_item_find_space
        // for the hours field.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_find_space, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Stadium venue = (Stadium) getData().get(position);
        ImageUtil.displayImage(holder.ivLogo, venue.getLogo());
        holder.tvDistance.setText(venue.getDistance());
        // A null address shows 未知; the other fields are set exactly as returned.
        holder.tvPosition.setText(venue.getAddress() == null ? "未知" : venue.getAddress());
        holder.tvName.setText(venue.getStadiumName());
        holder.tvTime.setText(venue.getBusinessHour());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo;
        private TextView tvName;
        private TextView tvPosition;
        private TextView tvDistance;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            ivLogo = (ImageView) item.findViewById(R.id.iv_space_img_item_find_space);
            tvName = (TextView) item.findViewById(R.id.tv_space_name_item_find_space);
            tvPosition = (TextView) item.findViewById(R.id.tv_location_item_find_space);
            tvDistance = (TextView) item.findViewById(R.id.tv_distance_item_find_space);
            tvTime = (TextView) item.findViewById(R.id.tv_time_item_find_space);
        }
    }
}
