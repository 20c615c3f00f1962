/*
 * Shows another user's profile and offers the actions that fit the viewer's relation to them:
 * remark editing, chat, deleting the friend, following or unfollowing, blacklisting and sending a
 * friend request. initView binds the views and fills the constellation icon map. initData reads
 * the target id and friend flag from the intent, applies them through updateState, builds every
 * request model with this activity as its callback, and starts the user-info, friendship and
 * coach-detail requests. Replies arrive in onSuccess or onFail, which tell requests apart by
 * comparing the tag with each model's getTag. mPerson is set only by the user-info reply, and the
 * click handlers read it, so those actions rely on that reply having come in.
 */
package com.melbelia.esport.ui.me.friend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.AddAttentionModel;
import com.melbelia.esport.http.model.AddPersonToBlackListModel;
import com.melbelia.esport.http.model.ApplyFriendQequestModel;
import com.melbelia.esport.http.model.CancelMyAttentionModel;
import com.melbelia.esport.http.model.GetCoachDetailModel;
import com.melbelia.esport.http.model.GetUserInfoModel;
import com.melbelia.esport.http.model.IsFriendsBetweenPeopleModel;
import com.melbelia.esport.http.model.UpdateFriendRemarkModel;
import com.melbelia.esport.http.response.CoachListResponse;
import com.melbelia.esport.http.response.FriendResponse;
import com.melbelia.esport.http.response.IsFriendResponse;
import com.melbelia.esport.http.response.PersonByIdResponse;
import com.melbelia.esport.ui.common.SexAgeView;
import com.melbelia.esport.ui.me.attestation.CoachDetailActivity;
import com.melbelia.esport.ui.me.attestation.LadderDetailActivity;
import com.melbelia.esport.ui.me.attestation.RefereeDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.http.interview.BaseResponse;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;

/**
 * 个人资料详情.
 */

