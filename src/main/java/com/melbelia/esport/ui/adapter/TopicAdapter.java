/*
 * Shows each Topic in a recycler list as a row with its logo, name and read count, and opens the
 * topic detail screen when a row is tapped. The list is given both to the base adapter and kept
 * here. onCreateHolder inflates a row whose ViewHolder finds its views and wires the click once,
 * and onBindHolder fills those views from the Topic at the bound position. The click reads the
 * row's current adapter position, so it picks the list entry at tap time rather than at bind time.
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
import com.melbelia.esport.entity.Topic;
import com.melbelia.esport.ui.communities.ECircleDetailActivity;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class TopicAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    /**
     * The same list reference is given to the base adapter, and both bind and click index into it
     * by position.
     */
    private List<Topic> mList;

    public TopicAdapter(Context context, List<Topic> list) {
        super(context, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_e_topic, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Topic topic = mList.get(position);
        ImageUtil.displayImage(holder.ivLogo, topic.getLogo());
        holder.tvTitle.setText(topic.getTopicName());
        // The read count is formatted into the topic_item_read string resource as its argument.
        holder.tvRead.setText(mContext.getString(R.string.topic_item_read, topic.getRead()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvRead;
        private ImageView ivLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the row is being removed or the adapter's data
                    // awaits layout, and mList.get(-1) would throw.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(mContext, ECircleDetailActivity.class);
                    intent.putExtra("extra_type", ECircleDetailActivity.TYPE_TOPIC);
                    // The title travels as the string resource id, an int, not as resolved text.
                    intent.putExtra("extra_title", R.string.topic_detail);
                    // The Topic travels as a Serializable extra.
                    intent.putExtra("extra_detail", mList.get(position));
                    mContext.startActivity(intent);
                }
            });
            initView(itemView);
        }

        private void initView(View item) {

            tvTitle = (TextView) item.findViewById(R.id.tv_topic_title_item_e_topic);
            tvRead = (TextView) item.findViewById(R.id.tv_read_item_e_topic);
            ivLogo = (ImageView) item.findViewById(R.id.iv_topic_img_item_e_topic);
        }
    }
}
