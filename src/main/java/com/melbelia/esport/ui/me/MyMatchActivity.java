package com.melbelia.esport.ui.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.GetMyMatchModel;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.ui.adapter.MatchAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的比赛：我参加的 / 我创建的 两个列表，点比赛按类型进入详情（MatchAdapter）。
 */
public class MyMatchActivity extends BaseActivity {

    /**
     * Indexes into mPagers, in the order initPage adds them.
     */
    public static final int PAGE_JOINED = 0;
    public static final int PAGE_CREATED = 1;
    private int mCurrentPage = PAGE_JOINED;

    private RadioGroup rgTab;
    private List<Fragment> mPagers;

    @Override
    protected void initView() {
        setTitle("我的比赛");
        initPage();
        rgTab = findView(R.id.rg_activity_my_match);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_joined_activity_my_match:
                        changePage(PAGE_JOINED);
                        break;
                    case R.id.rb_created_activity_my_match:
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
        mPagers.add(MyMatchListFragment.newInstance(false));
        mPagers.add(MyMatchListFragment.newInstance(true));
        // After a restore the lists the manager already holds are reused in place of the new ones.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment fragment : restored) {
                if (fragment instanceof MyMatchListFragment) {
                    boolean created = fragment.getArguments().getBoolean(MyMatchListFragment.ARG_CREATED);
                    mPagers.set(created ? PAGE_CREATED : PAGE_JOINED, fragment);
                }
            }
        }
        // The second list is added on its first selection.
        if (!mPagers.get(PAGE_JOINED).isAdded()) {
            FragmentUtils.add(getSupportFragmentManager(), mPagers.get(PAGE_JOINED), R.id.fl_activity_my_match);
        }
    }

    /**
     * Tabs are hidden and shown, so each list keeps what it loaded.
     */
    private void changePage(int newPage) {
        if (mCurrentPage == newPage) {
            return;
        }
        Fragment fragment = mPagers.get(newPage);
        FragmentUtils.hide(getSupportFragmentManager(), mPagers.get(mCurrentPage));
        if (fragment.isAdded()) {
            FragmentUtils.show(getSupportFragmentManager(), fragment);
        } else {
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_activity_my_match);
        }
        mCurrentPage = newPage;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_match;
    }

    /**
     * One paged list of my matches: the ones I created (Icreate=true) or the ones I joined
     * (iJoin=true).
     */
    public static class MyMatchListFragment extends CustomListBaseFragment implements IHttpCallBack {

        private static final String ARG_CREATED = "arg_created";

        private MatchAdapter mAdapter;
        private List<Match> mList = new ArrayList<>();
        private GetMyMatchModel mGetMyMatchModel;
        private int mPage = 1;
        private boolean isCreated;

        public static MyMatchListFragment newInstance(boolean created) {
            MyMatchListFragment fragment = new MyMatchListFragment();
            Bundle args = new Bundle();
            args.putBoolean(ARG_CREATED, created);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            isCreated = getArguments().getBoolean(ARG_CREATED);
            mGetMyMatchModel = new GetMyMatchModel();
            mGetMyMatchModel.setHttpCallBack(this);
            setAutoLoading(true);
            startLoading();
            return view;
        }

        @Override
        public RecyclerViewBaseAdapter createAdapter() {
            mAdapter = new MatchAdapter(getActivity(), mList);
            return mAdapter;
        }

        @Override
        public void onStartLoading() {
            String userId = AccountManager.getInstance().getUserInfo().getUserId();
            // Only one of the two flags is sent; the other stays null and is left out of the url.
            mGetMyMatchModel.start(LocationInfo.getPosition(), userId,
                    isCreated ? "true" : null, isCreated ? null : "true", mPage);
        }

        @Override
        public void onStartRefreshing() {
            mPage = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            startLoading();
        }

        @Override
        public void onSuccess(int tag, Object result) {
            hideRefreshView();
            if (result == null || tag != mGetMyMatchModel.getTag()) {
                return;
            }
            MatchListResponse response = (MatchListResponse) result;
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            if (!mList.isEmpty()) {
                setStatus(CompStatus.CONTENT);
            }
            // END on an empty list shows the empty view.
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseFragment.LoadState.END);
            }
        }

        @Override
        public void onFail(int tag, int code, String errorMsg) {
            hideRefreshView();
            onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
            ToastUtil.showShort(getActivity(), errorMsg);
        }

        @Override
        public void onPreLoad(int tag) {

        }
    }
}
