/*
 * Shows a list of Person rows, each with portrait, display name, sex and age, and dynamic text,
 * using the item_add_friend layout through the RecyclerViewBaseAdapter hooks onCreateHolder and
 * onBindHolder. Each ViewHolder wires its click listener once, when it is created, and that
 * listener reads the holder's current adapter position at click time. A click goes to the
 * OnItemClick callback when one has been set; otherwise it opens FriendDetailsActivityEx with the
 * clicked person's user id.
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
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.ui.common.SexAgeView;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class AddFriendAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    /**
     * The same reference passed to the superclass; binds and clicks both index into it by adapter
     * position.
     */
    private List<Person> mList;
    /**
     * Optional; while it is null, clicks fall back to opening the friend details screen.
     */
    private OnItemClick onItemClick;

    public AddFriendAdapter(Context context, List<Person> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_add_friend, viewGroup, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // get throws IndexOutOfBoundsException unless position is below mList.size().
        Person userInfo = mList.get(position);

        ImageUtil.displayImage(holder.ivIcon, userInfo.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        holder.tvName.setText(userInfo.getDisplayName());
        holder.sexAgeView.setAge(userInfo.getAge());
        holder.sexAgeView.setSex(userInfo.getSex());
        holder.tvContent.setText(userInfo.getDymaic());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvContent;
        private SexAgeView sexAgeView;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(final View item) {
            ivIcon = (ImageView) item.findViewById(R.id.cv_user_icon_item_add_friend);
            tvName = (TextView) item.findViewById(R.id.tv_user_name_item_add_friend);
            tvContent = (TextView) item.findViewById(R.id.tv_dynamic_item_add_friend);
            sexAgeView = (SexAgeView) item.findViewById(R.id.rl_sex_age_item_add_friend);
            // Set once per holder rather than in onBindHolder, so the listener cannot capture a
            // position and must look it up when the click happens.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back when the row has been removed or the data changed and
                    // has not been laid out again; the click is then ignored instead of indexing
                    // mList with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (onItemClick != null) {
                        // Passes the whole row view and its position; in this branch the default
                        // details screen is not opened, so any navigation is up to the callback.
                        onItemClick.onItemClick(item, position);
                    } else {
                        Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                        // The user id is the only extra, under the key "friend_detail"; no other
                        // person data goes to the details screen.
                        intent.putExtra("friend_detail", mList.get(position).getUserId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Set through setOnItemClick to replace the default behavior of opening the details screen.
     */
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }
}
