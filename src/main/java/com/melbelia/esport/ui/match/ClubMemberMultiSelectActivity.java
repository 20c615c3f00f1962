/*
 * Shows a club's members as a checkable list, leaving out the signed-in user, and returns the IDs
 * and portraits of the checked members. initView reads the club ID and any preselected IDs from
 * the intent, and initData requests the members. onSuccess fills the list and marks preselected
 * rows by position in the adapter's position list. The confirm button turns those positions back
 * into two parallel lists of IDs and portraits, in the order the positions were stored, then
 * finishes with RESULT_OK. The select-all label checks or unchecks every row at once.
 */
package com.melbelia.esport.ui.match;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetClubMemModel;
import com.melbelia.esport.http.response.ClubMemberListResponse;
import com.melbelia.esport.ui.adapter.AddFriendCheckedAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择成员
 */
public class ClubMemberMultiSelectActivity extends BaseActivity implements IHttpCallBack {
    public final static String EXTRA_LIST = "extra_list";
    private RecyclerView mRecyclerView;
    private GetClubMemModel mGetClubMemModel;
    private List<Person> mList = new ArrayList<>();
    private AddFriendCheckedAdapter mAdapter;
    private String mClubId;
    private TextView tvSelectAll;
    public static final String EXTRA_SELECT_list = "extra_select_list";
    public static final String EXTRA_SELECT = "extra_select";
    /**
     * This list serves as input, holding the preselected IDs from the intent, and as output,
     * holding the IDs rebuilt on confirm.
     */
    private ArrayList<String> mJoinPersonIDList = new ArrayList<>();
    /**
     * Kept parallel to mJoinPersonIDList: entry k is the portrait of the member whose ID is entry
     * k there.
     */
    private ArrayList<String> mJoinPersonPorList = new ArrayList<>();
    public static final String EXTRA_SELECT_list_id = "extra_select_list_id";
    public static final String EXTRA_SELECT_list_por = "extra_select_list_por";

    private ArrayList<Person> mJoinPersonList=new ArrayList<>();
    private boolean mSelectAll = false;

    @Override
    protected void initView() {
        setTitle(R.string.choose_club_member);
        mRecyclerView = findView(R.id.rv_activity_select_member);
        tvSelectAll = findView(R.id.tv_select_all_activity_select_member_check);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The club ID arrives under the EXTRA_LIST key.
        mClubId = getIntent().getStringExtra(EXTRA_LIST);
        mAdapter = new AddFriendCheckedAdapter(this, mList);

        // These are IDs the caller already selected. A missing extra becomes an empty list. Once
        // the members arrive, onSuccess records these IDs as row positions.
        mJoinPersonIDList = getIntent().getStringArrayListExtra(EXTRA_SELECT_list_id);
        if (mJoinPersonIDList == null)
            mJoinPersonIDList = new ArrayList<>();

        mAdapter.setSelectedList(mJoinPersonIDList);

        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                ArrayList<String> posList = mAdapter.getPosList();

                // Both lists are emptied before refilling, so the result holds only the rows
                // checked now, not the IDs the caller passed in.
                if (mJoinPersonIDList != null)
                    mJoinPersonIDList.clear();

                if (mJoinPersonPorList != null)
                    mJoinPersonPorList.clear();

                // Each entry is a row index stored as a string. For example, posList ["0", "2"]
                // yields the IDs and portraits of rows 0 and 2, in that order.
                for (String s : posList) {
                    int i = Integer.valueOf(s);
                    mJoinPersonIDList.add(mList.get(i).getUserId());
                    mJoinPersonPorList.add(mList.get(i).getPortrait());
                }

                intent.putStringArrayListExtra(EXTRA_SELECT_list_id, mJoinPersonIDList);
                intent.putStringArrayListExtra(EXTRA_SELECT_list_por, mJoinPersonPorList);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One flag drives both the adapter and the label, so a first press checks every
                // row and a second press unchecks them all.
                mSelectAll = !mSelectAll;
                mAdapter.toggleAll(mSelectAll);

                if (mSelectAll)
                    tvSelectAll.setText("取消全选");
                else
                    tvSelectAll.setText("全选");

            }
        });
    }

    @Override
    protected void initData() {
        mGetClubMemModel = new GetClubMemModel();
        mGetClubMemModel.setHttpCallBack(this);
        mGetClubMemModel.start(mClubId, 1);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_select_member_check;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // Empty results, and responses tagged for another request, leave the list untouched.
        if (result == null || tag != mGetClubMemModel.getTag())
            return;

        ClubMemberListResponse response = (ClubMemberListResponse) result;

        if (response.getData().getMembers() != null) {
            List<Person> members = response.getData().getMembers();

            for (Person per : members) {

                // The signed-in user is dropped by comparing user IDs, so nobody can select
                // themselves.
                if (!per.getUserId().equals(AccountManager.getInstance().getUserInfo().getUserId()))
                    mList.add(per);
            }
        }

        // Preselected members are recorded by position here, so rows never scrolled into view
        // still count on confirm. From then on the adapter's position list alone drives the boxes.
        for (int i = 0; i < mList.size(); i++) {
            // For example, members [A, me, B] leave mList as [A, B]. If B's ID was preselected,
            // position "1" is added.
            if (mJoinPersonIDList.contains(mList.get(i).getUserId()))
                mAdapter.getPosList().add(i + "");
        }
        mAdapter.setSelectedList(null);

        mAdapter.notifyDataSetChanged();

        // Rows are counted after filtering, so a club whose only member is the current user also
        // shows the no-member toast.
        if (mAdapter.getItemCount() == 0) {
            ToastUtil.showShort(this, R.string.no_club_member);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // On failure the list stays as it was, and the server's message is shown as given.
        dismissLoadingDialog();
        ToastUtil.showLong(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }
}
