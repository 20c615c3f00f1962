/*
 * Shows a screen for sending a friend request to one person passed in the launching intent. The
 * person's name fills a prompt. Tapping the send text posts the current user's id, the target's id
 * and the typed message through SendAddFriendQequestModel. The activity is the model's callback:
 * onPreLoad shows a loading dialog, and onSuccess and onFail dismiss it. Only onSuccess closes the
 * screen.
 */
package com.melbelia.esport.ui.me.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.NoticeModel;
import com.melbelia.esport.http.model.SendAddFriendQequestModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

public class AddFriendDialogActivity extends BaseActivity implements IHttpCallBack,View.OnClickListener{

    /**
     * Intent key under which callers must put a Serializable Person, because initData reads it and
     * uses it at once.
     */
    public static final  String EXTRA_PERSON_DATA = "extra_person_data";
    Person mPerson;
    private TextView tvPersonName;
    private TextView tvSendMessage;
    private SendAddFriendQequestModel mSendAddFriendQequestModel;
    private EditText etRequest;
    NoticeModel mNoticeModel;
    @Override
    protected void initView() {
        setTitle(R.string.add_friend);
        tvPersonName = (TextView) findView(R.id.tv_displayname_activity_add_friend_request);
        tvSendMessage= (TextView) findView(R.id.tv_send_request_activity_add_friend_request);
        tvSendMessage.setOnClickListener(this);
        etRequest = (EditText) findView(R.id.et_request_info_activity_add_friend_request);
    }

    @Override
    protected void initData() {
       mPerson = (Person) getIntent().getSerializableExtra(EXTRA_PERSON_DATA);
        // Relies on tvPersonName having been bound in initView before this runs.
        tvPersonName.setText("向" + mPerson.getDisplayName() + "发送请求");
        mSendAddFriendQequestModel = new SendAddFriendQequestModel();
        mSendAddFriendQequestModel.setHttpCallBack(this);
        mNoticeModel = new NoticeModel();
        mNoticeModel.setHttpCallBack(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_friend_request;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // The toast appears only for a non-null result of the send request, but finish runs for
        // any successful callback tag.
        if (result != null && tag == mSendAddFriendQequestModel.getTag()){
            Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
        }
        finish();


    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        // The screen stays open on failure, so the user can edit the message and tap send again.
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_request_activity_add_friend_request:
                // The EditText text is sent exactly as typed, including when it is empty.
                mSendAddFriendQequestModel.start
                        (AccountManager.getInstance().getUserInfo().getUserId(),mPerson.getUserId(),etRequest.getText().toString());


        }
    }
}
