/*
 * Shows the detail page of one match, with a header of match info, players, watchers, a picture
 * gallery and invite, comment and upload buttons, placed above a comment list. initView reads the
 * competition id, inflates the header and hands it to a CommentFragment. initData creates the HTTP
 * models, each reporting back to this activity, attaches empty player and watcher adapters, and
 * requests the match detail. onSuccess tells replies apart by each model's tag and fills the
 * header. onActivityResult handles the screens launched for invites, picture picking and comments,
 * and may start further requests. The header views must be found before the adapters are attached.
 */
package com.melbelia.esport.ui.match;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.BravoMoment;
import com.melbelia.esport.entity.Comment;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.entity.Player;
import com.melbelia.esport.entity.Watcher;
import com.melbelia.esport.http.model.AddAttentionModel;
import com.melbelia.esport.http.model.MatchBravoModel;
import com.melbelia.esport.http.model.NormalMatchDetailModel;
import com.melbelia.esport.http.model.NoticeModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.model.UserInCompetitionModel;
import com.melbelia.esport.http.response.MatchDetailResponse;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.melbelia.esport.ui.adapter.PlayerAdapter;
import com.melbelia.esport.ui.adapter.WatherAdapter;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.common.selectPicture.BrowseImageActivity;
import com.melbelia.esport.ui.me.friend.MyFriendsActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.DimenUtils;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;
import com.minolia.youmengsharelib.UMengShare;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 普通赛事详情
 */
public class NormalMatchDetailActivity extends BaseActivity implements IHttpCallBack {

    /**
     * Request codes that tell onActivityResult which launched screen is returning.
     */
    private final int REQUEST_IMAGE = 100;
    private final int REQUEST_COMMENT = 101;
    private final int REQUEST_INVITE = 102;
    /**
     * Intent extra key holding the competition id, read in initView and used by every request on
     * this page.
     */
    public static final String EXTRA_ID = "extra_id";

    private TextView tvDescription;
    private TextView tvCompetitionName;
    private TextView tvMatchTime;
    private TextView tvVenue;
    private TextView tvMaxNumber;
    private ImageView ivUserIcon;
    private TextView tvJoinMatch;
    private TextView tvUpload;

    private RecyclerView rvPlayersShow;
    private PlayerAdapter mPlayerAdapter;
    /**
     * Filled in onSuccess, after which the adapter built on it is notified.
     */
    private ArrayList<Player> mPlayerList;

    private ImageListView ilstBravo;
    private RecyclerView rvWatchers;
    private TextView tvComment;
    private TextView tvInvite;

    private WatherAdapter mWatcherAdapter;
    private List<Watcher> mWatcherList;
    /**
     * Picture URLs shown in the gallery and passed to the image browser. Server pictures are
     * appended, while new uploads and comment pictures are inserted at index 0 so they appear
     * first.
     */
    private ArrayList<String> mImageList;

    /**
     * Used in the share text and set only when the detail reply arrives, so it is null until then.
     */
    private String mMatchName;
    private String mCompetitionId;

    private AddAttentionModel mFollowModel;
    private UserInCompetitionModel mUserInCompetitionModel;
    private NormalMatchDetailModel mNormalMatchDetailModel;
    private NoticeModel mNoticeModel;
    private UploadFileModel mUploadModel;
    private MatchBravoModel mMatchBravoModel;
    private String mUserId;
    /**
     * Last match received from the detail request. It is null until then, which lets the invite
     * button skip the ended check.
     */
    private Match match;
    private CommentFragment mCommentFragment;
    private UMengShare mUMengShare;

    private View mHeaderView;

