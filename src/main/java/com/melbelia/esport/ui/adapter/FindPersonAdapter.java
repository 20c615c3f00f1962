/*
 * Fills item_find_person rows with a Person's avatar, display name, sex and age, signature, last
 * login time and distance, and opens FriendDetailsActivityEx when the avatar is tapped.
 * onCreateHolder builds a ViewHolder that finds its views and sets the avatar click handler once.
 * onBindHolder then copies fields from mList at the given position into those views. The click
 * handler and binding share the list passed to the constructor.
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
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class FindPersonAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private List<Person> mList;

    public FindPersonAdapter(Context mContext, List<Person> mList) {
        super(mContext, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_find_person, parent, false);
        ViewHolder holder = new ViewHolder(item);

        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        Person userInfo = mList.get(position);
        //设置头像
        ImageUtil.displayImage(holder.ivIcon, userInfo.getPortrait(),
                R.mipmap.me_page_select_personal_head_button);
        //用户名
        holder.tvName.setText(userInfo.getDisplayName());
        //性别年龄
        holder.sexAgeView.setAge(userInfo.getAge());
        holder.sexAgeView.setSex(userInfo.getSex());

        holder.tvContent.setText(userInfo.getPersonalSignature());

        try {
            // Formats the last login time with the pattern MM-dd HH:mm, that is month and day,
            // then hour and minute. If formatting throws, the exception is swallowed and the view
            // keeps whatever text it already had.
            String time = DateUtil.formatSQLDate(userInfo.getLastLoginTime(), "MM-dd HH:mm");
            holder.tvTime.setText(time);
        } catch (Exception e) {

        }

        // A distance of exactly "-" hides the view; any other value is shown with km appended, so
        // "3.2" becomes "3.2km". Visibility is set in both branches because a recycled row may
        // arrive hidden.
        if ("-".equals(userInfo.getDistance())) {
            holder.tvDis.setVisibility(View.GONE);
        } else {
            holder.tvDis.setVisibility(View.VISIBLE);
            String dis = userInfo.getDistance() + "km";
            holder.tvDis.setText(dis);
        }
    }


    /**
     * Inner class so the avatar handler can use the adapter's mContext and mList.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private SexAgeView sexAgeView;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvDis;
        private TextView tvTime;
        private TextView tvContent;


        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {

            sexAgeView = (SexAgeView) item.findViewById(R.id.rl_sex_age_item_find_person);

            ivIcon = (ImageView) item.findViewById(R.id.cv_user_icon_item_find_person);
            tvName = (TextView) item.findViewById(R.id.tv_user_name_item_find_person);
            tvDis = (TextView) item.findViewById(R.id.tv_dis_item_find_person);
            tvTime = (TextView) item.findViewById(R.id.tv_time_item_find_person);
            tvContent = (TextView) item.findViewById(R.id.tv_dynamic_item_find_person);

            // Only the avatar is clickable here, not the whole row.
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. NO_POSITION, meaning no current adapter
                    // position (for example during a pending update), returns early rather than
                    // indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Person p = mList.get(position);
                    Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                    // Passes only the user id, under the key "friend_detail", not the whole
                    // Person.
                    intent.putExtra("friend_detail", p.getUserId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
