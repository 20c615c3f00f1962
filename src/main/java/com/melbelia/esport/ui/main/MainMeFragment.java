/*
 * Shows the "me" tab: the current user's name, portrait and club, friend and match counts, and
 * rows that open the user's own screens. refreshData first shows the values cached by
 * AccountManager, then asks UserCenterCountsModel for fresh counts. It does this on initData and
 * again on every resume, and onSuccess writes the reply back into the cached UserInfo and the
 * labels. Two screens are opened for a result: portrait editing, which reloads the icon, and QR
 * scanning, which opens the scanned user's details.
 */
package com.melbelia.esport.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.UserCenterCountsModel;
import com.melbelia.esport.http.response.UserCenterCountsResponse;
import com.melbelia.esport.ui.me.ApplyCoachDialogFragment;
import com.melbelia.esport.ui.me.MyDynamicActivity;
import com.melbelia.esport.ui.me.MyMatchActivity;
import com.melbelia.esport.ui.me.MyQrCodeCardActivity;
import com.melbelia.esport.ui.me.attention.MyAttentionActivity;
import com.melbelia.esport.ui.me.club.MyClubActivity;
import com.melbelia.esport.ui.me.friend.MyFriendsActivity;
import com.melbelia.esport.ui.me.honor.MyHonorActivity;
import com.melbelia.esport.ui.me.setting.SettingActivity;
import com.melbelia.esport.ui.zqq.EditMyInfoActivityEx;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.ImageUtil;

public class MainMeFragment extends BaseFragment implements View.OnClickListener, IHttpCallBack {
    /**
     * Request codes tell apart the two results handled in onActivityResult.
     */
    private static final int REQUEST_ICON = 201;
    private static final int REQUEST_QRCODE = 10009;
    /**
     * The edit-info screen must finish with this result code, not RESULT_OK, for the portrait to
     * be reloaded.
     */
    public static final int RESULT_ICON = 202;
    /**
     * Extra keys under which the honor and QR-card screens receive the portrait bitmap and display
     * name.
     */
    public static final String INTENT_KEY_ICON = "icon";

    public static final String INTENT_KEY_NAME = "name";
    private UserInfo mUserInfo;
    private ImageView mUserIcon;
    private TextView mDisplayName, mClubCounts, mFriendsCounts, mMatchCounts;
    private UserCenterCountsModel mUserCenterCountsModel;
    private RelativeLayout rlFriend;

