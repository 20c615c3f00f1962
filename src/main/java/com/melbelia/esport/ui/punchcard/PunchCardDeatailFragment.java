/*
 * Shows the detail of one punch card and the list of its members, inside PunchCardDetailActivity.
 * The host must call setTitile with the card id and title before the view is created, because
 * onCreateView asks for the detail at once; an empty id only shows a toast. A reply passes the
 * detail and the join state to the host activity, hands the data and title to the adapter, and
 * replaces the member list. Tapping a member opens PunchCardDetailCommentActivity for that member.
 */
package com.melbelia.esport.ui.punchcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PunchCardDetailData;
import com.melbelia.esport.entity.PunchCardDetailInfo;
import com.melbelia.esport.http.model.PunchCardDetailModel;
import com.melbelia.esport.http.response.PunchCardDetailReponse;
import com.melbelia.esport.ui.adapter.PunchCardItemDetailAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PunchCardDeatailFragment extends CustomListBaseFragment implements IHttpCallBack {

    /**
     * Shared with the adapter from createAdapter, so it is updated in place.
     */
    List<PunchCardDetailInfo> memebrsList = new ArrayList<PunchCardDetailInfo>();
    private PunchCardDetailModel mPCDetailModel;
    private String mInfoTitle;
    private String mInfoId;
    private String TAG = "PunchCardDeatailFragment";
    private RelativeLayout mRlytContent;
    private PunchCardItemDetailAdapter mAdapter;
    private PunchCardDetailData mPunchCardDetailData;
   

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        mAdapter = new PunchCardItemDetailAdapter(getActivity(), memebrsList);
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    public void onStartRefreshing() {
        super.onStartRefreshing();
        // Refresh and first load send the same request for mInfoId; no page is involved.
        if (TextUtils.isEmpty(mInfoId))
            ToastUtil.showLong(getActivity(), "信息有误");
        else
            mPCDetailModel.start(mInfoId);
    }

    @Override
    public void onStartLoading() {
        if (TextUtils.isEmpty(mInfoId))
            ToastUtil.showLong(getActivity(), "信息有误");

        else
            mPCDetailModel.start(mInfoId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mPCDetailModel = new PunchCardDetailModel();
        mPCDetailModel.setHttpCallBack(this);
        // 初始启动加载
        onStartLoading();

        // Posted so the refresh indicator is shown on a later main-thread pass, after the returned
        // view has been attached.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                showRefreshView();

            }
        });

        return view;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (result != null) {
            if (tag == mPCDetailModel.getTag()) {
                PunchCardDetailReponse detailResponse = (PunchCardDetailReponse) result;
                // The cast requires the host to be PunchCardDetailActivity; any other host throws
                // a ClassCastException here.
                PunchCardDetailActivity activity = (PunchCardDetailActivity) getActivity();
                mPunchCardDetailData = detailResponse.getData();
                if(mPunchCardDetailData!=null){
                    activity.setDetailData(mPunchCardDetailData);
                    activity.setJoinView(mPunchCardDetailData.isJoinSign());
                }
              
                // The adapter gets the data and title even when the data is null. In that case the
                // member list is emptied and stays empty.
                mAdapter.setPunchCardDetailData(detailResponse.getData());
                mAdapter.setSignTitle(mInfoTitle);
                memebrsList.clear();
                if (mPunchCardDetailData != null) {
                    // Members come from the reply, so after a success memebrsList matches
                    // getMemebrs position for position.
                    memebrsList.addAll(mPunchCardDetailData.getMemebrs());
                }
                mAdapter.notifyDataSetChanged();
                setStatus(CompStatus.CONTENT);

            }

        }

    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // A failure with an empty message only hides the refresh view, keeping the rows shown
        // last.
        if (!TextUtils.isEmpty(errorMsg))
            ToastUtil.showShort(getActivity(), errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * Only stores the values; they are read on the next load or refresh.
     */
    public void setTitile(String id, String title) {
        mInfoId = id;
        mInfoTitle = title;

    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // 条目点击响应显示打卡详情页
         if(mPunchCardDetailData!=null){
             Intent intent = new Intent(getActivity(), PunchCardDetailCommentActivity.class);
             
             // position indexes the member list of the last reply, which the adapter shows through
             // memebrsList.
             intent.putExtra(BundleKey.KEY_PUNCH_CARD_DETAIL_INFO, mPunchCardDetailData.getMemebrs().get(position));
             startActivity(intent);
         }else{
             ToastUtil.showShort(getActivity(), "信息有误");
         }

    }


}
