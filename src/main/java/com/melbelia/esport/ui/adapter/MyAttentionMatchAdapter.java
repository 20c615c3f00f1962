/*
 * Lists the matches the user follows, binding each Match into the item_home_match layout and
 * letting the user unfollow a match from its row. Each row holds two alternative sections: the
 * "业余赛" type shows the club-versus-club PK section, and every other non-empty type shows the
 * normal section with venue, time, creator and player counts. Tapping a row opens a detail screen
 * chosen by the match type. The cancel button removes the row at once and sends the request
 * through CancelMyAttentionModel, whose callbacks return to this adapter. mPendingCancelMatch and
 * mPendingCancelIndex carry the removed row from the click to onFail, which reinserts it.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Combat;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.CancelMyAttentionModel;
import com.melbelia.esport.ui.match.ClubPkActivity;
import com.melbelia.esport.ui.match.NormalMatchDetailActivity;
import com.melbelia.esport.ui.match.ProMatchDetailActivity;
import com.melbelia.esport.ui.me.ScrollCancelLinearLayout;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class MyAttentionMatchAdapter extends RecyclerViewBaseAdapter implements IHttpCallBack {
    /**
     * Used only by the log line in onBindHolder.
     */
    private String TAG = "MatchAdapter";
    private Context mContext;
    /**
     * Rows are read, removed and reinserted directly on this list, which is the same object passed
     * to the base class.
     */
    private List<Match> mList;

    private static final int TYPE_PK=10;
    private static final int TYPE_NORMAL=11;

    /**
     * Created once per adapter with this adapter as its callback, so onSuccess, onFail and
     * onPreLoad receive the answers to cancel requests.
     */
    private CancelMyAttentionModel mCancelMyAttentionModel;
    /**
     * The match removed by the latest cancel click, kept until its request answers; null when
     * nothing is pending. Only one is kept, so a second click before the first answer overwrites
     * it.
     */
    private Match mPendingCancelMatch;
    /**
     * The index the pending match had before removal, which onFail uses to put it back.
     */
    private int mPendingCancelIndex;

    public MyAttentionMatchAdapter(Context context, List<Match> list) {
        super(context, list);
        mContext = context;
        mList = list;
        mCancelMyAttentionModel=new CancelMyAttentionModel();
        mCancelMyAttentionModel.setHttpCallBack(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int i) {
        // Every row uses the same layout; onBindHolder chooses the section by toggling visibility.
        View item=LayoutInflater.from(mContext).inflate(R.layout.item_home_match, parent, false);
        ViewHolder vh=new ViewHolder(item);
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder=(ViewHolder)viewHolder;
        Match match=mList.get(position);
        String competitionType=match.getCompetitionType();
        // A null or empty type skips all of the binding below and leaves the holder's views as an
        // earlier bind set them; only the click listener at the end is set.
        if (!TextUtils.isEmpty(competitionType)){
            if (competitionType.equals("业余赛")){
                // Both sections are set explicitly on every bind because holders are recycled
                // between match types.
                holder.llNormal.setVisibility(View.GONE);
                holder.rlPK.setVisibility(View.VISIBLE);

                String competitionCurrentStatus = match.getCompetitionCurrentStatus();
                // On every bind the bottom bar is reset to orange and the status text to empty,
                // and only an ended match changes them. This keeps a recycled holder from carrying
                // over another row's state.
                holder.rlPkBottom.setBackgroundResource(R.color.orange_light);

                // A null watcher count shows "0".
                holder.tvWatchNumPk.setText(match.getWatcherNumber()==null?"0":match.getWatcherNumber());
                holder.tvMathchStatusPk.setText("");
                if (!TextUtils.isEmpty(competitionCurrentStatus)){
                    // "进行中" or "比赛中" is displayed as "比赛中" and "结束" as "已结束". Any other status
                    // leaves the text empty.
                    if (competitionCurrentStatus.equals("未开始")) {
                        holder.tvMathchStatusPk.setText("未开始");
                    } else if (competitionCurrentStatus.equals("进行中") || competitionCurrentStatus.equals("比赛中")) {
                        holder.tvMathchStatusPk.setText("比赛中");
                    } else if (competitionCurrentStatus.equals("结束")) {
                        holder.tvMathchStatusPk.setText("已结束");
                        holder.rlPkBottom.setBackgroundResource(R.color.gary_middle_light);
                    }
                }

                Combat combat=match.getCombat();
                // Without a combat object the club images show the default and the names are
                // cleared.
                if (combat != null) {
                    ImageUtil.displayImage(holder.imgPkLeft,combat.getChallengeClubPortrait(), R.mipmap.homepage_team_default_head);
                    ImageUtil.displayImage(holder.imgPkRight,match.getCombat().getChallengedClubPortrait(), R.mipmap.homepage_team_default_head);
                    // A null club name shows as empty text, not "null".
                    holder.tvPkLeft.setText(combat.getChallengeClubName()==null?"":combat.getChallengeClubName());
                    holder.tvPkRight.setText(combat.getChallengedClubName()==null?"":combat.getChallengedClubName());
                } else {
                    ImageUtil.displayImage(holder.imgPkLeft,null, R.mipmap.homepage_team_default_head);
                    ImageUtil.displayImage(holder.imgPkRight,null, R.mipmap.homepage_team_default_head);
                    holder.tvPkLeft.setText("");
                    holder.tvPkRight.setText("");
                }



                if (competitionType!=null){
                    if (competitionType.equals("普通赛")){
                        holder.rlContentPK.setBackgroundResource(R.color.white);
                        setTextColor(holder,mContext.getResources().getColor(R.color.black));
                    }else if (competitionType.equals("业余赛")){
                        holder.rlContentPK.setBackgroundResource(R.mipmap.homepage_match_bottom_bg);
                        setTextColor(holder,mContext.getResources().getColor(R.color.white));
                    }else if (competitionType.equals("专业赛")){
                        holder.rlContentPK.setBackgroundResource(R.mipmap.homepage_match_bottom_bg2);
                        setTextColor(holder,mContext.getResources().getColor(R.color.white));
                    }
                }
                // The PK section has its own click area, which gets the same position-based
                // handler as rlContent.
                holder.rlContentPK.setOnClickListener(holdClickLintener(position));
            }else {
                holder.llNormal.setVisibility(View.VISIBLE);
                holder.rlPK.setVisibility(View.GONE);

                // A null venue or competition name shows "未知", and a null watcher count shows "0".
                // The match time is shown with date and time to the second.
                holder.tvLocation.setText(match.getVenue()==null?"未知":match.getVenue());
                holder.tvTime.setText(DateUtil.formatSQLDate(match.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
                holder.tvWatchNum.setText(match.getWatcherNumber()==null?"0":match.getWatcherNumber());
                holder.tvMatchName.setText(match.getCompetitionName()==null?"未知":match.getCompetitionName());


                Log.e(TAG, "MATCH=" + match.toString());


                // matchType stays empty for any type other than the three listed, which leaves the
                // type label blank. For "专业赛" the bottom bar, creator and player fields use
                // INVISIBLE rather than GONE, so they are hidden but keep their space and the row
                // keeps its shape.
                String matchType = "";
                if (competitionType!=null){
                    if (competitionType.equals("普通赛")){
                        matchType = "活动";
                        holder.llScrollChild0.setBackgroundResource(R.color.white);
                        setTextColor(holder,mContext.getResources().getColor(R.color.black));
                        holder.rlBottom.setVisibility(View.VISIBLE);
                        holder.ll_creator_item_home_match.setVisibility(View.VISIBLE);
                        holder.tvPlayerStatus.setVisibility(View.VISIBLE);
                        holder.tvPlayersNum.setVisibility(View.VISIBLE);
                    }else if (competitionType.equals("业余赛")){
                        matchType = "PK";
                        holder.llScrollChild0.setBackgroundResource(R.mipmap.homepage_match_bottom_bg);
                        setTextColor(holder,mContext.getResources().getColor(R.color.white));
                        holder.rlBottom.setVisibility(View.VISIBLE);
                        holder.ll_creator_item_home_match.setVisibility(View.VISIBLE);
                        holder.tvPlayerStatus.setVisibility(View.VISIBLE);
                        holder.tvPlayersNum.setVisibility(View.VISIBLE);
                    }else if (competitionType.equals("专业赛")){
                        matchType = "赛事";
                        holder.llScrollChild0.setBackgroundResource(R.mipmap.homepage_match_bottom_bg2);
                        setTextColor(holder,mContext.getResources().getColor(R.color.white));
                        holder.rlBottom.setVisibility(View.INVISIBLE);
                        holder.ll_creator_item_home_match.setVisibility(View.INVISIBLE);
                        holder.tvPlayerStatus.setVisibility(View.INVISIBLE);
                        holder.tvPlayersNum.setVisibility(View.INVISIBLE);
                    }
                }

                holder.tvMatchType.setText(matchType );
                // Example: with a maximum of 5 and 3 members, the badge reads "缺" over "2" on a
                // gray circle and the count reads "3/5". When the members reach or pass the
                // maximum, such as 5/5, the badge keeps "满员" on the orange circle.
                int maxNum=match.getMaxNumber();
                int nowNum=match.getMemberNumber();
                String tempStatus="满员";
                String competitionCurrentStatus=match.getCompetitionCurrentStatus();
                holder.tvPlayerStatus.setBackgroundResource(R.drawable.shape_circle_orange_bg);
                holder.rlBottom.setBackgroundResource(R.color.orange_light);
                holder.tvPlayerStatus.setBackgroundResource(R.drawable.shape_circle_orange_bg);
                holder.tvCreatorName.setText(match.getCreatorDisplayName());

                if (maxNum>nowNum){
                    tempStatus = "缺\n"+(maxNum-nowNum);
                    holder.tvPlayerStatus.setBackgroundResource(R.drawable.shape_circle_gray_bg);
                }
                // The status text uses the same mapping as the PK section, and only "结束" turns the
                // bottom bar gray.
                holder.tvMatchStatus.setText("");
                if (!TextUtils.isEmpty(competitionCurrentStatus)){
                    if (competitionCurrentStatus.equals("未开始")) {
                        holder.tvMatchStatus.setText("未开始");
                    } else if (competitionCurrentStatus.equals("进行中") || competitionCurrentStatus.equals("比赛中")) {
                        holder.tvMatchStatus.setText("比赛中");
                    } else if (competitionCurrentStatus.equals("结束")) {
                        holder.tvMatchStatus.setText("已结束");
                        holder.rlBottom.setBackgroundResource(R.color.gary_middle_light);
                    }
                }
                holder.tvPlayerStatus.setText(tempStatus);
                holder.tvPlayersNum.setText(nowNum + "/" + maxNum);
                ImageUtil.displayImage(holder.ivCreatorIcon,match.getCreatorPortrait(), R.mipmap.homepage_team_default_head);

            }
        }
       // Runs after both branches, so every bound row gets a click handler on rlContent, including
       // a row whose type is empty.
       if (holder!=null) holder.rlContent.setOnClickListener(holdClickLintener(position));
    }

    /**
     * Applies one text color to the text views of both sections: black on the white background and
     * white on the image backgrounds. The PK club names and the type label are not included, so
     * they keep the color set in the layout.
     */
    private void setTextColor(ViewHolder holder,int color){
        holder.tvCreatorName.setTextColor(color);
        holder.tvLocation.setTextColor(color);
        holder.tvMatchName.setTextColor(color);
        holder.tvMatchStatus.setTextColor(color);
        holder.tvMathchStatusPk.setTextColor(color);
        holder.tvPlayersNum.setTextColor(color);
        holder. tvPlayerStatus.setTextColor(color);
        holder. tvTime.setTextColor(color);
        holder. tvWatchNum.setTextColor(color);
        holder. tvWatchNumPk.setTextColor(color);
    }


    /**
     * The position is captured when the row is bound, and the match is read from mList at click
     * time. A "普通赛", "专业赛" or "业余赛" type opens NormalMatchDetailActivity, ProMatchDetailActivity
     * or ClubPkActivity with the competition id under "extra_id". Any other type does nothing.
     */
    private View.OnClickListener holdClickLintener(final int position) {
        View.OnClickListener ret=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList != null) {
                    Match match = mList.get(position);
                    String competitionType=match.getCompetitionType();
                    // Calling equals on the constant accepts a null type, which then matches no
                    // branch.
                    if ("普通赛".equals(competitionType)) {
                        Intent intent = new Intent(mContext, NormalMatchDetailActivity.class);
                        intent.putExtra("extra_id",mList.get(position).getCompetitionId());
                        mContext.startActivity(intent);
                    } else if ("专业赛".equals(competitionType)) {
                        Intent intent = new Intent(mContext, ProMatchDetailActivity.class);
                        intent.putExtra("extra_id",mList.get(position).getCompetitionId());
                        mContext.startActivity(intent);
                    } else if ("业余赛".equals(competitionType)) {
                        Intent intent = new Intent(mContext, ClubPkActivity.class);
                        intent.putExtra("extra_id",mList.get(position).getCompetitionId());
                        mContext.startActivity(intent);
                    }

                }
            }
        };

        return ret;
    }


    /**
     * The row is already removed before the request is sent. A failed request puts it back at its
     * former place.
     */
    @Override
    public void onSuccess(int tag, Object result) {
        // The tag is not checked, so every callback is treated as an answer to the cancel request.
        // On success the removal stands, and clearing the pending match stops a later onFail from
        // reinserting it.
        mPendingCancelMatch = null;
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Nothing happens if no match is pending, for example after onSuccess has already cleared
        // it.
        if (mPendingCancelMatch != null && mList != null) {
            // The saved index is clamped because the list may have shrunk in the meantime. For
            // example, index 4 with a list that now holds 2 items inserts at 2, the end. A full
            // redraw follows because no single-item notification is sent.
            mList.add(Math.min(mPendingCancelIndex, mList.size()), mPendingCancelMatch);
            mPendingCancelMatch = null;
            notifyDataSetChanged();
        }
    }

    /**
     * No loading state is shown while the cancel request runs.
     */
    @Override
    public void onPreLoad(int tag) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {



        /**
         * Views of the PK section: the two clubs, their names, the status and the watcher count.
         * The fields below belong to the normal section or to the whole row.
         */
        private CircleImageView imgPkLeft,imgPkRight;
        private TextView tvPkLeft,tvPkRight;
        private TextView tvMathchStatusPk;
        private TextView tvWatchNumPk;

        private TextView tvMatchType;
        private TextView tvTime;
        private TextView tvLocation;
        private TextView tvMatchName;
        private TextView tvCreatorName;
        private LinearLayout llWatchNum;
        private ImageView ivCreatorIcon;
        private TextView tvWatchNum;
        private TextView tvPlayersNum;
        private TextView tvMatchStatus;
        private TextView tvPlayerStatus;
        private RelativeLayout rlContent;
        private RelativeLayout rlContentPK;
        private RelativeLayout rlBottom;
        /**
         * Present in every row; its listener is set once in initView and resolves the row only
         * when the button is clicked.
         */
        private Button btnCancelAttention;
        private ScrollCancelLinearLayout scroll_main;
        private LinearLayout ll_creator_item_home_match;
        private RelativeLayout rlPK;
        private LinearLayout llNormal;
        private LinearLayout llScrollChild0;
        private RelativeLayout rlPkBottom;

       public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Looks every view up once per holder. The PK views are read from itemView, which is the
         * same view passed in as item.
         */
        private void initView(View item) {
            ivCreatorIcon=(ImageView)item.findViewById(R.id.iv_icon_item_match);
            tvLocation=(TextView)item.findViewById(R.id.tv_venue_item_match);
            tvTime=(TextView)item.findViewById(R.id.tv_time_item_match);
            tvMatchName=(TextView)item.findViewById(R.id.tv_match_name_item_match);
            tvCreatorName=(TextView)item.findViewById(R.id.tv_creator_name_item_match);
            tvWatchNum=(TextView)item.findViewById(R.id.tv_watch_num_item_match);
            tvPlayersNum=(TextView)item.findViewById(R.id.tv_player_num_item_match);
            tvMatchType=(TextView)item.findViewById(R.id.tv_match_type_item_match);
            rlContent=(RelativeLayout) item.findViewById(R.id.rl_content_item_match);
            btnCancelAttention=(Button)item.findViewById(R.id.btn_cancel_attention_item_match);
            ll_creator_item_home_match=(LinearLayout)item.findViewById(R.id.ll_creator_item_home_match);
           llScrollChild0=(LinearLayout)item.findViewById(R.id.ll_scroll_child0);

            // The row is removed locally and the list redrawn before the cancel request is sent
            // with the current user's id. The list does not wait for the server; a failed request
            // puts the row back.
            btnCancelAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a recycled holder cancels the match
                    // it currently shows; a row with NO_POSITION is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Match match=mList.get(position);
                    // The restore index comes from indexOf, and remove(Object) removes the first
                    // equal element, so both act on the first match in the list that equals this
                    // one.
                    mPendingCancelIndex = mList.indexOf(match);
                    mPendingCancelMatch = match;
                    mList.remove(match);
                    notifyDataSetChanged();
                    // The current account's user info is used without a null check, so this click
                    // expects a logged-in user.
                    mCancelMyAttentionModel.start(AccountManager.getInstance().getUserInfo().getUserId(),match.getCompetitionId());
                }
            });
            tvPlayerStatus=(TextView)item.findViewById(R.id.tv_player_status);
            tvMatchStatus=(TextView)item.findViewById(R.id.tv_match_status);
            llWatchNum=(LinearLayout) item.findViewById(R.id.ll_watch_num);
            rlBottom=(RelativeLayout) item.findViewById(R.id.ll_bottom);
            scroll_main=(ScrollCancelLinearLayout)item.findViewById(R.id.scroll_main);

            llNormal=(LinearLayout)item.findViewById(R.id.ll_normal);
            rlPK=(RelativeLayout)item.findViewById(R.id.rl_pk);
            rlContentPK=(RelativeLayout)itemView.findViewById(R.id.rl_content_item_match_pk);

            imgPkLeft=(CircleImageView)itemView.findViewById(R.id.img_pk_left);
            imgPkRight=(CircleImageView)itemView.findViewById(R.id.img_pk_right);
            tvPkLeft=(TextView)itemView.findViewById(R.id.tv_pk_left);
            tvPkRight=(TextView)itemView.findViewById(R.id.tv_pk_right);
            rlPkBottom=(RelativeLayout)itemView.findViewById(R.id.rl_bottom_pk);
            tvMathchStatusPk=(TextView)itemView.findViewById(R.id.tv_match_status_pk);
            tvWatchNumPk=(TextView)itemView.findViewById(R.id.tv_watch_num_item_match_pk);

        }
    }
}
