/*
 * Shows a list of coaches, each row with portrait, name, price, venue, years coaching, age, level,
 * distance and sport type, plus a certified badge and a sex icon. The holder records the sex icon
 * and background the layout was inflated with, before any bind, so that each bind can either
 * switch them to the male style or put those originals back. Tapping a row opens
 * CoachDetailActivity with the whole Coach object.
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
import com.melbelia.esport.ui.me.attestation.CoachDetailActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class FindCoachAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    private List<Coach> mList;

    public FindCoachAdapter(Context context, List<Coach> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_coach_list,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Coach c = mList.get(i);
        // This call passes no fallback image, unlike the other adapters' portrait calls.
        ImageUtil.displayImage(holder.cvIcon, c.getPortrait());
        holder.tvName.setText(c.getRealName());
        // The badge shows only when the coach status string equals the text form of
        // COACH_STATUS_PASSED; otherwise it is INVISIBLE, which keeps its space in the layout so
        // the row does not shift.
        holder.tvAttestation.setVisibility(String.valueOf(Constants.COACH_STATUS_PASSED).equals(c.getCoachStatus()) ? View.VISIBLE : View.INVISIBLE);
        // Each value is joined to a fixed label by string concatenation, for example a price of
        // 100 shows as "￥100" and 3 coaching years as "执教3年".
        holder.tvPrice.setText("￥" + c.getPrice());
        holder.tvOfftenAt.setText("常驻场馆：" + c.getServiceAddress());
        holder.tvCoachAge.setText("执教" + c.getCoachYear() + "年");
        holder.tvAge.setText(c.getAge());
        holder.tvLevel.setText(c.getUserLevel());
        holder.tvDistance.setText("距离" + c.getDistance());
        holder.tvSportType.setText(c.getSportType()+"教练");

        String sex = c.getSex();
        // Only the exact value "男" switches to the male icon and the light-blue background. Any
        // other value restores the icon and background the row was inflated with.
        if ("男".equals(sex)) {

            holder.ivSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
            holder.rlSexAndAge.setBackgroundResource(R.drawable.shape_light_blue_bg);
        } else {
            holder.ivSex.setImageDrawable(holder.defaultSexIcon);
            holder.rlSexAndAge.setBackgroundDrawable(holder.defaultSexBg);
        }
    }

    /**
     * Holds the row's views, looked up once, together with the sex icon and background taken from
     * the freshly inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView cvIcon;//图像
        private TextView tvName;//名字
        private TextView tvDistance;//距离
        private TextView tvSportType;//运动类型
        private TextView tvCoachAge;//执教年纪
        private TextView tvAge;//年龄
        private TextView tvLevel;//用户等级
        private TextView tvPrice;//价格
        private TextView tvOfftenAt;//常驻场馆
        private TextView tvAttestation;//是否认证教练
        private ImageView ivSex;//性别
        private RelativeLayout rlSexAndAge;
        private Drawable defaultSexIcon;
        private Drawable defaultSexBg;

        public ViewHolder(View itemView) {
            super(itemView);
            cvIcon = (CircleImageView) itemView.findViewById(R.id.cv_icon_item_find_coach_list);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_find_coach_list);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance_item_find_coach_list);
            tvSportType = (TextView) itemView.findViewById(R.id.tv_sport_type_item_find_coach_list);
            tvCoachAge = (TextView) itemView.findViewById(R.id.tv_coach_year_item_find_coach_list);
            tvAge = (TextView) itemView.findViewById(R.id.tv_age_item_find_coach_list);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_level_item_find_coach_list);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price_item_find_coach_list);
            tvOfftenAt = (TextView) itemView.findViewById(R.id.tv_offen_at_item_find_coach_list);
            tvAttestation = (TextView) itemView.findViewById(R.id.tv_attestation_item_find_coach_list);
            ivSex = (ImageView) itemView.findViewById(R.id.iv_sex_item_find_coach_list);
            rlSexAndAge = (RelativeLayout) itemView.findViewById(R.id.rl_sex_age_item_find_coach_list);
            // Read here, before any bind changes them, so they are the layout's own drawables;
            // each holder keeps its own pair and uses it to restore the non-male style on recycled
            // rows.
            defaultSexIcon = ivSex.getDrawable();
            defaultSexBg = rlSexAndAge.getBackground();
            // The listener is set once per holder; the position is read at click time and
            // NO_POSITION drops the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CoachDetailActivity.class);
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Coach c = mList.get(position);
                    // The Coach object from the list is passed under "coach".
                    intent.putExtra("coach", c);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
