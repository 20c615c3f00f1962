/*
 * Hosts two club-list fragments in one container and switches between them with a radio group,
 * hiding the current one and showing or adding the other. mCurrentPage tracks which fragment is
 * visible. Its value is also the index into mPagers. Selecting the tab that is already showing
 * calls that fragment's onResume, which reloads its list. The options menu opens club creation.
 */
package com.melbelia.esport.ui.me.club;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的俱乐部
 */
public class MyClubActivity extends BaseActivity {

    /**
     * Used by the joined-clubs fragment as the request code for its detail page, so the detail
     * result can be matched when it returns.
     */
    public static int REQUEST_CODE_DETAIL = 10001;
    public static String FROM_ADD = "from_add";
    public static String FROM_CREATE = "from_create";

    /**
     * PAGE_ADDED and PAGE_CREATED index mPagers, so they must match the order in which initPage
     * adds the fragments.
     */
    public static final int PAGE_ADDED = 0;
    public static final int PAGE_CREATED = 1;
    /**
     * Starts on the joined-clubs page because initPage attaches only that fragment at first.
     */
    private int mCurrentPage = PAGE_ADDED;

    private RadioGroup rgTab;
    private List<Fragment> mPagers;
    private MyAddedClubFragment mAddedClubFragment;
    private MyCreatedClubFragment mCreatedClubFragment;

    @Override
    protected void initView() {
        initPage();
        rgTab = (RadioGroup) findView(R.id.rg_my_club_activity_me);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_my_added_club_activity_me:
                        // Each radio button maps to a page index; ids not listed are ignored.
                        changePage(PAGE_ADDED);
                        break;
                    case R.id.rb_my_created_club_activity_me:
                        changePage(PAGE_CREATED);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initPage() {
        mPagers = new ArrayList<>();
        mAddedClubFragment = FragmentUtils.restored(getSupportFragmentManager(), new MyAddedClubFragment());
        mCreatedClubFragment = FragmentUtils.restored(getSupportFragmentManager(), new MyCreatedClubFragment());
        mPagers.add(mAddedClubFragment);
        mPagers.add(mCreatedClubFragment);
        // Only the joined-clubs fragment is attached here; the created-clubs fragment is added on
        // its first selection in changePage.
        if (!mAddedClubFragment.isAdded()) {
            FragmentUtils.add(getSupportFragmentManager(), mAddedClubFragment, R.id.fl_my_club_activity_me);
        }
    }

    private void changePage(int newPage) {
        Fragment fragment = mPagers.get(newPage);
        if (mCurrentPage == newPage) {
            // Re-selecting the visible tab calls onResume directly, which in both fragments
            // triggers a refresh.
            fragment.onResume();
        } else {
            // For example, moving from page 0 to page 1 hides fragment 0, adds fragment 1 the
            // first time or shows it after that, then sets mCurrentPage to 1.
            FragmentUtils.hide(getSupportFragmentManager(), mPagers.get(mCurrentPage));
            if (fragment.isAdded()) {
                FragmentUtils.show(getSupportFragmentManager(), fragment);
            } else {
                FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_my_club_activity_me);
            }
            mCurrentPage = newPage;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_club_me;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_club, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_create:
                // Opens club creation without waiting for a result, then still passes the item to
                // the superclass.
                startActivity(new Intent(this, CreateClubActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
