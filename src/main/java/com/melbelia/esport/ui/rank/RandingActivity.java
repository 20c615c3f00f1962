/*
 * Switches between a score ranking page and a match ranking page with a radio group. Both
 * fragments live in one container, and only the visible one changes. initView wires the radio
 * buttons and calls initPage, which adds both fragments and hides the match one. changePage then
 * hides the current page, shows the chosen one and records the choice in mCurrentPage.
 */
package com.melbelia.esport.ui.rank;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class RandingActivity extends BaseActivity{
	
	/**
	 * PAGE_SCORE and PAGE_MATCH are indexes into mPagers, so they must match the order in which
	 * initPage adds the fragments.
	 */
	public static final int PAGE_SCORE = 0;
	public static final int PAGE_MATCH = 1;
	private List<Fragment> mPagers;
	private MatchRankFragment mMatchFragment;
	private ScoreRankFragment mScoreFragment;
	private RadioGroup rgRank;
	private int mCurrentPage = PAGE_SCORE;

	@Override
	protected void initView() {
		setTitle("积分榜");
		rgRank = (RadioGroup) findView(R.id.rg_tab_ctivity_ranking);
		rgRank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_score_activity_ranking:
					changePage(PAGE_SCORE);
					break;
				case R.id.rb_match_activity_ranking:
					changePage(PAGE_MATCH);
					break;
				// Any other checked id leaves the page unchanged.
				default:
					break;
				}
			}
		});
		initPage();
	}

	@Override
	protected void initData() {
		
	}
	private void initPage(){
		mPagers = new ArrayList<>();
		mMatchFragment = FragmentUtils.restored(getSupportFragmentManager(), new MatchRankFragment());
		mScoreFragment = FragmentUtils.restored(getSupportFragmentManager(), new ScoreRankFragment());
		mPagers.add(mScoreFragment);
		mPagers.add(mMatchFragment);
		// Both fragments are added up front (unless restored) and a newly added match one is
		// hidden. That leaves the score page visible, in line with mCurrentPage starting at 0.
		boolean matchAdded = mMatchFragment.isAdded();
		if (!matchAdded) {
			FragmentUtils.add(getSupportFragmentManager(), mMatchFragment, R.id.fl_content_activity_ranking);
		}
		if (!mScoreFragment.isAdded()) {
			FragmentUtils.add(getSupportFragmentManager(), mScoreFragment, R.id.fl_content_activity_ranking);
		}
		if (!matchAdded) {
			FragmentUtils.hide(getSupportFragmentManager(), mMatchFragment);
		}
	}
	@Override
	protected int setContentViewId() {
		return R.layout.activity_ranking;
	}
	
	private void changePage(int page){
		Fragment fragmnet = mPagers.get(page);
		// Choosing the page already on screen only calls onResume on it directly, with no fragment
		// transaction.
		if(mCurrentPage == page ){
			fragmnet.onResume();
		}else{
			// Example: on the score page (0), picking match hides mPagers.get(0), shows the match
			// fragment that initPage already added, and sets mCurrentPage to 1.
			FragmentUtils.hide(getSupportFragmentManager(), mPagers.get(mCurrentPage));
			if(fragmnet.isAdded()){
				FragmentUtils.show(getSupportFragmentManager(), fragmnet);
			}else{
				FragmentUtils.add(getSupportFragmentManager(), fragmnet, R.id.fl_content_activity_ranking);
			}
			mCurrentPage = page;
		}
	}

}
