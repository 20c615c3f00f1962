/*
 * Lists nearby activities. Each row shows the creator's portrait and name, the address, the time,
 * the event name, and a sentence with the joined count and the places left. Every bind logs the
 * activity's main fields. One click listener per holder, set when the holder is created, opens the
 * friend-details screen for the activity's creator. At click time it looks up the holder's current
 * adapter position in mList.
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
import com.melbelia.esport.entity.NearActivity;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;

import java.util.List;

public class NearActivityAdapter extends RecyclerViewBaseAdapter {
    /**
     * Kept for binding and for the click handler; it is the same list passed to the base adapter.
     */
    private List<NearActivity> mList;
    private Context mContext;

    public NearActivityAdapter(Context context, List<NearActivity> list) {
        super(context, list);
        mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_near_activity, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        NearActivity activity = mList.get(position);
        // Runs on every bind, including rebinds while scrolling, so it logs once per row shown.
        LogUtil.log("near activity --- >" +
                activity.getAddress() + " " +
                activity.getEventName() + " " +
                activity.getMemberNumber() + " " +
                activity.getCapNumber() + " " +
                activity.getCreatorId() + " " +
                activity.getCreatorDisplayName() + " " +
                activity.getCreatorPortrait());
        ImageUtil.displayImage(vh.ivIcon, activity.getCreatorPortrait());
        vh.tvCreatorName.setText(activity.getCreatorDisplayName());
        vh.tvAddress.setText(activity.getAddress());
        vh.tvTime.setText(activity.getShowTime());
        vh.tvActivityName.setText(activity.getEventName());
        // A null member count is treated as "0", so both the text and the subtraction below work.
        String addedMember = activity.getMemberNumber();
        if (addedMember == null) {
            addedMember = "0";
        }
        // Integer.parseInt throws NumberFormatException for a null or non-numeric cap. With cap
        // "10" and members "3" the text reads "3人已参加，还剩7个名额".
        int max = Integer.parseInt(activity.getCapNumber());
        vh.tvAddedCount.setText(addedMember + "人已参加，还剩" + (max - Integer
                .parseInt(addedMember)) + "个名额");
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        private TextView tvActivityName;
        private TextView tvTime;
        private TextView tvAddress;
        private TextView tvAddedCount;
        private TextView tvCreatorName;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_activity_img_item_near_activity);

            tvActivityName = (TextView) view.findViewById(R.id.tv_activity_title_item_near_activity);
            tvAddedCount = (TextView) view.findViewById(R.id.tv_add_info_item_near_activity);
            tvAddress = (TextView) view.findViewById(R.id.tv_activity_location_item_near_activity);
            tvTime = (TextView) view.findViewById(R.id.tv_activity_time_item_near_activity);
            tvCreatorName = (TextView) view.findViewById(R.id.tv_create_name_item_near_activity);

            // The listener is set once per holder rather than per bind. It reads the position at
            // click time, so a recycled holder opens the creator of the item it now shows.
            view.findViewById(R.id.ll_create_info_item_near_activity).setOnClickListener(new
                    View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to an item, for example after
                    // removal, so the click is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    NearActivity activity = mList.get(position);
                    String userId = activity.getCreatorId();
                    // The creator id travels under the "friend_detail" extra. The activity is
                    // started from the adapter's context.
                    Intent intent = new Intent(mContext,FriendDetailsActivityEx.class);
                    intent.putExtra("friend_detail",userId);
                    mContext.startActivity(intent);
                }
            });


        }

    }

}
