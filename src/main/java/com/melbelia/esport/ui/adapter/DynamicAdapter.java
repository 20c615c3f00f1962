/*
 * Shows a feed of posts, one Dymaic per row, and lets the user like a post, browse its images or
 * open its author's page. Each bind picks a club or a personal identity from isClubTwitter, fills
 * the text views, sizes the image grid by image count and wires the like button. One
 * ClickLikeModel sends every like request and reports back through this adapter's IHttpCallBack
 * methods, which pick out its replies by the model's tag. The list given to the constructor is
 * kept by reference and read both at bind time and at click time.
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
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.http.model.ClickLikeModel;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.common.SexAgeView;
import com.melbelia.esport.ui.common.selectPicture.BrowseImageActivity;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.melbelia.esport.util.TextUtils;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerViewBaseAdapter implements IHttpCallBack {
    private Context mContext;
    private List<Dymaic> mList;

    /**
     * Created once per adapter with this adapter as its callback, so a like from any row goes
     * through it, and its tag is what onSuccess and onFail compare against.
     */
    private ClickLikeModel mClickLikeModel;

    public DynamicAdapter(Context context, List<Dymaic> list) {
        super(context, list);
        mContext = context;
        mList = list;
        mClickLikeModel = new ClickLikeModel();
        mClickLikeModel.setHttpCallBack(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {

        // Inflating with the parent but without attaching gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_e_dynamic, viewGroup, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder dViewHolder = (ViewHolder) viewHolder;

        final Dymaic dymaic = mList.get(i);
        // 判断是否是俱乐部类型
        dViewHolder.sexAgeView.setAge(dymaic.getAge());
        dViewHolder.sexAgeView.setSex(dymaic.getSex());
        // Club posts hide the age/sex badge and show the club name, club portrait and club marker,
        // while personal posts do the reverse; each branch sets visibility both ways so a recycled
        // row does not keep the other kind's state.
        if (dymaic.isClubTwitter()) {
            dViewHolder.sexAgeView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(dymaic.getClubName())) {
                dViewHolder.tvName.setText(getContext().getResources().getString(R.string.default_club_name));
            } else {
                dViewHolder.tvName.setText(dymaic.getClubName());
            }
            ImageUtil.displayImage(dViewHolder.ivIcon, dymaic.getClubPortrait(), R.mipmap.homepage_team_default_head);
            dViewHolder.ivClub.setVisibility(View.VISIBLE);
        } else {
            dViewHolder.sexAgeView.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(dymaic.getDisplayName())) {
                dViewHolder.tvName.setText(getContext().getResources().getString(R.string.default_user_name));
            } else {
                dViewHolder.tvName.setText(dymaic.getDisplayName());
            }
            ImageUtil.displayImage(dViewHolder.ivIcon, dymaic.getPortrait(), R.mipmap.me_page_select_personal_head_button);
            dViewHolder.ivClub.setVisibility(View.GONE);
        }


        // The creation time is shown as month-day and 24-hour time, with the year dropped.
        dViewHolder.tvTime.setText(DateUtil.formatSQLDate(dymaic.getCreateTime(), "MM-dd HH:mm"));
        dViewHolder.tvJob.setText(dymaic.getIndustry());
        dViewHolder.tvContent.setText(dymaic.getTwitterContent());

        // A null distance is passed as 0, so the first format argument is never null; the like
        // count fills the second argument.
        String disAndGood = mContext.getString(R.string.distance_like_read, dymaic
                        .getDistance() == null ? 0 : dymaic.getDistance()
                , dymaic.getLikeNumber());
        // When the distance is "-", only the text after the first '|' of the formatted string is
        // shown; if the string has no '|', indexOf returns -1 and the whole string is kept.
        if ("-".equals(dymaic.getDistance())) {
            dViewHolder.tvDistance.setText(disAndGood.substring(disAndGood.indexOf("|") + 1));
        } else {
            dViewHolder.tvDistance.setText(disAndGood);
        }


        // Grid size follows the image count: one image shows at 160x160 and two at 100x100, while
        // zero or three or more use 50x50 with at most three per line.
        switch (dymaic.getImages().length) {
            case 1:
                dViewHolder.imageList.setSize(160, 160);
                break;
            case 2:
                dViewHolder.imageList.setSize(100, 100);
                break;
            default:
                dViewHolder.imageList.setLineMax(3);
                dViewHolder.imageList.setSize(50, 50);
                break;
        }
        dViewHolder.imageList.displayImages(dymaic.getImages(), ImageListView.Type.Rang);
        // Tapping a thumbnail opens BrowseImageActivity with all of this post's image URLs under
        // "test" and the tapped index under "imageList_position".
        dViewHolder.imageList.setOnItemClickLintener(new ImageListView.onItemClickLintener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(getContext(), BrowseImageActivity.class);
                intent.putStringArrayListExtra("test", arrayToList(dymaic.getImages()));
                intent.putExtra("imageList_position", i);
                getContext().startActivity(intent);
            }
        });
        // A post that is already liked shows the pressed heart and is made unclickable, so it
        // cannot send a second like.
        if (dymaic.isHasLike()) {
            dViewHolder.btnPraise.setImageResource(R.mipmap.heart_press);
            dViewHolder.btnPraise.setClickable(false);
        } else {
            dViewHolder.btnPraise.setImageResource(R.mipmap.heart_normal);
            dViewHolder.btnPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current account's user id is read at tap time, not at bind time.
                    String mUserId = AccountManager.getInstance().getUserInfo().getUserId();
                    mClickLikeModel.start(dymaic.getTwitterId(), mUserId);
                    // The post is marked liked and its count raised at once, before any reply
                    // arrives; notifyDataSetChanged then rebinds every row, so this row takes the
                    // liked branch and shows the pressed heart and the new count.
                    dymaic.setHasLike(true);
                    dymaic.setLikeNumber(dymaic.getLikeNumber() + 1);
                    notifyDataSetChanged();
                }
            });
        }


    }

    /**
     * Copies the URL array in order into an ArrayList, the type that putStringArrayListExtra
     * accepts.
     */
    private ArrayList<String> arrayToList(String[] data) {
        ArrayList<String> list = new ArrayList<>();
        for (String url : data) {
            list.add(url);
        }
        return list;
    }


    @Override
    public void onPreLoad(int tag) {
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Only replies whose tag matches the like model raise the success toast.
        if (tag == mClickLikeModel.getTag()) {
            ToastUtil.showShort(mContext, "点赞成功");
        }

    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Failures of the like request with any code other than 500 show no message.
        if (tag == mClickLikeModel.getTag()) {
            if (code == 500) {   //表示已经点赞过了
                ToastUtil.showLong(mContext, R.string.has_praised_dynamic);
            }
        }

    }

    /**
     * Looks up the row's views once, when the holder is created, and sets the avatar click
     * listener that stays with the holder through recycling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public SexAgeView sexAgeView;
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvJob;
        public TextView tvContent;
        public TextView tvDistance;
        public ImageListView imageList;
        public ImageView btnPraise;
        public ImageView ivClub;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            sexAgeView = (SexAgeView) item.findViewById(R.id.sav_sex_age_item_e_dynamic);
            ivIcon = (ImageView) item.findViewById(R.id.iv_user_icon_item_header_e_circle_detail);
            tvName = (TextView) item.findViewById(R.id.tv_user_name_item_find_person);
            tvTime = (TextView) item.findViewById(R.id.tv_time_item_header_e_circle_detail);
            tvJob = (TextView) item.findViewById(R.id.tv_job_item_e_dynamic);
            tvContent = (TextView) item.findViewById(R.id.tv_dynamic_item_find_person);
            tvDistance = (TextView) item.findViewById(R.id.tv_distance_item_header_e_circle_detail);
            imageList = (ImageListView) item.findViewById(R.id.iv_list_dynamic_item_header_e_circle_detail);
            btnPraise = (ImageView) item.findViewById(R.id.btn_praise_item_header_e_circle_detail);
            ivClub = (ImageView) item.findViewById(R.id.iv_club_item_e_dynamic);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the listener follows the holder as it
                    // is rebound; NO_POSITION means the row no longer maps to a list entry, and
                    // the click is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Dymaic dymaic = mList.get(position);
                    if (dymaic.isClubTwitter()) {
                        // For a club post, a Club is built from the post's club fields and sent as
                        // "extra_club" to ClubDetailActivity.
                        Club club = new Club();
                        club.setUserId(dymaic.getUserId());
                        club.setClubId(dymaic.getClubId());
                        club.setClubPortrait(dymaic.getClubPortrait());
                        club.setCreateTime(dymaic.getCreateTime());
                        club.setClubName(dymaic.getClubName());
                        club.setClubSportType(dymaic.getClubSportType());
                        club.setClubDescription(dymaic.getClubDescription());
                        Intent mIntent = new Intent(mContext, ClubDetailActivity.class);
                        mIntent.putExtra("extra_club", club);
                        mContext.startActivity(mIntent);
                    } else {
                        // For a personal post, only the author's user id is passed, under
                        // "friend_detail".
                        String userId = dymaic.getUserId();
                        Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
                        intent.putExtra("friend_detail", userId);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
