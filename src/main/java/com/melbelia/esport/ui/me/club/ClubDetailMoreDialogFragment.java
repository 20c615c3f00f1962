/*
 * Shows a bottom action sheet of club options and picks which option rows are visible from the
 * viewer's role. Each option either opens another screen, asks for confirmation and then sends a
 * request, or just closes the sheet. Callers must call setClub and setmState before the views are
 * built: initView reads mState to choose rows, and the click handlers read mClub. Three request
 * models report to this fragment, and onSuccess tells their results apart by comparing the
 * callback tag with each model's tag. Success handling casts the host to ClubDetailActivity and
 * finishes it, so the sheet must be shown from that activity.
 */
package com.melbelia.esport.ui.me.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.AddInClubModel;
import com.melbelia.esport.http.model.DisbandClubModel;
import com.melbelia.esport.http.model.QuitClubModel;
import com.melbelia.esport.ui.communities.ReleaseDymaicActivity;
import com.melbelia.esport.ui.match.ClubMemberSelectActivity;
import com.melbelia.esport.ui.match.CreateGroupMatchActivity;
import com.melbelia.esport.ui.me.BaseDialogFragment;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.utils.ToastUtil;

import io.rong.imlib.RongIMClient;

public class ClubDetailMoreDialogFragment extends BaseDialogFragment implements View.OnClickListener, IHttpCallBack {

    /**
     * Club given through setClub; it is sent as an extra, and its id and discussion id feed the
     * requests.
     */
    private Club mClub;
    /**
     * Viewer's role, which chooses the visible rows in initView; a null value falls to the last
     * else branch and shows only the join row.
     */
    private MemberState mState;

    /**
     * Created in initData, and each reports back to this fragment through IHttpCallBack.
     */
    private DisbandClubModel mDisbandClubModel;
    private AddInClubModel mAddInClubModel;
    private QuitClubModel mQuitClubModel;
    @Override
    protected void initView() {
        // Removes the title bar, then gives the window full width, content height and bottom
        // gravity with a transparent decor so it slides in as a sheet at the bottom edge.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = this.getDialog().getWindow();
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams wl = win.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        win.setAttributes(wl);

        // Every row gets the listener whatever the role, so the visibility set below decides what
        // can actually be tapped.
        setViewClickListenerForId(R.id.ll_add_club_dialogfragment_club_more);
        setViewClickListenerForId(R.id.ll_quit_club_dialogfragment_club_more);
        setViewClickListenerForId(R.id.ll_release_dialogfragment_club_more);
        setViewClickListenerForId(R.id.ll_member_manage_dialogfragment_club_more);
        setViewClickListenerForId(R.id.ll_club_info_dialogfragment_club_more);
        setViewClickListenerForId(R.id.ll_create_clubpk_dialogfragment_club_more);
        setViewClickListenerForId(R.id.ll_disband_club_dialogfragment_club_more);
        setViewClickListenerForId(R.id.ll_invite_friend_dialogfragment_club_more);
        setViewClickListenerForId(R.id.btn_cancel_dialogfragment_club_more);
        setViewClickListenerForId(R.id.ll_edit_dialogfragment_club_more);

        // Rows not listed for a role keep the visibility the layout gives them, because
        // setViewVisibleForIds only turns rows on.
        if (mState == MemberState.CREATOR) {
            setViewVisibleForIds(new int[]{
                    R.id.ll_release_dialogfragment_club_more,
                    R.id.ll_create_clubpk_dialogfragment_club_more,
                    R.id.ll_invite_friend_dialogfragment_club_more,
                    R.id.ll_member_manage_dialogfragment_club_more,
                    R.id.ll_edit_dialogfragment_club_more,
                    R.id.ll_disband_club_dialogfragment_club_more,
            });
            // Hides the separator of the row listed last for this role, which here is the disband
            // row.
            hideLine(R.id.ll_disband_club_dialogfragment_club_more);
        }else if (mState==MemberState.MANAGER){
            setViewVisibleForIds(new int[]{
                    R.id.ll_release_dialogfragment_club_more,
                    R.id.ll_invite_friend_dialogfragment_club_more,
                    R.id.ll_member_manage_dialogfragment_club_more,
                    R.id.ll_edit_dialogfragment_club_more,
                    R.id.ll_quit_club_dialogfragment_club_more
            });
            hideLine(R.id.ll_quit_club_dialogfragment_club_more);
        }else if (mState==MemberState.NORMAL_MEMBER){
            setViewVisibleForIds(new int[]{
                    R.id.ll_invite_friend_dialogfragment_club_more,
                    R.id.ll_quit_club_dialogfragment_club_more
            });
            hideLine(R.id.ll_quit_club_dialogfragment_club_more);
        }else {
            setViewVisibleForIds(new int[]{
                    R.id.ll_add_club_dialogfragment_club_more
            });
            hideLine(R.id.ll_add_club_dialogfragment_club_more);
        }
    }

