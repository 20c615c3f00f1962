/*
 * Shows another user's profile and lets the current user act on that person. initData reads the
 * user id from the launching intent, starts a profile request and a friendship check, and builds
 * three tab fragments that read the same intent extra themselves. Every network model reports to
 * this activity's onSuccess and onFail, which tell the responses apart by each model's tag. The
 * loaded Person, the follow flag and the friend flag are shared state: the action dialog and the
 * remark dialog open only once the profile has arrived, and the action dialog is built from the
 * two flags as they stand when it opens.
 */
package com.melbelia.esport.ui.zqq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.AddAttentionModel;
import com.melbelia.esport.http.model.AddPersonToBlackListModel;
import com.melbelia.esport.http.model.ApplyFriendQequestModel;
import com.melbelia.esport.http.model.CancelMyAttentionModel;
import com.melbelia.esport.http.model.GetUserInfoModel;
import com.melbelia.esport.http.model.IsFriendsBetweenPeopleModel;
import com.melbelia.esport.http.model.UpdateFriendRemarkModel;
import com.melbelia.esport.http.response.FriendResponse;
import com.melbelia.esport.http.response.IsFriendResponse;
import com.melbelia.esport.http.response.PersonByIdResponse;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.melbelia.esport.ui.common.SexAgeView;
import com.melbelia.esport.ui.me.friend.AddFriendDialogActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.http.interview.BaseResponse;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class FriendDetailsActivityEx extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    /**
     * Intent key holding the viewed user's id as a string; the tab fragments read it from this
     * activity's intent as well.
     */
    public static final String EXTRA_DETAIL = "friend_detail";
    /**
     * Key for the starting friend flag read in initData; a successful friendship check overwrites
     * that value.
     */
    public static final String EXTRA_ISFRIEND = "is_friend";
    public static final String EXTRA_ISATTENTEIONED = "is_attention";
    private SexAgeView mSexAndAge;
    private CircleImageView mIcon;
    private TextView mPlayerType;
    private TextView mPersonSign;
    private TextView mHeightAndWeight;
    private TextView mDisplayName;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private ViewPagerAdapter mAdapter;

    // 标识符
    private boolean isAttentioned;

    // 数据
    private Person mPerson;
    /**
     * False until set from the intent or from the friendship response; passed to the action dialog
     * each time it opens.
     */
    private boolean mIsFriend;


    // 网络
    private GetUserInfoModel mGetUserInfoModel;
    private CancelMyAttentionModel mCancelMyAttentionModel;
    private UpdateFriendRemarkModel mUpdateFriendRemarkModel;
    private AddPersonToBlackListModel mAddPersonToBlackListModel;
    private IsFriendsBetweenPeopleModel mIsFriendsBetweenPeopleModel;
    private ApplyFriendQequestModel mApplyFriendQequestModel;
    private AddAttentionModel mAddAttentionModel;

    /**
     * A null argument leaves the current text in place.
     */
    public void setPlayerType(String s) {
        if (s != null) mPlayerType.setText(s);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_friend_detail_ex;
    }

    @Override
    protected void initView() {
        setTitle("个人资料详情");
        mSexAndAge = (SexAgeView) findView(R.id.rl_sex_age_activity_friendex_detail);
        mIcon = (CircleImageView) findView(R.id.iv_user_icon_activity_friendex_detail);
        mPersonSign = (TextView) findView(R.id.tv_sign_activity_friendex_detail);
        mPlayerType = (TextView) findView(R.id.tv_birthday_activity_friendex_detail);
        mHeightAndWeight = (TextView) findView(R.id.tv_hight_weight_activity_friendex_detail);
        mDisplayName = (TextView) findView(R.id.tv_display_name_activity_friendex_detail);
        // Tapping the name opens the remark dialog through onClick.
        mDisplayName.setOnClickListener(this);
        mTabLayout = (TabLayout) findView(R.id.tl_tab_activity_friendex_detail);
        mViewPager = (ViewPager) findView(R.id.vp_content_activity_friendex_detail);
    }

    private void initDialog() {
        // mPerson is set only by the profile response, so until it arrives the menu item does
        // nothing.
        if (mPerson == null) {
            return;
        }
        // The dialog receives the two flag values as they are now, so a follow or friendship
        // change that completes while it is open shows only the next time it is opened.
        FriendMoreDialogFragment dialogFragment = new FriendMoreDialogFragment(isAttentioned, mIsFriend);
        dialogFragment.setOnClickListener(new FriendMoreDialogFragment.OnClickListener() {
            @Override
            public void addInBlackList() { //加入黑名单
                // The viewed user's id is passed as both the second and the third argument.
                mAddPersonToBlackListModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), mPerson.getUserId());
            }

            @Override
            public void deleteFriend() { //删除好友
                new AlertDialog.Builder(FriendDetailsActivityEx.this)
                        .setTitle(R.string.delete_friend)
                        .setMessage("是否将" + mPerson.getDisplayName() + "从好友列表里移除")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Two requests go out on the same model, with codes -2 and -3;
                                // both succeed through the same tag branch in onSuccess, which
                                // finishes the activity on the first success.
                                mApplyFriendQequestModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), -2);
                                mApplyFriendQequestModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), -3);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }

            @Override
            public void sendMessageFriend() {  //发消息
                RongIM.getInstance().startPrivateChat(FriendDetailsActivityEx.this, mPerson.getUserId(), mPerson.getDisplayName());
            }

            @Override
            public void addInAttentionList() { //关注
                // The one entry toggles: if isAttentioned is false it follows, otherwise it
                // unfollows; onSuccess flips the flag once the server answers.
                if (!isAttentioned) { //没关注
                    //添加关注 ， 需要网络
                    mAddAttentionModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), AddAttentionModel.ATTENTION_TYPE_PERSON);
                } else {
                    //取消关注，需要网络请求
                    mCancelMyAttentionModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId());
                }
            }

            @Override
            public void addFriend() {
                Intent intent = new Intent(FriendDetailsActivityEx.this, AddFriendDialogActivity.class);
                // Passes the whole Person as an extra, so Person must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("extra_person_data", mPerson);
                startActivity(intent);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "friend_dialog");
    }

    /*
    * 显示修改好友备注对话框
    * */
    private void showUpdateRemakDialog() {
        if (mPerson == null) {
            return;
        }
        // The field starts empty; the current remark is not filled in.
        final EditText view = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_friend_remark)
                .setView(view)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String remark = view.getText().toString(); // 备注
                        // The request is sent and the local Person is updated at once, before the
                        // server replies; the name shown on screen is not changed here.
                        mUpdateFriendRemarkModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), remark);
                        mPerson.setRemarkDisplay(remark);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
        // Focus is requested after show so the user can type into the field right away.
        view.requestFocus();
    }


    @Override
    protected void initData() {
        String friendId = getIntent().getStringExtra(EXTRA_DETAIL);
        //是否是好友
        mIsFriend = getIntent().getBooleanExtra(EXTRA_ISFRIEND, false);

        // 网络
        mGetUserInfoModel = new GetUserInfoModel();
        mGetUserInfoModel.setHttpCallBack(this);
        // onPreLoad shows the loading dialog for this request, and onSuccess or onFail hides it.
        mGetUserInfoModel.start(friendId);

        // 取消关注
        mCancelMyAttentionModel = new CancelMyAttentionModel();
        mCancelMyAttentionModel.setHttpCallBack(this);

        // 修改好友备注
        mUpdateFriendRemarkModel = new UpdateFriendRemarkModel();
        mUpdateFriendRemarkModel.setHttpCallBack(this);

        // 加黑名单
        mAddPersonToBlackListModel = new AddPersonToBlackListModel();
        mAddPersonToBlackListModel.setHttpCallBack(this);

        // 申请加好友
        mApplyFriendQequestModel = new ApplyFriendQequestModel();
        mApplyFriendQequestModel.setHttpCallBack(this);

        // 添加关注
        mAddAttentionModel = new AddAttentionModel();
        mAddAttentionModel.setHttpCallBack(this);

        // 判断是否是好友
        mIsFriendsBetweenPeopleModel = new IsFriendsBetweenPeopleModel();
        mIsFriendsBetweenPeopleModel.setHttpCallBack(this);
        // The profile response writes mPerson and isAttentioned while this one writes only
        // mIsFriend, so the order in which the two arrive does not matter.
        mIsFriendsBetweenPeopleModel.start(AccountManager.getInstance().getUserInfo().getUserId(), friendId);


        // ViewPager
        //addFragments
        mFragmentList = new ArrayList<>();
        // Page order must match the titles in the friend_detail_content string array given to the
        // adapter.
        mFragmentList.add(new FriendDataFragment());
        mFragmentList.add(new FriendDynamicFragment());
        mFragmentList.add(new FriendMatchFragment());

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, getResources().getStringArray(R.array.friend_detail_content));
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page's view alive, so swiping does not
        // rebuild a fragment's view and rerun the loading it starts in onCreateView.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_display_name_activity_friendex_detail:
                showUpdateRemakDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_friend_more,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_friend_more:
                // Opens the action dialog; the item is still passed to the superclass afterwards.
                initDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int tag, Object response) {
        // The loading dialog is hidden for every tag, even when the response is null.
        dismissLoadingDialog();
        if (response != null) {
            //取消关注
            if (tag == mCancelMyAttentionModel.getTag()) {
                isAttentioned = false;
                ToastUtil.showLong(this, R.string.cancel_attention_success);
            }
            //获取用户信息
            if (tag == mGetUserInfoModel.getTag()) {
                PersonByIdResponse response1 = (PersonByIdResponse) response;
                mPerson = response1.getData();
                ImageUtil.displayImage(mIcon, mPerson.getPortrait(), R.mipmap.me_page_select_personal_head_button);  //显示头像
                mDisplayName.setText(mPerson.getDisplayName());  //显示名字
                mSexAndAge.setSex(mPerson.getSex());//显示性别
                mSexAndAge.setAge(mPerson.getAge()); //显示年龄
                mPersonSign.setText(mPerson.getPersonalSignature()); // 显示签名
                // For example, height 180 and weight 70 show as "180cm/70kg".
                mHeightAndWeight.setText(mPerson.getHeight() + "cm" + "/" + mPerson.getWeight() + "kg"); // 显示身高体重
                String favorite = mPerson.getFavorite();
                if (favorite != null) {
                    favorite.replace(",", " ");
                }
                // The server's follow flag decides whether addInAttentionList follows or
                // unfollows.
                isAttentioned = mPerson.isFollow(); // 是否已关注
            }
            //加黑名单
            if (tag == mAddPersonToBlackListModel.getTag()) {
                FriendResponse accountResponse = (FriendResponse) response;
                Person person = accountResponse.getData();
                ToastUtil.showLong(this, "已将" + person.getDisplayName() + "加入黑名单");
            }
            //判断是否是好友
            if (tag == mIsFriendsBetweenPeopleModel.getTag()) {
                IsFriendResponse response1 = (IsFriendResponse) response;
                Person person = response1.getData();
                // Any value other than the exact string "false" counts as friends, for example
                // "true" or "1".
                mIsFriend = !person.getIsFriend().equals("false") ? true : false; // 是否是好友
                dismissLoadingDialog();
            } else //关注好友
                if (tag == mAddAttentionModel.getTag()) {
                    BaseResponse accountResponse = (BaseResponse) response;
                    ToastUtil.showLong(this, R.string.add_attention_success);
                    isAttentioned = true;
                    LogUtil.log("base respon --- >" + accountResponse.toString());
                }

            //删除好友
            if (tag == mApplyFriendQequestModel.getTag()) {
                ToastUtil.showLong(this, "删除好友成功");
                finish();
            }
        }
    }

    @Override
    public void onFail(int tag, int errorNo, String errorMsg) {
        // A failure from any model hides the loading dialog and shows the server's message.
        dismissLoadingDialog();
        ToastUtil.showLong(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        // Every request started by this activity shows the shared loading dialog until its
        // callback runs.
        showLoadingDialog();
    }


}
