/*
 * Binds a list of Match items into RecyclerView rows. Each row inflates one layout that holds both
 * a club-versus-club section (rlPK) and a regular section (llNormal). onBindHolder shows one of
 * them by the competition type string: "业余赛" gets the PK section and any other non-empty type gets
 * the regular one. Because holders are recycled, each bind rewrites the texts, colours,
 * backgrounds, visibilities and listeners it uses. Row taps go through holdClickLintener, which
 * opens a detail activity chosen by type, and avatar taps open ClubDetailActivity through
 * goClubDetail. The cancel-attention button removes the row from mList and then sends a request
 * through the single CancelMyAttentionModel, whose callbacks come back to this adapter.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Combat;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.CancelMyAttentionModel;
import com.melbelia.esport.ui.match.ClubPkActivity;
import com.melbelia.esport.ui.match.NormalMatchDetailActivity;
import com.melbelia.esport.ui.match.ProMatchDetailActivity;
import com.melbelia.esport.ui.me.ScrollCancelLinearLayout;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

/**
 * 赛事列表的adapter
 */
public class MatchAdapter extends RecyclerViewBaseAdapter implements IHttpCallBack {
    private String TAG = "MatchAdapter";
    private Context mContext;
    private List<Match> mList;
    //业余
    private static final int TYPE_PK = 10;
    //普通
    private static final int TYPE_NORMAL = 11;
    /**
     * One model is shared by the cancel buttons of all rows. The constructor registers this
     * adapter as its callback, so its results arrive in onSuccess, onFail and onPreLoad below.
     */
    private CancelMyAttentionModel mCancelMyAttentionModel;

    /**
     * The same list reference goes to the base adapter and into mList. The bind code reads mList
     * by position, and the cancel button removes items from it.
     */
    public MatchAdapter(Context context, List<Match> mList) {
        super(context, mList);
        mContext = context;
        this.mList = mList;
        this.mCancelMyAttentionModel = new CancelMyAttentionModel();
        mCancelMyAttentionModel.setHttpCallBack(this);
    }

