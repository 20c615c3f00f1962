/*
 * Lets the user send feedback text together with contact details. initData creates the request
 * model and registers this fragment as its callback. The send button checks both fields before
 * starting the request. The callbacks show a loading dialog while the request runs; on success the
 * hosting activity closes.
 */
package com.melbelia.esport.ui.me.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melbelia.esport.R;
import com.melbelia.esport.http.model.SendFeedbackModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.ToastUtil;

public class FeedbackAndSuggestionsFragment extends BaseFragment implements View.OnClickListener,IHttpCallBack{

    private Button mSenTextView;
    private EditText etContent;
    private EditText etContact;
    private SendFeedbackModel mSendFeedbackModel;

    @Override
    protected void initView() {
        this.mSenTextView = (Button)findView(R.id.btn_send_fragment_feedback);
        this.mSenTextView.setOnClickListener(this);
        this.etContent = (EditText)findView(R.id.et_content_fragment_feedback);
        this.etContact = (EditText)findView(R.id.et_contact_info_fragment_feedback);
    }

    @Override
    protected void initData() {
        this.mSendFeedbackModel = new SendFeedbackModel();
        this.mSendFeedbackModel.setHttpCallBack(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_feed_back_setting;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // Only the feedback model's tag counts; the host activity is finished, so the user returns
        // to the previous screen after the confirmation toast.
        if(tag == this.mSendFeedbackModel.getTag()) {
            ToastUtil.showShort(getActivity(),"您的信息我们收到，会做出相应处理");
            getActivity().finish();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Every failure hides the loader and shows the server's message as it is; the screen stays
        // open so the user can retry.
        dismissLoadingDialog();
        ToastUtil.showShort(getActivity(),errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_fragment_feedback:
                // Contact is checked before content, so when both are blank only the contact
                // warning shows. Text made only of whitespace counts as empty.
                if(this.etContact.getText().toString().trim().length() == 0){
                    ToastUtil.showLong(getActivity(),"请填写有效的联系方式");
                } else if(this.etContent.getText().toString().trim().length() == 0) {
                    ToastUtil.showLong(getActivity(),"请填入反馈内容");
                } else {
                    // The trimmed length is only used for the check; the untrimmed text is what
                    // gets sent.
                    this.mSendFeedbackModel.start(this.etContent.getText().toString(),this.etContact.getText().toString());
                }
                break;
        }
    }
}