    @Override
    protected void initData() {
        // Each model routes its results to onSuccess or onFail with its own tag, which is how the
        // callbacks know which request finished.
        mDisbandClubModel = new DisbandClubModel();
        mDisbandClubModel.setHttpCallBack(this);

        mAddInClubModel = new AddInClubModel();
        mAddInClubModel.setHttpCallBack(this);

        mQuitClubModel = new QuitClubModel();
        mQuitClubModel.setHttpCallBack(this);

        // Every row includes the same inner button view, so the label is set per row; the cancel
        // button is not labelled here.
        setBtnTextForLayout(R.id.ll_add_club_dialogfragment_club_more,R.string.add_in_club);
        setBtnTextForLayout(R.id.ll_quit_club_dialogfragment_club_more,R.string.quit_club);
        setBtnTextForLayout(R.id.ll_release_dialogfragment_club_more,R.string.release_club_dynamic);
        setBtnTextForLayout(R.id.ll_member_manage_dialogfragment_club_more,R.string.member_manage);
        setBtnTextForLayout(R.id.ll_club_info_dialogfragment_club_more,R.string.change_club_infomation);
        setBtnTextForLayout(R.id.ll_create_clubpk_dialogfragment_club_more,R.string.go_fight_space);
        // The disband row gets the creator-transfer label, which matches its click that opens
        // member selection.
        setBtnTextForLayout(R.id.ll_disband_club_dialogfragment_club_more,R.string.exchange_club_creator);
        setBtnTextForLayout(R.id.ll_invite_friend_dialogfragment_club_more,R.string.invite_friend_add_club);
        setBtnTextForLayout(R.id.ll_edit_dialogfragment_club_more,R.string.change_club_infomation);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialogfragment_club_detail_more;
    }

    /**
     * Only makes views visible and never hides them, so calling it twice cannot undo an earlier
     * call.
     */
    private void setViewVisibleForIds(int[] ids){
        for (int id : ids){
            findView(id).setVisibility(View.VISIBLE);
        }
    }

    private void setViewClickListenerForId(int id){
        findView(id).setOnClickListener(this);
    }

    /**
     * Resolves the string resource through the host activity, so the fragment must be attached
     * when this runs.
     */
    private void setBtnTextForLayout(int resId,int strId){
        Resources res = getActivity().getResources();
        String str = res.getString(strId);
        setBtnTextForLayout(resId,str);
    }
    private void setBtnTextForLayout(int resId,String str){
        // Each row includes a view with the same inner id, so the search starts from the row to
        // reach that row's own copy.
        TextView btn = (TextView) findView(resId).findViewById(R.id.btn_include_dialogfragment_club_detail_more);
        btn.setText(str);
    }