public class FriendDetailsActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    /**
     * Intent key for the target user's id; initData reads it as a String.
     */
    public static final String EXTRA_DETAIL = "friend_detail";
    /**
     * Intent key for the starting friend flag, read with a default of false. The server's answer
     * to the friendship query replaces it later.
     */
    public static final String EXTRA_ISFRIEND = "is_friend";
    /**
     * 已经关注.
     */
    public static final String EXTRA_ISATTENTEIONED = "is_attention";
    /**
     * Key under which the finished activity returns mPerson in its result intent after a friend
     * deletion succeeds.
     */
    public static final String EXTRA_PERSON = "extra_person";

    /**
     * 头像.
     */
    private CircleImageView mIcon;
    /**
     * 性别年龄
     */
    private SexAgeView mSexAndAge;
    /**
     * 个性签名
     */
    private TextView mPersonSign;
    /**
     * 备注.
     */
    private TextView mRemarkDisplay;
    /**
     * 兴趣.
     */
    private TextView mFavorite;
    /**
     * 生日.
     */
    private TextView mBirthday;
    /**
     * 身高/体重
     */
    private TextView mHeightAndWeight;
    /**
     * 星座
     */
    private ImageView mConstellation;
    /**
     * 教练认证.
     */
    private TextView mCoachAttest;
    /**
     * 陪练认证.
     */
    private TextView mPartnerAttest;
    /**
     * 裁判认证.
     */
    private TextView mRefereeAttest;
    /**
     * 备注布局.
     */
    private LinearLayout mRemarkLayout;
    /**
     * 昵称.
     */
    private TextView mDisplayName;
    /**
     * 发送消息.
     */
    private TextView mSendMessage;
    /**
     * 删除好友.
     */
    private TextView mDeleteFriend;
    /**
     * 加为关注.
     */
    private TextView mAddAttention;
    /**
     * 添加到黑名单.
     */
    private TextView mAddBlackList;
    /**
     * 加为好友.
     */
    private TextView mAddFriend;

    /**
     * 用户id.
     */
    private String mUserId;

    /**
     * Profile of the viewed user, assigned only when the user-info request succeeds. The remark
     * dialog, delete, blacklist, chat, follow and add-friend actions all read its id or name.
     */
    private Person mPerson;

    /**
     * Drives which action buttons updateState shows. It starts from EXTRA_ISFRIEND and is
     * overwritten by the friendship query reply.
     */
    private boolean mIsFriend;
    /**
     * 是否已经关注.
     */
    private boolean isAttentioned;

    /**
     * Maps a constellation name to its mipmap icon id. initIcons fills it with twelve entries, and
     * the user-info handler looks up the person's constellation here.
     */
    private HashMap<String, Integer> mIcons = new HashMap<>();

    /**
     * 获取好友信息.
     */
    private GetUserInfoModel mGetUserInfoModel;

    /**
     * Fetches the user's coach, referee and sparring attestation records. Its reply decides
     * whether the three attestation rows are shown.
     */
    private GetCoachDetailModel mGetCoachDetailModel;

    /**
     * Sends the follow request. Its success flips isAttentioned to true and relabels the button as
     * cancel.
     */
    private AddAttentionModel mAddAttentionModel;
    /**
     * 更新好友备注名.
     */
    private UpdateFriendRemarkModel mUpdateFriendRemarkModel;
    /**
     * 取消关注.
     */
    private CancelMyAttentionModel mCancelMyAttentionModel;
    /**
     * 加入黑名单.
     */
    private AddPersonToBlackListModel mAddPersonToBlackListModel;
    /**
     * 好友申请/删除好友.
     */
    private ApplyFriendQequestModel mApplyFriendQequestModel;
    /**
     * 判断是否为好友.
     */
    private IsFriendsBetweenPeopleModel mIsFriendsBetweenPeopleModel;

    /**
     * Binds every view and registers this activity as the click listener for the remark row and
     * the action buttons. It must run before initData, because updateState touches these views.
     */
    @Override
    protected void initView() {
        setTitle("个人资料详情");

        mSexAndAge = (SexAgeView) findView(R.id.rl_sex_age_activity_friend_detail);
        mIcon = (CircleImageView) findView(R.id.iv_user_icon_activity_friend_detail);
        mPersonSign = (TextView) findView(R.id.tv_sign_activity_friend_detail);

        mRemarkDisplay = (TextView) findView(R.id.tv_remark_activity_friend_detail);
        findView(R.id.ll_remark_activity_friend_detail).setOnClickListener(this);

        mFavorite = (TextView) findView(R.id.tv_favorite_activity_friend_detail);
        mBirthday = (TextView) findView(R.id.tv_birthday_activity_friend_detail);
        mHeightAndWeight = (TextView) findView(R.id.tv_hight_weight_activity_friend_detail);
        mDisplayName = (TextView) findView(R.id.tv_display_name_activity_friend_detail);
        mConstellation = (ImageView) findView(R.id.iv_constellation_activity_friend_detail);

        mDeleteFriend = (TextView) findView(R.id.tv_delete_friend_activity_friend_detail);
        mDeleteFriend.setOnClickListener(this);

        mSendMessage = (TextView) findView(R.id.tv_send_message_friend_activity_friend_detail);
        mSendMessage.setOnClickListener(this);

        // The same row that was given a click listener above; updateState keeps it visible in both
        // the friend and the non-friend state.
        mRemarkLayout = (LinearLayout) findView(R.id.ll_remark_activity_friend_detail);

        mAddAttention = (TextView) findView(R.id.tv_add_in_attention_list_activity_friend_detail);
        mAddAttention.setOnClickListener(this);

        mAddBlackList = (TextView) findView(R.id.tv_add_in_black_list_activity_friend_detail);
        mAddBlackList.setOnClickListener(this);

        mAddFriend = (TextView) findView(R.id.tv_add_friend_activity_friend_detail);
        mAddFriend.setOnClickListener(this);

        mCoachAttest = (TextView) findView(R.id.tv_coach_attestation_activity_friend_detail);
        mPartnerAttest = (TextView) findView(R.id.tv_partner_attestation_activity_friend_detail);
        mRefereeAttest = (TextView) findView(R.id.tv_referee_attestation_activity_friend_detail);

        // Filled here so the map is ready before the user-info reply looks up a constellation.
        initIcons();

    }

    /**
     * Reads the target id and friend flag, then applies the flag at once so the buttons are right
     * before any reply arrives. Each model gets this activity as its callback before it is
     * started. Three requests go out: user info, the friendship check between the logged-in user
     * and the target, and coach detail.
     */
    @Override
    protected void initData() {
        mUserId = getIntent().getStringExtra(EXTRA_DETAIL);
        mIsFriend = getIntent().getBooleanExtra(EXTRA_ISFRIEND, false);
        updateState();
        mGetUserInfoModel = new GetUserInfoModel();
        mGetUserInfoModel.setHttpCallBack(this);
        mGetUserInfoModel.start(mUserId);

        mCancelMyAttentionModel = new CancelMyAttentionModel();
        mCancelMyAttentionModel.setHttpCallBack(this);

        mUpdateFriendRemarkModel = new UpdateFriendRemarkModel();
        mUpdateFriendRemarkModel.setHttpCallBack(this);

        mAddPersonToBlackListModel = new AddPersonToBlackListModel();
        mAddPersonToBlackListModel.setHttpCallBack(this);

        mApplyFriendQequestModel = new ApplyFriendQequestModel();
        mApplyFriendQequestModel.setHttpCallBack(this);

        mAddAttentionModel = new AddAttentionModel();
        mAddAttentionModel.setHttpCallBack(this);

        mIsFriendsBetweenPeopleModel = new IsFriendsBetweenPeopleModel();
        mIsFriendsBetweenPeopleModel.setHttpCallBack(this);

        mGetCoachDetailModel = new GetCoachDetailModel();
        mGetCoachDetailModel.setHttpCallBack(this);

        // The logged-in user's id comes from AccountManager, so this needs a user session to be
        // present.
        mIsFriendsBetweenPeopleModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mUserId);
        mGetCoachDetailModel.start(mUserId);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_friend_detail;
    }

    /**
     * Opens a dialog with a single EditText. Confirm sends the new remark for mPerson and updates
     * mPerson and the remark label right away, without waiting for the server. The success branch
     * for this model does nothing, so the label is never changed again by the reply. Cancel only
     * closes the dialog.
     */
    private void showUpdateRemakDialog() {

        final EditText view = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.update_friend_remark).setView(view)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = view.getText().toString();
                        mUpdateFriendRemarkModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), content);
                        mPerson.setRemarkDisplay(content);
                        mRemarkDisplay.setText(content);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
        // Gives the input focus right after the dialog is shown.
        view.requestFocus();
    }

    private void initIcons() {
        mIcons.put("摩羯座", R.mipmap.friend_page_constellation_capricorn_icon);
        mIcons.put("水瓶座", R.mipmap.friend_page_constellation_aquarius_icon);
        mIcons.put("双鱼座", R.mipmap.friend_page_constellation_pisces_icon);
        mIcons.put("白羊座", R.mipmap.friend_page_constellation_aries_icon);
        mIcons.put("金牛座", R.mipmap.friend_page_constellation_taurus_icon);
        mIcons.put("双子座", R.mipmap.friend_page_constellation_gemini_icon);
        mIcons.put("巨蟹座", R.mipmap.friend_page_constellation_cancer_icon);
        mIcons.put("狮子座", R.mipmap.friend_page_constellation_leo_icon);
        mIcons.put("处女座", R.mipmap.friend_page_constellation_virgo_icon);
        mIcons.put("天秤座", R.mipmap.friend_page_constellation_libra_icon);
        mIcons.put("天蝎座", R.mipmap.friend_page_constellation_scorpio_icon);
        mIcons.put("射手座", R.mipmap.friend_page_constellation_sagittarius_icon);
    }

    /**
     * Dispatches by view id. Follow toggles on isAttentioned: when it is false an add request of
     * type person is sent, when it is true a cancel request is sent. The reply to either request
     * updates the flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_remark_activity_friend_detail:
                showUpdateRemakDialog();
                break;
            case R.id.tv_add_in_black_list_activity_friend_detail:
                // The target's id is passed as both the second and the third argument.
                mAddPersonToBlackListModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), mPerson.getUserId());
                break;
            case R.id.tv_delete_friend_activity_friend_detail:
                // Asks for confirmation, naming the person by display name. Confirm sends two
                // requests through the same model, first with -2 and then with -3. A success for
                // this model's tag shows the delete toast, returns mPerson as the result and
                // finishes.
                new AlertDialog.Builder(this).setTitle(R.string.delete_friend).setMessage("是否将" + mPerson.getDisplayName() + "从好友列表里移除").setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mApplyFriendQequestModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), -2);
                                mApplyFriendQequestModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), -3);
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
                break;
            case R.id.tv_send_message_friend_activity_friend_detail:
                // Starts a RongIM private chat with the target's id as the conversation target and
                // the display name as its title.
                RongIM.getInstance().startPrivateChat(this, mPerson.getUserId(), mPerson.getDisplayName());
                break;
            case R.id.tv_add_in_attention_list_activity_friend_detail:
                if (!isAttentioned) {
                    mAddAttentionModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId(), AddAttentionModel.ATTENTION_TYPE_PERSON);

                } else {
                    mCancelMyAttentionModel.start(AccountManager.getInstance().getUserInfo().getUserId(), mPerson.getUserId());
                }
                break;
            case R.id.tv_add_friend_activity_friend_detail:
                // Hands the whole Person to AddFriendDialogActivity under "extra_person_data". For
                // putExtra to accept it, Person must be Serializable or Parcelable.
                Intent intent = new Intent(this, AddFriendDialogActivity.class);
                intent.putExtra("extra_person_data", mPerson);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Every success closes the loading dialog first. A null response is then ignored. Otherwise
     * the tag is checked against each model in turn. The friendship, follow and coach-detail
     * checks form one if-else chain; the others are separate ifs.
     */
    @Override
    public void onSuccess(int tag, Object response) {
        dismissLoadingDialog();
        if (response != null) {
            if (tag == mCancelMyAttentionModel.getTag()) {
                isAttentioned = false;
                mAddAttention.setText(R.string.attention);
                ToastUtil.showLong(this, R.string.cancel_attention_success);
            }
            if (tag == mGetUserInfoModel.getTag()) {
                PersonByIdResponse infoResponse = (PersonByIdResponse) response;
                mPerson = infoResponse.getData();
                // Loads the portrait, and the default head image is the placeholder.
                ImageUtil.displayImage(mIcon, mPerson.getPortrait(), R.mipmap.me_page_select_personal_head_button);

                mDisplayName.setText(mPerson.getDisplayName());
                mSexAndAge.setSex(mPerson.getSex());
                mSexAndAge.setAge(mPerson.getAge());

                mPersonSign.setText(mPerson.getPersonalSignature());

                String birth = mPerson.getShortBirthday();
                if (!TextUtils.isEmpty(mPerson.getShortBirthday())) {
                    mBirthday.setText(birth);
                    // The icon is only set when the constellation is one of the twelve keys put in
                    // initIcons. When the birthday is
                    // empty, neither the birthday text nor the icon is set.
                    Integer resId = mIcons.get(mPerson.getConstellation());
                    if (resId != null) {
                        mConstellation.setImageResource(resId);
                    }
                }

                // The two values are joined with fixed units, so height 175 and weight 60 show as
                // "175cm/60kg".
                mHeightAndWeight.setText(mPerson.getHeight() + "cm/" + mPerson.getWeight() + "kg");
                mRemarkDisplay.setText(mPerson.getRemarkDisplay());
                String fav = mPerson.getFavorite();
                if (fav != null) {
                    // Comma-separated interests are shown space-separated: "a,b,c" becomes "a b
                    // c". A null value is passed to setText unchanged.
                    fav = fav.replace(",", " ");
                }
                mFavorite.setText(fav);

                // The server's follow state seeds the toggle used in onClick and sets the button
                // label to match.
                isAttentioned = mPerson.isFollow();
                mAddAttention.setText(isAttentioned == true ? R.string.cancel_attention : R.string.attention);
            }
            if (tag == mUpdateFriendRemarkModel.getTag()) {

            }
            if (tag == mAddPersonToBlackListModel.getTag()) {
                FriendResponse result = (FriendResponse) response;
                Person person = result.getData();
                ToastUtil.showLong(this, "已将" + person.getDisplayName() + "加入黑名单");
            }
            if (tag == mIsFriendsBetweenPeopleModel.getTag()) {
                IsFriendResponse result = (IsFriendResponse) response;
                Person person = result.getData();
                // Only the exact string "false" means not friends. "true", or any other non-null
                // string, counts as friends. A null value would throw here. The buttons are then
                // refreshed.
                mIsFriend = !(person.getIsFriend().equals("false"));
                updateState();
                dismissLoadingDialog();
            } else if (tag == mAddAttentionModel.getTag()) {
                BaseResponse baseResponse = (BaseResponse) response;
                ToastUtil.showLong(this, R.string.add_attention_success);
                mAddAttention.setText(R.string.cancel_attention);
                isAttentioned = true;
                LogUtil.log("base respon --- >" + baseResponse.toString());
            } else if (tag == mGetCoachDetailModel.getTag()) {
                CoachListResponse coachListResponse = (CoachListResponse) response;
                List<Coach> coaches = coachListResponse.getData();
                // An empty list hides all three attestation rows.
                if (coaches.size() == 0) {
                    findView(R.id.rl_coach_attestation_activity_friend_detail).setVisibility(View.GONE);
                    findView(R.id.rl_referee_attestation_activity_friend_detail).setVisibility(View.GONE);
                    findView(R.id.rl_partner_attestation_activity_friend_detail).setVisibility(View.GONE);
                } else {
                    // Each coach record is checked in turn, and the first record with none of the
                    // three statuses equal to "1" hides all three rows and returns from onSuccess.
                    // Because "1".equals is used, a null status counts as not passed. Later
                    // records overwrite the labels and listeners set by earlier ones.
                    for (final Coach c : coaches) {
                        LogUtil.log("coach detail --- >" + c.getSparringStatus() + " " + c.getCoachStatus() + " " + c.getRefereeStatus());
                        if (!("1".equals(c.getCoachStatus())) && !("1".equals(c.getRefereeStatus())) && !("1".equals(c.getSparringStatus()))) {
                            // 没有任何认证通过时隐藏认证区域
                            findView(R.id.rl_coach_attestation_activity_friend_detail).setVisibility(View.GONE);
                            findView(R.id.rl_referee_attestation_activity_friend_detail).setVisibility(View.GONE);
                            findView(R.id.rl_partner_attestation_activity_friend_detail).setVisibility(View.GONE);
                            return;
                        } else {
                            findView(R.id.rl_coach_attestation_activity_friend_detail).setVisibility(View.VISIBLE);
                            findView(R.id.rl_referee_attestation_activity_friend_detail).setVisibility(View.VISIBLE);
                            findView(R.id.rl_partner_attestation_activity_friend_detail).setVisibility(View.VISIBLE);

                            // Example: coach status "1", referee status "0" and sparring status
                            // null. The rows become visible, the coach label shows passed and
                            // opens CoachDetailActivity, and the referee and ladder labels show
                            // unpassed.
                            if ("1".equals(c.getRefereeStatus())) {
                                mRefereeAttest.setText(R.string.passed_referee_attestation);
                                mRefereeAttest.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(FriendDetailsActivity.this, RefereeDetailActivity.class);
                                        intent.putExtra("referee", c);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                mRefereeAttest.setText(R.string.unpassed_referee_attestation);
                            }
                            if ("1".equals(c.getCoachStatus())) {
                                mCoachAttest.setText(R.string.passed_coach_attestation);
                                mCoachAttest.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(FriendDetailsActivity.this, CoachDetailActivity.class);
                                        intent.putExtra("coach", c);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                mCoachAttest.setText(R.string.unpassed_coach_attestation);
                            }
                            // The ladder detail screen gets the record under the key "referee".
                            if ("1".equals(c.getSparringStatus())) {
                                mPartnerAttest.setText(R.string.passed_ladder_attestation);
                                mPartnerAttest.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(FriendDetailsActivity.this, LadderDetailActivity.class);
                                        intent.putExtra("referee", c);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                mPartnerAttest.setText(R.string.unpassed_ladder_attestation);
                            }
                        }
                    }
                }

            }
            // Reached after a delete request succeeds. The screen closes with RESULT_OK so the
            // caller can act on the returned person.
            if (tag == mApplyFriendQequestModel.getTag()) {
                ToastUtil.showLong(FriendDetailsActivity.this, "删除好友成功");
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PERSON, mPerson);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * Any failure closes the loading dialog and shows the server's message. A failed coach-detail
     * request also hides the three attestation rows.
     */
    @Override
    public void onFail(int tag, int errorCode, String errorMsg) {
        dismissLoadingDialog();
        if (tag == mGetCoachDetailModel.getTag()) {
            findView(R.id.rl_coach_attestation_activity_friend_detail).setVisibility(View.GONE);
            findView(R.id.rl_referee_attestation_activity_friend_detail).setVisibility(View.GONE);
            findView(R.id.rl_partner_attestation_activity_friend_detail).setVisibility(View.GONE);
        }
        ToastUtil.showLong(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }

    /**
     * 更新当前的UI显示.
     */
    private void updateState() {
        // As a friend: remark, chat and delete are shown, while follow, blacklist and add-friend
        // are hidden. As a non-friend: chat and delete are hidden, follow and add-friend are
        // shown, and the blacklist button keeps whatever visibility it had before.
        if (mIsFriend) {
            mRemarkLayout.setVisibility(View.VISIBLE);
            mSendMessage.setVisibility(View.VISIBLE);
            mDeleteFriend.setVisibility(View.VISIBLE);
            mAddAttention.setVisibility(View.GONE);
            mAddBlackList.setVisibility(View.GONE);
            mAddFriend.setVisibility(View.GONE);
        } else {
            mRemarkLayout.setVisibility(View.VISIBLE);
            mSendMessage.setVisibility(View.GONE);
            mDeleteFriend.setVisibility(View.GONE);
            mAddAttention.setVisibility(View.VISIBLE);
            mAddFriend.setVisibility(View.VISIBLE);
        }
        // Viewing one's own profile overrides both branches: chat, delete, follow and add-friend
        // are hidden, whatever the friend flag says.
        String myId = AccountManager.getInstance().getUserInfo().getUserId();
        if (TextUtils.equals(myId, mUserId)) {
            mSendMessage.setVisibility(View.GONE);
            mDeleteFriend.setVisibility(View.GONE);
            mAddAttention.setVisibility(View.GONE);
            mAddFriend.setVisibility(View.GONE);
        }
    }
}
