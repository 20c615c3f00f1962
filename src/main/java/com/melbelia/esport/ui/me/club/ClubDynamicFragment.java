/*
 * Loads the posts of the club passed in the host activity's intent, shows an empty or content
 * state, and opens a detail screen when a post is tapped. onCreateView calls initData before
 * startLoading, so the club and the model already exist when onStartLoading sends the request, and
 * pull-to-refresh is turned off afterwards. Results are appended to mList, the same list object
 * the adapter displays.
 */
package com.melbelia.esport.ui.me.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.http.model.GetClubDynamicModel;
import com.melbelia.esport.http.response.DymaicListResponse;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.communities.ECircleDetailActivity;
import com.minolia.devframework.http.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ClubDynamicFragment extends MyListBaseFragment implements IHttpCallBack {

    private List<Dymaic> mList = new ArrayList<>();

    private GetClubDynamicModel mListModel;
    private ClubDynamicAdapter mAdapter;

    private Club mClub;

    /**
     * Page sent with each request; only onStartRefreshing writes it, setting it back to 1.
     */
    private int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Has to run before startLoading, because onStartLoading reads mClub and mListModel.
        initData();
        startLoading();
        setRefreshLayoutEnabled(false);
        return view;
    }

    protected void initData(){
        // The host intent must carry the club under extra_club, or onStartLoading has no club id
        // to send.
        mClub = (Club) getActivity().getIntent().getSerializableExtra("extra_club");
        mListModel = new GetClubDynamicModel();
        mListModel.setHttpCallBack(this);
        setAutoLoading(true);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        // A null result hides the refresh view but leaves the list and the status unchanged.
        if (result != null) {
            DymaicListResponse response = (DymaicListResponse) result;
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            // Checked after appending, so the empty state shows only when no posts have been
            // collected at all.
            if (mList.size() == 0) {
                setStatus(CompStatus.EMPTY_ERROR);
            }else {
                setStatus(CompStatus.CONTENT);
            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // A failure only moves the list to the ERROR load state and shows no message.
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new ClubDynamicAdapter(getActivity(),mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        mListModel.start(mClub.getClubId(),mPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        super.onItemClick(parent, view, position, itemId);

        // Changes the shared list item itself: it stamps the club id and fills images from the
        // image list when empty, then sends that object to the detail screen.
        Dymaic dymaic = mList.get(position);
        dymaic.setClubId(mClub.getClubId());
        if (dymaic.getImages() == null) {
            dymaic.setImages(dymaic.getImageList());
        }

        Intent intent = new Intent(getActivity(),ECircleDetailActivity.class);
        // The title is passed as a string resource id, not as text.
        intent.putExtra("extra_title", R.string.dymaic_detail);
        intent.putExtra("extra_type",ECircleDetailActivity.TYPE_CLUB);
        intent.putExtra("extra_detail",dymaic);
        startActivity(intent);
    }

    @Override
    public void onStartRefreshing() {
        // Resets the page, clears the rows and notifies before reloading, so the old posts do not
        // stay on screen next to the new ones.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }
}
