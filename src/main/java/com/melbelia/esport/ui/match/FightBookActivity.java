/*
 * Shows a match challenge reached from a notice and lets the user accept or decline it. initView
 * reads the IDs, list position and notice type from the launching Intent, and initData creates
 * every request model with this activity as its callback, so onSuccess and onFail tell responses
 * apart by each model's tag. When no match ID is passed, the notice detail is fetched first to
 * learn the match and club IDs. Then the match detail and the list of players who have responded
 * are requested, in that order. Accepting sends a request chosen by notice type and declining
 * sends a notice-deal request; either success closes the screen and broadcasts a notice-list
 * refresh.
 */
package com.melbelia.esport.ui.match;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Combat;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.entity.Notice;
import com.melbelia.esport.entity.Player;
import com.melbelia.esport.http.model.ClubChallengeDealModel;
import com.melbelia.esport.http.model.ClubInCompetitionModel;
import com.melbelia.esport.http.model.GetWillListModel;
import com.melbelia.esport.http.model.JoinPkModel;
import com.melbelia.esport.http.model.NormalAgreeModel;
import com.melbelia.esport.http.model.NormalMatchDetailModel;
import com.melbelia.esport.http.model.NoticeDealModel;
import com.melbelia.esport.http.model.NoticeDetailModel;
import com.melbelia.esport.http.model.SendWillModel;
import com.melbelia.esport.http.response.MatchDetailResponse;
import com.melbelia.esport.http.response.NoticeDetailResponse;
import com.melbelia.esport.http.response.PlayerListResponse;
import com.melbelia.esport.ui.adapter.ClubtMemberAdapter;
import com.melbelia.esport.ui.adapter.PlayerAdapter;
import com.melbelia.esport.util.TextUtils;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 约战详情，确认
 */
public class FightBookActivity extends BaseActivity implements IHttpCallBack {

    /**
     * Intent extra keys for the launcher; the list position is read under the literal key
     * "extra_position" instead.
     */
    public static final String EXTRA_NOTICE_ID = "extra_notice_id";
    public static final String EXTRA_MATCH_ID = "extra_match_id";
    public static final String EXTRA_CLUB_ID = "extra_club_id";
    public static final String EXTRA_NOTICE_TYPE = "extra_notice_type";

    private TextView tvMatchName;

    private RecyclerView rvPlayerList;
    private RecyclerView rvHostPlayerList;

    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvLocation;
    private TextView tvType;
    private EditText edtNote;
    private TextView tvAgree;
    private TextView tvNoAgree;

    /**
     * mAdapter shows mList, the players who have already responded; mHostAdapter shows
     * mHostPlayerList, the challenging club's members taken from the match detail's combat data.
     */
    private PlayerAdapter mAdapter;
    private ClubtMemberAdapter mHostAdapter;

    private List<Player> mList;
    private List<Combat.ChallengedClubtMember> mHostPlayerList;

    private NormalMatchDetailModel mMatchDetailModel;
    private GetWillListModel mGetWillListModel;
    private NoticeDealModel mNoticeDealModel;
    private ClubInCompetitionModel mClubInviteJoinMatch;
    private NoticeDetailModel mDetailModel;
    private NormalAgreeModel mNormalAgreeModel;
    private JoinPkModel mJoinPkModel;
    private SendWillModel mSendWillModel;
    private ClubChallengeDealModel mDealModel;

    private String mNoticeId;
    private String mMatchId;
    private String mClubId;

    private String mUserId;
    /**
     * -1 when the extra is absent; then setBtnText keeps the layout labels and the confirm button
     * in the dialog sends nothing.
     */
    private int mNoticeType;
    /**
     * Echoed back in the refresh broadcast so the receiving list knows which entry this was; -1
     * when not passed.
     */
    private int mPosition;

