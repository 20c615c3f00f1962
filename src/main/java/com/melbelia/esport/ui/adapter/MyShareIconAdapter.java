/*
 * RecyclerView adapter that shows one icon per drawable resource id in the given list, in list
 * order.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melbelia.esport.R;

import java.util.List;

/**
 * The share targets' icons, one cell each.
 */
public class MyShareIconAdapter extends RecyclerView.Adapter<MyShareIconAdapter.IconHolder> {

    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so changing it needs a notify call on this
     * adapter before the view shows the change.
     */
    private List<Integer> mList;

    public MyShareIconAdapter(Context context, List<Integer> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the cell the parent's layout params and
        // leaves attaching the view to RecyclerView.
        return new IconHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // Each element is a drawable resource id, which setImageResource loads.
        holder.ivIcon.setImageResource(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;

        IconHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_share_icon);
        }
    }
}
