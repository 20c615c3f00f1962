/*
 * Asks the user for a weight and, when Next is tapped, hands the non-empty text to the host
 * activity through IInfoCallback with the value 3.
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

public class WeightFragment extends BaseFragment {
    private ImageView ivNext;
    private IInfoCallback mCallBack;
    private EditText edtWeight;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IInfoCallback, or this cast throws ClassCastException
        // when the fragment is attached.
        mCallBack = (IInfoCallback) activity;
    }

    @Override protected void initView() {
        ivNext = findView(R.id.iv_next_fragment_weight);
        edtWeight = findView(R.id.edt_weight_fragment_height);
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String weight = edtWeight.getText().toString();
                // Only emptiness is checked, so any non-empty text, numeric or not, is passed on
                // unchanged as a string.
                if (TextUtils.isEmpty(weight)) {
                    ToastUtil.showShort(getActivity(), "请输入数据");
                } else {
                    mCallBack.info(weight, 3);
                }
            }
        });
    }

    @Override protected void initData() {
    }

    @Override protected int setContentViewId() {
        return R.layout.fragment_weight;
    }
}
