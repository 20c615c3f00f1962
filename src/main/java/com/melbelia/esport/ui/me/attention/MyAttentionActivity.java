/*
 * Hosts two pages, followed people and followed matches, in one container. A radio group switches
 * between them by hiding the current fragment and showing or adding the chosen one. initPage
 * builds the page list but attaches only the first page; the second is added the first time it is
 * selected. mCurrentPage records which page is visible and must equal its index in mPagers.
 */
package com.melbelia.esport.ui.me.attention;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注页面
 */
public class MyAttentionActivity extends BaseActivity {
    /**
     * The fragments send these values as the type of their load request.
     */
    public  static final String ATTENTION_TYPE_PERSON = "1";//关注类型为人
    public  static final String ATTENTION_TYPE_MATCH = "2";//关注类型为赛事
    /**
     * These are also the indexes into mPagers, so initPage must keep adding the person page before
     * the match page.
     */
    public static final int PAGE_ADDED = 0;//关注的人页面索引
    public static final int PAGE_CREATED = 1;//关注的赛事页面索引
    private int mCurrentPage = PAGE_ADDED;//当前所在页码


    private List<Fragment> mPagers; //存放页面的集合
    private RadioGroup rgTab; //导航按钮
    private MyPersonAttentionFragment mPersonAttentionFragment;
    private MyMatchAttentionFragment myMatchAttentionFragment;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initView() {
        //初始化页面信息
        initPage();
        //初始化导航控件
        rgTab = (RadioGroup) findView(R.id.rg_my_attention_activity_me);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    //点击第一个
                    case R.id.rb_person_my_attention_activity_me:
                        changePage(PAGE_ADDED);
                        break;
                    //点击第二个
                    case R.id.rb_match_my_attention_activity_me:
                        changePage(PAGE_CREATED);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 初始化页面信息
     */
    private void initPage() {

        mPagers = new ArrayList<>();
        // FragmentUtils.restored receives the support fragment manager and a new instance; the
        // fragment it returns is the one kept and shown.
        mPersonAttentionFragment = FragmentUtils.restored(getSupportFragmentManager(), new MyPersonAttentionFragment());
        myMatchAttentionFragment = FragmentUtils.restored(getSupportFragmentManager(), new MyMatchAttentionFragment());

        mPagers.add(mPersonAttentionFragment);
        mPagers.add(myMatchAttentionFragment);
        // Only the first page is attached at start, which matches the initial value of
        // mCurrentPage.
        if (!mPersonAttentionFragment.isAdded()) {
            FragmentUtils.add(getSupportFragmentManager(),mPersonAttentionFragment, R.id.fl_my_attention_activity_me);
        }
    }


    /**
     * 切换页面
     */
    private void changePage(int currentPage) {
        Fragment currentFragment = mPagers.get(currentPage);
        //判断点的是不是当前页
        if (mCurrentPage == currentPage) {
            // Selecting the page already shown calls its onResume directly, which in both
            // fragments reloads from the first page.
            currentFragment.onResume();
        } else {
            // The old page is hidden, not removed, so its loaded list stays in memory.
            FragmentUtils.hide(getSupportFragmentManager(), mPagers.get(mCurrentPage));
            if (currentFragment.isAdded()) {
                FragmentUtils.show(getSupportFragmentManager(), currentFragment);
            } else {
                FragmentUtils.add(getSupportFragmentManager(), currentFragment, R.id.fl_my_attention_activity_me);
            }
            // Updated last so that the hide above acts on the page that was visible.
            mCurrentPage = currentPage;
        }
    }

}
