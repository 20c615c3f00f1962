/*
 * Binds Club entries to rows showing the portrait, name, description and a distance-and-date line,
 * and opens ClubDetailActivity for the tapped club. Binding runs through onCreateHolder and
 * onBindHolder, overridden from RecyclerViewBaseAdapter. That base class is given the same list
 * that is kept here in mList for lookups by position.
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
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class ClubAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    /**
     * Same list that is handed to the base class; rows and clicks both index into it by adapter
     * position.
     */
    private List<Club> mList;


    public ClubAdapter(Context context, List<Club> data) {
        super(context, data);
        mContext = context;
        mList = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View item  = LayoutInflater.from(mContext).inflate(R.layout.item_club_dynamic, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Club club = mList.get(position);
        ImageUtil.displayImage(vh.ivIcon, club.getClubPortrait(), R.mipmap.homepage_team_default_head);
        vh.tvName.setText(club.getClubName());
        vh.tvContent.setText(club.getClubDescription());
        // A null distance is shown as 0 rather than passed as null into the distance_time format,
        // and the registration time is reduced to a two-digit month and day by the MM-dd pattern.
        vh.tvTimeAndDis.setText(mContext.getString(R.string.distance_time, club.getDistance() == null ?0 :club.getDistance(), DateUtil.formatSQLDate(club.getRegistrationTime(),"MM-dd")));

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivIcon;
        private TextView tvName;
        private TextView  tvContent;
        private TextView tvTimeAndDis;
        private ImageListView ivListView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ClubDetailActivity.class);
                    // The position is read at click time rather than captured at bind, so a
                    // recycled holder opens the club it currently shows; NO_POSITION means the row
                    // is being removed or is not yet laid out after a data change, so the click is
                    // dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Club club = mList.get(position);
                    // The whole Club object is passed as the extra under the key extra_club, so
                    // the receiver has to read it with that same key.
                    intent.putExtra("extra_club", club);
                    mContext.startActivity(intent);
                }
            });
            initView(itemView);
        }

        private void initView(View item){
            ivIcon = (ImageView) item.findViewById(R.id.cv_club_icon_item_e_dynamic);
            tvName = (TextView) item.findViewById(R.id.tv_club_name_item_club_dynamic);
            tvContent = (TextView) item.findViewById(R.id.tv_ask_item_club_dynamic);
            tvTimeAndDis = (TextView) item.findViewById(R.id.tv_time_item_club_dynamic);
            ivListView = (ImageListView) item.findViewById(R.id.iv_list_dynamic_item_club_dynamic);
        }
    }
}
