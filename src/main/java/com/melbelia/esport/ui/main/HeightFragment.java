/*
 * Handles the height step of the profile form. Tapping next with non-empty text passes it to the
 * host through IInfoCallback.info with index 2, which CompleteInfoActivity stores as height and
 * displays with a "cm" suffix.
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

public class HeightFragment extends BaseFragment {

	private IInfoCallback mCallBack;
	private ImageView ivNext;
	private EditText edtHeight;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement IInfoCallback; otherwise this cast throws ClassCastException
		// when the fragment attaches.
		mCallBack = (IInfoCallback) activity;
	}
	
	@Override
	protected void initView() {
		ivNext = (ImageView) findView(R.id.iv_next_fragment_height);
		edtHeight = (EditText) findView(R.id.edt_height_fragment_height);
		
		ivNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String height = edtHeight.getText().toString();
				// Only emptiness is checked; the text is not checked to be numeric.
				if (TextUtils.isEmpty(height)) {
					ToastUtil.showShort(getActivity(), "请输入数据");
					return;
				}
				// Index 2 marks the value as height, so the host moves on to page 3.
				mCallBack.info(height, 2);
			}
		});
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected int setContentViewId() {
		return R.layout.fragment_height;
	}
}
