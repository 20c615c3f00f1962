/*
 * Runs a six-step profile form in a pager that cannot be swiped. Each fragment reports its input
 * through info(text, index). Steps 0 to 4 store the value, add a preview (text, or a sex icon for
 * step 1) to mLLInfo, and move the pager to the next page. Step 5 is hobbies: it writes the
 * collected fields into AccountManager's saved UserInfo and sends them with UpdateUserInfoModel.
 * The index each fragment reports must match its page, because the pager advances to index + 1. A
 * successful update opens MainActivity and closes this screen.
 */
package com.melbelia.esport.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.UpdateUserInfoModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.view.NoScorllViewPager;
import com.minolia.devframework.utils.DimenUtils;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteInfoActivity extends BaseActivity implements IInfoCallback, IHttpCallBack{

	private List<Fragment> mFragments;
	private NoScorllViewPager mViewpager;
	private LinearLayout mLLInfo;
	
	private String mName;
	private String mSex;
	private String mHeight;
	private String mWeight;
	private String mAge;
	private String mHobby;
	/**
	 * Form fields sent with the update request; rebuilt from the saved fields on the final step.
	 */
	private Map<String, String> mInfoMap;
	private UpdateUserInfoModel mUpdateUserInfoModel;
	
	@Override
	protected void initView() {
		this.setTitle("完善信息");
		mLLInfo = (LinearLayout) findView(R.id.ll_info_activity_complete_info);
		mViewpager = (NoScorllViewPager) findView(R.id.no_scorll_view_pager);
		// Swiping is off, so pages change only through info().
		mViewpager.setScrollble(false);
	}
	
	@Override
	protected void initData() {
		mFragments = new ArrayList<Fragment>();
		mInfoMap = new HashMap<String, String>();
		Fragment f0 = new NickNameFragment();
		Fragment f1 = new SexFragment();
		Fragment f2 = new HeightFragment();
		Fragment f3 = new WeightFragment();
		Fragment f4 = new AgeFragment();
		Fragment f5 = new HobbyFragment();
		mFragments.add(f0);
		mFragments.add(f1);
		mFragments.add(f2);
		mFragments.add(f3);
		mFragments.add(f4);
		// The order of this list defines the indices: nickname 0, sex 1, height 2, weight 3, age
		// 4, hobby 5.
		mFragments.add(f5);
		
		mViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
		mViewpager.setOffscreenPageLimit(1);
		
		mUpdateUserInfoModel = new UpdateUserInfoModel();
		mUpdateUserInfoModel.setHttpCallBack(this);
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_complete_info;
	}

	@Override
	public void info(String info, int index) {
		// One set of params is shared by all branches: 10dp left margin, wrap size. The sex branch
		// overrides the size to 30x30dp.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = DimenUtils.dip2px(this, 10);
		int size = DimenUtils.dip2px(this, 18);
		lp.setMargins(margin, 0, 0, 0);
		
		// Index 5 is the last step and sends the request instead of advancing.
		if (index != 5) {
			
			if (index == 0) {
				mName = info;
				TextView tvName = new TextView(this);
				tvName.setText(info);
				tvName.setTextColor(Color.parseColor("#000000"));
				mLLInfo.addView(tvName);
			}
			
			if (index == 1) {
				mSex = info;
				ImageView imageView = new ImageView(this);
				// Any value other than "男" shows the girl icon.
				if (info.equals("男")) {
					imageView.setImageResource(R.mipmap.register_sex_boy_selected);
				}else {
					imageView.setImageResource(R.mipmap.register_sex_girl_selected);
				}
				lp.width = DimenUtils.dip2px(this, 30);
				lp.height = DimenUtils.dip2px(this, 30);
				mLLInfo.addView(imageView, lp);
			}

			if(index == 2){
				mHeight = info;
				TextView tvName = new TextView(this);
				tvName.setText(info+"cm");
				tvName.setTextColor(Color.parseColor("#000000"));
				mLLInfo.addView(tvName, lp);
			}
			
			if (index == 3) {
				mWeight = info;
				TextView tvName = new TextView(this);
				tvName.setText(info+"kg");
				tvName.setTextColor(Color.parseColor("#000000"));
				mLLInfo.addView(tvName, lp);
			}

			if (index == 4) {
				mAge = info;
				TextView tvName = new TextView(this);
				tvName.setText(info+"岁");
				tvName.setTextColor(Color.parseColor("#000000"));
				mLLInfo.addView(tvName, lp);
			}
			
			// Advances with animation, e.g. height at index 2 moves to page 3, weight.
			mViewpager.setCurrentItem(index+1, true);
		}else {
			// Strips square brackets, so a list-style text such as "[A, B]" becomes "A, B".
			mHobby = info.replace("[", "").replace("]", "");
			
			// Saved locally before the request is sent. A step that never reported leaves its
			// field null.
			UserInfo savedInfo = AccountManager.getInstance().getUserInfo();
			savedInfo.setAge(mAge);
			savedInfo.setHeight(mHeight);
			savedInfo.setWeight(mWeight);
			savedInfo.setDisplayName(mName);
			savedInfo.setSex(mSex);
			AccountManager.getInstance().setUpdateInfo(savedInfo);
			
			mInfoMap.put("DisplayName", mName);
			mInfoMap.put("Sex", mSex);
			mInfoMap.put("Height", mHeight);
			mInfoMap.put("Weight", mWeight);
			mInfoMap.put("Favorite", mHobby);
			mInfoMap.put("UserId", savedInfo.getUserId());
			
			mUpdateUserInfoModel.start(savedInfo.getUserId(), mInfoMap);
		}
		LogUtil.log(info);
	}
	
	@Override
	public void onSuccess(int tag, Object data) {
		dismissLoadingDialog();
		if (data != null) {
			// Only a non-null success from the update model opens the main screen. Failures keep
			// the user on the form.
			if (tag == mUpdateUserInfoModel.getTag()) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}
	
	
	@Override
	public void onFail(int tag, int code, String error) {
		dismissLoadingDialog();
		ToastUtil.showShort(this, error);
	}
	
	@Override
	public void onPreLoad(int tag) {
		showLoadingDialog();
	}
	
	
	/**
	 * Serves the fixed fragment list; getItem returns the same instances that were added in
	 * initData.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		List<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				List<Fragment> fragments) {
			super(fm);
			list = fragments;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return list.get(arg0);
		}
	}
}