    @Override
    protected void initView() {
        mUserIcon = (ImageView) findView(R.id.iv_user_icon_fragment_me_main);
        mDisplayName = (TextView) findView(R.id.tv_display_name_fragment_me_main);
        mFriendsCounts = (TextView) findView(R.id.tv_my_friend_count_fragment_me_main);
        mClubCounts = (TextView) findView(R.id.tv_my_club_count_fragment_me_main);
        mMatchCounts = (TextView) findView(R.id.tv_my_match_count_fragment_me_main);
        findView(R.id.iv_user_icon_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_my_friend_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_my_friend_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_my_honor_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_my_club_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_my_attention_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_my_match_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_apply_coach_partner_referee_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_scan_qrcode_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_qrcode_card_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_my_setting_fragment_me_main).setOnClickListener(this);
        findView(R.id.rl_my_dymaic_fragment_me_main).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        // Reads the user again on each call, so values changed elsewhere while this tab was hidden
        // show up on resume.
        mUserInfo = AccountManager.getInstance().getUserInfo();
        mDisplayName.setText(mUserInfo.getDisplayName());
        mClubCounts.setText(mUserInfo.getMyClubCount());
        mFriendsCounts.setText(mUserInfo.getMyFriendCount());
        mMatchCounts.setText(mUserInfo.getMyCompetitionCount());
        ImageUtil.displayImage(mUserIcon, mUserInfo.getPortrait());
        String userId = mUserInfo.getUserId();
        // A new model is made on each refresh; its reply comes back to onSuccess, which is the
        // only success path this fragment handles.
        mUserCenterCountsModel = new UserCenterCountsModel();
        mUserCenterCountsModel.setHttpCallBack(this);
        mUserCenterCountsModel.start(userId);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_me_main;
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_user_icon_fragment_me_main:
                intent = new Intent(getActivity(), EditMyInfoActivityEx.class);
                // Opened for a result so onActivityResult can reload the portrait; the early
                // return keeps startActivity below from opening the screen a second time.
                startActivityForResult(intent, REQUEST_ICON);

                return;
            case R.id.rl_my_friend_fragment_me_main:
                intent = new Intent(getActivity(), MyFriendsActivity.class);
                break;
            case R.id.rl_my_club_fragment_me_main:
                intent = new Intent(getActivity(), MyClubActivity.class);
                break;
            case R.id.rl_my_match_fragment_me_main:
                intent = new Intent(getActivity(), MyMatchActivity.class);
                break;
            case R.id.rl_my_dymaic_fragment_me_main:
                intent = new Intent(getActivity(), MyDynamicActivity.class);
                break;
            case R.id.rl_my_attention_fragment_me_main:
                intent = new Intent(getActivity(), MyAttentionActivity.class);
                break;
            case R.id.rl_my_honor_fragment_me_main:
                intent = new Intent(getActivity(), MyHonorActivity.class);
                // The portrait drawable is null until an image has been set, so the bitmap extra
                // is added only when one exists; the name is always sent.
                final Drawable bd = mUserIcon.getDrawable();
                if(null != bd){
                    intent.putExtra(INTENT_KEY_ICON, drawableToBitamp(bd));
                }
                intent.putExtra(INTENT_KEY_NAME, mDisplayName.getText().toString());
                break;
            case R.id.rl_scan_qrcode_fragment_me_main:
                intent = new Intent(getActivity(), CaptureActivity.class);
                // Scanning is also opened for a result, and returns early for the same reason as
                // the portrait case.
                startActivityForResult(intent,REQUEST_QRCODE);
                return;
            case R.id.rl_qrcode_card_fragment_me_main:
                intent = new Intent(getActivity(), MyQrCodeCardActivity.class);
                // As for honor, a bitmap only when the portrait has a drawable (it may not have loaded).
                if (null != mUserIcon.getDrawable()) {
                    intent.putExtra(INTENT_KEY_ICON, drawableToBitamp(mUserIcon.getDrawable()));
                }
                break;
            case R.id.rl_apply_coach_partner_referee_fragment_me_main:
                ApplyCoachDialogFragment dialogFragment = new ApplyCoachDialogFragment();
                // Shown as a child dialog, so intent stays null and no activity starts.
                dialogFragment.show(getChildFragmentManager(),"applyCoachDialogFragment");
                break;
            case R.id.rl_my_setting_fragment_me_main:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Takes the text after the first "id=" as the user id. For example, "x?id=42" gives "42",
        // while text without "id=" is passed on whole.
        if(requestCode == REQUEST_QRCODE&&resultCode == getActivity().RESULT_OK){
            Intent intent = new Intent(getActivity(),FriendDetailsActivityEx.class);
            String result = data.getExtras().getString("msg");
            // the scanned text carries the user id after "id="
            int idIndex = result.indexOf("id=");
            String userId = idIndex >= 0 ? result.substring(idIndex + 3) : result;
            intent.putExtra("friend_detail",userId);
            startActivity(intent);
        }
        // Reads the portrait URL from AccountManager rather than the returned intent, falling back
        // to the default head image while loading.
        if (requestCode == REQUEST_ICON && resultCode == RESULT_ICON) {
            String icon_url = AccountManager.getInstance().getUserInfo().getPortrait();
            ImageUtil.displayImage(mUserIcon, icon_url, R.mipmap.me_page_select_personal_head_button);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        if (result != null) {
            // The cast assumes the reply comes from UserCenterCountsModel, the only model wired to
            // this callback.
            UserCenterCountsResponse response = (UserCenterCountsResponse) result;
            UserInfo userInfo = response.getData();
            // Copies the fresh counts into mUserInfo, the object taken from AccountManager in
            // refreshData, before updating the labels from the reply.
            mUserInfo.setMyCompetitionCount(userInfo.getMyCompetitionCount());
            mUserInfo.setMyFriendCount(userInfo.getMyFriendCount());
            mUserInfo.setMyClubCount(userInfo.getMyClubCount());
            mDisplayName.setText(mUserInfo.getDisplayName());
            mClubCounts.setText(userInfo.getMyClubCount());
            mFriendsCounts.setText(userInfo.getMyFriendCount());
            mMatchCounts.setText(userInfo.getMyCompetitionCount());
            ImageUtil.displayImage(mUserIcon, mUserInfo.getPortrait());
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {

    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * Draws the drawable into a new bitmap at its intrinsic size. Opaque drawables use RGB_565 at
     * 2 bytes per pixel, and others use ARGB_8888 at 4 bytes to keep transparency. A 100x100
     * opaque image therefore takes 20,000 bytes instead of 40,000.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap;
        System.out.println("Drawable转Bitmap");
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the bitmap size makes the drawable fill the whole canvas when
        // drawn.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
