/*
 * Shows the persons the current user follows as RecyclerView rows, each with portrait, name, age,
 * a sex badge, status text and a strip of hobby icons, and lets each row cancel the follow.
 * Cancelling removes the person from mList at once and sends the request through a
 * CancelMyAttentionModel whose callbacks come back to this adapter. The removed person and their
 * index are held until the result arrives, cleared on success and reinserted on failure. Hobby
 * names are matched to icons through iconMap, which the constructor builds by pairing the
 * hobby_list string array with mButtonIds by index.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.CancelMyAttentionModel;
import com.melbelia.esport.http.response.CancelAttentionResponse;
import com.melbelia.esport.ui.me.ScrollCancelLinearLayout;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.DimenUtils;
import com.minolia.devframework.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;

public class MyPersonAttentionAdapter extends RecyclerViewBaseAdapter implements IHttpCallBack {


    private Context mContext;
    private List<Person> mList;
    /**
     * Eighteen pressed-state hobby icons, in the same order as the hobby_list entries they are
     * paired with.
     */
    private int[] mButtonIds = new int[]{
            R.mipmap.hobby_running_button_press,
            R.mipmap.hobby_ride_bike_button_press,
            R.mipmap.hobby_walking_button_press,
            R.mipmap.hobby_climbing_mountain_button_press,
            R.mipmap.hobby_table_tennis_button_press,
            R.mipmap.hobby_badminton_button_press,
            R.mipmap.hobby_tennis_button_press,
            R.mipmap.hobby_basketball_button_press,
            R.mipmap.hobby_football_button_press, R.mipmap.hobby_volleyball_button_press,
            R.mipmap.hobby_swimming_button_press, R.mipmap.hobby_fitness_button_press, R.mipmap.hobby_yoga_button_press, R.mipmap.hobby_bowlingball_button_press, R.mipmap.hobby_billiards_button_press, R.mipmap.hobby_golf_button_press, R.mipmap.hobby_skating_button_press, R.mipmap.hobby_life_button_press
    };
    private HashMap<String, Integer> iconMap = new HashMap<>();
    private CancelMyAttentionModel myAttentionModel;
    /**
     * Only the most recent cancelled person and their former index are held. A second cancel
     * before the first result replaces them.
     */
    private Person mPendingCancelPerson;
    private int mPendingCancelIndex;

    public MyPersonAttentionAdapter(Context context, List<Person> list) {
        super(context, list);
        mContext = context;
        mList = list;
        myAttentionModel =new CancelMyAttentionModel();
        myAttentionModel.setHttpCallBack(this);
        // hobby_list must hold at least as many entries as mButtonIds, or the loop reads past the
        // end of the array. Any titles beyond that count get no icon.
        String[] titles = context.getResources().getStringArray(R.array.hobby_list);

        for (int i = 0; i < mButtonIds.length; i++) {
            iconMap.put(titles[i], mButtonIds[i]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_attention_person, viewGroup, false);

        ViewHolder holder = new ViewHolder(item);
        if (item instanceof ScrollCancelLinearLayout) {
            ((ScrollCancelLinearLayout) item).setCanShowOtherView(true);
        }
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder1, int i) {
        ViewHolder holder = (ViewHolder) holder1;

        Person userInfo = mList.get(i);
        ImageUtil.displayImage(holder.ivIcon, userInfo.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        holder.tvName.setText(userInfo.getDisplayName());
        holder.tvAge.setText(userInfo.getAge());
        holder.tvContent.setText(userInfo.getDymaic());
        // Only the exact string "男" selects the male icon and blue background. Any other value,
        // including null, restores the defaults captured from the layout, which a recycled holder
        // needs after it has shown a male row.
        if ("男".equals(userInfo.getSex())) {
            holder.ivSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
            holder.rlSexAndAge.setBackgroundResource(R.drawable.shape_light_blue_bg);
        } else {
            holder.ivSex.setImageDrawable(holder.defaultSexIcon);
            holder.rlSexAndAge.setBackgroundDrawable(holder.defaultSexBg);
        }
        // Old icons are removed first, because a recycled row still holds the previous person's
        // hobbies.
        holder.llHobby.removeAllViews();
        if (userInfo.getFavorite() != null) {
            // For example, "a,b" with only "a" in iconMap adds one icon, since an unknown name is
            // skipped. An empty piece, as in "a,,b", still adds a blank 30dp view with its 10dp
            // right margin. split drops trailing empty pieces, so "a," yields only "a".
            String[] hobbyStr = userInfo.getFavorite().split(",");
            for (String hobby : hobbyStr) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimenUtils.dip2px(getContext(), 30), DimenUtils.dip2px(getContext(), 30));
                lp.setMargins(0, 0, DimenUtils.dip2px(getContext(), 10), 0);
                if (!TextUtils.isEmpty(hobby)) {
                    Integer resId = iconMap.get(hobby);
                    if (resId == null) {
                        continue;
                    }
                    imageView.setImageResource(resId);
                }
                holder.llHobby.addView(imageView, lp);
            }
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Clearing the pending person here means a later failure callback has nothing to reinsert.
        mPendingCancelPerson = null;
        if(result!=null){
            CancelAttentionResponse response=(CancelAttentionResponse)result;
        }
    }

    @Override
    public void onFail(int tag, int errorCode, String msg) {
        if (mPendingCancelPerson != null && mList != null) {
            // The index is clamped to the current size, so if the list has shrunk since, e.g. old
            // index 5 with 3 rows left, the person goes back at the end.
            mList.add(Math.min(mPendingCancelIndex, mList.size()), mPendingCancelPerson);
            mPendingCancelPerson = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSex;
        RelativeLayout rlSexAndAge;
        private Drawable defaultSexIcon;
        private Drawable defaultSexBg;
        private ImageView ivIcon;

        private TextView tvName;
        private TextView tvAge;
        private TextView tvContent;
        private TextView tvTime;

        private LinearLayout llHobby;
        private Button btnCancelAttention;
        private RelativeLayout rlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }

        private void initView(final View item) {

            ivSex = (ImageView) item.findViewById(R.id.iv_sex_attention_persion);
            rlSexAndAge = (RelativeLayout) item.findViewById(R.id.rl_sex_age_attention_persion);
            // The layout's default sex icon and background are saved before any binding, so
            // onBindHolder can restore them for rows that are not male.
            defaultSexIcon = ivSex.getDrawable();
            defaultSexBg = rlSexAndAge.getBackground();
            ivIcon = (ImageView) item.findViewById(R.id.iv_icon_attention_persion);
            tvName = (TextView) item.findViewById(R.id.tv_name_attention_persion);
            tvAge = (TextView) item.findViewById(R.id.tv_age_attention_persion);
            tvContent = (TextView) item.findViewById(R.id.tv_dynamic_attention_persion);
            llHobby = (LinearLayout) item.findViewById(R.id.ll_hobby);
            btnCancelAttention = (Button) item.findViewById(R.id.btn_cancel_attention_item_attention_person);
            // Clicking cancel scrolls the row closed, sends the unfollow request for the current
            // user, and removes the person from the list at once. The removal does not wait for
            // the request's result; a failed request puts the person back.
            btnCancelAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击取消关注
                    ViewParent parent = v.getParent();
                    // The button sits inside the scrolling row, so scrolling that parent to 0,0
                    // resets the row's scroll offset before the row is removed.
                    if (parent instanceof ScrollCancelLinearLayout) {
                        ((ScrollCancelLinearLayout) parent).scrollTo(0, 0);
                    }
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Person person=mList.get(position);
                    // The pending person and index are recorded before start is called, so they
                    // are already in place whenever a callback arrives.
                    mPendingCancelIndex = mList.indexOf(person);
                    mPendingCancelPerson = person;
                    // The request takes the logged-in user's id and the followed person's id, so
                    // AccountManager must already hold user info.
                    myAttentionModel.start(AccountManager.getInstance().getUserInfo().getUserId(), person.getUserId());
                    mList.remove(person);
                    notifyDataSetChanged();
                }
            });

            rlContent = (RelativeLayout) item.findViewById(R.id.rl_content_item_attention_person);
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This defaults to true when the root is not a ScrollCancelLinearLayout, so in
                    // that case the detail screen opens directly.
                    boolean isResetState = true;
                    if (item instanceof ScrollCancelLinearLayout) {
                        isResetState = ((ScrollCancelLinearLayout) item).resetState();
                    }
                    //重置后，弹出详情
                    if (isResetState) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // This path starts the detail screen without asking for a result and
                        // without the is_friend extra.
                        Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                        intent.putExtra("friend_detail", mList.get(position).getUserId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }

    }
}
