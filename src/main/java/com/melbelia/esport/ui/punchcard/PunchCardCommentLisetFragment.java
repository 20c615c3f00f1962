/*
 * Lists the comments posted on one punch card record. The host must call setdata before the view
 * is created, because onCreateView sends the request right away using the record's sign log id.
 * With no data or no id, it shows a toast and sends nothing. A reply replaces the whole list, and
 * pull-to-refresh is turned off.
 */
package com.melbelia.esport.ui.punchcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.common.Constants;
import com.melbelia.esport.entity.Comment;
import com.melbelia.esport.entity.PunchCardDetailInfo;
import com.melbelia.esport.http.model.GetCommentListModel;
import com.melbelia.esport.http.response.CommentListResponse;
import com.melbelia.esport.ui.adapter.PunchCardCommentItemAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PunchCardCommentLisetFragment extends CustomListBaseFragment implements IHttpCallBack {

    /**
     * Handed to the adapter in createAdapter, so it is changed in place with clear and addAll
     * rather than reassigned; a new list would not reach the adapter.
     */
    private ArrayList<Comment> mCommentList = new ArrayList<Comment>();

    /**
     * Never changed here, so every request asks for page 1.
     */
    private int page = 1; 
    private PunchCardCommentItemAdapter punchCardCommentItemAdapter;
    private GetCommentListModel mGetCommentListModel;
    private PunchCardDetailInfo mPuncardDetailData;

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        punchCardCommentItemAdapter = new PunchCardCommentItemAdapter(getActivity(), mCommentList);
        return punchCardCommentItemAdapter;
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        mGetCommentListModel = new GetCommentListModel();
        mGetCommentListModel.setHttpCallBack(this);

        getCurrentData();
        setRefreshLayoutEnabled(false);
        return view;

    }

    public void getCurrentData() {
        if (mPuncardDetailData != null && null != mPuncardDetailData.getSignLogId())
            mGetCommentListModel.start(Constants.COMMENT_TYPE_PUNCHCARD, mPuncardDetailData.getSignLogId(), page);
        else
            ToastUtil.showShort(getActivity(), "信息有误");

    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (tag == mGetCommentListModel.getTag()) {
            CommentListResponse response = (CommentListResponse) result;
            List<Comment> commentlist = response.getData();
            // Clearing first makes each reply replace what is shown instead of adding to it.
            mCommentList.clear();
            mCommentList.addAll(commentlist);
            punchCardCommentItemAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);

        }

    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        if (tag == mGetCommentListModel.getTag()) {
            ToastUtil.showShort(getActivity(), errorMsg);
            // The content state is set even on failure, so the list keeps whatever it last showed.
            setStatus(CompStatus.CONTENT);
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * Only stores the record; it takes effect at the next getCurrentData.
     */
    public void setdata(PunchCardDetailInfo data) {
        mPuncardDetailData = data;

    }

}