    @Override
    protected void initView() {
        setTitle(R.string.fight_book_detail);
        // Requires a logged-in user; this ID is sent with the match-detail request and with the
        // invite and agree requests.
        mUserId = AccountManager.getInstance().getUserInfo().getUserId();
        mMatchId = getIntent().getStringExtra(EXTRA_MATCH_ID);
        mClubId = getIntent().getStringExtra(EXTRA_CLUB_ID);
        mNoticeId = getIntent().getStringExtra(EXTRA_NOTICE_ID);
        mPosition = getIntent().getIntExtra("extra_position", -1);
        mNoticeType = getIntent().getIntExtra(EXTRA_NOTICE_TYPE, -1);
        tvMatchName = (TextView) findView(R.id.tv_match_name_activity_fight_book);

        tvStartTime = (TextView) findView(R.id.tv_match_time_activity_fight_book);
        tvEndTime = (TextView) findView(R.id.tv_match_end_time_activity_fight_book);
        tvLocation = (TextView) findView(R.id.tv_match_address_activity_fight_book);
        tvType = (TextView) findView(R.id.tv_match_type_activity_fight_book);
        tvNoAgree = (TextView) findView(R.id.no_agree__activity_fight_book);
        tvAgree = (TextView) findView(R.id.agree_activity_fight_book);
        edtNote = (EditText) findView(R.id.edt_match_note_activity_fight_book);

        rvPlayerList = (RecyclerView) findView(R.id.rv_player_list_activity_fight_book);
        rvHostPlayerList = (RecyclerView) findView(R.id.rv_host_player_list_activity_fight_book);
        // A LayoutManager can be attached to only one RecyclerView, so each list gets its own
        // horizontal instance.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPlayerList.setLayoutManager(linearLayoutManager);
        LinearLayoutManager hostLayoutManager = new LinearLayoutManager(this);
        hostLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHostPlayerList.setLayoutManager(hostLayoutManager);

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCheckDialog(true);
            }
        });

        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCheckDialog(false);
            }
        });

        // Runs after mNoticeType is read, because the labels depend on it.
        setBtnText();
    }

    /**
     * For invite-to-match, invite-club-creator and will-fight notices the buttons get join/ignore
     * wording; every other type keeps the layout's labels.
     */
    private void setBtnText() {
        if (mNoticeType != -1) {
            switch (mNoticeType) {
                case Notice.INVITE_MATCH:
                case Notice.INVITE_CLUB_CREATOR:
                case Notice.WILL_FIGHT:
                    tvAgree.setText("确定加入比赛");
                    tvNoAgree.setText("忽略该比赛");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The accept message counts the players currently held by mAdapter, so it shows 0 if the
     * responder list has not arrived yet. On confirm, FIGHT and CLUB_CHANLLAGE share the
     * challenge-deal request, CLUB_PK_INVITE sends only the notice ID, and types not listed send
     * nothing.
     */
    private void createCheckDialog(boolean willFight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogStyle);
        String message;
        if (willFight) {
            // mAdapter is created in initData, so this relies on the click coming after initData
            // has run.
            message = "现已有" + mAdapter.getItemCount() + "人响应，是否确认参战或点击返回继续等待？";
        } else {
            message = "确定放他一马？";
        }
        builder.setTitle("提示")
                .setMessage(message)
                .setNegativeButton("返回", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // With no notice type, confirming closes the dialog without a request, for
                        // accept and decline alike; declining otherwise calls refuse whatever the
                        // type.
                        if (mNoticeType != -1) {
                            if (willFight) {
                                switch (mNoticeType) {
                                    case Notice.FIGHT:
                                    case Notice.CLUB_CHANLLAGE:
                                        mDealModel.start(mNoticeId, true);
                                        break;
                                    case Notice.INVITE_MATCH:
                                        mClubInviteJoinMatch.start(mClubId,
                                                mMatchId, mUserId, mNoticeId);
                                        break;
                                    case Notice.INVITE_CLUB_CREATOR:
                                        mNormalAgreeModel.start(mClubId,
                                                mMatchId, mUserId, mNoticeId);
                                        break;
                                    case Notice.CLUB_PK_INVITE:
                                        mJoinPkModel.start(mNoticeId);
                                        break;
                                    case Notice.WILL_FIGHT:
                                        mSendWillModel.start(mNoticeId, true);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                refuse();
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * Every model gets its callback before the first request starts, so no response is missed.
     */
    @Override
    protected void initData() {
        mList = new ArrayList<>();
        mAdapter = new PlayerAdapter(this, mList);
        rvPlayerList.setAdapter(mAdapter);
        mHostPlayerList = new ArrayList<>();
        mHostAdapter = new ClubtMemberAdapter(this, mHostPlayerList);
        rvHostPlayerList.setAdapter(mHostAdapter);

        mClubInviteJoinMatch = new ClubInCompetitionModel();
        mClubInviteJoinMatch.setHttpCallBack(this);

        mJoinPkModel = new JoinPkModel();
        mJoinPkModel.setHttpCallBack(this);

        mSendWillModel = new SendWillModel();
        mSendWillModel.setHttpCallBack(this);

        mMatchDetailModel = new NormalMatchDetailModel();
        mMatchDetailModel.setHttpCallBack(this);

        mGetWillListModel = new GetWillListModel();
        mGetWillListModel.setHttpCallBack(this);

        mDealModel = new ClubChallengeDealModel();
        mDealModel.setHttpCallBack(this);

        mNoticeDealModel = new NoticeDealModel();
        mNoticeDealModel.setHttpCallBack(this);

        mDetailModel = new NoticeDetailModel();
        mDetailModel.setHttpCallBack(this);

        mNormalAgreeModel = new NormalAgreeModel();
        mNormalAgreeModel.setHttpCallBack(this);

        // Two entry routes: with a match ID the match is loaded at once; without one the notice
        // detail is loaded and onSuccess fills in the match and club IDs before loading the match.
        if (TextUtils.isEmpty(mMatchId)) {
            //获取通知详情
            mDetailModel.start(mNoticeId);
        } else {
            requestMatchData();
        }

        // Shown once for the whole load chain; it is dismissed when the responder list arrives or
        // when any request fails.
        showLoadingDialog();
    }

    /**
     * 拒绝受邀
     */
    private void refuse() {
        // Only the notice ID is sent; success is handled in onSuccess by closing and broadcasting,
        // with no toast.
        mNoticeDealModel.start(mNoticeId);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_fight_book;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // A null result is ignored for every tag, so the loading dialog stays up.
        if (result != null) {
            // Match-detail success fills the fields and then starts the responder-list request. If
            // the competition is null it returns before that request, leaving the loading dialog
            // shown.
            if (tag == mMatchDetailModel.getTag()) {
                MatchDetailResponse response = (MatchDetailResponse) result;
                Match match = response.getData().getCompetition();
                if (match == null) {
                    return;
                }
                tvMatchName.setText(match.getCompetitionName());
                tvEndTime.setText(DateUtil.formatSQLDate(match.getMatchEndTime(), "yyyy-MM-dd HH:mm:ss"));
                tvStartTime.setText(DateUtil.formatSQLDate(match.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
                tvLocation.setText(match.getVenue());
                // The evaluation method ID is shown as received, without mapping it to a label.
                tvType.setText(match.getEvaluationMethodId());
                edtNote.setText(match.getDescription());
                Combat combat = response.getData().getCombat();
                mHostPlayerList.addAll(combat.getChallengeClubtMembers());
                mHostAdapter.notifyDataSetChanged();
                mGetWillListModel.start(mMatchId, mClubId, true);
            }

            if (tag == mGetWillListModel.getTag()) {
                // The responder list is the last step of the load chain, so the loading dialog is
                // closed here.
                dismissLoadingDialog();
                PlayerListResponse response = (PlayerListResponse) result;
                mList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
            }

            if (tag == mDetailModel.getTag()) {
                NoticeDetailResponse response = (NoticeDetailResponse) result;
                Match match = response.getData().getCompetition();
                if (match == null) {
                    return;
                }
                Club club = response.getData().getClub();
                // Overwriting the fields makes later accept requests use the IDs taken from the
                // notice.
                mMatchId = match.getCompetitionId();
                mClubId = club.getClubId();
                requestMatchData();
            }

            // Every accept request shares this path: a success toast, then close the screen and
            // broadcast. finish() does not end this method, so the broadcast is still sent.
            if (tag == mNormalAgreeModel.getTag() || tag == mJoinPkModel.getTag()
                    || tag == mSendWillModel.getTag() || tag == mClubInviteJoinMatch.getTag()
                    || tag == mDealModel.getTag()) {
                ToastUtil.showShort(this, "同意成功");
                finish();
                refreshNoticceList();
            }

            // Decline success closes and broadcasts like accept, but shows no toast.
            if (tag == mNoticeDealModel.getTag()) {
                finish();
                refreshNoticceList();
            }
        }
    }

    private void requestMatchData() {
        // Only the match ID and user ID are sent; the four middle arguments are null.
        mMatchDetailModel.start(mMatchId, null, null, null, null, mUserId);
    }

    /**
     * 刷新通知列表
     */
    private void refreshNoticceList() {
        // sendBroadcast delivers this to any receiver registered for the action, together with the
        // stored list position.
        Intent intent = new Intent("action_refresh_notice_list");
        intent.putExtra("extra_position", mPosition);
        sendBroadcast(intent);
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    /**
     * Left empty because the loading dialog is managed by hand in initData and onSuccess rather
     * than per request.
     */
    @Override
    public void onPreLoad(int tag) {

    }
}
