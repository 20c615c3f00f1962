/*
 * Shows one image full screen, loading the URL that arrives in the launching Intent under
 * EXTRA_NAME; ApplyRefereeActivity opens it when an uploaded photo is tapped.
 */
package com.melbelia.esport.ui.me.attestation;

import android.widget.ImageView;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ImageUtil;

public class CoachBigPhotoActivity extends BaseActivity {

	ImageView ivPhoto;
	/**
	 * Callers have to put the image URL under this key, because initData reads only this extra.
	 */
	public static final String EXTRA_NAME = "big_photo";
	@Override
	protected void initView() {
		ivPhoto = (ImageView) findView(R.id.iv_activity_coach_big_photo);
	}

	@Override
	protected void initData() {
		ImageUtil.displayImage(ivPhoto, getIntent().getStringExtra(EXTRA_NAME));
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_coach_big_photo;
	}

}
