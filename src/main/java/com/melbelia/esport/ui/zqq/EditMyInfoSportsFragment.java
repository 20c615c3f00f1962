/*
 * Loads the signed-in user's player profile, shows it in editable fields, and sends the edited
 * values back on request. initData builds the player-type picker and two HTTP models that share
 * this fragment as their callback, then starts the load; onSuccess tells the replies apart by each
 * model's tag. setData caches the loaded object in AccountManager and copies each field into
 * playerMap as a string. updateUserData later overwrites both from the views before it starts the
 * update. The position field is filled by ChoosePlayerPositionActivity through a request code and
 * result code pair.
 */
package com.melbelia.esport.ui.zqq;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.UserPlayerInfo;
import com.melbelia.esport.http.model.GetUserPlayerInfoModel;
import com.melbelia.esport.http.model.UpdateUserPlayerInfoModel;
import com.melbelia.esport.http.response.UserPlayerInfoResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 编辑我的资料 运动信息
 */
public class EditMyInfoSportsFragment extends BaseFragment implements View.OnClickListener, IHttpCallBack {

    /**
     * Request code for the position screen. The result code below is what that screen sets on a
     * valid pick, and onActivityResult checks both.
     */
    public static final int CHOOSE_PLAYER_POSITION = 222;
    public static final int CHOOSE_PLAYER_POSITION_OK = 223;

    private GetUserPlayerInfoModel mGetUserPlayerInfoModel;
    private UpdateUserPlayerInfoModel mUpdateUserPlayerInfoModel;

    private TextView type;
    private TextView position;
    private EditText good_at;
    private EditText arm;
    private EditText stand_high;
    private EditText run_high;
    private EditText bounce;

    /**
     * Request body for the update, keyed by server field name. setData fills it and updateUserData
     * overwrites only the edited keys, so the UserId stored at load time is still present when the
     * update is sent.
     */
    private HashMap<String, String> playerMap = new HashMap<>();

    /**
     * Set in setContentViewId and read by initPalyerType, so setContentViewId has to run first.
     */
    private FragmentActivity mActivity;
    private OptionsPopupWindow mPalyerType;
    /**
     * Extra that carries the current position text to the picker screen; an empty string means
     * nothing is pre-ticked.
     */
    public static final String PLAYER_POSITION = "esport.editmyinfosportsfragment.player.position";

    @Override
    protected void initView() {
        findView(R.id.ll_type_edit_myinfo_detail).setOnClickListener(this);
        type = (TextView) findView(R.id.tv_type_edit_myinfo_detail);
        findView(R.id.ll_position_edit_myinfo_detail).setOnClickListener(this);
        position = (TextView) findView(R.id.tv_position_edit_myinfo_detail);
        findView(R.id.ll_goodat_edit_myinfo_detail).setOnClickListener(this);
        good_at = (EditText) findView(R.id.et_goodat_edit_myinfo_detail);
        findView(R.id.ll_arm_edit_myinfo_detail).setOnClickListener(this);
        arm = (EditText) findView(R.id.et_arm_edit_myinfo_detail);
        findView(R.id.ll_stand_edit_myinfo_detail).setOnClickListener(this);
        stand_high = (EditText) findView(R.id.et_stand_edit_myinfo_detail);
        findView(R.id.ll_run_edit_myinfo_detail).setOnClickListener(this);
        run_high = (EditText) findView(R.id.et_run_edit_myinfo_detail);
        findView(R.id.ll_bounce_edit_myinfo_detail).setOnClickListener(this);
        bounce = (EditText) findView(R.id.et_bounce_edit_myinfo_detail);
    }

    @Override
    protected void initData() {
        initPalyerType();
        mGetUserPlayerInfoModel = new GetUserPlayerInfoModel();
        mGetUserPlayerInfoModel.setHttpCallBack(this);
        mUpdateUserPlayerInfoModel = new UpdateUserPlayerInfoModel();
        mUpdateUserPlayerInfoModel.setHttpCallBack(this);
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        mGetUserPlayerInfoModel.start(userId);

    }

    private void setData(UserPlayerInfo userPlayerInfo) {
        //保存数据,以便修改时直接读取
        AccountManager.getInstance().setUserPlayerInfo(userPlayerInfo);
        //获取到的数据保存到playerMap中
        playerMap.put("UserId", userPlayerInfo.getUserId());
        playerMap.put("PlayerType", userPlayerInfo.getPlayerType());
        playerMap.put("PlayerPosition", userPlayerInfo.getPlayerPosition());
        playerMap.put("GoodAt", userPlayerInfo.getGoodAt());
        // Numbers are stored as decimal strings, so 180 becomes "180".
        playerMap.put("StandingHeight", userPlayerInfo.getStandingHeight() + "");
        playerMap.put("RunUpHeight", userPlayerInfo.getRunUpHeight() + "");
        playerMap.put("ArmSapn", userPlayerInfo.getArmSapn() + "");
        playerMap.put("VerticslJump", userPlayerInfo.getVerticslJump() + "");

        type.setText(userPlayerInfo.getPlayerType());
        position.setText(userPlayerInfo.getPlayerPosition());
        good_at.setText(userPlayerInfo.getGoodAt());
        arm.setText(userPlayerInfo.getArmSapn() + "");
        stand_high.setText(userPlayerInfo.getStandingHeight() + "");
        run_high.setText(userPlayerInfo.getRunUpHeight() + "");
        bounce.setText(userPlayerInfo.getVerticslJump() + "");
    }

