/*
 * Shows punch-card community entries. Each row has a type icon, join count, title, sport type,
 * total sign count and the poster's avatar. The type icon is found by matching getSignType against
 * the punch_card_type string array. The array is loaded once in the constructor, and its index
 * selects the same index in mIconIds. Tapping the avatar opens the friend-details screen with the
 * entry's user id. The listener is created on each bind, so it always uses the entry now shown.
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
import com.melbelia.esport.entity.PunchCardOptionsInfo;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class PunchCardCommunityItemAdapter extends RecyclerViewBaseAdapter {
    private final List<PunchCardOptionsInfo> data;
    private final Context mContext;
    /**
     * Parallel to mTypeStringArray: index i here is the icon for string i there. Only three icons
     * exist, so a match at index 3 or above throws ArrayIndexOutOfBoundsException.
     */
    private int[] mIconIds = {R.mipmap.punch_card_type_fast_icon, R.mipmap.punch_card_type_share_icon, R.mipmap.punch_card_type_incentive_icon};
    String[] mTypeStringArray;

    public PunchCardCommunityItemAdapter(Context mContext, List data) {
        super(mContext, data);
        this.mContext = mContext;
        this.data = data;
        // Read once here, not per bind. Its order must line up with mIconIds.
        mTypeStringArray = mContext.getResources().getStringArray(R.array.punch_card_type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_punch_card_communtiy, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        final PunchCardOptionsInfo info = data.get(position);
        // Linear scan over the type strings. Each match sets the background, so with duplicate
        // strings the last index wins. With no match, the view keeps whatever background it had
        // before.
        for (int i = 0; i < mTypeStringArray.length; i++) {
            // equals is called on getSignType, so that value must be non-null or binding throws
            // NullPointerException.
            if (info.getSignType().equals(mTypeStringArray[i])) {
                vh.imgType.setBackgroundResource(mIconIds[i]);
            }
        }
        // Nulls become empty strings, so a recycled row does not keep the previous entry's text.
        vh.tvNum.setText(info.getJoinMemberNumber() == null ? "" : info.getJoinMemberNumber());
        vh.tvTitle.setText(info.getSignTitle() == null ? "" : info.getSignTitle());
        vh.tvType.setText(info.getSportType() == null ? "" : info.getSportType());
        // Shows "0" when getTotalSignTimes is null, and getTotalSignTimes otherwise.
        vh.tvTotalCount.setText(info.getTotalSignTimes()==null?"0":""+info.getTotalSignTimes());

        // The mipmap passed third goes with the portrait URL, the same head resource the other
        // adapters use.
        ImageUtil.displayImage(vh.imgAvater,info.getPortrait(),R.mipmap.me_page_select_personal_head_button);
        // A new listener is set on each bind, and it captures the final info. A click therefore
        // opens the user of the entry currently bound.
        vh.imgAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,FriendDetailsActivityEx.class);
                intent.putExtra("friend_detail",info.getUserId());
                mContext.startActivity(intent);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNum;
        TextView tvTitle;
        TextView tvType;
        ImageView imgType;
        ImageView imgAvater;
        TextView tvTotalCount;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Every id must exist in item_punch_card_communtiy, or the matching field stays null.
         */
        private void initView(View itemView) {
            tvNum = (TextView) itemView.findViewById(R.id.tv_jonin_num);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            imgType = (ImageView) itemView.findViewById(R.id.img_punch_card_type);
            imgAvater = (ImageView) itemView.findViewById(R.id.img_avater);
            tvTotalCount = (TextView) itemView.findViewById(R.id.tv_total_pc_count);
        }
    }
}
