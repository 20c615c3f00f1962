/*
 * First step of an info-entry flow: collects a nickname and passes it to the host activity through
 * IInfoCallback.
 */
package com.melbelia.esport.ui.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.ToastUtil;

public class NickNameFragment extends BaseFragment {

    private EditText edtName;
    private ImageView ivNext;
    private IInfoCallback mCallback;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IInfoCallback, because any other host makes this cast
        // throw ClassCastException on attach.
        mCallback = (IInfoCallback) activity;
    }

    @Override
    protected void initView() {
        ivNext = (ImageView) findView(R.id.iv_next_fragment_nice_name);
        edtName = (EditText) findView(R.id.edt_name_fragment_nick_name);

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = edtName.getText().toString();

                // Empty input only shows a toast and stays on this step. Text made only of spaces
                // is not empty and passes.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(getActivity(), "请输入数据");
                } else {
                    // Step index 0 tells the callback that this value is the nickname.
                    mCallback.info(name, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_nick_name;
    }
}
