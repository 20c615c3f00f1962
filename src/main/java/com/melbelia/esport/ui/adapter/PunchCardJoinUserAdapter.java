/*
 * Binds the users who joined a punch card into rows that show avatar, name, age, a sex badge and
 * the personal signature. When each holder is created it keeps the badge icon and background that
 * the inflated layout gave it. Binding can then put those back after a recycled row was restyled
 * for "男", so a row never keeps another user's badge.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.PunchCardUserinfo;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class PunchCardJoinUserAdapter extends RecyclerViewBaseAdapter {
    /**
     * The same list the base adapter holds; rows read their entry by position.
     */
    private List<PunchCardUserinfo> mList;
    private Context mContext;

    public PunchCardJoinUserAdapter(Context context, List<PunchCardUserinfo> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_punch_card_join_user, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        PunchCardUserinfo punchCardUserinfo = mList.get(i);
        ImageUtil.displayImage(holder.imgAvater,punchCardUserinfo.getPortrait());
        holder.tvName.setText(punchCardUserinfo.getDisplayName());
        // Adding "" turns the age into text; an int given to setText would be looked up as a
        // resource id.
        holder.tvAge.setText(""+punchCardUserinfo.getAge());
        String sex = punchCardUserinfo.getSex();
        // Only "男" changes the icon and background. Any other value restores the icon and
        // background the layout gave this row.
        if ("男".equals(sex)) {

            holder.imgSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
            holder.rlSexBg.setBackgroundResource(R.drawable.shape_light_blue_bg);
        } else {
            holder.imgSex.setImageDrawable(holder.sexIconDefault);
            holder.rlSexBg.setBackgroundDrawable(holder.sexBgDefault);
        }
        holder.tvContent.setText(punchCardUserinfo.getPersonalSignature());

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView imgAvater;
        private TextView tvName;
        private TextView tvAge;
        private TextView tvContent;
        private RelativeLayout rlSexBg;
        private ImageView imgSex;
        private Drawable sexIconDefault;
        private Drawable sexBgDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvater = (CircleImageView) itemView.findViewById(R.id.img_head_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);

            rlSexBg = (RelativeLayout) itemView.findViewById(R.id.rl_sex_bg);
            tvAge = (TextView) itemView.findViewById(R.id.tv_age);
            imgSex= (ImageView) itemView.findViewById(R.id.img_sex);
            // Read here, before any bind can change them; each holder keeps its own copies of the
            // layout's originals.
            sexIconDefault = imgSex.getDrawable();
            sexBgDefault = rlSexBg.getBackground();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }
    }
}
