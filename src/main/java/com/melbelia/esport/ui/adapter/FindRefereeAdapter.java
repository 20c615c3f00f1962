/*
 * Shows referee entries, held as Coach records, in item_find_referee_list rows and opens
 * RefereeDetailActivity for the tapped row. The ViewHolder finds its views once, saves the
 * layout's default sex icon and background, and attaches a click handler. onBindHolder fills the
 * views from mList at the bound position; the certification label and the sex styling are set
 * again on every bind. getItemCount reads the same list, so item count, binding and clicks all use
 * one data set.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.ui.me.attestation.RefereeDetailActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class FindRefereeAdapter extends RecyclerViewBaseAdapter {

    /**
     * Used to inflate rows and to start the detail activity.
     */
    private Context mContext;
    private List<Coach> mList;


    public FindRefereeAdapter(Context mContext, List<Coach> list) {
        super(mContext, list);
        this.mContext = mContext;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_referee_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        Coach c = mList.get(position);
        ImageUtil.displayImage(holder.cvIcon, c.getPortrait());
        holder.tvName.setText(c.getRealName());
        // The label is visible only when the referee status string equals the passed-status
        // constant converted to a string. Any other value, including null, makes it INVISIBLE,
        // which still keeps its space in the layout.
        holder.tvAttestation.setVisibility(String.valueOf(Constants.COACH_STATUS_PASSED).equals(c.getRefereeStatus()) ? View.VISIBLE : View.INVISIBLE);
        holder.tvPrice.setText("￥" + c.getPrice());
        holder.tvOfftenAt.setText("服务区域：" + c.getServiceArea());
        // Each text gets a fixed prefix or suffix, so a coach year of 5 shows as 执裁5年.
        holder.tvCoachAge.setText("执裁" + c.getCoachYear() + "年");
        holder.tvAge.setText(c.getAge());
        holder.tvLevel.setText(c.getUserLevel());
        holder.tvDistance.setText(c.getDistance());
        // The sport type is followed by 裁判, so a sport type X shows as X裁判.
        holder.tvSportType.setText(c.getSportType() + "裁判");

        // Only the exact string "男" switches the icon and background; any other value, or null,
        // gets what the layout gives.
        String sex = c.getSex();
        if ("男".equals(sex)) {
            holder.ivSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
            holder.rlSexAndAge.setBackgroundResource(R.drawable.shape_light_blue_bg);
        } else {
            holder.ivSex.setImageDrawable(holder.defaultSexIcon);
            holder.rlSexAndAge.setBackgroundDrawable(holder.defaultSexAndAgeBg);
        }
    }

    /**
     * The count comes straight from mList. Any add to or removal from that list must be followed
     * by a notify call before the next layout.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView cvIcon;

        private TextView tvName;
        private TextView tvPrice;
        private TextView tvOfftenAt;
        private TextView tvCoachAge;
        private TextView tvAge;
        private TextView tvLevel;
        private TextView tvDistance;
        private TextView tvSportType;
        private TextView tvAttestation;

        private ImageView ivSex;
        private RelativeLayout rlSexAndAge;
        private Drawable defaultSexIcon;
        /**
         * Captured before any bind changes them, so the else branch in onBindHolder can undo male
         * styling left on a recycled row.
         */
        private Drawable defaultSexAndAgeBg;

        public ViewHolder(View itemView) {
            super(itemView);
            cvIcon = (CircleImageView) itemView.findViewById(R.id.cv_icon_item_find_referee_list);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_find_referee_list);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance_item_find_referee_list);
            tvSportType = (TextView) itemView.findViewById(R.id.tv_sport_type_item_find_referee_list);
            tvCoachAge = (TextView) itemView.findViewById(R.id.tv_coach_year_item_find_referee_list);
            tvAge = (TextView) itemView.findViewById(R.id.tv_age_item_find_referee_list);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_level_item_find_referee_list);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price_item_find_referee_list);
            tvOfftenAt = (TextView) itemView.findViewById(R.id.tv_offen_at_item_find_referee_list);
            tvAttestation = (TextView) itemView.findViewById(R.id.tv_attestation_item_find_referee_list);

            ivSex = (ImageView) itemView.findViewById(R.id.iv_sex_item_find_referee_list);
            rlSexAndAge = (RelativeLayout) itemView.findViewById(R.id.rl_sex_age_item_find_referee_list);
            defaultSexIcon = ivSex.getDrawable();
            defaultSexAndAgeBg = rlSexAndAge.getBackground();

            // Set once per holder. The position is looked up when the row is clicked, so the
            // handler follows the holder across rebinds.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RefereeDetailActivity.class);
                    int position = getAdapterPosition();
                    // Returns when the holder has no adapter position, for example while an update
                    // is pending, instead of calling mList.get(-1).
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Coach c = mList.get(position);
                    // The Coach itself goes into the intent under "referee", which requires it to
                    // be Serializable or Parcelable.
                    intent.putExtra("referee", c);

                    mContext.startActivity(intent);
                }
            });
        }
    }
}
