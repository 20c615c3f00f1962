/*
 * Shows a club's members, leaving out the signed-in user, and returns the one tapped. The club ID
 * comes from the intent, and initData requests the members. onSuccess fills the list that the
 * adapter displays. A row tap puts that Person under EXTRA_SELECT with RESULT_OK and closes the
 * screen.
 */
package com.melbelia.esport.ui.match;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetClubMemModel;
import com.melbelia.esport.http.response.ClubMemberListResponse;
import com.melbelia.esport.ui.adapter.AddFriendAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择成员
 */
public class ClubMemberSelectActivity extends BaseActivity implements IHttpCallBack {
    public final static String EXTRA_LIST = "extra_list";
    private RecyclerView mRecyclerView;
    private GetClubMemModel mGetClubMemModel;
    private List<Person> mList = new ArrayList<>();
    private AddFriendAdapter mAdapter;
    private String mClubId;
    public static final String EXTRA_SELECT_list = "extra_select_list";
    public static final String EXTRA_SELECT = "extra_select";
    private ArrayList<String> mJoinPersonList;
    private String mUserId;

    @Override
    protected void initView() {
        setTitle(R.string.choose_club_member);
        mRecyclerView = findView(R.id.rv_activity_select_member);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The club ID is read from the EXTRA_LIST key.
        mClubId = getIntent().getStringExtra(EXTRA_LIST);
        mAdapter = new AddFriendAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        mJoinPersonList = getIntent().getStringArrayListExtra(EXTRA_SELECT_list);


        mAdapter.setOnItemClick(new AddFriendAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap position indexes mList directly, because the adapter was built on this
                // same list.
                Person person = mList.get(position);
                Intent intent = new Intent();
                // Person is sent as an intent extra, so it has to be a type an Intent can carry,
                // Serializable or Parcelable.
                intent.putExtra(EXTRA_SELECT, person);
                setResult(RESULT_OK, intent);

                finish();
            }
        });

        // Read once here; onSuccess uses it to drop the current user from the results.
        mUserId = AccountManager.getInstance().getUserInfo().getUserId();
    }

    @Override
    protected void initData() {
        mGetClubMemModel = new GetClubMemModel();
        mGetClubMemModel.setHttpCallBack(this);
        mGetClubMemModel.start(mClubId, 1);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_select_member;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // Empty results, and responses tagged for another request, are ignored.
        if (result == null || tag != mGetClubMemModel.getTag())
            return;

        ClubMemberListResponse response = (ClubMemberListResponse) result;

        if (response.getData().getMembers() != null)
            mList.addAll(response.getData().getMembers());

        // Only the first entry with a matching ID is removed. The break right after remove is
        // required, because advancing a for-each iterator after removing from an ArrayList throws
        // ConcurrentModificationException.
        for (Person person : mList) {
            if (person.getUserId().equals(mUserId)){
                mList.remove(person);
                break;
            }
        }


        mAdapter.notifyDataSetChanged();

        // This check runs after the user is removed, so a club whose only member is the current
        // user counts as empty.
        if (mList.size() == 0) {
            ToastUtil.showShort(this, R.string.no_club_member);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // On failure the list is left as it is, and the server's message is shown.
        dismissLoadingDialog();
        ToastUtil.showLong(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }
}
