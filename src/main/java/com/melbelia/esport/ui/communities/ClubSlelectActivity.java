/*
 * Shows a paged list of clubs and lets the user pick one. The intent type chooses the request: the
 * user's clubs, through the same model with a different second argument, or all clubs. Each
 * successful page is appended to mList, and mPage moves on only while the server reports another
 * page. Refreshing resets both. A tap either opens CreateGroupMatchActivity with the club, returns
 * it to the caller as a result, or returns it under the PK key, and in every case closes the
 * screen.
 */
package com.melbelia.esport.ui.communities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.activity.RecyclerViewBaseActivity;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.tepmlate.CustomtListBaseActivity;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.ClubChallengClubModel;
import com.melbelia.esport.http.model.ClubListModel;
import com.melbelia.esport.http.model.GetMyClubListModel;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.ui.adapter.ClubAdapter;
import com.melbelia.esport.ui.match.CreateGroupMatchActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能简述
 * <p/>
 * 选择俱乐部
 */
public class ClubSlelectActivity extends CustomtListBaseActivity implements IHttpCallBack {
    /**
     * onStartLoading treats TYPE_MY and TYPE_MY_ALL specially and lists all clubs for any other
     * non-null type; a null type loads nothing.
     */
    public static final String TYPE_MY = "type_my";
    public static final String TYPE_ALL = "type_all";
    public static final String TYPE_MY_ALL = "type_my_all";

    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_FROMMAIN = "extra_frommain";
    public static final String EXTRA_ITEM = "extra_item";
    /**
     * Read as a boolean flag from the intent, and also used as the key for the selected Club in
     * the returned result.
     */
    public static final String EXTRA_SELECT_PKCLUB = "extra_select_pk_club";
    private List<Club> mList = new ArrayList<>();
    private ClubAdapter mAdapter;
    private GetMyClubListModel mGetMyClubListModel;
    private String mUserId;
    private ClubListModel mClubListModel;
    /**
     * Next page to request; starts at 1 and is reset by onStartRefreshing.
     */
    private int mPage = 1;
    public String mType;

    /**
     * In onItemClick this flag wins over isSelectPkClub when both are set.
     */
    public boolean isFromMain = false;
    public boolean isSelectPkClub = false;
    /**
     * Replaced in onCreate by the intent values, which are null when the extras are absent.
     */
    String mChallengeClubId = "";
    String mCompetitionId = "";
    private ClubChallengClubModel mClubChallengClubModel;

    @Override
    public RecyclerViewBaseAdapter createAdapter() {
        // The adapter shares mList, so appending to mList and notifying is enough to show new
        // rows.
        mAdapter = new ClubAdapter(this, mList);
        return mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_club);
        // The user id is needed for both "my clubs" requests.
        mUserId = AccountManager.getInstance().getUserInfo().getUserId();
        mGetMyClubListModel = new GetMyClubListModel();
        mGetMyClubListModel.setHttpCallBack(this);

        mClubListModel = new ClubListModel();
        mClubListModel.setHttpCallBack(this);
        mType = getIntent().getStringExtra(EXTRA_TYPE);
        isFromMain = getIntent().getBooleanExtra(EXTRA_FROMMAIN, false);
        isSelectPkClub = getIntent().getBooleanExtra(EXTRA_SELECT_PKCLUB, false);
        mCompetitionId = getIntent().getStringExtra(BundleKey.KEY_COMPETITION_ID);
        mChallengeClubId = getIntent().getStringExtra(BundleKey.KEY_CHALLENGE_CLUB_ID);
        mClubChallengClubModel = new ClubChallengClubModel();
        mClubChallengClubModel.setHttpCallBack(this);
        // The type, user id and models are all set first because onStartLoading reads them.
        startLoading();
    }

    @Override
    public void onStartLoading() {
        if (mType != null) {
            if (mType.equals(TYPE_MY)) {
                // Both "my clubs" types call the same model; only the second argument differs,
                // "true" here and null for TYPE_MY_ALL.
                mGetMyClubListModel.start(mUserId, "true", mPage);
            } else if (mType.equals(TYPE_MY_ALL)) {
                mGetMyClubListModel.start(mUserId, null, mPage);
            } else {
                // The remaining arguments are passed as null.
                mClubListModel.start(mPage, null, null, null, null);
            }
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        hideRefreshView();
        if (tag == mGetMyClubListModel.getTag()) {
            if (result != null) {
                ClubListResponse response = (ClubListResponse) result;
                // FINISH allows another page to be loaded and END stops it; mPage advances only in
                // the first case.
                if (response.getPage().isHasNextPage()) {
                    mPage++;
                    onStateChanged(RecyclerViewBaseActivity.LoadState.FINISH);
                } else {
                    onStateChanged(RecyclerViewBaseActivity.LoadState.END);
                }
                // Pages are appended, so the list is emptied only by a refresh.
                mList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
                setStatus(CompStatus.CONTENT);
            }
        } else if (tag == mClubListModel.getTag()) {
            ClubListResponse response = (ClubListResponse) result;
            if (response.getPage().isHasNextPage()) {
                mPage++;
                onStateChanged(RecyclerViewBaseActivity.LoadState.FINISH);
            } else {
                onStateChanged(RecyclerViewBaseActivity.LoadState.END);
            }
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            setStatus(CompStatus.CONTENT);
        } else if (tag == mClubChallengClubModel.getTag()) {
            ToastUtil.showLong(this, "已向对手发出邀请");
            finish();

        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        hideRefreshView();
        // Only the list requests put the list into the error state, but the server's message is
        // shown for every failure.
        if (tag == mGetMyClubListModel.getTag() || tag == mClubListModel.getTag()) {
            onStateChanged(RecyclerViewBaseActivity.LoadState.ERROR);
        }
        ToastUtil.showLong(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        hideRefreshView();
    }

    @Override
    public void onStartRefreshing() {
        // The page and list are reset before reloading so the first page is not appended after the
        // old rows.
        mPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        if (isFromMain) {
            Intent intent = new Intent(this, CreateGroupMatchActivity.class);
            intent.putExtra(EXTRA_ITEM, mList.get(position));
            startActivity(intent);
        } else if (isSelectPkClub) {
            Club club = mList.get(position);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECT_PKCLUB, club);
            // Every branch falls through to finish below, including the one that starts
            // CreateGroupMatchActivity.
            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ITEM, mList.get(position));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is shown only when picking a PK club.
        if (isSelectPkClub) {
            getMenuInflater().inflate(R.menu.menu_club_select, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Finishing here sets no result, so the caller receives RESULT_CANCELED.
            case R.id.action_pass:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
