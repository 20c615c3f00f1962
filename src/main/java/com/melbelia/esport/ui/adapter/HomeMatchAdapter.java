/*
 * Shows a header view that the caller supplies at position 0 of a RecyclerView, followed by one
 * item_home_match row per Match, so every list index is shifted by one. getItemViewType and
 * isHeader decide which slot is the header, onCreateViewHolder builds a holder of the matching
 * type, and onBindViewHolder fills match rows only. Each match row gets a venue, time, watcher
 * count, name, type label, seat badge and status text, with its colours reset on every bind
 * because holders are reused. Tapping a row starts one of three detail activities, chosen by
 * competition type, with the competition id under "extra_id".
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.ui.match.ClubPkActivity;
import com.melbelia.esport.ui.match.NormalMatchDetailActivity;
import com.melbelia.esport.ui.match.ProMatchDetailActivity;
import com.minolia.devframework.utils.DateUtil;

import java.util.List;

public class HomeMatchAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<Match> mList;

    /**
     * Supplied by the caller and wrapped as it is into the header holder; this adapter never
     * inflates or fills it.
     */
    private View mHeaderView;

    private final int ITEM_HEADER = 0, ITEM_MATCH = 1, ITEM_AD = 2;

    /**
     * The list reference is stored without copying and must not be null, since getItemCount reads
     * its size.
     */
    public HomeMatchAdapter(Context context, List<Match> list, View headerView) {
        mContext = context;
        mList = list;
        mHeaderView = headerView;
    }


    /**
     * The header type wraps mHeaderView, while the match type inflates a new row. getItemViewType
     * only ever returns these two types, so the null result is never reached through it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_HEADER) {
            holder = new ViewHeader(mHeaderView);
        } else if (viewType == ITEM_MATCH) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_home_match, parent, false);
            holder = new ViewItem(item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header position is skipped, so the header view keeps whatever content the caller
        // gave it.
        if (!isHeader(position)) {
            // Subtracting one maps row positions to list indexes: with 3 matches, rows 1 to 3 read
            // indexes 0 to 2.
            ViewItem item = (ViewItem) holder;
            // the header occupies position 0
            final Match match = mList.get(position - 1);

            // A null venue or name shows "未知" and a null watcher count shows "0", so these text
            // views are never given null.
            item.tvLocation.setText(match.getVenue() == null ? "未知" : match.getVenue());
            item.tvTime.setText(DateUtil.formatSQLDate(match.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
            item.tvWatchNum.setText(match.getWatcherNumber() == null ? "0" : match.getWatcherNumber());
            item.tvMatchName.setText(match.getCompetitionName() == null ? "未知" : match.getCompetitionName());


            String competitionType = match.getCompetitionType();

            // Types other than the three known strings leave the label empty, which also clears
            // any text a reused row showed before.
            String matchType = "";

            if (competitionType.equals("普通赛")) {
                matchType = "活动";
            } else if (competitionType.equals("业余赛")) {
                matchType = "PK";
            } else if (competitionType.equals("专业赛")) {
                matchType = "赛事";
            }
            item.tvMatchType.setText(matchType);

            int maxNumber = match.getMaxNumber();
            int memberNumber = match.getMemberNumber();
            // The badge reads "满员" once members reach or exceed the maximum; otherwise it reads
            // "缺", a newline and the gap, e.g. max 6 with 2 members gives "缺\n4".
            String tempStatus = "满员";

            if (maxNumber > memberNumber) {
                tempStatus = "缺\n" + (maxNumber - memberNumber);
            }

            // Resets to orange before the status check because holders are reused; without this, a
            // row that earlier showed an ended match would keep the gray look.
            item.tvPlayerStatus.setBackgroundResource(R.drawable.shape_circle_orange_bg);
            item.rlBottom.setBackgroundResource(R.color.orange_light);

            String competitionCurrentStatus = match.getCompetitionCurrentStatus();

            // Only the three listed status values set the badge and status text; an empty or other
            // value leaves both texts unchanged.
            if (!TextUtils.isEmpty(competitionCurrentStatus)) {
                if (competitionCurrentStatus.equals("未开始")) {
                    item.tvPlayerStatus.setText(tempStatus);
                    item.tvMatchStatus.setText("未开始");
                } else if (competitionCurrentStatus.equals("比赛中")) {
                    item.tvPlayerStatus.setText(tempStatus);
                    item.tvMatchStatus.setText("比赛中");
                } else if (competitionCurrentStatus.equals("结束")) {
                    item.tvPlayerStatus.setText(tempStatus);
                    item.tvMatchStatus.setText("已结束");
                    // Ended matches override the orange set above with gray for both the badge and
                    // the bottom bar.
                    item.tvPlayerStatus.setBackgroundResource(R.drawable.shape_circle_gray_bg);
                    item.rlBottom.setBackgroundResource(R.color.gary_middle_light);
                }
            }
            // Shows members over maximum, e.g. 2 of 6 gives "2/6".
            item.tvPlayersNum.setText(memberNumber + "/" + maxNumber);

            // Each bind replaces this listener, so a tap uses the match most recently bound to
            // this holder.
            item.rl_content_item_match.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mList != null) {
                        // Putting the literal first makes a null type fall through every branch,
                        // so a null or unknown type starts nothing.
                        String competitionType = match.getCompetitionType();
                        //普通赛
                        if ("普通赛".equals(competitionType)) {
                            Intent intent = new Intent(mContext, NormalMatchDetailActivity.class);
                            intent.putExtra("extra_id", match.getCompetitionId());
                            mContext.startActivity(intent);
                        }
                        //专业赛
                        else if ("专业赛".equals(competitionType)) {
                            Intent intent = new Intent(mContext, ProMatchDetailActivity.class);
                            intent.putExtra("extra_id", match.getCompetitionId());
                            mContext.startActivity(intent);
                        }
                        //业余赛
                        else if ("业余赛".equals(competitionType)) {
                            Intent intent = new Intent(mContext, ClubPkActivity.class);
                            intent.putExtra("extra_id", match.getCompetitionId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the header slot and 1 for every other slot; onCreateViewHolder relies on
        // exactly these values.
        return isHeader(position) ? ITEM_HEADER : ITEM_MATCH;
    }

    /**
     * The single header sits at position 0; every position from 1 upward is a match row.
     */
    private boolean isHeader(int position) {
        return position < 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header: an empty list still gives 1, so the header shows alone,
        // and 4 matches give 5 rows.
        return mList.size() + 1;
    }

    /**
     * Looks up the child views of one item_home_match row once, so each bind reuses these
     * references instead of searching the view tree again.
     */
    class ViewItem extends RecyclerView.ViewHolder {
        private ImageView ivCreatorIcon;
        private TextView tvLocation;
        private TextView tvTime, tvWatchNum, tvMatchName,
                tvPlayersNum, tvMatchType, tvPlayerStatus, tvMatchStatus, tvCreatorName; //创建者
        private RelativeLayout rl_content_item_match, rlBottom;
        private LinearLayout llWatchNum;

        public ViewItem(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            ivCreatorIcon = (ImageView) item.findViewById(R.id.iv_icon_item_match);
            tvLocation = (TextView) item.findViewById(R.id.tv_venue_item_match);
            tvTime = (TextView) item.findViewById(R.id.tv_time_item_match);
            tvMatchName = (TextView) item.findViewById(R.id.tv_match_name_item_match);
            tvWatchNum = (TextView) item.findViewById(R.id.tv_watch_num_item_match);
            tvPlayersNum = (TextView) item.findViewById(R.id.tv_player_num_item_match);
            tvMatchType = (TextView) item.findViewById(R.id.tv_match_type_item_match);
            rl_content_item_match = (RelativeLayout) item.findViewById(R.id.rl_content_item_match);
            tvPlayerStatus = (TextView) item.findViewById(R.id.tv_player_status);
            tvMatchStatus = (TextView) item.findViewById(R.id.tv_match_status);
            llWatchNum = (LinearLayout) item.findViewById(R.id.ll_watch_num);
            rlBottom = (RelativeLayout) item.findViewById(R.id.ll_bottom);
        }
    }

    /**
     * Holds the caller's header view unchanged; it has no fields because nothing inside the header
     * is filled in here.
     */
    class ViewHeader extends RecyclerView.ViewHolder {

        public ViewHeader(View itemView) {
            super(itemView);
        }
    }
}
