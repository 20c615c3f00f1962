/*
 * Pages through a club's matches and appends each page to a list that MatchAdapter shows. initData
 * reads the club from the host intent and turns off pull-to-refresh, then onCreateView calls
 * startLoading, which requests page mPage. onSuccess moves mPage forward only when the response
 * reports a next page and tells the base list FINISH or END. A refresh resets the page to 1 and
 * clears the rows before loading again.
 */
package com.melbelia.esport.ui.me.club;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.http.model.GetClubMatchListModel;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.ui.adapter.MatchAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ClubMatchFragment extends MyListBaseFragment implements IHttpCallBack {

    private List<Match> mList = new ArrayList<>();

    private MatchAdapter mAdapter;
    private GetClubMatchListModel mFindMatchModel;

    private Club mClub;

    /**
     * Next page to request; for example, the first load asks for page 1, and a response with
     * hasNextPage set raises it to 2, but without a next page it stays the same.
     */
    private int mPage = 1;

    protected void initData(){
        mClub = (Club) getActivity().getIntent().getSerializableExtra("extra_club");
        mFindMatchModel = new GetClubMatchListModel();
        mFindMatchModel.setHttpCallBack(this);

        // Pull-to-refresh is turned off here, before the first load starts.
        setRefreshLayoutEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        startLoading();
        return view;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if(result!=null){
            // Only results tagged by the match model are handled; other tags are ignored.
            if (tag == mFindMatchModel.getTag()){
                MatchListResponse r = (MatchListResponse) result;
                // The page advances only when more pages exist, so after END a further load would
                // request the same page again.
                if (r.getPage().isHasNextPage()) {
                    mPage = mPage+1;
                    onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
                }else {
                    onStateChanged(RecyclerViewBaseFragment.LoadState.END);
                }
                List<Match> data = r.getData();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // An empty list after appending means no matches at all, which shows the empty
                // state.
                if (mList.size()==0){
                    setStatus(CompStatus.EMPTY_ERROR);
                }
                else setStatus(CompStatus.CONTENT);
            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
        // Unlike the post list, a failure here also shows the server's message as a toast.
        ToastUtil.showShort(getActivity(),errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new MatchAdapter(getActivity(),mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        mFindMatchModel.start(mClub.getClubId(),mPage);
    }

    @Override
    public void onStartRefreshing() {
        // Resets the page and clears the shared list before loading, so the reload starts again
        // from page 1.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }
}
