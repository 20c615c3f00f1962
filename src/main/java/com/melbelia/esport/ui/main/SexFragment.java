/*
 * Collects the user's sex as a label and hands it to the host activity through IInfoCallback as
 * step 1.
 */
package com.melbelia.esport.ui.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseFragment;

public class SexFragment extends BaseFragment {

    private RadioButton rbBoy;
    private ImageView ivNext;

    private IInfoCallback mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IInfoCallback, or attaching fails with
        // ClassCastException.
        mCallback = (IInfoCallback) activity;
    }

    @Override
    protected void initView() {

        rbBoy = (RadioButton) findView(R.id.cb_boy_fragment_sex);
        ivNext = (ImageView) findView(R.id.iv_next_fragment_sex);

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 如果勾选的是男孩
                if (rbBoy.isChecked()) {
                    // Step index 1 marks this value as the sex, which follows the nickname at
                    // index 0.
                    mCallback.info("男", 1);
                } else {
                    mCallback.info("女", 1);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_sex;
    }


}
