package com.melbelia.esport.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.http.model.DymaicListModel;
import com.melbelia.esport.http.response.DymaicListResponse;
import com.melbelia.esport.ui.adapter.DynamicAdapter;
import com.melbelia.esport.ui.communities.ECircleDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态：我发布的动态，分页加载，点动态进入动态详情。
 */
public class MyDynamicActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitle("我的动态");
        FragmentUtils.add(getSupportFragmentManager(), new MyDynamicListFragment(), R.id.fl_activity_my_dynamic);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_dynamic;
    }

    /**
     * The posts list filtered to the signed-in user.
     */
    public static class MyDynamicListFragment extends CustomListBaseFragment implements IHttpCallBack {

        private DynamicAdapter mAdapter;
        private List<Dymaic> mList = new ArrayList<>();
        private DymaicListModel mListModel;
        private int mPage = 1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            mListModel = new DymaicListModel();
            mListModel.setHttpCallBack(this);
            setAutoLoading(true);
            startLoading();
            return view;
        }

        @Override
        public RecyclerViewBaseAdapter createAdapter() {
            mAdapter = new DynamicAdapter(getActivity(), mList);
            return mAdapter;
        }

        @Override
        public void onStartLoading() {
            // isClub is not sent, so both my own posts and the ones I posted in clubs come back.
            mListModel.start(null, mPage, AccountManager.getInstance().getUserInfo().getUserId());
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
            if (result == null || tag != mListModel.getTag()) {
                return;
            }
            DymaicListResponse response = (DymaicListResponse) result;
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

        /**
         * Opens the post the way the posts tab does: club posts with type 2, others with type 1.
         */
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            super.onItemClick(l, v, position, id);
            Dymaic dymaic = mList.get(position);
            Intent intent = new Intent(getActivity(), ECircleDetailActivity.class);
            intent.putExtra("extra_title", R.string.dymaic_detail);
            intent.putExtra("extra_type", dymaic.isClubTwitter() ? ECircleDetailActivity.TYPE_CLUB : ECircleDetailActivity.TYPE_DYMAIC);
            intent.putExtra("extra_detail", dymaic);
            startActivity(intent);
        }
    }
}
