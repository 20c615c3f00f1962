/*
 * Shows a list of clubs, each row with portrait, name, signature, member count, type and a strip
 * of up to six member avatars. Tapping a member avatar opens that member's friend page, and
 * tapping the row opens ClubDetailActivity with the club, its list position and a flag marking it
 * as opened from this list. Missing text fields are replaced with fixed fallback text, so no row
 * shows an empty label.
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
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class FindClubAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private List<Club> mList;

    public FindClubAdapter(Context context, List<Club> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_find_club, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Club club = mList.get(i);
        // The team default head image is the fallback when the club has no portrait or it fails to
        // load.
        ImageUtil.displayImage(holder.ivIcon, club.getClubPortrait(),
                R.mipmap.homepage_team_default_head);
        holder.tvName.setText(club.getClubName());
        // android.text.TextUtils.isEmpty treats both null and "" as empty, so either shows the
        // "暂无" placeholder after the label.
        holder.tvAsk.setText("个性签名：" + (TextUtils.isEmpty(club.getSignature()) ? "暂无"
                : club.getSignature()));
        // Current and maximum member counts fill the club_member_count format, each defaulting to
        // "0", so a club with no numbers shows 0 for both.
        holder.tvMemberCount.setText(mContext.getString(R.string.club_member_count,
                TextUtils.isEmpty(club.getMemberNumber()) ? "0" : club.getMemberNumber(),
                TextUtils.isEmpty(club.getMaxMember()) ? "0" : club.getMaxMember()));
        holder.tvProperty.setText("类型：" + (TextUtils.isEmpty(club.getProperty())
                ? "暂无" : club.getProperty()));
        final List<Person> members = club.getMembers();
        // If members is null, the avatar strip is emptied during this bind.
        if (members != null) {
            // For example, 8 members give a 6-slot array and 4 members give a 4-slot array, each
            // filled with portraits in list order.
            String[] memberIcons = new String[Math.min(members.size(), 6)];
            // At most six portraits are copied, and the array is sized to match.
            for (int z = 0; z < memberIcons.length && z < 6; z++) {
                memberIcons[z] = members.get(z).getPortrait();
            }
            holder.ivListView.displayImages(memberIcons, ImageListView.Type.Circle, R.mipmap
                    .me_page_select_personal_head_button);
            holder.ivListView.setSize(30, 30);
            // Avatar index i maps straight to members.get(i), because the portraits were copied
            // from the front of the list in the same order.
            holder.ivListView.setOnItemClickLintener(new ImageListView.onItemClickLintener() {
                @Override
                public void onItemClick(int i) {
                    Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                    intent.putExtra("friend_detail", members.get(i).getUserId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.ivListView.removeAllViews();
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvAsk;
        private TextView tvMemberCount;
        private ImageListView ivListView;
        private TextView tvProperty;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row listener is set once per holder and reads the position at click time;
            // NO_POSITION means the row no longer maps to a list entry, and the click is dropped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(mContext, ClubDetailActivity.class);
                    // The list position is sent along with the club, and the flag marks the find
                    // list as the source.
                    intent.putExtra("extra_club", mList.get(position));
                    intent.putExtra(ClubDetailActivity.EXTR_CLUBLISTPOSTION,
                            position);
                    intent.putExtra(ClubDetailActivity.EXTR_IS_FROM_FIND_FRAGMENT, true);
                    mContext.startActivity(intent);
                }
            });
            initView(itemView);
        }

        private void initView(View item) {
            ivIcon = (ImageView) item.findViewById(R.id.cv_club_icon_item_find_club);
            tvName = (TextView) item.findViewById(R.id.tv_club_name_item_find_club);
            tvAsk = (TextView) item.findViewById(R.id.tv_club_ask_item_find_club);
            tvMemberCount = (TextView) item.findViewById(R.id.tv_member_count_item_find_club);
            ivListView = (ImageListView) item.findViewById(R.id
                    .iv_list_member_icon_item_find_club);
            tvProperty = (TextView) item.findViewById(R.id.tv_club_property_item_find_club);
        }
    }
}
