/*
 * Binds a ranked list of clubs into RecyclerView rows. Each row shows the club's portrait, name,
 * area, sport types, creation time, a rank badge and one statistic. The caller picks the statistic
 * with setType before the list binds. onCreateHolder inflates a row and caches its views in
 * ViewHolder, and onBindHolder fills them from the caller's list by position. Tapping a row's
 * portrait opens the club detail screen with that club attached.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class RankClubAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private List<Club> mList;
    private int mType;
    /**
     * Badge images for ranks one to three, indexed directly by adapter positions 0 to 2.
     */
    private int[] mTop3IconIds = {R.mipmap.ranking_list_first_icon, R.mipmap.ranking_list_second_icon,
            R.mipmap.ranking_list_third_icon};

    /**
     * Values for setType. They are numbered the other way round from RankPersonAdapter, where
     * TYPE_MATCH is 1 and TYPE_SCORE is 2, so each adapter needs its own constants.
     */
    public static final int TYPE_SCORE = 1;
    public static final int TYPE_MATCH = 2;

    public RankClubAdapter(Context con, List<Club> data) {
        super(con, data);
        mContext = con;
        mList = data;
    }

    /**
     * Read only during binding, so rows already on screen keep their old label and value until
     * they are bound again.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_rank_club, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Club club = mList.get(position);
        // Only TYPE_SCORE shows the score. TYPE_MATCH, the default 0 and any other value all show
        // the competition count, and the label text switches along with the value.
        if (TYPE_SCORE == mType) {
            viewHolder.tvRankType.setText("积分");
            viewHolder.tvScoreValue.setText(club.getScore());
        } else {
            viewHolder.tvRankType.setText("参赛次数");
            viewHolder.tvScoreValue.setText(club.getCompetitionNumber());
        }
        ImageUtil.displayImage(viewHolder.ivIcon, club.getClubPortrait(),
                R.mipmap.homepage_team_default_head);
        // Comma-separated sport types are shown separated by spaces, so "a,b" becomes "a b".
        viewHolder.tvSportType.setText(club.getClubSportType().replace(",", " "));
        viewHolder.tvName.setText(club.getClubName());
        viewHolder.tvArea.setText(club.getArea());

        viewHolder.tvCreatedDate.setText(club.getCreateTime());

        // Positions 0 to 2 show a badge image, so position 1 gets the second icon. From position 3
        // on, the text shows position plus one, so position 3 reads "4". The view not in use is
        // made INVISIBLE rather than GONE, so it keeps its space and the row layout does not
        // shift.
        if (position >= 0 && position < 3) {
            viewHolder.ivRankValue.setVisibility(View.VISIBLE);
            viewHolder.ivRankValue.setImageResource(mTop3IconIds[position]);
            viewHolder.tvRankValue.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvRankValue.setVisibility(View.VISIBLE);
            viewHolder.tvRankValue.setText(position + 1 + "");
            viewHolder.ivRankValue.setVisibility(View.INVISIBLE);
        }

        viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClubDetailActivity.class);
                // The Club object itself is the extra, so Club must be Serializable or Parcelable
                // for this putExtra overload to compile.
                intent.putExtra("extra_club", mList.get(position));
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Looks up the row's views once, when the row is created, so each later bind reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivRankValue;
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvArea;
        public TextView tvRankValue;
        public TextView tvRankType;
        public TextView tvScoreValue;
        public TextView tvCreatedDate;
        public TextView tvSportType;
        public TextView tvAge;
        public ImageView ivSex;
        public RelativeLayout rlSexAge;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            ivRankValue = (ImageView) item.findViewById(R.id.iv_rank_value_item_rank_club);
            ivIcon = (ImageView) item.findViewById(R.id.iv_icon_item_rank_club);
            tvName = (TextView) item.findViewById(R.id.tv_name_item_rank_club);
            tvArea = (TextView) item.findViewById(R.id.tv_area_item_rank_club);
            tvRankValue = (TextView) item.findViewById(R.id.tv_rank_value_item_rank_club);
            tvScoreValue = (TextView) item.findViewById(R.id.tv_score_value_item_rank_club);
            tvCreatedDate = (TextView) item.findViewById(R.id.tv_created_date_item_rank_club);
            tvSportType = (TextView) item.findViewById(R.id.tv_sport_type_item_rank_club);
            tvRankType = (TextView) item.findViewById(R.id.tv_score_type_item_rank_club);
        }
    }
}
