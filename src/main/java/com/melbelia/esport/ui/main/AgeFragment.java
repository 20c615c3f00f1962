/*
 * Handles the age step of the profile form. Tapping next with non-empty text passes it to the host
 * activity through IInfoCallback.info with index 4, which CompleteInfoActivity stores as the age.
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

public class AgeFragment extends BaseFragment {

    private IInfoCallback mCallBack;
    private ImageView ivNext;
    private EditText edtAge;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement IInfoCallback; otherwise this cast throws ClassCastException
        // when the fragment attaches.
        mCallBack = (IInfoCallback) activity;
    }

    @Override
    protected void initView() {
        ivNext = (ImageView) findView(R.id.iv_next_fragment_age);
        edtAge = (EditText) findView(R.id.edt_age_fragment_age);

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String age = edtAge.getText().toString();
                // Only emptiness is checked, so any non-empty text, numeric or not, is accepted.
                if (TextUtils.isEmpty(age)) {
                    ToastUtil.showShort(getActivity(), "请输入数据");
                    return;
                }
                // Index 4 marks the value as age for the host.
                mCallBack.info(age, 4);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_age;
    }
}
