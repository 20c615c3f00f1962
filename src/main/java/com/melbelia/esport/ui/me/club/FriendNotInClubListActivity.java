/*
 * Shows the friends who are not yet in a club so the user can invite them. initData reads the club
 * id and queries the list for the logged-in user. onSuccess hands the returned list to the hosted
 * fragment. The send button asks that fragment to send invitations for the selected friends.
 * onSuccess calls setData on the fragment field, so it relies on initView having created and added
 * it.
 */
package com.melbelia.esport.ui.me.club;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Player;
import com.melbelia.esport.http.model.QueryFriendNotInClubListModel;
import com.melbelia.esport.http.response.PlayerListResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.ToastUtil;

import java.util.List;

/**
 * @类描述:邀请好友列表 界面
 */
public class FriendNotInClubListActivity extends BaseActivity implements IHttpCallBack {

    /**
     * Intent keys; the fragment also reads EXTRA_IDENTITY from this activity's intent.
     */
    public static String EXTRA_NAME_CLUB_ID="club_id";
    public static String EXTRA_IDENTITY="extra_identity";
    private String clubID;
    private  List<Player> mData;
    private FriendsNotInClubListFragment mFriendsNotInClubListFragment;
    private QueryFriendNotInClubListModel mQueryModle;//查询不在俱乐部的好友列表

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setTitle(R.string.invite_friend);
    }

    @Override
    protected void initView() {
        setTitle(R.string.invite_friend);
        findViewById(R.id.send_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mData is null until a non-null result arrives, and may be empty; in both cases a
                // toast is shown and nothing is sent.
                if (mData == null || mData.size() <= 0) {
                    ToastUtil.showLong(FriendNotInClubListActivity.this, "暂无可邀请的好友");
                    return;
                }
                // Sending is left to the fragment, which holds the selection and the message text.
                mFriendsNotInClubListFragment.start(clubID);
            }
        });
        mFriendsNotInClubListFragment = new FriendsNotInClubListFragment();
        FragmentUtils.add(getSupportFragmentManager(), mFriendsNotInClubListFragment, R.id.container);
    }

    @Override
    protected void initData() {
        // The club id is used both for this query and for the invitations sent later.
        clubID = getIntent().getStringExtra(EXTRA_NAME_CLUB_ID);
        mQueryModle=new QueryFriendNotInClubListModel();
        mQueryModle.setHttpCallBack(this);
        mQueryModle.start(AccountManager.getInstance().getUserInfo().getUserId(),clubID);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_friend_not_in_club
                ;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // A null result is ignored, so mData stays null and the send button keeps showing the
        // toast.
        if(result!=null){
            PlayerListResponse response=(PlayerListResponse)result;
            mData=response.getData();
            mFriendsNotInClubListFragment.setData(mData);
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // On failure only a toast is shown; the list is not filled.
        ToastUtil.showLong(FriendNotInClubListActivity.this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }
}