    private void hideLine(int resId){
        // INVISIBLE keeps the separator's space, so the row keeps its height while no line is
        // drawn.
        findView(resId).findViewById(R.id.iv_line_include_dialogfragment_club_detail_more).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Every branch closes the sheet except quit, which keeps it open under a confirmation and
        // closes it only after the quit request succeeds.
        switch (v.getId()){
            case R.id.ll_add_club_dialogfragment_club_more:
                //申请加入俱乐部
                Intent addClub = new Intent(getActivity(),AddInClubRequestActivity.class);
                addClub.putExtra("extra_club",mClub);
                // Started from the host, which hides its join bar on the request's result (100).
                getActivity().startActivityForResult(addClub,ClubDetailActivity.REQUEST_ADD_IN_CLUB);
                dismiss();
                break;
            case R.id.ll_invite_friend_dialogfragment_club_more:
                //邀请好友
                Intent inviteF = new Intent(getActivity(),FriendNotInClubListActivity.class);
                // The invite screen gets only the club id and the viewer's identity, not the whole
                // club.
                inviteF.putExtra(FriendNotInClubListActivity.EXTRA_NAME_CLUB_ID,mClub.getClubId());
                inviteF.putExtra(FriendNotInClubListActivity.EXTRA_IDENTITY, mClub.getIdentity());
                startActivity(inviteF);
                dismiss();
                break;
            case R.id.ll_release_dialogfragment_club_more:
                //发布动态
                Intent intent = new Intent(getActivity(),ReleaseDymaicActivity.class);
                intent.putExtra("clubId", mClub.getClubId());
                startActivity(intent);
                dismiss();
                break;
            case R.id.ll_create_clubpk_dialogfragment_club_more:
                //发布约战
                Intent intent2 = new Intent(getActivity(),CreateGroupMatchActivity.class);
                intent2.putExtra("extra_item",mClub);
                dismiss();
                startActivity(intent2);
                break;
            case R.id.ll_member_manage_dialogfragment_club_more:
                //成员管理
                Intent intent3 = new Intent(getActivity(),ManagerClubMemberActivity.class);
                intent3.putExtra("extra_club",mClub);
                dismiss();
                getActivity().startActivity(intent3);
                break;
            case R.id.ll_edit_dialogfragment_club_more:
                //信息修改
                Intent infoEdit = new Intent(getActivity(),EditClubActivity.class);
                infoEdit.putExtra("extra_club",mClub);
                dismiss();
                // Started on the host activity so that ClubDetailActivity receives the result
                // under REQUEST_EDIT_CLUB.
                getActivity().startActivityForResult(infoEdit,ClubDetailActivity.REQUEST_EDIT_CLUB);
                break;
            case R.id.ll_quit_club_dialogfragment_club_more:
                //退出俱乐部
                showDialog("是否退出俱乐部？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user id is read when the user confirms, and the outcome arrives in
                        // onSuccess or onFail under the quit model's tag.
                        String userId = AccountManager.getInstance().getUserInfo().getUserId();
                        mQuitClubModel.start(mClub.getClubId(),userId);
                    }
                });
                break;
            case R.id.ll_disband_club_dialogfragment_club_more:
                //转让俱乐部创建者
                Intent trans = new Intent(getActivity(),ClubMemberSelectActivity.class);
                // Despite the extra name, only the club id is passed, and the selection result
                // returns to the host under REQUEST_CHANGE_MASTER.
                trans.putExtra("extra_list",mClub.getClubId());
                dismiss();
                getActivity().startActivityForResult(trans,ClubDetailActivity.REQUEST_CHANGE_MASTER);//此处跳转到选择人界面
                break;
            case R.id.btn_cancel_dialogfragment_club_more:
                //取消操作
                dismiss();
                break;
        }
    }

    /**
     * The negative button has a null listener, so it only closes the prompt and starts nothing.
     */
    private void showDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(),R.style.dialogStyle)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", listener).create();
        dialog.show();
    }
    /**
     * Resolves a string resource and delegates to the text overload.
     */
    private void showDialog(int messageId, DialogInterface.OnClickListener listener) {
        String message = getString(messageId);
        showDialog(message, listener);
    }

    /**
     * Must be called before the sheet builds its views, because initView reads the role only once.
     */
    public void setmState(MemberState mState) {
        this.mState = mState;
    }

    public void setClub(Club club) {
        mClub = club;
    }

    /**
     * Roles that pick the visible rows in initView; any value other than CREATOR, MANAGER and
     * NORMAL_MEMBER gets the join-only layout.
     */
    public enum MemberState{
        NOT_MEMBER,
        NORMAL_MEMBER,
        MANAGER,
        MemberState,
        CREATOR
    }

    /**
     * The checks are independent ifs keyed on each model's tag, so a tag matching none of them is
     * ignored.
     */
    @Override
    public void onSuccess(int tag, Object result) {
        // After a disband, the host is told to refresh the club list and is finished.
        if (tag == mDisbandClubModel.getTag()) {
            ToastUtil.showLong(getActivity(),R.string.disband_club_success);
            ClubDetailActivity activity = (ClubDetailActivity) getActivity();
            activity.setRefreshCLubList(true);
            activity.finish();
        }
        if (tag == mQuitClubModel.getTag()) {
            // Leaves the club's chat discussion; both callbacks are empty, so the toast and
            // finishing below do not wait for the result or depend on it.
            RongIMClient.getInstance().quitDiscussion(mClub.getDiscussionId(), new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            ToastUtil.showLong(getActivity(),"已退出俱乐部");
            dismiss();
            ClubDetailActivity activity = (ClubDetailActivity) getActivity();
            // Passes false here, whereas the disband branch passes true.
            activity.setRefreshCLubList(false);
            activity.finish();
        }
        // A join result only shows a toast and leaves the sheet and the host open.
        if (tag == mAddInClubModel.getTag()) {
            ToastUtil.showLong(getActivity(),"已加入俱乐部");
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // A failure from any of the three models shows the server's message as a toast.
        ToastUtil.showLong(getActivity(),errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }
}
