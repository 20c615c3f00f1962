/*
 * Lets the user write a note and send a request to join the club passed in the starting intent,
 * then returns a join flag to the caller. A tap on the send button starts the model call with the
 * club id, the current user's id and the note. The model reports back through the IHttpCallBack
 * methods, which show the loading dialog before the request and hide it after success or failure.
 * On a success for this model's tag, the activity sets its result and finishes.
 */
package com.melbelia.esport.ui.me.club;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.AddInClubModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

public class AddInClubRequestActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack{
   public static final String EXTRA_NAME_CLUB = "extra_club";
    private TextView tvClubName;
    private TextView tvSendMessage;
    private EditText etRequest;

    /**
     * This is read from EXTRA_NAME_CLUB. The starting intent must carry a Club there, since
     * onClick calls getClubId on it.
     */
    private Club club;

    private AddInClubModel mAddInClubModel;

    public static final String EXTRA_IS_JOIN = "extra_is_join";

    @Override
    protected void initView() {
        setTitle(R.string.request_add_in_club);
        tvClubName = (TextView) findView(R.id.tv_displayname_activity_add_in_club_request);
        tvClubName.setVisibility(View.GONE);
        tvSendMessage = (TextView) findView(R.id.tv_send_request_activity_add_in_club_request);
        tvSendMessage.setOnClickListener(this);
        etRequest = (EditText) findView(R.id.et_request_info_activity_add_in_club_request);
    }

    @Override
    protected void initData() {
        mAddInClubModel = new AddInClubModel();
        mAddInClubModel.setHttpCallBack(this);
        club = (Club) getIntent().getSerializableExtra(EXTRA_NAME_CLUB);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_in_club_request;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Only a response carrying this model's tag finishes the screen. Any other tag just hides
        // the loading dialog below.
        if (tag == mAddInClubModel.getTag()){
            ToastUtil.showLong(this,R.string.club_waite_notice);
            Intent data = new Intent();
            data.putExtra(EXTRA_IS_JOIN,true);
            // The caller receives result code 1, with EXTRA_IS_JOIN set to true.
            setResult(1,data);
            finish();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        // The server's error message is shown to the user as it was received.
        ToastUtil.showShort(this,errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_send_request_activity_add_in_club_request:
                // The note is sent as typed, including an empty string when the field is left
                // blank.
                String remark = etRequest.getText().toString();
                String userId = AccountManager.getInstance().getUserInfo().getUserId();
                mAddInClubModel.start(club.getClubId(),userId,remark);
                break;
            default:
                break;
        }
    }

}
