/*
 * One adapter serves two ranking lists, chosen by type. Type 2 shows a perseverance ranking of
 * users, with avatar, name and streak. Any other type shows hot punch cards, with sign count,
 * title and sport type. The list is untyped, and each row casts its item to the class that matches
 * type, so the list must hold only that class. Every row also gets a rank marker: a medal icon for
 * the first three positions, a 1-based number after that. Taps open PunchCardDetailActivity with
 * the entry's title, id and sport type.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PerseveranceRankUserInfo;
import com.melbelia.esport.entity.PunchCardOptionsInfo;
import com.melbelia.esport.ui.punchcard.PunchCardDetailActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class PunchCardRankListAdapter extends RecyclerViewBaseAdapter {

    private final Context mContext;
    /**
     * Untyped: every element must be PerseveranceRankUserInfo when type is 2 and
     * PunchCardOptionsInfo otherwise, or the casts throw ClassCastException.
     */
    private final List<Object> data;
    /**
     * 1 is only the field's start value; the constructor always replaces it.
     */
    int type = 1;

    public PunchCardRankListAdapter(Context context, List list, int type) {
        super(context, list);
        mContext = context;
        data = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_punch_card_rank, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(item);
        return viewHolder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Both sections are set to visible or gone on each bind because a recycled holder may last
        // have shown the other mode.
        if (type == 2) {
            PerseveranceRankUserInfo info = (PerseveranceRankUserInfo) data.get(i);
            holder.llHot.setVisibility(View.GONE);
            holder.llPerseverance.setVisibility(View.VISIBLE);
            ImageUtil.displayImage(holder.imgAvatar,info.getPortrait());
            holder.tvName.setText(info.getDisplayName() == null? "":info.getDisplayName());
            // tvPunchListCount is shared by both modes: here it shows the streak, with "0" for a
            // null value, and in hot mode it shows the sign count.
            holder.tvPunchListCount.setText(info.getStillCount()==null? "0":info.getStillCount());
            // In this mode only the avatar opens the detail screen; in hot mode it is the
            // ll_content container.
            holder.imgAvatar.setOnClickListener(new ItemPerseranceClick(i));

        } else {
            holder.llHot.setVisibility(View.VISIBLE);
            holder.llPerseverance.setVisibility(View.GONE);
            PunchCardOptionsInfo info = (PunchCardOptionsInfo) data.get(i);
            holder.tvPunchListCount.setText(info.getSignNumber()==null ? "" : info.getSignNumber());
            holder.tvPunchListTitle.setText(info.getSignTitle() ==null? "" : info.getSignTitle());
            holder.tvPunchListType.setText(info.getSportType()==null ?"" : info.getSportType());
            holder.ll_content.setOnClickListener(new ItemHotClick(i));

        }
        // Positions 0-2 index mTop3IconIds for a medal; later positions show position + 1, so
        // position 4 shows "5".
        if (i >= 0 && i < 3) {
            holder.imgRankList.setVisibility(View.VISIBLE);
            holder.imgRankList.setImageResource(mTop3IconIds[i]);
            // INVISIBLE rather than GONE keeps the hidden marker's space in the layout, so the row
            // lays out the same either way.
            holder.tvPunchRankList.setVisibility(View.INVISIBLE);
        } else {
            holder.tvPunchRankList.setVisibility(View.VISIBLE);
            holder.tvPunchRankList.setText(""+(i + 1));
            holder.imgRankList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps a position and reads the list when tapped, so it opens whatever entry sits at that
     * position at click time.
     */
    class ItemHotClick implements View.OnClickListener{
        private int position;

        ItemHotClick(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            PunchCardOptionsInfo info = (PunchCardOptionsInfo) data.get(position);
            Intent intent = new Intent(mContext, PunchCardDetailActivity.class);
            intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_TITLE,info.getSignTitle());
            intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID,info.getSignId());
            intent.putExtra(BundleKey.KEY_SPORT_TYPE,info.getSportType());
            mContext.startActivity(intent);


        }
    }

    /**
     * Same as ItemHotClick, but casts to PerseveranceRankUserInfo, which must carry the sign
     * title, id and sport type of the card the user ranks in.
     */
    class ItemPerseranceClick implements View.OnClickListener{

        private int position;

        ItemPerseranceClick(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            PerseveranceRankUserInfo info = (PerseveranceRankUserInfo) data.get(position);
            Intent intent = new Intent(mContext, PunchCardDetailActivity.class);
            intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_TITLE,info.getSignTitle());
            intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID,info.getSignId());
            intent.putExtra(BundleKey.KEY_SPORT_TYPE,info.getSportType());
            mContext.startActivity(intent);

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPunchListCount ;

        TextView tvPunchListTitle ;

        TextView tvPunchListType ;

        TextView tvPunchRankList ;

        ImageView imgRankList ;

        CircleImageView imgAvatar;

        TextView tvName ;

        LinearLayout llHot ;

        LinearLayout llPerseverance ;

        LinearLayout ll_content;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
             tvPunchListCount = (TextView) itemView.findViewById(R.id.tv_punch_list_count);
             tvPunchListTitle = (TextView) itemView.findViewById(R.id.tv_punch_list_title);
             tvPunchListType = (TextView) itemView.findViewById(R.id.tv_punch_list_type);
             tvPunchRankList = (TextView) itemView.findViewById(R.id.tv_punch_rank_list);
             imgRankList = (ImageView) itemView.findViewById(R.id.img_punch_rank_list);
             imgAvatar = (CircleImageView) itemView.findViewById(R.id.img_head_photo);
             tvName = (TextView) itemView.findViewById(R.id.tv_name);
             llHot = (LinearLayout) itemView.findViewById(R.id.ll_hot);
             llPerseverance = (LinearLayout) itemView.findViewById(R.id.ll_perseverance);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);

        }
    }

    /**
     * Medal icons indexed by position 0-2. As a field initializer it is set before the constructor
     * body runs, so it exists before any bind.
     */
    private int[] mTop3IconIds = {R.mipmap.ranking_list_first_icon, R.mipmap.ranking_list_second_icon, R.mipmap.ranking_list_third_icon};
}
