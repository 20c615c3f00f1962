/*
 * Lists the user's notices one page at a time and sends taps to the matching detail screen.
 * initData, run from onCreateView, creates the list model, sets mPage to 1 and starts loading;
 * each list reply appends rows and moves mPage on while the server reports a next page. A receiver
 * registered in onCreate and unregistered in onDestroy removes the row at a broadcast position and
 * reloads from page 1 on a push broadcast. A long press deletes a notice through a direct request
 * after the user confirms.
 */
package com.melbelia.esport.ui.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melbelia.esport.R;
import com.melbelia.esport.http.HttpURL;
import com.melbelia.esport.entity.Notice;
import com.melbelia.esport.http.model.NoticeDealModel;
import com.melbelia.esport.http.model.NoticeListModel;
import com.melbelia.esport.http.response.NoticeListResponse;
import com.melbelia.esport.ui.adapter.NoticeAdapter;
import com.melbelia.esport.ui.common.MyListBaseFragment;
import com.melbelia.esport.ui.match.FightBookActivity;
import com.minolia.devframework.http.HttpManager;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.http.RequestEntity;
import com.minolia.devframework.http.request.HttpRequest;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoticeFragment extends MyListBaseFragment implements IHttpCallBack{
  public static final String EXTRA_POSITION = "extra_position";
  private NoticeListModel mListModel;
  private NoticeDealModel mNoticeDealModel;
  /**
   * Next page number to request, starting at 1; refresh resets it.
   */
  private int mPage;
  /**
   * Row to remove when a dealt-with reply arrives; -1 means no row.
   */
  private int mCurrentNoticeDealPos = -1;
  private RefreshNoticeListReceiver mRefreshNoticeListReceiver;

  public NoticeFragment() {
    // Required empty public constructor
  }

  @Override
  public RecyclerViewBaseAdapter createAdapter() {
    return new NoticeAdapter(getActivity(), new ArrayList<Notice>());
  }

  @Override
  public void onStartLoading() {
    // Requests whatever page mPage currently names.
    mListModel.start(mPage);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered on the host activity until onDestroy, so broadcasts from NormalNoticeActivity
    // still arrive while that screen covers this one.
    registerReceiver();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The refresh spinner stays up until onSuccess or onFail hides it.
    showRefreshView();
    initData();
    return view;
  }

  private void initData() {
    mListModel = new NoticeListModel();
    mListModel.setHttpCallBack(this);
    mPage = 1;
    startLoading();
    mNoticeDealModel = new NoticeDealModel();
    mNoticeDealModel.setHttpCallBack(this);
  }

  @Override
  public void onSuccess(int tag, Object result) {
    hideRefreshView();
    // A null result is ignored apart from hiding the spinner.
    if (result != null) {
      if (tag == mListModel.getTag()) {
        NoticeListResponse response = (NoticeListResponse) result;
        // Rows are appended, so a refresh has to clear the list first.
        getData().addAll(response.getData());
        getAdapter().notifyDataSetChanged();
        setStatus(CompStatus.CONTENT);
        // Example: page 1 reports a next page, so mPage becomes 2 and the next load asks for page
        // 2; on the last page mPage stays put and the state becomes END.
        if (response.getPage().isHasNextPage()) {
          mPage++;
          onStateChanged(RecyclerViewBaseFragment.LoadState.FINISH);
        } else {
          onStateChanged(RecyclerViewBaseFragment.LoadState.END);
        }
      }
      if (tag == mNoticeDealModel.getTag() && mCurrentNoticeDealPos >= 0) {
        getData().remove(mCurrentNoticeDealPos);
        getAdapter().notifyDataSetChanged();
        mCurrentNoticeDealPos = -1;
      }
    }
  }

  @Override
  public void onFail(int tag, int code, String errorMsg) {
    hideRefreshView();
    // Only list failures change the load state; other failures just show the toast.
    if (tag == mListModel.getTag()) {
      onStateChanged(RecyclerViewBaseFragment.LoadState.ERROR);
    }
    ToastUtil.showLong(getActivity(), errorMsg);
  }

  @Override
  public void onPreLoad(int tag) {

  }

  @Override
  public void onStartRefreshing() {
    // Resetting the page and clearing rows first keeps page 1 from being appended to the old rows.
    mPage = 1;
    getData().clear();
    getAdapter().notifyDataSetChanged();
    startLoading();
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long itemId) {

	  // The notice id is captured now. On success, the row with that id is removed if it is still
	  // in the list.
	  final Notice notice = (Notice) getData().get(position);
	  final String noticeId = notice.getId();

	  new AlertDialog.Builder(getActivity(), R.style.dialogStyle).setTitle("提示").setMessage("删除该通知？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
		  @Override
		  public void onClick(DialogInterface dialogInterface, int i) {
			  // The spinner covers the delete request and is hidden in both the success and the
			  // error listener.
			  showRefreshView();
			  RequestEntity entity = new RequestEntity();
			  entity.url.append(HttpURL.NOTICE_DEALED);
			  HashMap<String, String> map = new HashMap<>();
			  map.put("noticeId", noticeId);
			  entity.params = map;
			  entity.method = 2;
			  HttpRequest request = new HttpRequest(entity, new Response.Listener() {

				  @Override
				  public void onResponse(Object o) {
					  hideRefreshView();
					  try {
						  JSONObject json = new JSONObject(o.toString());
						  // optString gives an empty string when "Code" is missing, so only an
						  // explicit "0" counts as success.
						  String code = json.optString("Code");
						  if (code.equals("0")) {
							  ToastUtil.showShort(getActivity(), "删除成功");
							  // The search goes by id because positions can shift between the tap
							  // and the reply, for example after a refresh or a broadcast removal.
							  for (int k = 0; k < getData().size(); k++) {
								  if (noticeId.equals(((Notice) getData().get(k)).getId())) {
									  getData().remove(k);
									  break;
								  }
							  }
							  getAdapter().notifyDataSetChanged();
						  } else {
							  ToastUtil.showShort(getActivity(), "发生异常");
						  }
					  } catch (JSONException e) {
						  ToastUtil.showShort(getActivity(), "发生异常");
						  e.printStackTrace();
					  }
				  }
			  }, new Response.ErrorListener() {
				  @Override
				  public void onErrorResponse(VolleyError volleyError) {
					  hideRefreshView();
					  ToastUtil.showShort(getActivity(), "发生异常");
				  }
			  });
			  HttpManager.addRequest(request, 0);
		  }
	  }).create().show();
    // The dialog only starts the delete; the return value comes from the base class at once.
    return super.onItemLongClick(parent, view, position, itemId);

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
    super.onItemClick(parent, view, position, itemId);
    if (getData() != null) {
      Notice notice = (Notice) getData().get(position);
      int type = notice.getNoticeType();
      // Match and PK types open FightBookActivity, and friend, club, system and check-in types
      // open NormalNoticeActivity. Any other type does nothing on tap.
      switch (type) {
        case Notice.FIGHT:
        case Notice.INVITE_MATCH:
        case Notice.CLUB_CHANLLAGE:
        case Notice.INVITE_CLUB_CREATOR:
        case Notice.CLUB_PK_INVITE:
        case Notice.WILL_FIGHT:
          goToFightDetail(notice,position);
          break;
        case Notice.ADD_FRIEND://加好友
        case Notice.INVITE_JOIN_CLUB:
        case Notice.REQUEST_JOIN_CLUB://加入俱乐部
        case Notice.SYSTEM_NOTICE:
        case Notice.DAKA_DIANZAN:
        case Notice.DAKA_COMMENT:
        case Notice.INVITE_JOIN_CLUB_FORM_MANAGER:
          goToNormalNotice(notice,position);
          break;
      }
    }
  }

  private void goToFightDetail(Notice notice,int position) {
    Intent intent = new Intent(getActivity(), FightBookActivity.class);
    intent.putExtra("extra_club_id", notice.getClubId());
    intent.putExtra("extra_match_id", notice.getCompetitionId());
    // FightBookActivity gets the club, match, notice id and type, along with the row position
    // below.
    intent.putExtra("extra_notice_id", notice.getId());
    intent.putExtra("extra_notice_type", notice.getNoticeType());
    //删除通知的时候标记位置
    intent.putExtra(EXTRA_POSITION, position);
    startActivity(intent);
  }

  private void goToNormalNotice(Notice notice,int position) {
    Intent intent = new Intent(getActivity(), NormalNoticeActivity.class);
    intent.putExtra(NormalNoticeActivity.EXTRA_ID, notice.getId());
    //删除通知的时候标记位置
    intent.putExtra(EXTRA_POSITION, position);
    startActivity(intent);
  }

  class RefreshNoticeListReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent data) {
      if (data.getAction().equals("action_refresh_notice_list")&&data != null) {
        // -1 when no position was sent, which the bounds check below ignores.
        int pos = data.getIntExtra(EXTRA_POSITION, -1);
        // Out-of-range positions are dropped, for example position 5 when only 3 rows are loaded.
        if (pos >= 0 && pos < getData().size()&&getData().size()>0) {
          getData().remove(pos);
          getAdapter().notifyDataSetChanged();
        }
      }
      // A push message reloads the whole list from page 1.
      if(data.getAction().equals("action_push_msg")){
    	  showRefreshView();
    	  onStartRefreshing();
      }
    }
  }

  private void registerReceiver() {
    // The same receiver instance is reused if one already exists.
    if (mRefreshNoticeListReceiver == null) {
      mRefreshNoticeListReceiver = new RefreshNoticeListReceiver();
    }
    IntentFilter mFilter = new IntentFilter();
    mFilter.addAction("action_refresh_notice_list");
    mFilter.addAction("action_push_msg");
    getActivity().registerReceiver(mRefreshNoticeListReceiver, mFilter);
  }

  private void unRegisterReceiver() {
    if (mRefreshNoticeListReceiver != null) {
      getActivity().unregisterReceiver(mRefreshNoticeListReceiver);
      // Cleared after unregistering, so a second call does nothing.
      mRefreshNoticeListReceiver = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unRegisterReceiver();
  }
}
