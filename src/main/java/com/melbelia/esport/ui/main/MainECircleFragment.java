/*
 * Hosts three sub-pages in a child container, switched by a radio group whose listener calls
 * changePage; that method hides the visible child and shows or adds the chosen one. Pages are
 * picked by checking a radio button rather than by calling changePage from outside: setCurretnPage
 * only stores a request, and onResume turns it, or the current page, into a check on rgTab.
 */
package com.melbelia.esport.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.communities.ECircleFragment;
import com.melbelia.esport.ui.communities.FindFragment;
import com.melbelia.esport.ui.communities.ParentOffspringFragment;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class MainECircleFragment extends BaseFragment {

    public static final int PAGE_E = 0;
    public static final int PAGE_FIND = 1;
    public static final int PAGE_PARENT = 2;

    private RadioGroup rgTab;

    /**
     * Index into both mPagers and mRbId of the visible child; the PAGE_ constants give the order
     * of both arrays.
     */
    private int mCurrentPage = PAGE_E;
    /**
     * Sub-page waiting for onResume to apply it; -1 means no request.
     */
    private int mRequestedPage = -1;
    private List<Fragment> mPagers;
    private ECircleFragment mEFragment;
    private FindFragment mFindFragment;
    private ParentOffspringFragment mParentFragment;
    private String TAG = "MainECircleFragment";

    private int [] mRbId ={R.id.rb_e_fragment_e_circle_main,
            R.id.rb_find_fragment_e_circle_main,
            R.id.rb_parent_child_fragment_e_circle_main};

    @Override
    protected void initView() {
        rgTab = (RadioGroup) findView(R.id.rg_tab_fragment_e_circle_main);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_e_fragment_e_circle_main:
                        changePage(PAGE_E);
                        break;
                    case R.id.rb_find_fragment_e_circle_main:
                        changePage(PAGE_FIND);
                        break;
                    case R.id.rb_parent_child_fragment_e_circle_main:
                        changePage(PAGE_PARENT);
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
        mEFragment = new ECircleFragment();
        mFindFragment = new FindFragment();
        mParentFragment = new ParentOffspringFragment();
        mPagers.add(mEFragment);
        mPagers.add(mFindFragment);
        mPagers.add(mParentFragment);
        // Only the first page is added now; the others are added on first selection in changePage.
        FragmentUtils.add(getChildFragmentManager(),mEFragment,R.id.fl_content_fragment_e_circle_main);

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_e_circle_main;
    }

    /**
     * Choosing the same page re-runs that child's onResume; otherwise the visible child is hidden,
     * the target is shown or added, and then stored as current.
     */
    public void changePage(int page) {
        Fragment fragment = mPagers.get(page);
            if (mCurrentPage == page) {
                fragment.onResume();
            } else {

                FragmentUtils.hide(getChildFragmentManager(), mPagers.get(mCurrentPage));
                if (fragment.isAdded()) {
                    FragmentUtils.show(getChildFragmentManager(), fragment);
                } else {
                    FragmentUtils.add(getChildFragmentManager(), fragment, R.id.fl_content_fragment_e_circle_main);
                }
                mCurrentPage = page;
            }
        }

        /**
         * Only records the requested page and shows or hides nothing. The next onResume checks the matching
         * radio button, which fires onCheckedChanged.
         */
        public void setCurretnPage(int curretnPage){
            mRequestedPage = curretnPage;
        }

        @Override
    public void onResume() {
        super.onResume();
        if(rgTab != null){
            // Example: after setCurretnPage(PAGE_FIND) with the E page visible, index 1 is
            // checked, the listener calls changePage(1), and the request is cleared. With no
            // request the current page's button is checked again, and RadioGroup fires no change
            // for a button that is already checked. Before initView rgTab is null, so the request
            // is kept for a later onResume.
            rgTab.check(mRbId[mRequestedPage >= 0 ? mRequestedPage : mCurrentPage]);
            mRequestedPage = -1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
