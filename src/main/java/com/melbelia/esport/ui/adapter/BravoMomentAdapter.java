/*
 * A plain RecyclerView.Adapter that shows one image per BravoMoment, loading each item's
 * getImage() into the row's ImageView through ImageUtil. The item count is read from mList on each
 * call, so changes to the list appear once the caller notifies the adapter.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.BravoMoment;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class BravoMomentAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount throws a NullPointerException if it is null.
     */
    private List<BravoMoment> mList;


    public BravoMomentAdapter(Context context, List<BravoMoment> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_match_detail_bravo_moment, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 赋值
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each row only displays its image; no click handling is attached.
        BravoMoment bravoMoment = mList.get(position);
        ImageUtil.displayImage(viewHolder.iv_bravo_moment, bravoMoment.getImage());
    }

    @Override
    public int getItemCount() {
        // Counting straight from mList keeps the count and the bind positions in step as long as
        // the list is not changed between notifications.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_bravo_moment;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_bravo_moment= (ImageView) itemView.findViewById(R.id.iv_bravo_moment);
        }
    }
}
