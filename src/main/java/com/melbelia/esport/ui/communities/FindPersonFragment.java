/*
 * Lists members in pages fetched by GetPersonListModel, filtered by sex and favorite values kept
 * in mSex and mFavorite. onCreateView creates the model and starts the first load. onStartLoading
 * requests mPage with the stored filters, and onSuccess appends the results, advances mPage when
 * there is a next page and updates the load state. refreshLoad receives the person dialog's map,
 * URL-encodes the values, stores them, resets the list and requests page 1 itself. Tapping a row
 * opens FriendDetailsActivityEx with that member's user id.
 */
package com.melbelia.esport.ui.communities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetPersonListModel;
import com.melbelia.esport.http.response.FindPersonResponse;
import com.melbelia.esport.ui.adapter.FindPersonAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员fragment
 */
public class FindPersonFragment extends MyListBaseFragment implements IHttpCallBack {

    public static final String FILTER_KEY_SEX = "性别";
    public static final String FILTER_KEY_LAST_LOGIN = "出现的时间";
    public static final String FILTER_KEY_FAVORITE = "会员筛选选项";


    private List<Person> mList = new ArrayList<>();
    private FindPersonAdapter mAdapter;
    private int mPage = 1;
    private GetPersonListModel mGetPersonListModel;
    /**
     * Empty until refreshLoad runs. After that they hold URL-encoded values, or null if encoding
     * failed.
     */
    private String mSex = "";
    private String mFavorite = "";

    private void initData() {
        mGetPersonListModel = new GetPersonListModel();
        mGetPersonListModel.setHttpCallBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The model has to exist before startLoading, because onStartLoading calls
        // mGetPersonListModel.
        initData();
        startLoading();
        setAutoLoading(true);
        showRefreshView();

        return view;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();

        if (result != null) {
            // Results carrying any other tag are ignored.
            if (tag == mGetPersonListModel.getTag()) {
                FindPersonResponse response = (FindPersonResponse) result;
                if (response.getPage().isHasNextPage()) {
                    mPage = mPage + 1;
                    onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
                } else {
                    onStateChanged(RecyclerViewBaseFragment.LoadState.END);
                }

                List<Person> data = response.getData();
                // Pages are appended, so mList holds every page loaded since the last reset.
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                setStatus(CompStatus.CONTENT);


            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }

    @Override
    public void onPreLoad(int tag) {
    }

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        // The adapter is built on mList itself, which lets onItemClick read rows from mList.
        mAdapter = new FindPersonAdapter(getActivity(), mList);
        return mAdapter;
    }

    @Override
    public void onStartLoading() {
        // Sends mPage, mSex and mFavorite, as last set by refreshLoad.
        mGetPersonListModel.start(mPage, mSex, null, null, null, null, mFavorite);

    }

    //刷新
    @Override
    public void onStartRefreshing() {
        // The old rows are cleared and the page reset before loading, so filtered results never
        // mix with earlier ones.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mPage = 1;
        startLoading();


    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long itemId) {
        super.onItemClick(arg0, arg1, position, itemId);
        // The click position is used directly as an index into mList, the list the adapter shows.
        Person p = mList.get(position);
        Intent intent = new Intent(getActivity(), FriendDetailsActivityEx.class);
        intent.putExtra("friend_detail", p.getUserId());
        getActivity().startActivity(intent);
    }


    /**
     * Expects String values under the three FILTER_KEY constants.
     */
    public void refreshLoad(HashMap<String, String> data) {
        // 性别筛选
        String dataSex = data.get(FILTER_KEY_SEX);
        // 出现的时间
        String dataTime = data.get(FILTER_KEY_LAST_LOGIN);
        String dataFavorite = data.get(FILTER_KEY_FAVORITE);

        String dataSexRUL = null;
        String dataFavoriteRUL = null;
        String dataTimeRUL = null;
        try {
            // Favorite is encoded before sex. A null value makes URLEncoder.encode throw; the
            // catch prints it, and any value not yet encoded stays null and is stored as null.
            dataFavoriteRUL = URLEncoder.encode(dataFavorite, "UTF-8");

            dataSexRUL = URLEncoder.encode(dataSex, "UTF-8");//urlencode转码

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reset happens here rather than through onStartRefreshing, because this path sends
        // the request itself with the newly encoded values.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mPage = 1;
        mSex = dataSexRUL;
        mFavorite = dataFavoriteRUL;

        LogUtil.log("find person --- >" + dataTime + " " + dataFavorite + " " + dataSex + " " + dataFavoriteRUL);
        // mPage is 1 at this point, so this fetches the first filtered page. Later pages go
        // through onStartLoading, which reads the stored mSex and mFavorite.
        mGetPersonListModel.start(mPage, dataSexRUL, dataTimeRUL, null, null, null, dataFavoriteRUL);//都有编码后

    }


}