    @Override
    protected void initView() {
        // The competition id from the launching intent keys the comment fragment and all requests.
        mCompetitionId = getIntent().getStringExtra(EXTRA_ID);
        mUserId = AccountManager.getInstance().getUserInfo().getUserId();
        setTitle(R.string.activity_detail);

        tvJoinMatch = (TextView) findViewById(R.id.tv_join_match_activity_normal_match_detail);
        // Joining only sends the membership request; the success toast is shown from onSuccess.
        tvJoinMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserInCompetition();
            }
        });

        // Inflated without a parent because the comment fragment hosts it, so the match info
        // scrolls together with the comments.
        mHeaderView = getLayoutInflater().inflate(R.layout.activity_normal_match_detail_header, null);
        initHeaderView(mHeaderView);

        mCommentFragment = new CommentFragment();
        mCommentFragment.setHeaderView(mHeaderView);
        mCommentFragment.setItemId(mCompetitionId);
        mCommentFragment.setType(Constants.COMMENT_TYPE_MATCH);
        FragmentUtils.add(getSupportFragmentManager(), mCommentFragment, R.id.fl_content_activity_normal_match_detail);
    }

    @Override
    protected void initData() {
        // Every model reports to this activity, and onSuccess tells them apart by comparing
        // getTag() values.
        mUMengShare = new UMengShare(this);
        mUserInCompetitionModel = new UserInCompetitionModel();
        mUserInCompetitionModel.setHttpCallBack(this);

        mFollowModel = new AddAttentionModel();
        mFollowModel.setHttpCallBack(this);

        mUserId = AccountManager.getInstance().getUserInfo().getUserId();

        mNormalMatchDetailModel = new NormalMatchDetailModel();
        mNormalMatchDetailModel.setHttpCallBack(this);

        mNoticeModel = new NoticeModel();
        mNoticeModel.setHttpCallBack(this);

        mFollowModel = new AddAttentionModel();
        mFollowModel.setHttpCallBack(this);

        mUploadModel = new UploadFileModel();
        mUploadModel.setHttpCallBack(this);

        mMatchBravoModel = new MatchBravoModel();
        mMatchBravoModel.setHttpCallBack(this);

        mImageList = new ArrayList<>();

        // These use rvPlayersShow and rvWatchers, which initHeaderView must have found first.
        // Empty lists are attached now so onSuccess can add to them and notify.
        refreshPlayerView();
        refreshWather();

        // The detail reply drives everything shown in the header, via onSuccess.
        requestData();
    }


    /**
     * Finds the header's views and wires the comment, invite and upload buttons, each of which
     * starts a screen for a result.
     */
    private void initHeaderView(View view) {
        tvCompetitionName = (TextView) view.findViewById(R.id.tv_competition_name);
        tvMatchTime = (TextView) view.findViewById(R.id.tv_match_time);
        tvVenue = (TextView) view.findViewById(R.id.tv_venue);
        tvMaxNumber = (TextView) view.findViewById(R.id.tv_max_number);
        tvUpload = (TextView) view.findViewById(R.id.tv_upload_match_bravo_activity_normal_match_detail_header);
        tvDescription = (TextView) view.findViewById(R.id.tv_description);
        ivUserIcon = (ImageView) view.findViewById(R.id.ivUserIcon);
        rvPlayersShow = (RecyclerView) view.findViewById(R.id.rv_players_show);

        ilstBravo = (ImageListView) view.findViewById(R.id.iv_bravo_moments);
        rvWatchers = (RecyclerView) view.findViewById(R.id.rv_watchers);
        tvComment = (TextView) view.findViewById(R.id.tv_match_comment_button);
        tvInvite = (TextView) view.findViewById(R.id.tv_invite_activity_normal_match_detail);

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NormalMatchDetailActivity.this, MatchCommentActivity.class);
                // The comment screen returns the new Comment under "extra_comment", which
                // onActivityResult adds to the list.
                intent.putExtra("extra_id", mCompetitionId);
                startActivityForResult(intent, REQUEST_COMMENT);
            }
        });

        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invites are blocked only once the detail has loaded and the status reads as
                // ended; before the reply arrives the friend picker still opens.
                if (null != match) {
                    if (match.getCompetitionCurrentStatus().equals("结束")) {
                        ToastUtil.showShort(NormalMatchDetailActivity.this, R.string.match_is_end);
                        return;
                    }
                }
                Intent intent = new Intent(NormalMatchDetailActivity.this, MyFriendsActivity.class);
                // The friend list opens in selection mode, and the chosen people come back to
                // onActivityResult under REQUEST_INVITE.
                intent.putExtra("extra_type", MyFriendsActivity.TYPE_SELECT);
                startActivityForResult(intent, REQUEST_INVITE);
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked file paths come back under "intent_selected_picture" and each one is
                // uploaded separately.
                Intent intent = new Intent(NormalMatchDetailActivity.this, SelectPictureActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });

    }

    private void requestData() {
        // Only the competition id and user id are sent; the other filters are passed as null.
        mNormalMatchDetailModel.start(mCompetitionId, null, null, null, null, mUserId);
    }

    public void refreshMatchView(Match match) {
        // A null match leaves the header as it was.
        if (match == null) return;
        tvCompetitionName.setText(match.getCompetitionName());
        tvMatchTime.setText(DateUtil.formatSQLDate(match.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
        tvVenue.setText(match.getVenue());
        // The empty string turns the int into text, so the setText(int) overload, which would
        // treat the number as a string resource id, is not used.
        tvMaxNumber.setText(match.getMaxNumber() + "");
        tvDescription.setText(match.getDescription());
        // The icon shows the signed-in user's portrait, not data from the match, with a default
        // head image as placeholder.
        if (AccountManager.getInstance().getUserInfo() != null) {
            ImageUtil.displayImage(ivUserIcon, AccountManager.getInstance().getUserInfo().getPortrait(),
                    R.mipmap.me_page_select_personal_head_button);
        }
    }

    public void refreshPlayerView() {
        mPlayerList = new ArrayList<Player>();
        // Four columns per row, the same count the height calculation in onSuccess divides by.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvPlayersShow.setLayoutManager(layoutManager);
        mPlayerAdapter = new PlayerAdapter(this, mPlayerList);
        rvPlayersShow.setAdapter(mPlayerAdapter);
    }

    public void refreshWather() {
        mWatcherList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWatchers.setLayoutManager(linearLayoutManager);
        mWatcherAdapter = new WatherAdapter(this, mWatcherList);
        rvWatchers.setAdapter(mWatcherAdapter);
    }

    public void requestNotice(String toId) {
        // Sends one match-invite notice per call, with a fixed invitation message and the current
        // competition id.
        mNoticeModel.start(mUserId, toId, NoticeModel.NOTICE_MATCH_INVITE, mCompetitionId, "邀请您来参加我们的比赛");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_normal_match_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SSO handler receives every result, whatever the code, before the RESULT_OK
        // branches below.
        mUMengShare.dealSsoHandler(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == REQUEST_INVITE) {
                // The picker returns the chosen people under "extra_type". Each gets its own
                // notice request, and a single toast follows only if at least one was chosen.
                ArrayList<Person> mSelectPerson = (ArrayList<Person>) data.getSerializableExtra("extra_type");
                if (mSelectPerson.size() > 0) {
                    for (Person person : mSelectPerson) {
                        requestNotice(person.getUserId());
                    }
                    ToastUtil.showShort(this, R.string.invite_has_sended);
                }
            }

            if (requestCode == REQUEST_IMAGE) {
                List<String> list = (List<String>) data.getSerializableExtra("intent_selected_picture");
                // Each path starts its own upload, and each success is handled separately in the
                // upload branch of onSuccess.
                for (String str : list) {
                    mUploadModel.start(PageConstant.PAGE_DYMAIC, new File(str));
                }
            }

            if (requestCode == REQUEST_COMMENT) {
                Comment comment = (Comment) data.getSerializableExtra("extra_comment");
                // The new comment goes to the top of the fragment's list, so it shows without
                // reloading.
                mCommentFragment.getData().add(0, comment);
                mCommentFragment.getAdapter().notifyDataSetChanged();

                // Only a comment with a picture adds it to the gallery.
                if (!TextUtils.isEmpty(comment.getImage())) {
                    mImageList.add(0, comment.getImage());
                    ilstBravo.displayImages(mImageList, ImageListView.Type.Rang);
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_follow, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_follow) {
            // The follow menu item opens a dialog offering share and follow.
            ClubMoreDialogFragment dialogFragment = new ClubMoreDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "club_more");
            dialogFragment.setOnClickListener(new ClubMoreDialogFragment.OnClickListener() {
                @Override
                public void clickshare() {
                    // Built when share is tapped, so it uses whatever mMatchName holds at that
                    // moment.
                    String UTitle = "我正在参加esport运动平台的" + mMatchName + "活动，一起来参加吧~";
                    mUMengShare.share(NormalMatchDetailActivity.this, UTitle, R.mipmap.ic_launcher);
                }

                @Override
                public void clickattention() {
                    // Follows this match as the current user; the toast comes from onSuccess.
                    mFollowModel.start(mUserId, mCompetitionId, AddAttentionModel.ATTENTION_TYPE_MATCH);

                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestUserInCompetition() {
        mUserInCompetitionModel.start(mUserId, mCompetitionId, null);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Every reply hides the loading dialog, and a null result is otherwise ignored. The tag
        // checks are separate ifs, so each reply runs only its own branch.
        dismissLoadingDialog();
        if (null != result) {
            if (tag == mFollowModel.getTag()) {
                ToastUtil.showShort(this, R.string.follow_success);
            }
            if (tag == mUserInCompetitionModel.getTag()) {
                ToastUtil.showShort(this, R.string.join_success);
            }
            if (tag == mNormalMatchDetailModel.getTag()) {
                MatchDetailResponse response = (MatchDetailResponse) result;
                // Cached in match so the invite button can later check the ended status.
                match = response.getData().getCompetition();
                refreshMatchView(match);
                if (response.getData().getWatchers() != null) {
                    mWatcherList.addAll(response.getData().getWatchers());
                    mWatcherAdapter.notifyDataSetChanged();
                }
                // An ended match shows a finished label and makes the join button unclickable.
                if (match != null && match.getCompetitionCurrentStatus().equals("结束")) {
                    tvJoinMatch.setText(R.string.have_end);
                    tvJoinMatch.setClickable(false);
                }
                mMatchName = match != null ? match.getCompetitionName() : null;
                List<BravoMoment> list = response.getData().getBravoMoments();
                // Server pictures are appended after any already in the list. The click listener
                // is set only when the server returned pictures, and it opens the browser with the
                // whole list and the tapped position.
                if (null != list && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        mImageList.add(list.get(i).getImage());
                    }
                    ilstBravo.displayImages(mImageList, ImageListView.Type.Rang, R.mipmap.im_picture_button_press);
                    ilstBravo.setOnItemClickLintener(new ImageListView.onItemClickLintener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(NormalMatchDetailActivity.this, BrowseImageActivity.class);
                            // The browser reads the list under the key "test".
                            intent.putStringArrayListExtra("test", mImageList);
                            intent.putExtra("imageList_position", position);
                            startActivity(intent);
                        }
                    });
                }

                if (response.getData().getPlayerList() != null) {
                    mPlayerList.addAll(response.getData().getPlayerList());
                    mPlayerAdapter.notifyDataSetChanged();
                    int count = mPlayerList.size();
                    // Rows are counted with integer division: 5 players give (5-1)/4+1 = 2 rows, 4
                    // give 1, and 0 gives (-1)/4+1 = 1 because Java division truncates toward
                    // zero.
                    int lines = (count - 1) / 4 + 1;
                    // Each row is given 85 dp, converted to pixels, so the grid shows all players
                    // at once inside the scrolling header.
                    int height = DimenUtils.dip2px(this, 85) * lines;
                    rvPlayersShow.getLayoutParams().height = height;
                    // Changing the height in the layout params takes effect only after a new
                    // layout pass.
                    rvPlayersShow.requestLayout();
                }
            }
            if (tag == mUploadModel.getTag()) {
                UploadImageResponse response = (UploadImageResponse) result;
                // The uploaded picture goes to the front of the gallery at once. It is then
                // registered as a highlight of this match by the bravo request, whose reply
                // matches none of these tag branches.
                mImageList.add(0, response.getData().getBigImageUser());
                ilstBravo.displayImages(mImageList, ImageListView.Type.Rang);
                mMatchBravoModel.start(mCompetitionId, response.getData().getBigImageUser());
            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Any failed request shows its server error text.
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        // Each request shows the loading dialog when it starts, and onSuccess or onFail hides it.
        showLoadingDialog();
    }
}
