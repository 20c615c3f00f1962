/*
 * Shows one notice, loaded by id, and lets the user accept it or dismiss it. initView reads the
 * notice id, the list position and the logged-in user id, binds the views and sets the two button
 * handlers. initData creates one model per server action, all reporting back to this activity, and
 * then requests the detail. When the detail arrives, onSuccess fills the sender card, the title
 * and the agree label for that notice type. An action reply shows a toast, finishes the activity
 * and broadcasts the row position so NoticeFragment can drop that row.
 */
package com.melbelia.esport.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.entity.Notice;
import com.melbelia.esport.entity.NoticeDetail;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.AddFriendModel;
import com.melbelia.esport.http.model.AddInClubModel;
import com.melbelia.esport.http.model.AgreeJoinClubModel;
import com.melbelia.esport.http.model.JoinClubModel;
import com.melbelia.esport.http.model.JoinPkModel;
import com.melbelia.esport.http.model.NoticeDealModel;
import com.melbelia.esport.http.model.NoticeDetailModel;
import com.melbelia.esport.http.model.SendWillModel;
import com.melbelia.esport.http.model.UserInCompetitionModel;
import com.melbelia.esport.http.response.NoticeDetailResponse;
import com.melbelia.esport.ui.common.SexAgeView;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

public class NormalNoticeActivity extends BaseActivity implements
		IHttpCallBack {
	/**
	 * Intent key for the notice id; NoticeFragment fills it when it opens this screen.
	 */
	public static final String EXTRA_ID = "extra_id";
	private String mNoticeId;
	/**
	 * Row index in NoticeFragment's list, or -1 when the extra is absent; it is sent back once and
	 * then reset.
	 */
	private int mPosition;
	private TextView tvAgree;
	private TextView tvRefuse;
	private TextView tvNoticeName;
	private ImageView ivUserIcon;
	private TextView tvUserName;
	private TextView tvAddress;
	private TextView tvDescription;
	private NoticeDetailModel mDetailModel;
	private UserInCompetitionModel mInCompetitionModel;
	private AddFriendModel mAddFriendModel;
	/**
	 * Started by refuse() to mark the notice as dealt with, and again after a friend request is
	 * accepted.
	 */
	private NoticeDealModel mDealModel;
	private JoinPkModel mJoinPkModel;
	private JoinClubModel mJoinClubModel;
	private SendWillModel mSendWillModel;
	private NoticeDealModel mNoticeDealModel;
	private AddInClubModel mAddInClubModel;
	private AgreeJoinClubModel mAgreeJoinClubModel;
	/**
	 * Stays null until the detail reply arrives, so agree clicks before then do nothing.
	 */
	private NoticeDetail mNoticeDetail;
	private String mUserId;
	private TextView mTvCreateTime;
	private SexAgeView mSexAgeView;
	private LinearLayout mllButton;

	@Override
	protected void initView() {
		mNoticeId = getIntent().getStringExtra(EXTRA_ID);
		mPosition = getIntent().getIntExtra(NoticeFragment.EXTRA_POSITION, -1);
		// The logged-in user acts as the accepting or joining user in the requests below.
		mUserId = AccountManager.getInstance().getUserInfo().getUserId();
		ivUserIcon = (ImageView) findViewById(R.id.ivUserIcon);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvDescription = (TextView) findViewById(R.id.tvDescription);
		tvAgree = (TextView) findViewById(R.id.tvAgree);
		tvRefuse = (TextView) findViewById(R.id.tvRefuse);
		tvNoticeName = (TextView) findViewById(R.id.tvNoticeName);
		mTvCreateTime = (TextView) findViewById(R.id.tv_create_time);
		mSexAgeView = (SexAgeView) findView(R.id.rl_age_item_header_e_circle_detail);
		mllButton = (LinearLayout) findViewById(R.id.ll_button);
		tvAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mNoticeDetail) {
					final UserInfo sender = mNoticeDetail.getSender();
					final Match competition = mNoticeDetail.getCompetition();
					final Club club = mNoticeDetail.getClub();
					// Action per notice type. 1 accepts a friend request and 3 joins the
					// recommended match. 4 sends a club join request, 5 agrees to a join request
					// and 6 only marks the notice as dealt with. 11 joins the PK by notice id, 12
					// answers willing and 13 joins the club. Any other type does nothing on agree.
					int type = mNoticeDetail.getNoticeType();
					switch (type) {
						case Notice.ADD_FRIEND:
							// The sender's id goes first and the current user's id second, with
							// the accept type.
							mAddFriendModel.start(sender.getUserId(), mUserId, Constants.FRIEND_APPLY_TYPE_ACCEPT, null);
							break;
						case Notice.INVITE_MATCH:
							mInCompetitionModel.start(mUserId, competition.getCompetitionId());
							break;
						case Notice.INVITE_JOIN_CLUB:
							// Sends a join request for the recommended club, with an empty third
							// argument.
							mAddInClubModel.start(club.getClubId(), mUserId, "");
							break;
						case Notice.REQUEST_JOIN_CLUB:
							requestJoinClub();
							break;
						case Notice.SYSTEM_NOTICE:
							// For a system notice, the agree button only marks the notice as dealt
							// with, the same as refuse.
							refuse();
							break;
						case Notice.CLUB_PK_INVITE:
							// PK and willing replies are keyed by the notice id rather than by the
							// club or match.
							mJoinPkModel.start(mNoticeId);
							break;
						case Notice.WILL_FIGHT:
							mSendWillModel.start(mNoticeId, true);
							break;
						case Notice.INVITE_JOIN_CLUB_FORM_MANAGER:
							mJoinClubModel.start(club.getClubId(), mUserId);
							break;
						default:
							break;
					}
				}
			}
		});
		// Refusing sends only the dealt-with request; its reply shows a toast, finishes and
		// broadcasts the row position.
		tvRefuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refuse();
			}
		});
	}

	@Override
	protected void initData() {
		// Every model calls back into this activity, so onSuccess tells the replies apart by
		// comparing tags.
		mInCompetitionModel = new UserInCompetitionModel();
		mInCompetitionModel.setHttpCallBack(this);
		mAddFriendModel = new AddFriendModel();
		mAddFriendModel.setHttpCallBack(this);
		mDetailModel = new NoticeDetailModel();
		mDetailModel.setHttpCallBack(this);
		mDealModel = new NoticeDealModel();
		mDealModel.setHttpCallBack(this);
		mJoinPkModel = new JoinPkModel();
		mJoinPkModel.setHttpCallBack(this);
		mAgreeJoinClubModel = new AgreeJoinClubModel();
		mAgreeJoinClubModel.setHttpCallBack(this);
		mAddInClubModel = new AddInClubModel();
		mAddInClubModel.setHttpCallBack(this);
		mNoticeDealModel = new NoticeDealModel();
		mNoticeDealModel.setHttpCallBack(this);
		mSendWillModel = new SendWillModel();
		mSendWillModel.setHttpCallBack(this);
		mJoinClubModel = new JoinClubModel();
		mJoinClubModel.setHttpCallBack(this);
		// The detail request has to follow the model setup, because its reply is matched against
		// mDetailModel's tag.
		requestData();
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_add_friend_notice;
	}

	private void requestData() {
		mDetailModel.start(mNoticeId);
	}

	private void refuse() {
		mDealModel.start(mNoticeId);
	}

	@Override
	public void onSuccess(int tag, Object result) {
		// Closes the dialog that onPreLoad opened for whichever request just replied.
		dismissLoadingDialog();
		// Each block below is a separate if statement that compares the tag with one model's tag.
		if (tag == mDetailModel.getTag()) {
			NoticeDetailResponse response = (NoticeDetailResponse) result;
			mNoticeDetail = response.getData();
			final UserInfo sender = mNoticeDetail.getSender();
			// Tapping the avatar opens the sender's profile, passing the sender's user id.
			ivUserIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(NormalNoticeActivity.this, FriendDetailsActivityEx.class);
					intent.putExtra("friend_detail", sender.getUserId());
					startActivity(intent);
				}
			});
			ImageUtil.displayImage(ivUserIcon, sender.getPortrait(), R.mipmap.me_page_select_personal_head_button);
			tvAddress.setText(sender.getArea());
			tvUserName.setText(sender.getDisplayName());
			mSexAgeView.setAge(sender.getAge());
			mSexAgeView.setSex(sender.getSex());
			tvDescription.setText("备注：" + mNoticeDetail.getRemarkMessage());
			// Shown with a two-digit year, then month and day, then the time in 24-hour form.
			mTvCreateTime.setText(DateUtil.formatSQLDate(mNoticeDetail.getCreateTime(), "yy/MM/dd HH:mm"));
			int type = mNoticeDetail.getNoticeType();
			// Types without a case here keep the layout's default title and button text, and the
			// match invite also keeps the default agree text.
			switch (type) {
				case Notice.ADD_FRIEND:
					tvNoticeName.setText(sender.getDisplayName() + "申请加你为好友");
					tvAgree.setText("同意添加");
					break;
				case Notice.INVITE_MATCH:
					tvNoticeName.setText("推荐你参加一场比赛");
					break;
				case Notice.INVITE_JOIN_CLUB:
					// Club-based types read getClub(), so these notices are expected to carry a
					// club.
					tvNoticeName.setText("推荐您加入" + "[" + mNoticeDetail.getClub().getClubName() + "]" + "俱乐部");
					tvAgree.setText("发送申请");
					break;
				case Notice.REQUEST_JOIN_CLUB:
					tvNoticeName.setText("申请加入俱乐部");
					tvAgree.setText("同意加入");
					break;
				case Notice.SYSTEM_NOTICE:
					tvNoticeName.setText("系统通知");
					tvAgree.setText("确定");
					break;
				case Notice.CLUB_PK_INVITE:
					tvNoticeName.setText("是否出战" + "[" + mNoticeDetail.getClub().getClubName() + "]" + "的" + "p踢场");
					tvAgree.setText("加入比赛");
					break;
				case Notice.WILL_FIGHT:
					tvNoticeName.setText("是否愿意出战" + "[" + mNoticeDetail.getClub().getClubName() + "]" + "的" + "踢场");
					tvAgree.setText("愿意");
					break;
				case Notice.INVITE_JOIN_CLUB_FORM_MANAGER:
					tvNoticeName.setText("是否愿意加入" + "[" + mNoticeDetail.getClub().getClubName() + "]" + "俱乐部");
					tvAgree.setText("加入");
					break;
			}
		}
		if (tag == mAddFriendModel.getTag()) {
			ToastUtil.showShort(this, "操作成功!");
			// Also marks the notice as dealt with. The activity finishes at once, and the reply to
			// that request is later handled by the mDealModel block.
			mDealModel.start(mNoticeId);
			finish();
		}
		if (tag == mAgreeJoinClubModel.getTag()) {
			ArrayList<String> list = new ArrayList<>();
			// Adds the sender to the club's discussion group. Its callbacks are empty, so the
			// toast and finish follow whatever that call returns.
			list.add(mNoticeDetail.getSender().getUserId());
			RongIM.getInstance().getRongIMClient().addMemberToDiscussion(mNoticeDetail.getClub().getDiscussionId(), list,
					new RongIMClient.OperationCallback() {
						@Override
						public void onSuccess() {

						}

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {

						}
					});
			ToastUtil.showShort(this, "同意成功!");
			finish();
		}
		if (tag == mAddInClubModel.getTag()) {
			ToastUtil.showShort(this, R.string.club_waite_notice);
			// After a join request has been sent, the notice itself is marked as dealt with.
			refuse();
			finish();
		}
		// Dealt-with and willing replies only need a toast and finish.
		if (tag == mNoticeDealModel.getTag()
				|| tag == mSendWillModel.getTag() || tag == mDealModel.getTag()) {
			ToastUtil.showShort(this, "操作成功!");
			finish();
		}
		if (tag == mJoinPkModel.getTag() || tag == mJoinClubModel.getTag() ||
				tag == mInCompetitionModel.getTag()) {
			ToastUtil.showShort(this, "加入成功!");
			finish();
		}
		// Any reply other than the detail load means the notice was acted on. mPosition is
		// broadcast so NoticeFragment can drop that row, once: the reply of the follow-up deal
		// request sends -1.
		if (tag != mDetailModel.getTag()) {
			Intent intent = new Intent("action_refresh_notice_list");
			intent.putExtra(NoticeFragment.EXTRA_POSITION, mPosition);
			sendBroadcast(intent);
			mPosition = -1;
		}
	}

	@Override
	public void onFail(int tag, int code, String errorMsg) {
		// On failure the server message is shown and the activity stays open, with no broadcast.
		dismissLoadingDialog();
		ToastUtil.showShort(this, errorMsg);
	}

	@Override
	public void onPreLoad(int tag) {
		// A loading dialog opens before every request; onSuccess and onFail close it.
		showLoadingDialog();
	}

	private void requestJoinClub() {
		// Agrees to the join request by notice id, with an empty second argument.
		mAgreeJoinClubModel.start(mNoticeId, "");
	}
}
