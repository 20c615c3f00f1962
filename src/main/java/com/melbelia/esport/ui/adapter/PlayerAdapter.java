/*
 * Shows players as a name and a circular portrait. It extends RecyclerView.Adapter directly, so it
 * supplies its own item count from the list. Tapping a portrait opens the friend-details screen
 * with that player's user id.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Player;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {
    private List<Player> mList;
    private Context mContext;

    /**
     * The list is kept by reference, so getItemCount reports its current size on each call.
     */
    public PlayerAdapter(Context context, List<Player> list) {
        mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .item_match_detail_player, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener can capture it. Each bind installs a new listener,
        // replacing the one from the holder's previous item.
        final Player player = mList.get(position);
        holder.tv_player_name.setText(player.getDisplayName());
        // The third argument is a mipmap resource shown alongside the portrait URL for this row.
        ImageUtil.displayImage(holder.iv_player_icon, player.getPortrait(), R.mipmap
                .me_page_select_personal_head_button);
        holder.iv_player_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, FriendDetailsActivityEx.class);
                intent.putExtra("friend_detail",player.getUserId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Its type must match the generic parameter PlayerAdapter.ViewHolder that the adapter is
     * declared with.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_player_name;
        private CircleImageView iv_player_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_player_icon = (CircleImageView) itemView.findViewById(R.id.iv_player_icon);
            tv_player_name = (TextView) itemView.findViewById(R.id.tv_player_name);
        }
    }

}
