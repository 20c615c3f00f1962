/*
 * Shows the user's own punch-card entries as rows. Each row has a title, a sport type, a
 * day-streak line, a rank line and a status badge. onBindHolder reads the PunchCardInfo at the
 * given position from the same list handed to the base adapter, then fills the cached views of
 * MyViewHolder. The badge gets a gray or an orange background from getHasSign. Only the gray,
 * signed state is wired to this adapter's onClick.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.PunchCardInfo;

import java.util.List;

public class MyPunchCardAdapter extends RecyclerViewBaseAdapter implements View.OnClickListener {
    /**
     * Same list object given to super, so the positions passed to onBindHolder index straight into
     * it.
     */
    private final List<PunchCardInfo> data;
    private final Context mContext;

    public MyPunchCardAdapter(Context mContext, List<PunchCardInfo> data) {
        super(mContext, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it yet.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_punch_card_mine,
                viewGroup, false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder= (MyViewHolder) viewHolder;
        PunchCardInfo info=data.get(position);
        // Null title or sport type becomes an empty string, so a recycled row never keeps the
        // previous entry's text.
        holder.tvSignTitle.setText(info.getSignTitle()==null?"":info.getSignTitle());
        holder.tvSportType.setText(info.getSportType()==null?"":info.getSportType());
        // The counts are joined into fixed text: a stillCount of 12 and a sort of 3 give "坚持12天"
        // and "排名3".
        holder.tvPersistDate.setText("坚持"+info.getStillCount()+"天");
        holder.tvRank.setText("排名"+info.getSort());
        boolean hasSign=info.getHasSign();
        if(hasSign){//已打卡
            holder.tvHasPunchCard
                    .setBackgroundDrawable
                            (mContext.getResources().getDrawable(R.drawable.shape_circle_gray_bg));
            // Both branches set the listener and background because holders are reused across
            // positions. setOnClickListener also makes the view clickable again after the other
            // branch turned it off.
            holder.tvHasPunchCard.setOnClickListener(this);
        }else {//未打卡
            holder.tvHasPunchCard
                    .setBackgroundDrawable
                            (mContext.getResources().getDrawable(R.drawable.shape_circle_orange_bg));
            // The listener is cleared and clicks are disabled, so a view reused from a signed row
            // stops responding.
            holder.tvHasPunchCard.setOnClickListener(null);
            holder.tvHasPunchCard.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.tv_has_punch_card: //已打卡

                break;
        }
    }

    /**
     * Looks up the five text views once per inflated row, so binding does no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvSignTitle;
        private TextView tvSportType;
        private TextView tvPersistDate;
        private TextView tvRank;
        private TextView tvHasPunchCard;

        public MyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Runs from the constructor. Each id must exist in item_punch_card_mine, or the matching
         * field stays null and binding fails.
         */
        public void initView(View view){
            tvSignTitle = (TextView) view.findViewById(R.id.tv_singn_title);
            tvSportType = (TextView) view.findViewById(R.id.tv_sport_type);
            tvPersistDate = (TextView) view.findViewById(R.id.tv_persit_date);
            tvRank = (TextView) view.findViewById(R.id.tv_rank);
            tvHasPunchCard = (TextView) view.findViewById(R.id.tv_has_punch_card);
        }
    }

}
