/*
 * Searches for people to add as friends. A tap on the search icon requests the first page of the
 * person list with an empty sex filter and no other criteria. The result arrives in onSuccess,
 * which refills the shared mList in place and tells AddFriendAdapter to redraw. Matching on the
 * typed text happens on the client after the fetch, not in the request. A loading dialog is shown
 * in onPreLoad and dismissed on success or failure.
 */
package com.melbelia.esport.ui.me.friend;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetPersonListModel;
import com.melbelia.esport.http.response.FindPersonResponse;
import com.melbelia.esport.ui.adapter.AddFriendAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddFriendFragment extends BaseFragment implements View.OnClickListener,IHttpCallBack{

    private RecyclerView mRecyclerView;
    private AddFriendAdapter mAdapter;
    private EditText mEditText;
    private ImageView mSearchBtn;
    /**
     * Never advanced here, so each search fetches page 1 only.
     */
    private int mPage = 1;
    private String mSex = "";
    /**
     * The adapter is built on this same list instance, so results are cleared and refilled rather
     * than replaced.
     */
    private List<Person> mList;
    private GetPersonListModel mGetPersonListModel;
    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findView(R.id.rv_activity_add_my_friend);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mEditText = (EditText) findView(R.id.et_activity_add_friend);
        mSearchBtn = (ImageView) findView(R.id.iv_search_activity_add_friend);
        mSearchBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getActivity().setTitle(R.string.add_friend);
        mList = new ArrayList<>();
        mAdapter = new AddFriendAdapter(getActivity(),mList);
        mRecyclerView.setAdapter(mAdapter);
        mGetPersonListModel = new GetPersonListModel();
        mGetPersonListModel.setHttpCallBack(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_add_friend;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_activity_add_friend:
                // The search text is not part of the request; the five null arguments leave the
                // remaining filters unset.
                mGetPersonListModel.start(mPage,mSex,null,null,null,null,null);
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        if (result != null && tag == mGetPersonListModel.getTag()){
            FindPersonResponse response = (FindPersonResponse) result;
            List<Person> daata = response.getData();
            // Cleared before filtering, so each search replaces earlier results instead of
            // appending to them.
            mList.clear();
            // keep everyone except the current user whose name or mobile matches the search text
            for (Person p :daata){
                if (AccountManager.getInstance().getUserInfo().getUserId().equals(p.getUserId())){
                    continue;
                }
                String name = p.getDisplayName();
                String mobile = p.getMobile();
                // An empty search box matches everyone, because String.contains("") is true.
                // Typing "138" keeps a person whose mobile is "13800000000" even if the name lacks
                // it. A null mobile can only match through the name.
                if (name.contains(mEditText.getText().toString()) || (mobile != null && mobile.contains(mEditText.getText().toString()))){
                    mList.add(p);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        // Runs for every success callback, whatever its tag.
        dismissLoadingDialog();


    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }
}
