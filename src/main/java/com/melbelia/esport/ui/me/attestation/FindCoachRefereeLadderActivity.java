/*
 * Hosts three list fragments, for referees, coaches and the ladder, in one container and switches
 * among them with a radio group. initPages builds the fragments once and keeps them in mPagers,
 * indexed by the PAGE_ constants. chagePage hides the current fragment, shows or adds the chosen
 * one, and records it in mCurrentPage. initData opens the page named by the EXTRA_PAGE extra. The
 * filter button opens a FindCoachFilterDialogFragment and, on confirm, hands its choices to the
 * refresh method of the page being shown.
 */
package com.melbelia.esport.ui.me.attestation;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FindCoachRefereeLadderActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The page constants double as indexes into mPagers, so they must match the add order in
     * initPages.
     */
    public static final int PAGE_REFEREE = 0;
    public static final int PAGE_COACH = 1;
    public static final int PAGE_LADDER = 2;
    public static final String EXTRA_PAGE = "page";
    private RadioGroup rgTab;

    private List<Fragment> mPagers;
    /**
     * Index of the fragment being shown; chagePage hides the fragment at this index before it
     * switches.
     */
    private int mCurrentPage = PAGE_REFEREE;
    private FindCoachFragment mFindCoachFragment;
    private FindRefereeFragment mFindRefereeFragment;
    private FindLadderFragment mFindLadderFragment;

    @Override
    protected void initView() {
        setTitleVisibility(false);
        rgTab = (RadioGroup) findView(R.id.rg_tab_activity_find_coach_referee_ladder);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_referee_activity_find_coach_referee_ladder:
                        chagePage(PAGE_REFEREE);
                        break;
                    case R.id.rb_coach_activity_find_coach_referee_ladder:
                        chagePage(PAGE_COACH);
                        break;
                    case R.id.rb_ladder_activity_find_coach_referee_ladder:
                        chagePage(PAGE_LADDER);
                        break;
                }
            }
        });

        findView(R.id.iv_back_arrow_activity_find_coach_referee_ladder).setOnClickListener(this);
        findView(R.id.tv_filter_activity_find_coach_referee_ladder).setOnClickListener(this);
        // mPagers must exist before initData indexes it, so the pages are built here during view
        // setup.
        initPages();
    }

    private void initPages() {
        mFindRefereeFragment = new FindRefereeFragment();
        mFindCoachFragment = new FindCoachFragment();
        mFindLadderFragment = new FindLadderFragment();
        mPagers = new ArrayList<>();
        mPagers.add(mFindRefereeFragment);
        mPagers.add(mFindCoachFragment);
        mPagers.add(mFindLadderFragment);

    }

    private void chagePage(int page) {
        LogUtil.log("changepage --- >" + page + " " + mCurrentPage);
        Fragment fragment = mPagers.get(page);
        // Reselecting the current page calls onResume on the fragment directly, with no fragment
        // transaction.
        if (mCurrentPage == page) {
            fragment.onResume();
        } else {
            // Hides the old fragment first, then shows the new one if it was added before, or adds
            // it into the container on its first visit, so this path adds each fragment only once.
            FragmentUtils.hide(getSupportFragmentManager(),mPagers.get(mCurrentPage));
            if (fragment.isAdded()) {
                FragmentUtils.show(getSupportFragmentManager(),fragment);
            } else {
                FragmentUtils.add(getSupportFragmentManager(),fragment,
                        R.id.fl_content_activity_find_coach_referee_ladder);
            }
            mCurrentPage = page;
        }

    }

    @Override
    protected void initData() {
        // Takes the page from the extra, defaulting to referee; a value outside 0 to 2 makes
        // mPagers.get throw IndexOutOfBoundsException.
        int page = getIntent().getIntExtra(EXTRA_PAGE,PAGE_REFEREE);
        Fragment fragment = mPagers.get(page);
        // Set before any radio button is checked, so the listener's chagePage call sees the same
        // page and only calls onResume instead of adding the fragment a second time.
        mCurrentPage = page;
        FragmentUtils.add(getSupportFragmentManager(),fragment
                ,R.id.fl_content_activity_find_coach_referee_ladder);
        if(page == PAGE_COACH) {
            RadioButton rb = (RadioButton) findView(R.id.rb_coach_activity_find_coach_referee_ladder);
            rb.setChecked(true);
        } else if (page == PAGE_LADDER) {
            RadioButton rb = (RadioButton) findView(R.id.rb_ladder_activity_find_coach_referee_ladder);
            rb.setChecked(true);
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_find_coach_referee_ladder;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_filter_activity_find_coach_referee_ladder:
                // A new dialog is created on each press, so earlier selections are not carried
                // over.
                final FindCoachFilterDialogFragment dialog = new FindCoachFilterDialogFragment();
                // Set before show, so the dialog can bind this listener when it builds its view.
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //筛选页面tabs
                        // Routes the dialog's three values to the page being shown at the moment
                        // confirm is pressed; the lists are passed by reference, not copied.
                        if (mCurrentPage == PAGE_REFEREE) {
                            mFindRefereeFragment.refresh(dialog.getSportTypeList(),dialog.getSex(),dialog.getAreaList());
                        } else if (mCurrentPage == PAGE_COACH) {
                            mFindCoachFragment.refresh(dialog.getSportTypeList(),dialog.getSex(),dialog.getAreaList());
                        } else {
                            mFindLadderFragment.refresh(dialog.getSportTypeList(),dialog.getSex(),dialog.getAreaList());
                        }
                        // Dismissed only after the chosen fragment's refresh call has run.
                        dialog.dismiss();

                        LogUtil.log("click dialog --- >" + dialog.getSex() + " " + dialog.getSportTypeList().size());
                    }
                });
                dialog.show(getSupportFragmentManager(),"FindCoachFilterDialogFragment");
                break;
            case R.id.iv_back_arrow_activity_find_coach_referee_ladder:
                finish();
                break;
        }
    }
}
