package com.melbelia.esport.ui.me.club;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.ChangeMasterModel;
import com.melbelia.esport.http.model.GetClubDetailInfoModel;
import com.melbelia.esport.http.response.CreateClubResponse;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.melbelia.esport.ui.match.ClubMemberSelectActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部详情：头部资料、动态 / 比赛 / 成员三个标签页，以及按身份显示的"更多"操作。
 * The club arrives under "extra_club", sometimes with only its id, so the detail is always
 * reloaded by id. The tab fragments read the same extra from this activity's intent.
 */
public class ClubDetailActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    public static final String EXTRA_CLUB = "extra_club";
    /**
     * Row of the club in the caller's list; sent back with the refresh broadcast and the result.
     */
    public static final String EXTR_CLUBLISTPOSTION = "extra_club_list_position";
    /**
     * True when opened from the find-club list, which listens for "action_refresh_club_list".
     */
    public static final String EXTR_IS_FROM_FIND_FRAGMENT = "extra_is_from_find_fragment";
    /**
     * True after a quit (the list keeps the club), false after a disband (the list drops it).
     */
    public static final String EXTR_IS_QUIT_CLUB = "extra_is_quit_club";
    public static final String ACTION_REFRESH_CLUB_LIST = "action_refresh_club_list";

    static final int REQUEST_EDIT_CLUB = 98;
    static final int REQUEST_CHANGE_MASTER = 99;
    static final int REQUEST_ADD_IN_CLUB = 100;

    private CircleImageView ivIcon;
    private TextView tvName;
    private TextView tvSportType;
    private TextView tvMemberNumber;
    private TextView tvScore;
    private TextView tvDescription;
    private TextView tvJoin;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private Club mClub;
    private int mPosition;
    private boolean mIsFromFindFragment;

    // 退出或解散后，关闭页面时通知列表刷新
    private boolean mRefreshClubList;
    private boolean mIsDisband;

    private GetClubDetailInfoModel mClubDetailModel;
    private ChangeMasterModel mChangeMasterModel;
    private String mUserId;
    private ClubMemberFragment mMemberFragment;

    @Override
    protected void initView() {
        setTitle("俱乐部详情");
        ivIcon = findView(R.id.iv_icon_activity_club_detail);
        tvName = findView(R.id.tv_name_activity_club_detail);
        tvSportType = findView(R.id.tv_sport_type_activity_club_detail);
        tvMemberNumber = findView(R.id.tv_member_number_activity_club_detail);
        tvScore = findView(R.id.tv_score_activity_club_detail);
        tvDescription = findView(R.id.tv_description_activity_club_detail);
        tvJoin = findView(R.id.tv_join_activity_club_detail);
        mTabLayout = findView(R.id.tl_tab_activity_club_detail);
        mViewPager = findView(R.id.vp_content_activity_club_detail);
        findView(R.id.tv_more_activity_club_detail).setOnClickListener(this);
        tvJoin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mClub = (Club) getIntent().getSerializableExtra(EXTRA_CLUB);
        mPosition = getIntent().getIntExtra(EXTR_CLUBLISTPOSTION, -1);
        mIsFromFindFragment = getIntent().getBooleanExtra(EXTR_IS_FROM_FIND_FRAGMENT, false);
        mUserId = AccountManager.getInstance().getUserInfo().getUserId();

        mClubDetailModel = new GetClubDetailInfoModel();
        mClubDetailModel.setHttpCallBack(this);
        mChangeMasterModel = new ChangeMasterModel();
        mChangeMasterModel.setHttpCallBack(this);

        // 先显示列表带来的资料，详情到达后再刷新
        refreshHeader();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ClubDynamicFragment());
        fragments.add(new ClubMatchFragment());
        mMemberFragment = new ClubMemberFragment();
        fragments.add(mMemberFragment);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"动态", "比赛", "成员"});
        mViewPager.setAdapter(adapter);
        // Each tab loads in onCreateView, so keeping all three alive avoids loading twice.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        requestClubDetail();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_club_detail;
    }

    private void requestClubDetail() {
        mClubDetailModel.start(mClub.getClubId(), LocationInfo.getPosition(), mUserId);
    }

    private void refreshHeader() {
        ImageUtil.displayImage(ivIcon, mClub.getClubPortrait(), R.mipmap.homepage_team_default_head);
        tvName.setText(mClub.getClubName());
        tvSportType.setText(mClub.getClubSportType());
        String max = mClub.getMaxMember() == null ? "" : "/" + mClub.getMaxMember();
        tvMemberNumber.setText((mClub.getMemberNumber() == null ? "" : mClub.getMemberNumber()) + max);
        tvScore.setText(mClub.getScore());
        tvDescription.setText(mClub.getClubDescription());
        // 非成员才显示加入入口
        tvJoin.setVisibility(getMemberState() == ClubDetailMoreDialogFragment.MemberState.NOT_MEMBER
                ? View.VISIBLE : View.GONE);
    }

    /**
     * The viewer's role comes from Club.Identity ("creator", "manager", "member", "visitor"),
     * which the detail request fills relative to myId.
     */
    private ClubDetailMoreDialogFragment.MemberState getMemberState() {
        String identity = mClub.getIdentity();
        if ("creator".equals(identity)) {
            return ClubDetailMoreDialogFragment.MemberState.CREATOR;
        } else if ("manager".equals(identity)) {
            return ClubDetailMoreDialogFragment.MemberState.MANAGER;
        } else if ("member".equals(identity)) {
            return ClubDetailMoreDialogFragment.MemberState.NORMAL_MEMBER;
        }
        return ClubDetailMoreDialogFragment.MemberState.NOT_MEMBER;
    }

    /**
     * Called by ClubDetailMoreDialogFragment before it finishes this page: true after a disband,
     * false after a quit.
     */
    public void setRefreshCLubList(boolean isDisband) {
        mRefreshClubList = true;
        mIsDisband = isDisband;
    }

    @Override
    public void finish() {
        if (mRefreshClubList) {
            Intent data = new Intent();
            data.putExtra(EXTR_CLUBLISTPOSTION, mPosition);
            data.putExtra(EXTR_IS_QUIT_CLUB, !mIsDisband);
            if (mIsFromFindFragment) {
                Intent broadcast = new Intent(ACTION_REFRESH_CLUB_LIST);
                broadcast.putExtras(data);
                sendBroadcast(broadcast);
            }
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_activity_club_detail:
                ClubDetailMoreDialogFragment dialog = new ClubDetailMoreDialogFragment();
                dialog.setClub(mClub);
                dialog.setmState(getMemberState());
                dialog.show(getSupportFragmentManager(), "club_detail_more");
                break;
            case R.id.tv_join_activity_club_detail:
                final AddInClubDialogFragment addDialog = new AddInClubDialogFragment();
                addDialog.setShowType(AddInClubDialogFragment.SHOW_TYPE_ADD);
                addDialog.setAddOrQuitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addDialog.dismiss();
                        Intent intent = new Intent(ClubDetailActivity.this, AddInClubRequestActivity.class);
                        intent.putExtra(AddInClubRequestActivity.EXTRA_NAME_CLUB, mClub);
                        startActivityForResult(intent, REQUEST_ADD_IN_CLUB);
                    }
                });
                addDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addDialog.dismiss();
                    }
                });
                addDialog.show(getSupportFragmentManager(), "add_in_club");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_IN_CLUB && data != null
                && data.getBooleanExtra(AddInClubRequestActivity.EXTRA_IS_JOIN, false)) {
            // 申请已发出，等待审核
            tvJoin.setVisibility(View.GONE);
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_EDIT_CLUB) {
            mClub = (Club) data.getSerializableExtra(EditClubActivity.EXTRA_CLUB);
            getIntent().putExtra(EXTRA_CLUB, mClub);
            refreshHeader();
        } else if (requestCode == REQUEST_CHANGE_MASTER) {
            Person person = (Person) data.getSerializableExtra(ClubMemberSelectActivity.EXTRA_SELECT);
            mChangeMasterModel.start(mClub.getClubId(), person.getUserId());
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        if (result == null) {
            return;
        }
        if (tag == mClubDetailModel.getTag()) {
            CreateClubResponse response = (CreateClubResponse) result;
            if (response.getData() != null) {
                mClub = response.getData();
                // Tabs recreated later read the full club.
                getIntent().putExtra(EXTRA_CLUB, mClub);
                refreshHeader();
            }
        }
        if (tag == mChangeMasterModel.getTag()) {
            ToastUtil.showShort(this, "转让成功");
            requestClubDetail();
            // 成员页的会长标记随之更新
            mMemberFragment.onStartRefreshing();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }
}
