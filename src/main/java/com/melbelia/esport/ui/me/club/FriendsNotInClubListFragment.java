/*
 * Lists invitable friends with a message box as the list header and sends one invitation notice
 * per selected friend. setData fills the shared list and sets the notice type. start issues one
 * NoticeModel request for each position the adapter reports as selected. The callbacks count the
 * replies and finish the host activity when the count reaches the selection size.
 */
package com.melbelia.esport.ui.me.club;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.tepmlate.CustomListBaseFragment;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Notice;
import com.melbelia.esport.entity.Player;
import com.melbelia.esport.http.model.NoticeModel;
import com.melbelia.esport.http.model.SendMsgToClubModel;
import com.melbelia.esport.ui.adapter.FriendNotInClubAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 好友列表 fragment
 */
public class FriendsNotInClubListFragment extends CustomListBaseFragment implements IHttpCallBack {
    private EditText edtMsg;
    private SendMsgToClubModel mSendMsgToClubModel;
    private FriendNotInClubAdapter adapter;
    /**
     * Handed to the adapter by reference, so setData changes this same list in place.
     */
    List<Player> data= new ArrayList<>();



    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        adapter = new FriendNotInClubAdapter(getActivity(), data);
        // The header is inflated with no parent; edtMsg is read later in start for the message
        // text.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.layout_edittext, null);
        edtMsg = (EditText) headView.findViewById(R.id.edt_msg);
        adapter.setHeaderView(headView);
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pull-to-refresh is turned off; data arrives only through setData.
        setRefreshLayoutEnabled(false);
        mSendMsgToClubModel = new SendMsgToClubModel();
        mSendMsgToClubModel.setHttpCallBack(this);
        mNoticeModel=new NoticeModel();
        mNoticeModel.setHttpCallBack(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    /**
     * Left empty because the host activity pushes data in through setData.
     */
    @Override
    public void onStartLoading() {

    }

    public void setData(List<Player>  list) {
        // Clear plus addAll replaces the contents without replacing the list object the adapter
        // holds.
        data.clear();
        data.addAll(list);
        // Content status is set even when the list is empty.
        setStatus(CompStatus.CONTENT);
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
         getActivity().getIntent().getStringExtra(FriendNotInClubListActivity.EXTRA_IDENTITY);
         // start sends whatever mNoticeType holds, so setData needs to run before start.
         mNoticeType=Notice.INVITE_JOIN_CLUB;
    }

    public  ArrayList<String> getSlectList(){
        return  adapter.getSlectList();
    }


    /**
     * Counts replies starting at 1, so the n-th reply compares equal to a selection of size n;
     * with 3 selected, i++ yields 1, 2, 3 and the third reply matches.
     */
    int i=1;
    private NoticeModel mNoticeModel;
    private String mFailMsg;
    private  int mNoticeType;//4:邀请好友
    public  void  start(String clubID){
        String userID=AccountManager.getInstance().getUserInfo().getUserId();
        for(int i=0;i<data.size();i++){
            // The selection stores positions as strings, so position 0 matches "0".
            if(getSlectList().contains(i+"")){
               // Sends the trimmed header message and the club id, with an empty string for the
               // fourth argument.
               mNoticeModel.start(userID,data.get(i).getUserId(),mNoticeType,"",edtMsg.getText().toString().trim(),clubID);
            }
        }

    }

    @Override
    public void onSuccess(int tag, Object result) {
     if(result!=null){
         // A null result skips the increment, so it is not counted toward the total.
         if(i++==getSlectList().size()){
             // If an earlier reply failed, its message is shown instead of the success text.
             ToastUtil.showShort(getActivity(), mFailMsg == null ? "通知成功" : mFailMsg);
             getActivity().finish();
         }
     }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Keeps only the latest failure message.
        mFailMsg = errorMsg;
        // Failures advance the same counter, so the host activity finishes once every reply has
        // arrived.
        if(i++==getSlectList().size()){
            ToastUtil.showShort(getActivity(), errorMsg);
            getActivity().finish();
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }
}
