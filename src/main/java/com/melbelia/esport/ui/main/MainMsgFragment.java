/*
 * Hosts a message tab with two child pages, messages and notices, switched by a radio group inside
 * one container. initView wires the radio group so each checked change goes through changePage,
 * then initPage builds the page list and attaches only the message page. The notice page is added
 * the first time it is selected. After that, switching only hides and shows pages, so each keeps
 * its state, and mCurrentPage records which page is visible.
 */
package com.melbelia.esport.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.msg.MsgFragment;
import com.melbelia.esport.ui.msg.NoticeFragment;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class MainMsgFragment extends BaseFragment {
    /**
     * These constants double as indices into mPagers, so they must match the order in which
     * initPage adds the pages.
     */
    public static final int PAGE_MSG = 0;
    public static final int PAGE_NOTICE = 1;
    private RadioGroup rgTab;
    /**
     * Starts at PAGE_MSG because initPage attaches the message page first.
     */
    private int mCurrentPage = PAGE_MSG;
    private List<Fragment> mPagers;
    private MsgFragment mMsgFragment;
    private NoticeFragment mNoticeFragment;

    @Override
    protected void initView() {
        rgTab = (RadioGroup) findView(R.id.rg_tab_fragment_message_main);

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_msg_fragment_message_main:
                        changePage(PAGE_MSG);
                        break;
                    case R.id.rb_notice_fragment_message_main:
                        changePage(PAGE_NOTICE);
                        break;
                }
            }
        });

        initPage();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_message_main;
    }

    private void initPage() {
        mPagers = new ArrayList<Fragment>();

        mMsgFragment = new MsgFragment();
        mNoticeFragment = new NoticeFragment();

        // The add order fixes the indices: 0 is messages, 1 is notices.
        mPagers.add(mMsgFragment);
        mPagers.add(mNoticeFragment);

        FragmentUtils.add(getChildFragmentManager(), mMsgFragment, R.id.fl_content_fragment_message_main);
    }


    private void changePage(int page) {
        Fragment fragment = mPagers.get(page);

        // Selecting the visible page again calls its onResume directly, which lets it refresh
        // without any fragment transaction.
        if (mCurrentPage == page) {
            fragment.onResume();
        } else {
            // For example, switching from messages to notices the first time hides page 0, then
            // adds page 1 to the container because it was never added.
            FragmentUtils.hide(getChildFragmentManager(), mPagers.get(mCurrentPage));
            if (fragment.isAdded()) {
                FragmentUtils.show(getChildFragmentManager(), fragment);
            } else {
                FragmentUtils.add(getChildFragmentManager(), fragment, R.id.fl_content_fragment_message_main);
            }

            mCurrentPage = page;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showNoticeList() {
        // Checking the notice button fires the checked-change listener, which performs the switch
        // through changePage.
        rgTab.check(R.id.rb_notice_fragment_message_main);
    }
}
