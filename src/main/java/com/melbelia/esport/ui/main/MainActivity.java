/*
 * Hosts the five bottom tabs, swapping their fragments in one container and keeping the checked
 * tab in step with mCurrentPage. initView wires the tabs and adds the first fragment: the message
 * page when opened from a push notification, otherwise home. initData connects the RongIM chat
 * client, sets the current user, starts AllUserModel, whose person list is fed into RongIM's user
 * cache, and sets the JPush alias. A broadcast receiver closes the activity or marks new messages,
 * and back needs two presses within two seconds to quit. setRBChecck lets a caller jump to the
 * find sub-page inside the E-circle tab.
 */
package com.melbelia.esport.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.app.SportApplilcation;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.AllUserModel;
import com.melbelia.esport.http.response.PersonListResponse;
import com.melbelia.esport.ui.common.selectPicture.BrowseImageActivity;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.BaseWebActivity;
import com.minolia.devframework.ui.view.ToggleView;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;
import com.minolia.devframework.utils.UriUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements IHttpCallBack, View.OnClickListener {

    /**
     * Page constants are indexes into mPagers and follow the order in which initPage adds the
     * fragments.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_SHOP = 1;
    public static final int PAGE_E_CIRCLE = 2;
    public static final int PAGE_MESSAGE = 3;
    public static final int PAGE_ME = 4;

    /**
     * The tab currently shown as checked; onClick unchecks it before checking a new one.
     */
    private ToggleView mCurrentTab;

    private ToggleView rbMain;
    private ToggleView rbShop;
    private ToggleView rbE;
    private ToggleView rbMsg;
    private ToggleView rbMe;

    /**
     * Index of the visible fragment in mPagers; onSaveInstanceState stores it so it survives
     * recreation.
     */
    private int mCurrentPage = PAGE_HOME;

    private ArrayList<Fragment> mPagers;
    private MainHomeFragment mHomeFragment;
    private MainShopFragment mShopFragment;
    private MainECircleFragment mECircleFragment;
    private MainMsgFragment mMsgFragment;
    private MainMeFragment mMeFragment;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;


    /**
     * Registered in initPage and unregistered in onDestroy; action_exit closes this activity and
     * action_push_msg sets the message tab's new-message state.
     */
    public class ExitReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("action_exit")){
                MainActivity.this.finish();
            }
            if(intent.getAction().equals("action_push_msg")){

                rbMsg.haveNewMessage();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The saved page is opened as if its tab were tapped, so the shown fragment, mCurrentPage
        // and the checked tab agree.
        ToggleView[] tabs = {rbMain, rbShop, rbE, rbMsg, rbMe};
        // The saved index must be 0 to 4, matching both the order of this array and the PAGE_
        // constants.
        onClick(tabs[savedInstanceState.getInt("position")]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the page index is stored; onRestoreInstanceState reads it back under the same key.
        outState.putInt("position", mCurrentPage);
    }

    @Override
    protected void initView() {
        setTitleVisibility(false);
        rbMain = (ToggleView) findView(R.id.rb_main_activity_main);
        rbShop = (ToggleView) findView(R.id.rb_shop_activity_main);
        rbE = (ToggleView) findView(R.id.rb_e_activity_main);
        rbMsg = (ToggleView) findView(R.id.rb_msg_activity_main);
        rbMe = (ToggleView) findView(R.id.rb_me_activity_main);


        rbMain.setOnClickListener(this);
        rbShop.setOnClickListener(this);
        rbE.setOnClickListener(this);
        rbMsg.setOnClickListener(this);
        rbMe.setOnClickListener(this);
        // initPage runs after the tabs are found because it checks one of them.
        initPage();
    }

    private void initPage() {

        // All five fragments are created up front, but only one is added here; the rest are added
        // the first time changePage or setRBChecck reaches them.
        mECircleFragment = new MainECircleFragment();
        mHomeFragment = new MainHomeFragment();
        mShopFragment = new MainShopFragment();
        mMsgFragment = new MainMsgFragment();
        mMeFragment = new MainMeFragment();
        mPagers = new ArrayList<>();
        mPagers.add(mHomeFragment);
        mPagers.add(mShopFragment);
        mPagers.add(mECircleFragment);
        mPagers.add(mMsgFragment);
        mPagers.add(mMeFragment);

        // The receiver stays registered until onDestroy calls unRegisterReceiver.
        registerReceiver(); // 注册广播

        // 判断是否来自通知栏推送
        if (getIntent().getIntExtra("action_push_msg", -1)!=-1){
            // 进入消息页
            FragmentUtils.add(getSupportFragmentManager(), mMsgFragment, R.id.fl_page_activity_main);
            // Any value other than -1 for the action_push_msg extra opens the message page;
            // mCurrentPage and mCurrentTab are set to match so later tab clicks hide and uncheck
            // the right ones.
            mCurrentPage = PAGE_MESSAGE;
            rbMsg.setChecked(true);
            mCurrentTab = rbMsg;

        }else {
            FragmentUtils.add(getSupportFragmentManager(), mHomeFragment, R.id.fl_page_activity_main);
            mCurrentPage = PAGE_HOME;
            rbMain.setChecked(true);
            mCurrentTab = rbMain;
        }

    }

    @Override
    protected void initData() {
        // Requires AccountManager to already hold a user; its RongCloud token is used by connect,
        // which only connects in the main process.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        connect(userInfo.getRongCloudToken());
        io.rong.imlib.model.UserInfo imUser = new io.rong.imlib.model.UserInfo(userInfo.getUserId()
                ,userInfo.getDisplayName(),getIconUri(userInfo.getPortrait()));
        RongIM.getInstance().setCurrentUserInfo(imUser);

        mAllUserModel = new AllUserModel();
        mAllUserModel.setHttpCallBack(this);
        mAllUserModel.start();
        // Registers the user id as this device's JPush alias.
        JPushInterface.setAlias(this,userInfo.getUserId(),null);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Tapping the page already visible re-runs its onResume and touches no transactions; otherwise
     * the visible fragment is hidden and the target is shown if already added, or added to the
     * container on first use. Example: from home (0), tapping shop (1) hides home, adds shop and
     * sets mCurrentPage to 1; tapping shop again only calls its onResume.
     */
    private void changePage(int page) {
        Fragment fragment = mPagers.get(page);
        if (mCurrentPage == page) {
            fragment.onResume();
        } else {

            FragmentUtils.hide(getSupportFragmentManager(), mPagers.get(mCurrentPage));
            if (fragment.isAdded()) {
                FragmentUtils.show(getSupportFragmentManager(), fragment);

            } else {
                FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_page_activity_main);
            }
            mCurrentPage = page;
        }
    }


    /**
     * <p>连接融云服务器，仅在主进程中进行。</p>
     *
     * @param token 从服务端获取的用户身份令牌（The user token）。
     */
    private void connect(String token) {

        // Compares the package name with the current process name so the connection is only opened
        // in the app's main process.
        if (getApplicationInfo().packageName.equals(SportApplilcation.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误。
                 */
                @Override
                public void onTokenIncorrect() {
                    LogUtil.d("LoginActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    LogUtil.d("LoginActivity", "--onSuccess");
                    // User info and the click listener are set only after a successful connection;
                    // token errors and other failures are only logged.
                    initRongUser();
                    setHeadIconClick();

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    LogUtil.d("LoginActivity", "--onError" + errorCode);
                }
            });
        }
    }

    /**
     * Only PAGE_E_CIRCLE does anything; other values are ignored. It hides the current page, asks
     * the E-circle fragment to open its find sub-page, and shows or adds it. A fragment added here
     * for the first time gets onResume from the lifecycle, which applies the requested sub-page;
     * one already added gets onResume called directly for the same effect.
     */
    public void setRBChecck(int page) {
        Fragment fragment = mPagers.get(page);
        if(page == PAGE_E_CIRCLE){

            MainECircleFragment eFragment = (MainECircleFragment) fragment;
            FragmentUtils.hide(getSupportFragmentManager(), mPagers.get(mCurrentPage));
            eFragment.setCurretnPage(MainECircleFragment.PAGE_FIND);
            if (fragment.isAdded()) {
                FragmentUtils.show(getSupportFragmentManager(), eFragment);
                eFragment.onResume();
            } else {
                FragmentUtils.add(getSupportFragmentManager(), eFragment, R.id.fl_page_activity_main);
            }

            rbE.setChecked(true);
            rbMain.setChecked(false);
            mCurrentPage = page;
            // mCurrentPage and mCurrentTab are updated so the next changePage or onClick hides and
            // unchecks the E-circle tab.
            mCurrentTab = rbE;
            sendBroadcast(new Intent("change_page"));
        }
    }


    public void exit(){
        // Two back presses within 2000 ms quit. Example: a press at 10000 ms stores exitTime and
        // shows the toast; a second at 11500 ms gives 1500, not above 2000, so the activity
        // finishes and the process exits. A second press at 12500 ms would show the toast again
        // and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShort(getApplicationContext(), "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called, so back never closes the activity on its own.
        exit();
    }

    /**
     * Refreshes RongIM's cached entry for the logged-in user, using the same id, name and portrait
     * rules as initData.
     */
    private void initRongUser(){
        UserInfo me = AccountManager.getInstance().getUserInfo();
        io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(me.getUserId(), me.getDisplayName()
                , getIconUri(me.getPortrait()));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * Falls back to the bundled default head image when url is null or empty; any other string is
     * parsed as is.
     */
    private Uri getIconUri(String url){
        Uri iconUri;
        if (TextUtils.isEmpty(url)) {
            iconUri = UriUtil.getResourceUri(R.mipmap.me_page_select_personal_head_button, getPackageName());
        }else {
            iconUri = Uri.parse(url);
        }
        return iconUri;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver does not outlive the activity.
        unRegisterReceiver();
        super.onDestroy();
    }


    private ExitReceiver mExitReceiver;
    /**
     * The receiver instance is created once and kept until unRegisterReceiver clears it.
     */
    private void registerReceiver(){
        if (mExitReceiver == null){
            mExitReceiver = new ExitReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_exit");
        intentFilter.addAction("action_push_msg");
        registerReceiver(mExitReceiver,intentFilter);
    }
    private void unRegisterReceiver(){
        // The null check and reset make a second call do nothing instead of unregistering twice.
        if(mExitReceiver != null){
            unregisterReceiver(mExitReceiver);
            mExitReceiver = null;
        }
    }

    private AllUserModel mAllUserModel;

    @Override
    public void onSuccess(int tag, Object result) {
        // A null result is ignored; otherwise it is cast to PersonListResponse, and each person's
        // id, name and portrait are pushed into RongIM's user cache so chats can show them.
        if(result != null){

            PersonListResponse personListResponse = (PersonListResponse) result;
            List<Person> list = personListResponse.getData();
            for (Person person : list){
                io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(person.getUserId(),
                        person.getDisplayName(),getIconUri(person.getPortrait()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }

        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * Switches the page, clears the message tab's new-message state when that tab is opened, then
     * moves the checked state from the old tab to the tapped one. Tapping the tab that is already
     * checked leaves it checked and re-runs that page's onResume.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_main_activity_main:
                changePage(PAGE_HOME);
                break;
            case R.id.rb_shop_activity_main:
                changePage(PAGE_SHOP);
                break;
            case R.id.rb_e_activity_main:
                changePage(PAGE_E_CIRCLE);
                break;
            case R.id.rb_msg_activity_main:
                changePage(PAGE_MESSAGE);
                rbMsg.readedMessage();
                break;
            case R.id.rb_me_activity_main:
                changePage(PAGE_ME);
                break;
            default:
                break;
        }
        // Skipped when the same tab is tapped again, so that tab stays checked.
        if (mCurrentTab != null && !mCurrentTab.equals(v)) {
            mCurrentTab.setChecked(false);
        }
        if(v instanceof ToggleView){
            mCurrentTab = (ToggleView) v;
            mCurrentTab.setChecked(true);
        }
    }


    private void setHeadIconClick(){
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo) {
                // Opens the tapped user's details, passing their user id under friend_detail;
                // returning true reports the click as handled.
                Intent intent = new Intent(context, FriendDetailsActivityEx.class);
                intent.putExtra("friend_detail", userInfo.getUserId());
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // flag becomes true only for image and location messages, the two kinds this
                // listener opens itself; other messages return false.
                boolean flag = false;
                if(message.getContent() instanceof ImageMessage){
                   ImageMessage imageMessage = (ImageMessage) message.getContent();
                    flag = true;
                    Intent intent = new Intent(context, BrowseImageActivity.class);
                    // The image's remote URI is passed as a string to the image viewer.
                    intent.putExtra("extra_image",imageMessage.getRemoteUri().toString());
                    startActivity(intent); //查看图片

                }
                if(message.getContent() instanceof LocationMessage){
                    LocationMessage locationMessage = (LocationMessage) message.getContent();
                    flag = true;
                    // Builds a map web page address from the message's latitude and longitude and
                    // opens it in a web activity with its title hidden.
                    String url = "http://m.amap.com/?q="+locationMessage.getLat()+","+locationMessage.getLng()+"&name=位置显示";
                    Intent intent = new Intent(context,BaseWebActivity.class);
                    intent.putExtra("extra_url",url);
                    intent.putExtra("extra_show_title",false);
                    startActivity(intent);
                }
                return flag;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

}
