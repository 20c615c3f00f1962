/*
 * Binds a list of Coach records into rows of the item_find_ladder_list layout and opens
 * LadderDetailActivity for the tapped row. The constructor hands the list to the base adapter and
 * also keeps its own reference. onCreateHolder inflates a row and builds a ViewHolder, which looks
 * up its views once and attaches the click handler. onBindHolder then fills those views from the
 * Coach at the given position. The holder records the layout's own sex icon and background when
 * built, so binding can restore them when a row is reused.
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
import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.ui.me.attestation.LadderDetailActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class FindLadderAdapter extends RecyclerViewBaseAdapter {

    /**
     * Used both to inflate rows and to start the detail activity from a row click.
     */
    private Context mContext;
    /**
     * Same list given to the base class. Binding and the click handler both index into it by
     * adapter position, so it must stay in step with what the RecyclerView shows.
     */
    private List<Coach> mList;

    public FindLadderAdapter(Context mContext, List<Coach> list) {
        super(mContext, list);
        this.mContext = mContext;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_ladder_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        Coach c = mList.get(position);
        ImageUtil.displayImage(holder.cvIcon, c.getPortrait());
        holder.tvName.setText(c.getRealName());
        // Prefixes the currency sign, so a price of 80 shows as ￥80.
        holder.tvPrice.setText("￥" + c.getPrice());
        holder.tvOfftenAt.setText("常驻场馆：" + c.getServiceAddress());
        holder.tvCoachAge.setText("执教" + c.getCoachYear());
        holder.tvAge.setText(c.getAge());
        holder.tvDatedCount.setText("人已约");
        holder.tvDistance.setText(c.getDistance());
        holder.tvSportType.setText("陪练项目：" + c.getSportType());

        // Only the exact string "男" switches the icon and background; any other value, or null,
        // gets what the layout gives.
        String sex = c.getSex();
        if ("男".equals(sex)) {
            holder.ivSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
            holder.rlSexAndAge.setBackgroundResource(R.drawable.shape_light_blue_bg);
        } else {
            holder.ivSex.setImageDrawable(holder.defaultSexIcon);
            holder.rlSexAndAge.setBackgroundDrawable(holder.defaultSexBg);
        }
    }


    /**
     * Inner, not static, so its click handler can reach the enclosing adapter's mContext and
     * mList.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView cvIcon;

        private TextView tvName;
        private TextView tvPrice;
        private TextView tvOfftenAt;
        private TextView tvCoachAge;
        private TextView tvAge;
        private TextView tvDatedCount;
        private TextView tvDistance;
        private TextView tvSportType;
        private TextView tvAttestation;

        private ImageView ivSex;
        private RelativeLayout rlSexAndAge;
        /**
         * Drawables read from the freshly inflated layout, before any bind has changed them.
         * onBindHolder puts them back for rows that are not "男", so a recycled row does not keep
         * the male styling of an earlier one.
         */
        private Drawable defaultSexIcon;
        private Drawable defaultSexBg;



        public ViewHolder(View itemView) {
            super(itemView);
            cvIcon = (CircleImageView) itemView.findViewById(R.id.cv_icon_item_find_ladder_list);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_find_ladder_list);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance_item_find_ladder_list);
            tvSportType = (TextView) itemView.findViewById(R.id.tv_sport_type_item_find_ladder_list);
            tvCoachAge = (TextView) itemView.findViewById(R.id.tv_coach_year_item_find_ladder_list);
            // Hidden once here and never made visible again in this class, so the coaching-years
            // text set during binding stays invisible.
            tvCoachAge.setVisibility(View.INVISIBLE);
            tvAge = (TextView) itemView.findViewById(R.id.tv_age_item_find_ladder_list);
            tvDatedCount = (TextView) itemView.findViewById(R.id.tv_level_item_find_ladder_list);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price_item_find_ladder_list);
            tvOfftenAt = (TextView) itemView.findViewById(R.id.tv_offen_at_item_find_ladder_list);
            tvAttestation = (TextView) itemView.findViewById(R.id.tv_attestation_item_find_ladder_list);

            ivSex = (ImageView) itemView.findViewById(R.id.iv_sex_item_find_ladder_list);
            rlSexAndAge = (RelativeLayout) itemView.findViewById(R.id.rl_sex_age_item_find_ladder_list);
            defaultSexIcon = ivSex.getDrawable();
            defaultSexBg = rlSexAndAge.getBackground();

            // The listener is set once per holder and reads the position at click time, so it
            // follows the holder as it is rebound to other rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LadderDetailActivity.class);
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder has no current adapter position, for instance
                    // while an update is pending. Indexing the list with it (-1) would throw.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Coach c = mList.get(position);
                    // putExtra with an object only accepts Serializable or Parcelable values, so
                    // Coach must be one of these. It is stored under the key "referee".
                    intent.putExtra("referee", c);

                    mContext.startActivity(intent);
                }
            });
        }
    }
}
