/*
 * Shows a venue's detail page as one list: a header view from the caller at position 0, then one
 * match card per entry in the match list. getItemViewType sends position 0 to the header type and
 * every later position to the match type. onBindViewHolder then shifts the position back by one to
 * read the list. The header is wrapped as it is and never bound, so the caller fills its content.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Match;
import com.minolia.devframework.utils.DateUtil;

import java.util.List;

/**
 * 场地详情adapter
 */
public class SpaceDetailAdapter extends RecyclerView.Adapter {
    /**
     * View type ids. isHeader compares against ITEM_MATCH, so only position 0 counts as the
     * header.
     */
    private final int ITEM_HEADER = 0;
    private final int ITEM_MATCH = 1;
    private final int ITEM_AD =2;

    private Context mContext;
    private View mHeaderView;
    private List<Match> mList;
    private List<Fragment> mFragmentList;

    public SpaceDetailAdapter(Context context,  List<Match> list,View headerView) {
        this.mContext = context;
        this.mList = list;
        this.mHeaderView = headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than header or match, and getItemViewType returns
        // neither of those others.
        RecyclerView.ViewHolder holder = null;
        if(viewType == ITEM_HEADER){
            // The caller's view is wrapped directly instead of inflated. An Android view can have
            // only one parent, so it must not already be attached elsewhere.
            holder = new ViewHeader(mHeaderView);
        }else if(viewType == ITEM_MATCH){
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_home_match, parent, false);
            holder = new ViewItem(item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(isHeader(position)){
            return;
        }
        ViewItem item = (ViewItem) holder;
        // Skips the header row: position 1 reads mList index 0, and position 3 reads index 2.
        Match match = mList.get(position - 1);
        // A missing venue or competition name falls back to a fixed placeholder text, and a
        // missing watcher count falls back to "0". The competition type is set with no fallback.
        item.tvLocation.setText(match.getVenue()==null?"未知":match.getVenue());
        item.tvTime.setText(DateUtil.formatSQLDate(match.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
        item.tvWatchNum.setText(match.getWatcherNumber()==null?"0":match.getWatcherNumber());
        item. tvMatchName.setText(match.getCompetitionName()==null?"未知":match.getCompetitionName());
        item.tvMatchType.setText(match.getCompetitionType());
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position)?ITEM_HEADER:ITEM_MATCH;
    }

    private boolean isHeader(int position){
        return position<ITEM_MATCH;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty match list still shows the header on its own.
        return mList.size()+1;
    }


    /**
     * Looks up the match card views once. Only some of them are filled in onBindViewHolder.
     */
    class ViewItem extends  RecyclerView.ViewHolder{

        private ImageView ivCreatorIcon;
        private TextView tvPlayersNum;
        private TextView tvTime;
        private TextView tvLocation;
        private TextView tvMatchType;
        private TextView tvCreatorName;
        private TextView tvMatchName;
        private TextView tvWatchNum;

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
        }
    }

    class ViewHeader extends  RecyclerView.ViewHolder{


        public ViewHeader(View itemView) {
            super(itemView);
        }

    }

}
