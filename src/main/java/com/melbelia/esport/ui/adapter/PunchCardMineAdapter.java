/*
 * ListView adapter for the user's own punch cards, showing title, sport type, streak days, rank
 * and a sign button. Cards already signed get a gray button with no listener. Unsigned cards get
 * an orange button whose PCListener opens ReleasePunchCardActivity with the card as an extra. The
 * adapter is also the callback of a user punch-card model: a success with that model's tag makes
 * the owning fragment reload and shows a toast, and any failure shows the message.
 */
package com.melbelia.esport.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PunchCardInfo;
import com.melbelia.esport.http.model.UserPunchCardModel;
import com.melbelia.esport.ui.main.MainShopFragment;
import com.melbelia.esport.ui.punchcard.ReleasePunchCardActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.List;

public class PunchCardMineAdapter extends BaseAdapter implements View.OnClickListener, IHttpCallBack {

    /**
     * An Activity, not just a Context, because its layout inflater builds rows and it starts the
     * release screen.
     */
    private final Activity mContext;
    private final List<PunchCardInfo> data;
    /**
     * Asked to reload its data after a successful punch reply.
     */
    private MainShopFragment fragment;
    private UserPunchCardModel mUserPCModle;
    private String TAG = PunchCardMineAdapter.class.getSimpleName();

    public PunchCardMineAdapter(Activity context, List<PunchCardInfo> list, MainShopFragment fragment) {
        mContext = context;
        data = list;
        this.fragment = fragment;
        mUserPCModle = new UserPunchCardModel();
        mUserPCModle.setHttpCallBack(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Classic view recycling: a holder is made and stored as the view's tag only when convertView
     * is null, and reused views take it back from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_punch_card_mine, parent, false);
            viewHolder.tvSignTitle = (TextView) convertView.findViewById(R.id.tv_singn_title);
            viewHolder.tvSportType = (TextView) convertView.findViewById(R.id.tv_sport_type);
            viewHolder.tvPersistDate = (TextView) convertView.findViewById(R.id.tv_persit_date);
            viewHolder.tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
            viewHolder.tvHasPunchCard = (TextView) convertView.findViewById(R.id.tv_has_punch_card);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder)convertView.getTag();
        }
        PunchCardInfo punchCardInfo = data.get(position);
        // A null title or sport type is shown as empty text rather than "null".
        viewHolder.tvSignTitle.setText(punchCardInfo.getSignTitle() == null ? "" : punchCardInfo.getSignTitle());
        viewHolder.tvSportType.setText(punchCardInfo.getSportType() == null ? "" : punchCardInfo.getSportType());
        // A streak of 5 shows as "坚持5天"; the rank uses getSort the same way, for example "排名3".
        viewHolder.tvPersistDate.setText("坚持"+punchCardInfo.getStillCount()+"天");
        viewHolder.tvRank.setText("排名"+punchCardInfo.getSort());

        boolean hasSign = punchCardInfo.getHasSign();
        if (hasSign) {
            // Clearing the listener matters because a recycled row may still carry a PCListener
            // from an unsigned card; without this a signed card could still open the release
            // screen.
            viewHolder.tvHasPunchCard.setOnClickListener(null);
            viewHolder.tvHasPunchCard.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_gray_bg));
        } else {
            viewHolder.tvHasPunchCard.setOnClickListener(new PCListener(punchCardInfo));
            viewHolder.tvHasPunchCard.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_orange_bg));
        }

        return convertView;
    }

    /**
     * Holds the card object itself rather than its position, so a tap always opens the card this
     * row was bound for.
     */
    class PCListener implements View.OnClickListener {
        private PunchCardInfo punchCardInfo;

        PCListener(PunchCardInfo punchCardInfo) {
            this.punchCardInfo = punchCardInfo;
        }

        @Override
        public void onClick(View v) {
            String type = punchCardInfo.getSignType();
            Log.e(TAG, "type=" + type);
            Intent intent = new Intent(mContext, ReleasePunchCardActivity.class);
            // The whole card travels as an extra, which needs PunchCardInfo to be Serializable or
            // Parcelable; its sign id is also sent on its own under "extra_id".
            intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO,punchCardInfo);
            intent.putExtra("extra_id", punchCardInfo.getSignId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onSuccess(int tag, Object response) {
        // Only replies with the model's tag reload the fragment; other tags are ignored.
        if (tag == mUserPCModle.getTag()) {
            fragment.getData();
            ToastUtil.showShort(mContext, "打卡成功！");
        }
    }

    @Override
    public void onFail(int tag, int state, String msg) {
        // Any failure, whatever its tag, is shown as a short toast.
        ToastUtil.showShort(mContext, msg);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * Stored as the row view's tag so recycled rows skip the findViewById calls.
     */
    class MyViewHolder {
        TextView tvSignTitle;
        TextView tvSportType;
        TextView tvPersistDate;
        TextView tvRank;
        TextView tvHasPunchCard;//已打卡
    }
}