    /**
     * 初始化PickerView数据
     */
    private void initPalyerType() {
        ArrayList<String> type = new ArrayList<>();
        // Final so that the select listener can index it with the chosen row.
        final String[] playerType = mActivity.getResources().getStringArray(R.array.edit_myinfo_player_type);
        for (int i = 0; i < playerType.length; i++) {
            type.add(playerType[i]);
        }
        //选项选择器
        mPalyerType = new OptionsPopupWindow(mActivity);
        mPalyerType.setPicker(type);
        // Only the first level is filled, so only options1 is used; it is a row index into
        // playerType.
        mPalyerType.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                EditMyInfoSportsFragment.this.type.setText(playerType[options1]);
            }
        });
    }

    /**
     * Expects AccountManager to hold the object cached by setData, and updates that object in
     * place so the cache matches what is sent. The map keeps the raw view text, while the cached
     * object only takes numbers that parse.
     */
    public void updateUserData() {
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        UserPlayerInfo userPlayerInfo = AccountManager.getInstance().getUserPlayerInfo();
        playerMap.put("PlayerType", type.getText().toString());
        userPlayerInfo.setPlayerType(type.getText().toString());
        playerMap.put("PlayerPosition", position.getText().toString());
        userPlayerInfo.setPlayerPosition(position.getText().toString());
        playerMap.put("GoodAt", good_at.getText().toString());
        userPlayerInfo.setGoodAt(good_at.getText().toString());
        playerMap.put("StandingHeight", stand_high.getText().toString());
        userPlayerInfo.setStandingHeight(parseOr(stand_high.getText().toString(), userPlayerInfo.getStandingHeight()));
        playerMap.put("RunUpHeight", run_high.getText().toString());
        userPlayerInfo.setRunUpHeight(parseOr(run_high.getText().toString(), userPlayerInfo.getRunUpHeight()));
        playerMap.put("ArmSapn", arm.getText().toString());
        userPlayerInfo.setArmSapn(parseOr(arm.getText().toString(), userPlayerInfo.getArmSapn()));
        playerMap.put("RunUpHeight", run_high.getText().toString());
        userPlayerInfo.setRunUpHeight(parseOr(run_high.getText().toString(), userPlayerInfo.getRunUpHeight()));
        playerMap.put("VerticslJump", bounce.getText().toString());
        userPlayerInfo.setVerticslJump(parseOr(bounce.getText().toString(), userPlayerInfo.getVerticslJump()));
        // The reply arrives in onSuccess under this model's tag.
        mUpdateUserPlayerInfoModel.start(userId, playerMap);
    }

    /**
     * Trims, then parses. Blank, non-numeric or out-of-int-range text throws
     * NumberFormatException, and the caller's current value is returned, so " 180 " gives 180 and
     * "1.5" or "" gives current.
     */
    private static int parseOr(String text, int current) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return current;
        }
    }

    @Override
    protected int setContentViewId() {
        // Captures the host before initData needs it for the picker's resources.
        mActivity = getActivity();
        return R.layout.fragment_edit_myinfo_sports;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type_edit_myinfo_detail:
                // Shows the type picker at the bottom of the window; the choice lands in the type
                // view through the select listener.
                mPalyerType.showAtLocation(type, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_position_edit_myinfo_detail:
                Intent intent = new Intent(getActivity(), ChoosePlayerPositionActivity.class);
                // Passes the current text so the next screen can pre-tick those names.
                intent.putExtra(PLAYER_POSITION, position.getText().toString());
                startActivityForResult(intent, CHOOSE_PLAYER_POSITION);
                break;
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Both models report to this one callback, so the tag decides which reply this is.
        if (tag == mGetUserPlayerInfoModel.getTag()) {
            UserPlayerInfoResponse response = (UserPlayerInfoResponse) result;
            UserPlayerInfo userPlayerInfo = response.getData();
            setData(userPlayerInfo);
        }
        if(tag == mUpdateUserPlayerInfoModel.getTag()){
            Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT).show();
            // A saved update closes the whole editing activity, not just this page.
            mActivity.finish();
        }
    }

    @Override
    public void onFail(int tag, int code, String message) {
        // Appending to "" turns a null message into the text "null".
        Log.e("onFail", message + "");
    }

    @Override
    public void onPreLoad(int tag) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as the one from a cancelled screen, leaves the position text
        // unchanged.
        switch (resultCode) {
            case CHOOSE_PLAYER_POSITION_OK:
                if (requestCode == CHOOSE_PLAYER_POSITION && data != null) {
                    String position = data.getStringExtra(ChoosePlayerPositionActivity.CHOOSE_PLAYER_POSITION_DATA);
                    this.position.setText(position);
                }
                break;
        }
    }
}
