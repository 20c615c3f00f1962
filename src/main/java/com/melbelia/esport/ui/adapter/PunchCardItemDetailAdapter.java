/*
 * Binds punch-card entries into feed rows and sends likes for them. Each row shows the sign time
 * as a relative age, the user's name and streak, the shared title, the content, the avatar and up
 * to six images. A tap on the like area queues that row's entry in mLiking and starts a request on
 * the like model. The adapter is the model's callback, so each reply dequeues the matching entry.
 * On success the count goes up and the list redraws; otherwise a toast shows the message.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.PunchCardDetailData;
import com.melbelia.esport.entity.PunchCardDetailInfo;
import com.melbelia.esport.http.model.ClickLikeModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.http.interview.BaseResponse;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PunchCardItemDetailAdapter extends RecyclerViewBaseAdapter implements IHttpCallBack {

    String TAG = PunchCardItemDetailAdapter.class.getSimpleName();
    /**
     * The same list handed to the base adapter; rows read their entry from it by position.
     */
    private List<PunchCardDetailInfo> memebrsList;
    private Context con;
    private String mInfoTitle;
    /**
     * The adapter registers itself as this model's callback, and its tag is how onSuccess tells
     * like replies apart from other replies.
     */
    private ClickLikeModel mClickLikeModel;
    private PunchCardDetailData punchCardDetailData;
    /**
     * The entries liked and not yet answered, in tap order; each reply takes the oldest.
     */
    private List<PunchCardDetailInfo> mLiking = new ArrayList<>();

    /**
     * Registering the callback here means every like reply comes back to onSuccess or onFail of
     * this same instance, which owns the mLiking queue.
     */
    public PunchCardItemDetailAdapter(Context con, List<PunchCardDetailInfo> memebrsList) {
        super(con, memebrsList);
        this.con = con;
        this.memebrsList = memebrsList;
        mClickLikeModel = new ClickLikeModel();
        mClickLikeModel.setHttpCallBack(this);
    }

    public void setPunchCardDetailData(PunchCardDetailData data) {
        punchCardDetailData = data;
    }

    /**
     * Inflates a fresh row and wraps it in a ViewHolder, which looks up all child views once so
     * binding does no lookups.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(con).inflate(R.layout.item_punch_card_detail, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }


    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final PunchCardDetailInfo dataInfo = memebrsList.get(i);
        String signTime = dataInfo.getSignTime();
        if (signTime != null) {
            // Normalises the server time to "yyyy-MM-dd HH:mm:ss", the only pattern getBetweenDays
            // can parse.
            signTime = DateUtil.formatSQLDate(signTime, "yyyy-MM-dd HH:mm:ss");
            String betweenDays = getBetweenDays(signTime, null);
            // An empty result and "刚刚" are shown as they are; any other age gets "前 " appended, so
            // "3天" is shown as "3天前 ".
            holder.tvPunchCardDate.setText(TextUtils.isEmpty(betweenDays) || "刚刚".equals(betweenDays) ? betweenDays : betweenDays + "前 ");
        }
        holder.tvPunchCardUserName.setText(dataInfo.getDisplayName());
        holder.tvPunchCardDays.setText(dataInfo.getStillCount() + "天");
        // Every row shows the same title, taken from setSignTitle, so that must be called before
        // rows bind or be followed by a redraw.
        holder.tvPunchCardTitle.setText(mInfoTitle);
        holder.tvPunchCardContent.setText(dataInfo.getSignContent());

        ImageUtil.displayImage(holder.imgPCardAvater, dataInfo.getPortrait(), R.mipmap.me_page_select_personal_head_button);

        // The cast needs getImages to return an ArrayList at run time; any other List type throws
        // ClassCastException here.
        ArrayList<String> images = (ArrayList<String>) dataInfo.getImages();
        // Holders are recycled, so all six slots are hidden first; without this a row with fewer
        // images would still show pictures from the row bound before.
        for (ImageView img : holder.imgArr) {
            img.setVisibility(View.GONE);
        }
        if (images != null) {
            // Slots 0-2 and 3-5 are switched in groups of three: INVISIBLE keeps a slot's space
            // while GONE drops it. With 2 images, slots 0 and 1 become visible, slot 2 stays
            // INVISIBLE and slots 3-5 stay GONE.
            if (images.size() > 0) {
                holder.imgArr[0].setVisibility(View.INVISIBLE);
                holder.imgArr[1].setVisibility(View.INVISIBLE);
                holder.imgArr[2].setVisibility(View.INVISIBLE);
            }
            if (images.size() > 3) {
                holder.imgArr[3].setVisibility(View.INVISIBLE);
                holder.imgArr[4].setVisibility(View.INVISIBLE);
                holder.imgArr[5].setVisibility(View.INVISIBLE);
            }
            // Image j goes into slot j, so this relies on there being at most six images, the
            // length of imgArr.
            for (int j = 0; j < images.size(); j++) {
                holder.imgArr[j].setVisibility(View.VISIBLE);
                ImageUtil.displayImage(holder.imgArr[j], images.get(j));
            }
        }
        // Appending "" makes a String; passing a bare int to setText would be read as a string
        // resource id.
        holder.tvCommentNum.setText(dataInfo.getCommentNumnber() + "");
        holder.tvPraiseNum.setText(dataInfo.getLikeNumber() + "");
        // The listener captures this row's item, so a later tap likes this entry and its reply
        // updates this entry's count.
        holder.rlPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is queued before the request starts, so it is already at the tail when
                // the reply arrives and is dequeued.
                mLiking.add(dataInfo);
                mClickLikeModel.start(dataInfo.getSignLogId());
            }
        });
    }

    /**
     * 计算两个时间的间隔，返回天、小时、分或“刚刚”的描述
     *
     * @param before 前面的时间
     * @param now    次时间一般为当前时间，如果传null默认为当前时间
     * @return 间隔描述，before为空或解析失败时返回空串
     */
    public static String getBetweenDays(String before, String now) {
        // Both inputs must follow this pattern; a new formatter is made on each call.
        SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String betweenDays = "";
        if (!TextUtils.isEmpty(before)) {
            Date nowDate = null, beforeDate = null;
            try {
                // A null now means the current time; any other value must be parseable.
                if (now == null) {
                    nowDate = new Date();
                } else {
                    nowDate = mSdf.parse(now);
                }
                beforeDate = mSdf.parse(before);
            } catch (ParseException e) {
                e.printStackTrace();
                // A parse failure gives the empty string, which onBindHolder shows without the "前"
                // suffix.
                return betweenDays;
            }

            //得到差值的毫秒值
            long diff = nowDate.getTime() - beforeDate.getTime();
            //得到差多少天
            long day = diff / (1000 * 60 * 60 * 24);
            // Hours left over after whole days are taken out, and minutes after whole hours. For a
            // diff of 26 h 5 min: day is 1, hour is 2 and min is 5.
            long hour = diff / (1000 * 60 * 60) - day * 24;
            long min = diff / (1000 * 60) - day * 24 * 60 - hour * 60;
            // Only the largest nonzero unit is used: 26 h 5 min gives "1天" and 90 min gives "1小时".
            // Under one minute, or a before time later than now, gives "刚刚".
            if (day > 0) {
                betweenDays += day + "天";
            } else if (hour > 0) {
                betweenDays += hour + "小时";
            } else if (min > 0) {
                betweenDays += min + "分";
            } else {
                betweenDays += "刚刚";
            }

        }

        return betweenDays;
    }


    /**
     * Only stores the title; rows already on screen keep the old text until they are bound again.
     */
    public void setSignTitle(String title) {
        mInfoTitle = title;
    }

    @Override
    public void onSuccess(int type, Object response) {
        // Replies from other models are ignored here and leave the queue untouched.
        if (type == mClickLikeModel.getTag()) {
            // Pairs with the add in the tap listener; an empty queue at this point would throw
            // IndexOutOfBoundsException.
            PunchCardDetailInfo liked = mLiking.remove(0);
            BaseResponse resp = (BaseResponse) response;
            int code = resp.getCode();
            if (code == 0) {
                // The count goes up by one locally and is not fetched again.
                liked.setLikeNumber(liked.getLikeNumber() + 1);
                // Redraws every row, so the changed entry's count is bound again from its data.
                notifyDataSetChanged();
            } else {
                // A nonzero code means the like was not counted; the entry has already been
                // dequeued and its count is unchanged.
                ToastUtil.showShort(con,resp.getMsg()+"");
            }
        }
    }

    /**
     * Dequeues without checking the tag; the like model is the only model this adapter registers
     * with.
     */
    @Override
    public void onFail(int tag, int state, String msg) {
        // A refused like (Code 500, already liked) arrives here, not in onSuccess.
        mLiking.remove(0);
        ToastUtil.showShort(con, msg + "");
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * Holds the row's child views, found once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPunchCardUserName;
        TextView tvPunchCardDate;
        TextView tvPunchCardDays;
        TextView tvPunchCardTitle;
        TextView tvPunchCardContent;
        CircleImageView imgPCardAvater;
        LinearLayout llImgTop;
        LinearLayout llImgBottom;
        ImageView imgPunchCardOne;
        ImageView imgPunchCardTwo;
        ImageView imgPunchCardThree;
        ImageView imgPunchCardFour;
        ImageView imgPunchCardFive;
        ImageView imgPunchCardSix;
        ImageView[] imgArr;
        TextView tvCommentNum;
        TextView tvPraiseNum;
        ImageView imgPraise;
        RelativeLayout rlPraise;

        public ViewHolder(View itemView) {
            super(itemView);
            initUI(itemView);
        }

        private void initUI(View itemView) {
            tvPunchCardDate = (TextView) itemView.findViewById(R.id.tv_punch_card_date);
            tvPunchCardUserName = (TextView) itemView.findViewById(R.id.tv_punch_card_user_name);
            tvPunchCardDays = (TextView) itemView.findViewById(R.id.tv_punch_card_days);
            tvPunchCardTitle = (TextView) itemView.findViewById(R.id.tv_punch_card_title);
            tvPunchCardContent = (TextView) itemView.findViewById(R.id.tv_punch_card_content);
            imgPCardAvater = (CircleImageView) itemView.findViewById(R.id.img_punch_card_user_avater);
            llImgTop = (LinearLayout) itemView.findViewById(R.id.ll_img_top);
            llImgBottom = (LinearLayout) itemView.findViewById(R.id.ll_img_bottom);
            imgPunchCardOne = (ImageView) itemView.findViewById(R.id.img_punch_card_one);
            imgPunchCardTwo = (ImageView) itemView.findViewById(R.id.img_punch_card_two);
            imgPunchCardThree = (ImageView) itemView.findViewById(R.id.img_punch_card_three);
            imgPunchCardFour = (ImageView) itemView.findViewById(R.id.img_punch_card_four);
            imgPunchCardFive = (ImageView) itemView.findViewById(R.id.img_punch_card_five);
            imgPunchCardSix = (ImageView) itemView.findViewById(R.id.img_punch_card_six);
            tvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            tvPraiseNum = (TextView) itemView.findViewById(R.id.tv_praise_num);
            imgPraise = (ImageView) itemView.findViewById(R.id.img_praise);
            rlPraise = (RelativeLayout) itemView.findViewById(R.id.rl_praise);

            // Orders the six image views so that images[j] maps to slot j; onBindHolder treats
            // slots 0-2 and 3-5 as two groups of three.
            imgArr = new ImageView[]{imgPunchCardOne, imgPunchCardTwo, imgPunchCardThree, imgPunchCardFour, imgPunchCardFive, imgPunchCardSix};
        }
    }
}
