/*
 * Shows one portrait per member of the challenged club, falling back to the team default head
 * image. Tapping any portrait opens ClubMemberSelectActivity for a result and passes the
 * challenged club id, so the chosen members come back to the hosting activity under the request
 * code ClubPkActivity.REQUEST_SELECT_CHALLENGED_MEMBER.
 */
package com.melbelia.esport.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Combat;
import com.melbelia.esport.ui.match.ClubMemberSelectActivity;
import com.melbelia.esport.ui.match.ClubPkActivity;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class ChalengedClubAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Combat.ChallengedClubtMember> mList;
    private String TAG = "ChalengedClubAdapter";

    /**
     * The same id is used for every row, so a click does not depend on which member was tapped.
     */
    private String mChallengedClubtId;

    public ChalengedClubAdapter(Context context, List<Combat.ChallengedClubtMember> list, String challengedClubtId) {
        mContext = context;
        mList = list;
        mChallengedClubtId = challengedClubtId;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_match_detail_wather, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 赋值
        ViewHolder viewHolder = (ViewHolder) holder;
        Combat.ChallengedClubtMember mChallengedClubtMember = mList.get(position);
        // An empty portrait shows the default head.
        ImageUtil.displayImage(viewHolder.iv_wather, mChallengedClubtMember.getPortrait(), R.mipmap.homepage_team_default_head);

        // A new listener is set on each bind; it uses neither the position nor the member.
        viewHolder.iv_wather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(mContext, ClubMemberSelectActivity.class);
                // Only the club id is sent, under the key "extra_list". The cast on the next line
                // requires mContext to be an Activity; any other Context throws a
                // ClassCastException when the portrait is tapped.
                intent.putExtra("extra_list", mChallengedClubtId);
                ((Activity) mContext).startActivityForResult(intent, ClubPkActivity.REQUEST_SELECT_CHALLENGED_MEMBER);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Read from mList on each call, so a null list throws a NullPointerException here.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_wather;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_wather= (ImageView) itemView.findViewById(R.id.iv_wather);
        }
    }
}
