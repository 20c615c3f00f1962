/*
 * Binds a ranked list of people into RecyclerView rows. Each row shows a portrait, display name,
 * area, sex and age, a rank badge and one statistic chosen through setType. onCreateHolder
 * inflates a row and caches its views, and onBindHolder fills them from the caller's list by
 * position. Tapping the portrait opens that person's detail screen, passing only the user id.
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
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.ui.common.SexAgeView;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class RankPersonAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private List<Person> mList;
    private int mType;
    private int[] mTop3IconIds = {R.mipmap.ranking_list_first_icon, R.mipmap.ranking_list_second_icon,
            R.mipmap.ranking_list_third_icon};

    /**
     * These are numbered the other way round from RankClubAdapter, where TYPE_SCORE is 1, so
     * callers must pass this class's own constants.
     */
    public static final int TYPE_MATCH = 1;
    public static final int TYPE_SCORE = 2;

    public RankPersonAdapter(Context con, List<Person> data) {
        super(con, data);
        mContext = con;
        mList = data;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_rank_person, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Person person = mList.get(position);
        // Only TYPE_SCORE shows the score. TYPE_MATCH, the default 0 and any other value show the
        // competition count with its matching label.
        if (TYPE_SCORE == mType) {
            viewHolder.tvRankType.setText("积分");
            viewHolder.tvScoreValue.setText(person.getScore());
        } else {
            viewHolder.tvRankType.setText("参赛次数");
            viewHolder.tvScoreValue.setText(person.getCompetitionNumber());
        }
        // The personal head placeholder is shown while the portrait loads or when it is missing.
        ImageUtil.displayImage(viewHolder.cvIcon,
                person.getPortrait(),
                R.mipmap.me_page_select_personal_head_button);
        viewHolder.tvName.setText(person.getDisplayName());
        viewHolder.tvArea.setText(person.getArea());
        // SexAgeView receives the raw age and sex values. The background below is set only when
        // the sex string equals the single literal checked, so any other value leaves the view's
        // background as it already was.
        viewHolder.rlSexAge.setAge(person.getAge());
        viewHolder.rlSexAge.setSex(person.getSex());
        if ("男".equals(person.getSex())) {
            viewHolder.rlSexAge.setBackgroundResource(R.drawable.shape_light_blue_bg);
        }
        // Positions 0 to 2 show the matching badge from mTop3IconIds. Later positions show
        // position plus one as text, so position 7 reads "8". INVISIBLE keeps the hidden view's
        // space so the row does not shift.
        if (position >= 0 && position < 3) {
            viewHolder.ivRankValue.setVisibility(View.VISIBLE);
            viewHolder.ivRankValue.setImageResource(mTop3IconIds[position]);
            viewHolder.tvRankValue.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvRankValue.setVisibility(View.VISIBLE);
            viewHolder.tvRankValue.setText(position + 1 + "");
            viewHolder.ivRankValue.setVisibility(View.INVISIBLE);
        }
        viewHolder.cvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                // Only the user id string is sent, under the key "friend_detail". ShowChildAdapter
                // uses the same key to open this screen.
                intent.putExtra("friend_detail", mList.get(position).getUserId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Caches the row's views once. The view with the rl_sex_age id must really be a SexAgeView, or
     * the cast fails when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivRankValue;
        public CircleImageView cvIcon;
        public TextView tvName;
        public TextView tvArea;
        public TextView tvRankValue;
        public TextView tvRankType;
        public TextView tvScoreValue;
        public SexAgeView rlSexAge;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            rlSexAge = (SexAgeView) item.findViewById(R.id.rl_sex_age_item_rank_person);
            ivRankValue = (ImageView) item.findViewById(R.id.iv_rank_value_item_rank_person);
            cvIcon = (CircleImageView) item.findViewById(R.id.cv_icon_item_rank_person);
            tvName = (TextView) item.findViewById(R.id.tv_name_item_rank_person);
            tvArea = (TextView) item.findViewById(R.id.tv_area_item_rank_person);
            tvRankValue = (TextView) item.findViewById(R.id.tv_rank_value_item_rank_person);
            tvScoreValue = (TextView) item.findViewById(R.id.tv_score_value_item_rank_person);
            tvRankType = (TextView) item.findViewById(R.id.tv_score_type_item_rank_person);
        }
    }
}
