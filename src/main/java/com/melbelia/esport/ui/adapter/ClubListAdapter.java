/*
 * Feeds a ListView of clubs in which each row shows a rank badge, the club portrait and name, and
 * a strip of member avatars. getView reuses rows through a ViewHolder kept in the view tag.
 * addMenberList then rebuilds the avatar strip, and each avatar opens FriendDetailsActivityEx for
 * its player.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.DensityUtil;
import com.melbelia.esport.R;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class ClubListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Club> mList;

    public ClubListAdapter(Context context, List<Club> data) {
        mContext = context;
        mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // lookups are cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_club_list, parent, false);
            vh.ivPostion = (ImageView) convertView.findViewById(R.id.ivPostion);
            vh.ivClubIcon = (ImageView) convertView.findViewById(R.id.ivClubIcon);
            vh.tvClubName = (TextView) convertView.findViewById(R.id.tvClubName);
            vh.llUserList = (LinearLayout) convertView.findViewById(R.id.llUserList);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final Club club = mList.get(position);
        // Only position 1, the second row, gets the team_two badge; position 0 and every row from
        // 2 onward get team_one.
        if (position == 1) {
            vh.ivPostion.setBackgroundResource(R.mipmap.team_two);
        } else {
            vh.ivPostion.setBackgroundResource(R.mipmap.team_one);
        }
        vh.ivClubIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageUtil.displayImage(vh.ivClubIcon, club.getClubPortrait(), R.mipmap.homepage_team_default_head);
        vh.tvClubName.setText(club.getClubName());
        addMenberList(vh.llUserList, club.getClubPlayer());
        return convertView;
    }


    class ViewHolder {
        public ImageView ivPostion;
        public ImageView ivClubIcon;
        public TextView tvClubName;
        public LinearLayout llUserList;
    }


    private void addMenberList(LinearLayout llUserList, final List<Club.ClubPlayer> clubPlayers) {
        // Rows are recycled, so avatars added for the club previously shown here are cleared
        // before this club's are added; a null player list leaves the strip empty.
        llUserList.removeAllViews();
        if (clubPlayers != null) {
            for (int i = 0; i < clubPlayers.size(); i++) {
                final int finalI = i;
                final Club.ClubPlayer clubPlayer = clubPlayers.get(i);
                // Each avatar is a 36dp square with a 2dp left gap, so five players take 5 × 38dp
                // = 190dp of width.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 36), DensityUtil.dip2px(mContext, 36));
                params.leftMargin = DensityUtil.dip2px(mContext, 2);
                CircleImageView imageView = new CircleImageView(mContext);
                ImageUtil.displayImage(imageView, clubPlayer.getPortrait(), R.mipmap.me_page_select_personal_head_button);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                        // finalI captures the loop index for the click, and the player's user id
                        // is sent under the key friend_detail.
                        intent.putExtra("friend_detail", clubPlayers.get(finalI).getUserId());
                        mContext.startActivity(intent);
                    }
                });
                llUserList.addView(imageView, params);
            }
        }
    }


}
