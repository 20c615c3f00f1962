/*
 * Hosts one of four settings sub-pages (black list, business cooperation, feedback, about) inside
 * a single activity. initData sets the title from the "title" int extra, falling back to the
 * settings string, then calls initPage. initPage passes a new instance of each page through
 * FragmentUtils.restored and adds the page chosen by the "page" extra to the container. changePage
 * switches pages by hiding the current fragment and showing or adding the new one.
 */
package com.melbelia.esport.ui.me.setting;

import android.support.v4.app.Fragment;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.me.AboutESportFragment;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivityOther extends BaseActivity {

	/**
	 * Indexed by the PAGE_ constants, so the add order in initPage must match their values 0 to 3.
	 */
	private List<Fragment> mPagers;
	private MyBlackListFragment mBlackListFragment;
	private MyBussinessCoopFragment mBussinessCoopFragment;
	private FeedbackAndSuggestionsFragment mFeedbackFragment;
	private AboutESportFragment mAboutESportFragment;
	/**
	 * Index of the fragment currently on screen; changePage hides this one before showing another.
	 */
	private int mCurrentPage = PAGE_BLACK_LIST;// 页码
	public static final int PAGE_BLACK_LIST = 0;// 页码
	public static final int PAGE_BUSSINESS_COOP = 1;// 页码
	public static final int PAGE_FEEDBACK = 2;// 页码
	public static final int PAGE_ABOUT_E_SPORT = 3;// 页码
	
	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		setTitle(getIntent().getIntExtra("title",R.string.setting));
		
		initPage();

	}
	private void initPage() {
		mBlackListFragment = FragmentUtils.restored(getSupportFragmentManager(), new MyBlackListFragment());
		mBussinessCoopFragment = FragmentUtils.restored(getSupportFragmentManager(), new MyBussinessCoopFragment());
		mFeedbackFragment = FragmentUtils.restored(getSupportFragmentManager(), new FeedbackAndSuggestionsFragment());
		mAboutESportFragment = FragmentUtils.restored(getSupportFragmentManager(), new AboutESportFragment());
		mPagers = new ArrayList<Fragment>();
		mPagers.add(mBlackListFragment);
		mPagers.add(mBussinessCoopFragment);
		mPagers.add(mFeedbackFragment);
		mPagers.add(mAboutESportFragment);
		
		// The extra must be 0 to 3; any other value makes mPagers.get throw.
		mCurrentPage = getIntent().getIntExtra("page", PAGE_BLACK_LIST);
		// Skips adding when the fragment is already attached, so it is not added to the container
		// twice.
		if (!mPagers.get(mCurrentPage).isAdded()) {
			FragmentUtils.add(getSupportFragmentManager(), mPagers.get(mCurrentPage), R.id.fl_activity_settings_other);
		}
	}
	@Override
	protected int setContentViewId() {
		return R.layout.activity_settings_others;
	}

	private void changePage(int page) {
		Fragment fragment = mPagers.get(page);
		// Choosing the current page again re-runs its onResume instead of hiding and showing it.
		if (mCurrentPage == page) {
			fragment.onResume();
		} else {
			FragmentUtils.hide(getSupportFragmentManager(),
					mPagers.get(mCurrentPage));
			if (fragment.isAdded()) {
				FragmentUtils
						.show(getSupportFragmentManager(), fragment);
			} else {
				FragmentUtils.add(getSupportFragmentManager(),
						fragment, R.id.fl_page_activity_main);
			}
			// Recorded only after the switch, so the next call hides the page now showing.
			mCurrentPage = page;
		}
	}
}
