/*
 * Shows each Watcher as a portrait image in a recycler list and opens that user's detail screen
 * when the portrait is tapped. The list is kept by reference and gives the item count. Each bind
 * fetches the Watcher at its position, loads the portrait and replaces the image's click listener.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Watcher;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class WatherAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<Watcher> mList;

    public WatherAdapter(Context context, List<Watcher> list) {

        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_match_detail_wather, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final Watcher watcher = mList.get(position);
        // The listener is set again on every bind and captures the final watcher, so a recycled
        // holder opens the user it currently shows.
        viewHolder.iv_wather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                intent.putExtra("friend_detail", watcher.getUserId());
                mContext.startActivity(intent);
            }
        });
        // The mipmap head image is passed to ImageUtil as the default image next to the portrait
        // URL.
        ImageUtil.displayImage(viewHolder.iv_wather, watcher.getPortrait(), R.mipmap.me_page_select_personal_head_button);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list must be non-null from construction on.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_wather;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_wather = (ImageView) itemView.findViewById(R.id.iv_wather);
        }
    }
}
