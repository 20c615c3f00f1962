/*
 * Binds Person records to member rows showing the avatar, display name, signature and a
 * sex-and-age badge, plus a role icon for creators or managers. Rows are created and bound through
 * onCreateHolder and onBindHolder, overridden from RecyclerViewBaseAdapter. Binding reads the same
 * list that is also kept in mList.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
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
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class ClubMemberAdapter extends RecyclerViewBaseAdapter {


    private Context mContext;
    /**
     * Same list that is passed to the base class; binding looks up each Person in it by position.
     */
    private List<Person>  mList;

    public ClubMemberAdapter(Context context, List<Person> data) {
        super(context, data);
        mContext = context;
        mList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_friends_me,viewGroup, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Person p = mList.get(position);
        ImageUtil.displayImage(vh.userIcon, p.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        vh.sexAgeView.setAge(p.getAge());
        vh.sexAgeView.setSex(p.getSex());
        vh.dynamic.setText(p.getPersonalSignature());
        vh.name.setText(p.getDisplayName());
        // Creator is checked first, so a person flagged as both creator and manager shows only the
        // president icon.
        if(p.getIsCreator()){
           vh.ivIdenty.setVisibility(View.VISIBLE);
           vh.ivIdenty.setImageResource(R.mipmap.president_icon);
        }else if(p.getIsManager()){
            vh.ivIdenty.setVisibility(View.VISIBLE);
            vh.ivIdenty.setImageResource(R.mipmap.administrator_icon);
        }else{
            // Visibility is set in every branch because holders are recycled; otherwise a row that
            // showed a badge for a creator would keep it when rebound to a plain member.
            vh.ivIdenty.setVisibility(View.GONE);
        }


    }


   class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userIcon;
        public TextView name;
        public TextView dynamic;
        public SexAgeView sexAgeView;
        public TextView age;
        public ImageView ivIdenty;

        public ViewHolder(View convertView) {
            super(convertView);
            // Lookups use the ids from the item_my_friends_me layout, so renaming them there
            // breaks this holder.
            userIcon = (CircleImageView) convertView.findViewById(R.id.iv_icon_black_list);
            name = (TextView) convertView.findViewById(R.id.tv_name_black_list);
            dynamic = (TextView) convertView.findViewById(R.id.tv_dynamic_item_my_friends);
            sexAgeView = (SexAgeView) convertView.findViewById(R.id.rl_sex_age_black_list);
            ivIdenty = (ImageView) convertView.findViewById(R.id.iv_identy_item_my_friends_me);
        }
    }
}
