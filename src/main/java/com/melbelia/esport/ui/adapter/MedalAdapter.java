/*
 * Shows a list of Badge objects as rows with a name and an image, and opens a HonorDialogFragment
 * for the badge the user taps. The adapter keeps the given list by reference and reads its size
 * and elements directly on each call. Click handling is attached once per holder, and the row is
 * resolved only when it is tapped.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Badge;
import com.melbelia.esport.ui.me.honor.HonorDialogFragment;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.ViewHolder> {

    private Context mContext;
    private List<Badge> mList;

    public MedalAdapter(Context context, List<Badge> list) {
        mContext = context;
        mList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false keeps the layout's parameters;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_medal_honor_me, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Badge b = mList.get(position);
        holder.tvTitle.setText(b.getBadgeName());
        ImageUtil.displayImage(holder.ivIcon, b.getImage());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon_item_my_medal_honor_me);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_my_medal_honor_me);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so a
                    // reused holder opens the badge it currently shows. NO_POSITION means the row
                    // is being removed or is not laid out yet, and the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    HonorDialogFragment honorDialogFragment = new HonorDialogFragment();

                    // The dialog receives both the badge and its position in this list.
                    honorDialogFragment.setBadge(mList.get(position),position);
                    // The cast requires the adapter's Context to be a BaseActivity; any other
                    // Context throws ClassCastException here.
                    honorDialogFragment.show(((BaseActivity)mContext).getSupportFragmentManager(),"honorDialogFragment");
                }
            });

        }
    }
}
