/*
 * Shows one club PK match and lets the user act on it. initData sets this activity as the callback
 * of four request models and loads the match detail. refreshView then fills in the challenger
 * club, the challenged club and both member lists, and stores the Combat. Clicks open a club page,
 * join either side, or start a picker. The picker results come back through onActivityResult,
 * which sends invitations or a challenge. onSuccess tells the responses apart by model tag, and a
 * successful join or challenge reloads the detail.
 */
package com.melbelia.esport.ui.match;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Combat;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.ClubChallengClubModel;
import com.melbelia.esport.http.model.NormalMatchDetailModel;
import com.melbelia.esport.http.model.NoticeModel;
import com.melbelia.esport.http.model.UserInCompetitionModel;
import com.melbelia.esport.http.response.MatchDetailResponse;
import com.melbelia.esport.ui.adapter.ChalengedClubAdapter;
import com.melbelia.esport.ui.adapter.ClubtMemberAdapter;
import com.melbelia.esport.ui.communities.ClubSlelectActivity;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部PK（业余赛）详情：挑战方与应战方俱乐部及其队员，加入、发起挑战、选择队员。
 */
public class ClubPkActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    /**
     * Intent key for the competition id read in initData.
     */
    public static final String EXTRA_ID = "extra_id";

    /**
     * ChalengedClubAdapter starts ClubMemberSelectActivity itself with this code.
     */
    public static final int REQUEST_SELECT_CHALLENGED_MEMBER = 100;
    /**
     * onActivityResult dispatches on the request code alone, so 101 and 102 must stay distinct
     * from each other and from 100.
     */
    private final int REQUEST_PICK_MEMBERS = 101;
    private final int REQUEST_CHALLENGE_CLUB = 102;

    // 11：邀请成员加入PK队伍，成员同意后由 /AppChallenge/PkClubMemberIn 加入
    private static final String NOTICE_PK_MEMBER_IN = "11";

    private TextView tvName;
    private TextView tvTime;
    private TextView tvVenue;
    private TextView tvStatus;
    private ImageView ivChallengeClub;
    private TextView tvChallengeClubName;
    private ImageView ivChallengedClub;
    private TextView tvChallengedClubName;
    /**
     * refreshView shows exactly one of tvChallenge and tvJoinChallenged, depending on whether a
     * challenged club exists.
     */
    private TextView tvChallenge;
    private TextView tvJoinChallenged;
    private RecyclerView rvChallengedMembers;

    /**
     * refreshView refills this list in place, so the adapter built in initView keeps the same
     * list. The list also supplies the ids treated as already on the team.
     */
    private List<Combat.ChallengedClubtMember> mChallengeMembers = new ArrayList<>();
    private ClubtMemberAdapter mChallengeAdapter;
    /**
     * Unlike the challenge list, this one gets a new ChalengedClubAdapter on every refresh.
     */
    private List<Combat.ChallengedClubtMember> mChallengedMembers = new ArrayList<>();

    private NormalMatchDetailModel mMatchDetailModel;
    private UserInCompetitionModel mUserInCompetitionModel;
    private ClubChallengClubModel mClubChallengClubModel;
    private NoticeModel mNoticeModel;

    private String mCompetitionId;
    private String mUserId;
    /**
     * Stays null until the first detail response arrives. onClick ignores every tap until then,
     * because each action needs club ids from it.
     */
    private Combat mCombat;

    @Override
    protected void initView() {
        setTitle("俱乐部PK");
        tvName = findView(R.id.tv_name_activity_club_pk);
        tvTime = findView(R.id.tv_time_activity_club_pk);
        tvVenue = findView(R.id.tv_venue_activity_club_pk);
        tvStatus = findView(R.id.tv_status_activity_club_pk);
        ivChallengeClub = findView(R.id.iv_challenge_club_activity_club_pk);
        tvChallengeClubName = findView(R.id.tv_challenge_club_name_activity_club_pk);
        ivChallengedClub = findView(R.id.iv_challenged_club_activity_club_pk);
        tvChallengedClubName = findView(R.id.tv_challenged_club_name_activity_club_pk);
        tvChallenge = findView(R.id.tv_challenge_activity_club_pk);
        rvChallengedMembers = findView(R.id.rv_challenged_members_activity_club_pk);
        // Only the challenged RecyclerView is kept as a field, because refreshView replaces its
        // adapter. This one keeps the adapter set here.
        RecyclerView rvChallengeMembers = findView(R.id.rv_challenge_members_activity_club_pk);

        LinearLayoutManager challengeManager = new LinearLayoutManager(this);
        challengeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChallengeMembers.setLayoutManager(challengeManager);
        mChallengeAdapter = new ClubtMemberAdapter(this, mChallengeMembers);
        rvChallengeMembers.setAdapter(mChallengeAdapter);

        LinearLayoutManager challengedManager = new LinearLayoutManager(this);
        challengedManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // No adapter is set yet; refreshView attaches one once the challenged club id is known.
        rvChallengedMembers.setLayoutManager(challengedManager);

        ivChallengeClub.setOnClickListener(this);
        ivChallengedClub.setOnClickListener(this);
        tvChallenge.setOnClickListener(this);
        findView(R.id.tv_join_challenge_activity_club_pk).setOnClickListener(this);
        tvJoinChallenged = findView(R.id.tv_join_challenged_activity_club_pk);
        tvJoinChallenged.setOnClickListener(this);
        findView(R.id.tv_pick_member_activity_club_pk).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mCompetitionId = getIntent().getStringExtra(EXTRA_ID);
        // The current user is the one who joins a side and the sender of every invitation.
        mUserId = AccountManager.getInstance().getUserInfo().getUserId();

        mMatchDetailModel = new NormalMatchDetailModel();
        mMatchDetailModel.setHttpCallBack(this);
        mUserInCompetitionModel = new UserInCompetitionModel();
        mUserInCompetitionModel.setHttpCallBack(this);
        mClubChallengClubModel = new ClubChallengClubModel();
        mClubChallengClubModel.setHttpCallBack(this);
        mNoticeModel = new NoticeModel();
        mNoticeModel.setHttpCallBack(this);

        requestData();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_club_pk;
    }

    private void requestData() {
        // Only the competition and user ids are sent; the other four arguments are null.
        mMatchDetailModel.start(mCompetitionId, null, null, null, null, mUserId);
    }

    private void refreshView(Match match, Combat combat) {
        mCombat = combat;
        tvName.setText(match.getCompetitionName());
        tvTime.setText(DateUtil.formatSQLDate(match.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
        tvVenue.setText(match.getVenue());
        tvStatus.setText(match.getCompetitionCurrentStatus());

        ImageUtil.displayImage(ivChallengeClub, combat.getChallengeClubPortrait(), R.mipmap.homepage_team_default_head);
        tvChallengeClubName.setText(combat.getChallengeClubName());
        // Clearing and refilling the list, then calling notifyDataSetChanged, redraws the existing
        // adapter instead of replacing it.
        mChallengeMembers.clear();
        mChallengeMembers.addAll(combat.getChallengeClubtMembers());
        mChallengeAdapter.notifyDataSetChanged();

        // 还没有应战方时，可以向其他俱乐部发起挑战
        if (TextUtils.isEmpty(combat.getChallengedClubId())) {
            tvChallengedClubName.setText("等待应战");
            tvChallenge.setVisibility(View.VISIBLE);
            tvJoinChallenged.setVisibility(View.GONE);
        } else {
            ImageUtil.displayImage(ivChallengedClub, combat.getChallengedClubPortrait(), R.mipmap.homepage_team_default_head);
            tvChallengedClubName.setText(combat.getChallengedClubName());
            tvChallenge.setVisibility(View.GONE);
            tvJoinChallenged.setVisibility(View.VISIBLE);
        }
        // The list is refilled even when there is no challenged club yet, so the row shows
        // whatever members the response holds.
        mChallengedMembers.clear();
        mChallengedMembers.addAll(combat.getChallengedClubtMembers());
        // The adapter carries the challenged club's id for its member picker.
        rvChallengedMembers.setAdapter(new ChalengedClubAdapter(this, mChallengedMembers, combat.getChallengedClubId()));
    }

    @Override
    public void onClick(View v) {
        if (mCombat == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_challenge_club_activity_club_pk:
                openClub(mCombat.getChallengeClubId());
                break;
            case R.id.iv_challenged_club_activity_club_pk:
                openClub(mCombat.getChallengedClubId());
                break;
            case R.id.tv_join_challenge_activity_club_pk:
                // Both join buttons use the same model and differ only in the club id. On success
                // the detail is reloaded, so the new member appears.
                mUserInCompetitionModel.start(mUserId, mCompetitionId, mCombat.getChallengeClubId());
                break;
            case R.id.tv_join_challenged_activity_club_pk:
                mUserInCompetitionModel.start(mUserId, mCompetitionId, mCombat.getChallengedClubId());
                break;
            case R.id.tv_pick_member_activity_club_pk:
                // The current challenge member ids are sent along as the preselected ids.
                // onActivityResult later skips them when it sends invitations.
                ArrayList<String> ids = new ArrayList<>();
                for (Combat.ChallengedClubtMember member : mChallengeMembers) {
                    ids.add(member.getUserId());
                }
                Intent pick = new Intent(this, ClubMemberMultiSelectActivity.class);
                // The EXTRA_LIST key carries the challenge club's id.
                pick.putExtra(ClubMemberMultiSelectActivity.EXTRA_LIST, mCombat.getChallengeClubId());
                pick.putStringArrayListExtra(ClubMemberMultiSelectActivity.EXTRA_SELECT_list_id, ids);
                startActivityForResult(pick, REQUEST_PICK_MEMBERS);
                break;
            case R.id.tv_challenge_activity_club_pk:
                // Opens the club chooser over all clubs in PK-selection mode, passing the
                // competition and the challenger's club id. The chosen club comes back under
                // REQUEST_CHALLENGE_CLUB.
                Intent choose = new Intent(this, ClubSlelectActivity.class);
                choose.putExtra(ClubSlelectActivity.EXTRA_TYPE, ClubSlelectActivity.TYPE_ALL);
                choose.putExtra(ClubSlelectActivity.EXTRA_SELECT_PKCLUB, true);
                choose.putExtra(BundleKey.KEY_COMPETITION_ID, mCompetitionId);
                choose.putExtra(BundleKey.KEY_CHALLENGE_CLUB_ID, mCombat.getChallengeClubId());
                startActivityForResult(choose, REQUEST_CHALLENGE_CLUB);
                break;
            default:
                break;
        }
    }

    private void openClub(String clubId) {
        // An empty id does nothing, so tapping the challenged side before any club has accepted
        // opens no page.
        if (TextUtils.isEmpty(clubId)) {
            return;
        }
        // The Club handed to ClubDetailActivity has only its id set.
        Club club = new Club();
        club.setClubId(clubId);
        Intent intent = new Intent(this, ClubDetailActivity.class);
        intent.putExtra("extra_club", club);
        startActivity(intent);
    }

    /**
     * 邀请成员代表俱乐部参加本场PK
     */
    private void inviteMember(String userId, String clubId) {
        // The arguments are the sender (the current user), the invitee, notice type 11, the
        // competition, a fixed message and the club the invitee would play for.
        mNoticeModel.start(mUserId, userId, NOTICE_PK_MEMBER_IN, mCompetitionId, "邀请您参加俱乐部PK", clubId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SELECT_CHALLENGED_MEMBER) {
            // This single pick comes from the picker opened by ChalengedClubAdapter. The toast is
            // shown right away, without waiting for the notice response.
            Person person = (Person) data.getSerializableExtra(ClubMemberSelectActivity.EXTRA_SELECT);
            inviteMember(person.getUserId(), mCombat.getChallengedClubId());
            ToastUtil.showShort(this, "邀请已发送");
        } else if (requestCode == REQUEST_PICK_MEMBERS) {
            ArrayList<String> ids = data.getStringArrayListExtra(ClubMemberMultiSelectActivity.EXTRA_SELECT_list_id);
            // Example: the team holds {a, b} and the picker returns {a, c, d}. Invitations go to c
            // and d, count becomes 2, and a single toast appears. If every picked id is already on
            // the team, no request is sent and no toast is shown.
            List<String> inTeam = new ArrayList<>();
            for (Combat.ChallengedClubtMember member : mChallengeMembers) {
                inTeam.add(member.getUserId());
            }
            int count = 0;
            // 已在队伍里的成员不再邀请
            for (String id : ids) {
                if (!inTeam.contains(id)) {
                    // Each invitee gets a separate NoticeModel request. onSuccess has no branch
                    // for that tag, so a success only dismisses the loading dialog.
                    inviteMember(id, mCombat.getChallengeClubId());
                    count++;
                }
            }
            if (count > 0) {
                ToastUtil.showShort(this, "邀请已发送");
            }
        } else if (requestCode == REQUEST_CHALLENGE_CLUB) {
            Club club = (Club) data.getSerializableExtra(ClubSlelectActivity.EXTRA_SELECT_PKCLUB);
            // Sends the challenger's club id, the target club's id, the competition and a message
            // built from the challenger's name.
            mClubChallengClubModel.start(mCombat.getChallengeClubId(), club.getClubId(), mCompetitionId,
                    mCombat.getChallengeClubName() + "向贵俱乐部发起PK挑战");
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Every response closes the dialog that onPreLoad opened, even when result is null.
        dismissLoadingDialog();
        if (result == null) {
            return;
        }
        // The tags are tested in separate ifs, and at most one of them can match a given response.
        if (tag == mMatchDetailModel.getTag()) {
            MatchDetailResponse response = (MatchDetailResponse) result;
            refreshView(response.getData().getCompetition(), response.getData().getCombat());
        }
        if (tag == mUserInCompetitionModel.getTag()) {
            ToastUtil.showShort(this, "加入成功");
            requestData();
        }
        if (tag == mClubChallengClubModel.getTag()) {
            ToastUtil.showShort(this, "已向对手发出挑战");
            requestData();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        // A failure from any of the four models only shows the server's message; nothing is
        // retried or reloaded.
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }
}