    /**
     * Every row inflates item_home_match whatever the view type i is. The row kind is chosen later
     * in onBindHolder by toggling the visibility of llNormal and rlPK.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int i) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_home_match, parent, false);
            return new ViewHolder(item);
    }

    /**
     * When the competition type is null or empty, no fields are bound and only the rlContent click
     * below is set.
     */
    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        //绑定view
        final ViewHolder holder = (ViewHolder) viewHolder;
            Match match = mList.get(position);
            String competitionType = match.getCompetitionType();
            if (!TextUtils.isEmpty(competitionType)) {
                // Only this exact string selects the PK section. "普通赛", "专业赛" and any other
                // non-empty value take the regular section in the else branch.
                if (competitionType.equals("业余赛")) {
                    holder.llNormal.setVisibility(View.GONE);
                    holder.rlPK.setVisibility(View.VISIBLE);
                    String competitionCurrentStatus = match.getCompetitionCurrentStatus();
                    // The orange bottom and the empty status label are set first so that a
                    // recycled row starts from a known state. The status check below may then
                    // switch the bottom to grey for an ended match.
                    holder.rlPkBottom.setBackgroundResource(R.color.orange_light);
                    holder.tvPkMatchName.setText(match.getCompetitionName());
                    holder.tvWatchNumPk.setText(match.getWatcherNumber() == null ? "0" : match.getWatcherNumber());
                    holder.tvMathchStatusPk.setText("");
                    if (!TextUtils.isEmpty(competitionCurrentStatus)) {
                        // "进行中" or "比赛中" is shown as "比赛中" and "结束" as "已结束". Any other status
                        // leaves the label empty.
                        if (competitionCurrentStatus.equals("未开始")) {
                            holder.tvMathchStatusPk.setText("未开始");
                        } else if (competitionCurrentStatus.equals("进行中") || competitionCurrentStatus.equals("比赛中")) {
                            holder.tvMathchStatusPk.setText("比赛中");
                        } else if (competitionCurrentStatus.equals("结束")) {
                            holder.tvMathchStatusPk.setText("已结束");
                            holder.rlPkBottom.setBackgroundResource(R.color.gary_middle_light);
                        }
                    }
                    // Without a combat, the avatars, names and avatar clicks are cleared.
                    Combat combat = match.getCombat();
                    if (combat != null) {

                        //挑战的头像
                        ImageUtil.displayImage(holder.imgPkLeft, combat.getChallengeClubPortrait(), R.mipmap.homepage_team_default_head);
                        //被挑战的头像
                        ImageUtil.displayImage(holder.imgPkRight, match.getCombat().getChallengedClubPortrait(), R.mipmap.homepage_team_default_head);
                        //挑战的名字
                        holder.tvPkLeft.setText(combat.getChallengeClubName() == null ? "" : combat.getChallengeClubName());
                        //被挑战的名字
                        holder.tvPkRight.setText(combat.getChallengedClubName() == null ? "" : combat.getChallengedClubName());
                        // The club ids are captured as final locals. Each avatar listener
                        // therefore opens the club of the item bound now, not the club of a later
                        // item that reuses this holder.
                        final String leftClubId = combat.getChallengeClubId();
                        final String rightClubId = combat.getChallengedClubId();
                        holder.imgPkLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goClubDetail(leftClubId);
                            }
                        });
                        holder.imgPkRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goClubDetail(rightClubId);
                            }
                        });

                    } else {
                        // Listeners are removed and clickability is turned off here because a
                        // recycled holder may still carry listeners that would open the clubs of
                        // an earlier item.
                        ImageUtil.displayImage(holder.imgPkLeft, null, R.mipmap.homepage_team_default_head);
                        ImageUtil.displayImage(holder.imgPkRight, null, R.mipmap.homepage_team_default_head);
                        holder.tvPkLeft.setText("");
                        holder.tvPkRight.setText("");
                        holder.imgPkLeft.setOnClickListener(null);
                        holder.imgPkRight.setOnClickListener(null);
                        holder.imgPkLeft.setClickable(false);
                        holder.imgPkRight.setClickable(false);
                    }
                    //设置业余赛的主题
                    if (competitionType != null) {
                        if (competitionType.equals("普通赛")) {
                            holder.rlContentPK.setBackgroundResource(R.color.white);
                            setTextColor(holder, mContext.getResources().getColor(R.color.black));
                        } else if (competitionType.equals("业余赛")) {
                            holder.rlContentPK.setBackgroundResource(R.mipmap.homepage_match_bottom_bg);
                            setTextColor(holder, mContext.getResources().getColor(R.color.white));
                        } else if (competitionType.equals("专业赛")) {
                            holder.rlContentPK.setBackgroundResource(R.mipmap.homepage_match_bottom_bg2);
                            setTextColor(holder, mContext.getResources().getColor(R.color.white));
                        }
                    }
                    // The PK panel uses the same type-based navigation as rlContent, with the
                    // position captured at this bind.
                    holder.rlContentPK.setOnClickListener(holdClickLintener(position));
                } else {
                    holder.llNormal.setVisibility(View.VISIBLE);
                    holder.rlPK.setVisibility(View.GONE);
                    //填充赛事地址
                    holder.tvLocation.setText(match.getVenue() == null ? "未知" : match.getVenue());
                    //填充赛事时间
                    holder.tvTime.setText(DateUtil.formatSQLDate(match.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
                    // Like the venue above, a missing name shows "未知", and a missing watcher count
                    // shows "0". The time line above is formatted with the pattern yyyy-MM-dd
                    // HH:mm:ss.
                    holder.tvWatchNum.setText(match.getWatcherNumber() == null ? "0" : match.getWatcherNumber());
                    holder.tvMatchName.setText(match.getCompetitionName() == null ? "未知" : match.getCompetitionName());
                    // For each known type this block sets the label, background, text colour and
                    // the visibility of the bottom bar, creator, player status and count. "专业赛"
                    // makes those four views INVISIBLE, so the row keeps their space. The other
                    // two types set them VISIBLE again because the holder may last have been bound
                    // to a "专业赛" item. matchType stays empty when the type is none of the three
                    // listed.
                    String matchType = "";
                    if (competitionType != null) {
                        if (competitionType.equals("普通赛")) {
                            matchType = "活动";
                            holder.scroll_main.setBackgroundResource(R.color.white);
                            setTextColor(holder, mContext.getResources().getColor(R.color.black));
                            holder.rlBottom.setVisibility(View.VISIBLE);
                            holder.ll_creator_item_home_match.setVisibility(View.VISIBLE);
                            holder.tvPlayerStatus.setVisibility(View.VISIBLE);
                            holder.tvPlayersNum.setVisibility(View.VISIBLE);
                        } else if (competitionType.equals("业余赛")) {
                            matchType = "踢场";
                            holder.scroll_main.setBackgroundResource(R.mipmap.homepage_match_bottom_bg);
                            setTextColor(holder, mContext.getResources().getColor(R.color.white));
                            holder.rlBottom.setVisibility(View.VISIBLE);
                            holder.ll_creator_item_home_match.setVisibility(View.VISIBLE);
                            holder.tvPlayerStatus.setVisibility(View.VISIBLE);
                            holder.tvPlayersNum.setVisibility(View.VISIBLE);
                        } else if (competitionType.equals("专业赛")) {
                            matchType = "赛事";
                            holder.scroll_main.setBackgroundResource(R.mipmap.homepage_match_bottom_bg2);
                            setTextColor(holder, mContext.getResources().getColor(R.color.white));
                            holder.rlBottom.setVisibility(View.INVISIBLE);
                            holder.ll_creator_item_home_match.setVisibility(View.INVISIBLE);
                            holder.tvPlayerStatus.setVisibility(View.INVISIBLE);
                            holder.tvPlayersNum.setVisibility(View.INVISIBLE);
                        }
                    }
                    holder.tvMatchType.setText(matchType);
                    //填充满员状态
                    int maxNumber = match.getMaxNumber();
                    int memberNumber = match.getMemberNumber();
                    // tempStatus defaults to "满员". When maxNumber exceeds memberNumber, it becomes
                    // "缺", a newline and the gap. For example, max 5 and 3 members give "缺\n2" on
                    // a grey circle, while 5 members keep "满员" on orange. The count label shows
                    // "3/5".
                    String tempStatus = "满员";
                    //填充赛事状态
                    String competitionCurrentStatus = match.getCompetitionCurrentStatus();
                    //设置底部的背景
                    holder.tvPlayerStatus.setBackgroundResource(R.drawable.shape_circle_orange_bg);
                    // The orange bottom and orange circle are reset on every bind. The gap check
                    // and an ended status switch them to grey afterwards, so these resets have to
                    // come first.
                    holder.rlBottom.setBackgroundResource(R.color.orange_light);
                    holder.tvPlayerStatus.setBackgroundResource(R.drawable.shape_circle_orange_bg);

                    holder.tvCreatorName.setText(match.getCreatorDisplayName());

                    if (maxNumber > memberNumber) {
                        tempStatus = "缺\n" + (maxNumber - memberNumber);
                        holder.tvPlayerStatus.setBackgroundResource(R.drawable.shape_circle_gray_bg);
                    }
                    // The status label is cleared and then mapped the same way as in the PK
                    // section. "结束" also turns rlBottom grey.
                    holder.tvMatchStatus.setText("");
                    if (!TextUtils.isEmpty(competitionCurrentStatus)) {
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
                    //填充人数
                    holder.tvPlayersNum.setText(memberNumber + "/" + maxNumber);
                    //创建者头像
                    ImageUtil.displayImage(holder.ivCreatorIcon, match.getCreatorPortrait(), R.mipmap.homepage_team_default_head);
                }

            }
        if (holder != null) {
            holder.rlContent.setOnClickListener(holdClickLintener(position));

        }
    }

    /**
     * Applies one colour to the labels of both sections, including tvMathchStatusPk and
     * tvWatchNumPk. tvPkMatchName, tvPkLeft, tvPkRight and tvMatchType are not changed here.
     */
    private void setTextColor(ViewHolder holder, int color) {
        holder.tvCreatorName.setTextColor(color);
        holder.tvLocation.setTextColor(color);
        holder.tvMatchName.setTextColor(color);
        holder.tvMatchStatus.setTextColor(color);
        holder.tvMathchStatusPk.setTextColor(color);
        holder.tvPlayersNum.setTextColor(color);
        holder.tvPlayerStatus.setTextColor(color);
        holder.tvTime.setTextColor(color);
        holder.tvWatchNum.setTextColor(color);
        holder.tvWatchNumPk.setTextColor(color);
    }

    /**
     * A null or empty id does nothing. Otherwise a Club that carries only the id is sent under
     * "extra_club", and the activity is started with the base adapter's context rather than with
     * mContext.
     */
    private void goClubDetail(String clubId) {
        if (!TextUtils.isEmpty(clubId)) {
            Club club = new Club();
            club.setClubId(clubId);
            Intent intent = new Intent(getContext(), ClubDetailActivity.class);
            intent.putExtra("extra_club", club);
            getContext().startActivity(intent);
        }
    }

    /**
     * Holds the views of both row sections. They are looked up once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCreatorIcon;
        private TextView tvLocation, tvTime, tvMatchName, tvCreatorName, tvWatchNum, tvPlayersNum, tvMatchType, tvPkMatchName;
        private RelativeLayout rlContent;
        private Button btnCancelAttention;
        private TextView tvPlayerStatus, tvMatchStatus;
        private LinearLayout llWatchNum;
        private RelativeLayout rlBottom;
        private ScrollCancelLinearLayout scroll_main;
        private LinearLayout llNormal;
        private LinearLayout ll_creator_item_home_match;
        private RelativeLayout rlPK, rlContentPK;

        private CircleImageView imgPkLeft, imgPkRight;
        private TextView tvPkLeft, tvPkRight;
        private RelativeLayout rlPkBottom;
        private TextView tvMathchStatusPk, tvWatchNumPk;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            ivCreatorIcon = (ImageView) item.findViewById(R.id.iv_icon_item_match);
            tvLocation = (TextView) item.findViewById(R.id.tv_venue_item_match);
            tvTime = (TextView) item.findViewById(R.id.tv_time_item_match);
            tvMatchName = (TextView) item.findViewById(R.id.tv_match_name_item_match);
            tvCreatorName = (TextView) item.findViewById(R.id.tv_creator_name_item_match);
            tvWatchNum = (TextView) item.findViewById(R.id.tv_watch_num_item_match);
            tvPlayersNum = (TextView) item.findViewById(R.id.tv_player_num_item_match);
            tvMatchType = (TextView) item.findViewById(R.id.tv_match_type_item_match);
            tvPkMatchName = (TextView) item.findViewById(R.id.tv_pk_name_item_home_match_pk);
            rlContent = (RelativeLayout) item.findViewById(R.id.rl_content_item_match);
            btnCancelAttention = (Button) item.findViewById(R.id.btn_cancel_attention_item_match);
            ll_creator_item_home_match = (LinearLayout) item.findViewById(R.id.ll_creator_item_home_match);
            btnCancelAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION when the holder is not bound to an
                    // item, for example right after a removal. The guard stops that value from
                    // being used as an index into mList.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Match match = mList.get(adapterPosition);
                    // The item is removed and the whole list is redrawn before the request is
                    // sent, so the row disappears at once. The request carries the logged-in
                    // user's id and the removed match's competition id.
                    mList.remove(match);
                    notifyDataSetChanged();
                    //发送删除数据
                    mCancelMyAttentionModel.start(AccountManager.getInstance().getUserInfo().getUserId(), match.getCompetitionId());
                }
            });
            tvPlayerStatus = (TextView) item.findViewById(R.id.tv_player_status);
            tvMatchStatus = (TextView) item.findViewById(R.id.tv_match_status);
            llWatchNum = (LinearLayout) item.findViewById(R.id.ll_watch_num);
            rlBottom = (RelativeLayout) item.findViewById(R.id.ll_bottom);
            scroll_main = (ScrollCancelLinearLayout) item.findViewById(R.id.scroll_main);
            scroll_main.setCanScroll(false);
            llNormal = ((LinearLayout) item.findViewById(R.id.ll_normal));
            rlPK = ((RelativeLayout) item.findViewById(R.id.rl_pk));
            rlContentPK = ((RelativeLayout) itemView.findViewById(R.id.rl_content_item_match_pk));
            imgPkLeft = ((CircleImageView) itemView.findViewById(R.id.img_pk_left));
            imgPkRight = ((CircleImageView) itemView.findViewById(R.id.img_pk_right));
            tvPkLeft = ((TextView) itemView.findViewById(R.id.tv_pk_left));
            tvPkRight = ((TextView) itemView.findViewById(R.id.tv_pk_right));
            rlPkBottom = ((RelativeLayout) itemView.findViewById(R.id.rl_bottom_pk));
            tvMathchStatusPk = ((TextView) itemView.findViewById(R.id.tv_match_status_pk));
            tvWatchNumPk = ((TextView) itemView.findViewById(R.id.tv_watch_num_item_match_pk));

        }
    }

    /**
     * The listener reads mList at the position given when the row was bound, not the position at
     * click time. It opens NormalMatchDetailActivity, ProMatchDetailActivity or ClubPkActivity for
     * "普通赛", "专业赛" and "业余赛", passing the competition id as "extra_id". Any other type does
     * nothing. Calling equals on the constant handles a null type.
     */
    private View.OnClickListener holdClickLintener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList != null) {
                    Match match = mList.get(position);
                    String competitionType = match.getCompetitionType();
                    if ("普通赛".equals(competitionType)) {
                        Intent intent = new Intent(mContext, NormalMatchDetailActivity.class);
                        intent.putExtra("extra_id", mList.get(position).getCompetitionId());
                        mContext.startActivity(intent);
                    } else if ("专业赛".equals(competitionType)) {
                        Intent intent = new Intent(mContext, ProMatchDetailActivity.class);
                        intent.putExtra("extra_id", mList.get(position).getCompetitionId());
                        mContext.startActivity(intent);
                    } else if ("业余赛".equals(competitionType)) {
                        Intent intent = new Intent(mContext, ClubPkActivity.class);
                        intent.putExtra("extra_id", mList.get(position).getCompetitionId());
                        mContext.startActivity(intent);
                    }
                }
            }
        };
    }

    /**
     * The cancel-attention result is not used here. The row was already removed locally before the
     * request went out.
     */
    @Override
    public void onSuccess(int tag, Object result) {

    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {

    }

    @Override
    public void onPreLoad(int tag) {

    }
}
