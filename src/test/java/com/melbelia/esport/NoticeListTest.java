/*
 * Exercises the messages tab's notice list end to end against the in-memory test server. send()
 * runs request models as other users to create notices. openNotices() logs in as 10001 and walks
 * MainActivity's tabs down to the NoticeFragment, and rows() and row() read what its RecyclerView
 * currently shows. The tests then open notices, act on them through NormalNoticeActivity or a
 * long-press dialog, and check both the list and the server tables. Because send() switches the
 * logged-in user as a side effect, anything that depends on the device's own user must come after
 * logging back in as 10001.
 */
package com.melbelia.esport;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.AddInClubModel;
import com.melbelia.esport.http.model.CreateClubModel;
import com.melbelia.esport.http.model.CreateMatchModel;
import com.melbelia.esport.http.model.NoticeModel;
import com.melbelia.esport.http.model.SendAddFriendQequestModel;
import com.melbelia.esport.http.response.CreateClubResponse;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.match.FightBookActivity;
import com.melbelia.esport.ui.msg.NormalNoticeActivity;
import com.melbelia.esport.ui.msg.NoticeFragment;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.http.interview.BaseInterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bramerix.recyclercomp.CompStatus;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notice list of the messages tab, filled by what other users did, and acting on its notices. */
public class NoticeListTest extends BaseTest {

    /** Runs a model as the screen that sends it does, logged in as that user; returns the answer or the refusal. */
    private static Object send(String userId, BaseInterView model, Object... args) {
        // Logs in first so the model is sent with that user's session; that login stays in effect
        // after send() returns.
        StartTest.logIn(userId);
        // A one-element array lets the anonymous callback store a value the enclosing method can
        // read; null here means no answer has arrived yet.
        final Object[] answer = {null};
        model.setHttpCallBack(new IHttpCallBack() {
            @Override
            public void onSuccess(int tag, Object result) {
                answer[0] = result;
            }

            @Override
            public void onFail(int tag, int code, String errorMsg) {
                // A refusal stores the error message itself, so callers get either the model's
                // result object or a String and must cast for the case they expect.
                answer[0] = errorMsg;
            }

            @Override
            public void onPreLoad(int tag) {
            }
        });
        model.start(args);
        // Blocks until one of the two callbacks has stored its value.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** 张三's club, made as CreateClubActivity makes it. */
    private static String zhangsanClub() {
        Club club = new Club();
        club.setClubName("张三足球队");
        club.setClubSportType("足球");
        club.setUserId("10001");
        // The answer is cast straight to CreateClubResponse, so a refused creation (a String
        // answer) fails here with a ClassCastException rather than returning a null id.
        return ((CreateClubResponse) send("10001", new CreateClubModel(), club)).getData().getClubId();
    }

    /** The notice page of the messages tab of a logged-in user. */
    private static NoticeFragment openNotices(String userId) {
        StartTest.logIn(userId);
        // setup() takes the activity through create, start and resume, so the tab buttons exist
        // and can be clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_msg_activity_main).performClick();
        // Lets the queued fragment transaction for the messages tab run before its inner notice
        // tab is looked up.
        shadowIdle();
        main.findViewById(R.id.rb_notice_fragment_message_main).performClick();
        shadowIdle();
        // The NoticeFragment sits in the child fragment manager of a top-level fragment, so the
        // search goes exactly two levels deep.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof NoticeFragment) {
                    return (NoticeFragment) c;
                }
            }
        }
        throw new AssertionError("no notice page");
    }

    /** What the rows show: name and message line of each. */
    private static List<String> rows(NoticeFragment page) {
        // A layout pass is forced so the RecyclerView has attached children; only the rows
        // attached after layout are read, not every adapter item.
        layout(page.getActivity());
        RecyclerView list = page.getRecyclerView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each entry has the form "name|message", which is what the list assertions compare
            // against.
            out.add(text(list.getChildAt(i), R.id.tv_user_name_item_notice) + "|" + text(list.getChildAt(i), R.id.tv_notice_item_notice));
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View row(NoticeFragment page, int i) {
        // Called only for its layout pass, so that child i exists; i counts shown children, not
        // adapter positions.
        rows(page);
        return page.getRecyclerView().getChildAt(i);
    }

    private static JsonObject notice(String type) {
        // The first server notice of that type addressed to 10001; get(0) throws if there is none.
        return SERVER.where("notices", "NoticeType", type, "NoticeTo", "10001").get(0);
    }

    private static NormalNoticeActivity openNormal(NoticeFragment page, int i, String title) {
        row(page, i).performClick();
        NormalNoticeActivity open = follow(NormalNoticeActivity.class);
        // Waiting for the expected title proves the opened screen has loaded its notice before any
        // button is pressed.
        waitFor(() -> title.equals(((TextView) open.findViewById(R.id.tvNoticeName)).getText().toString()));
        return open;
    }

    private static String status(String clubId, String userId) {
        // Status of the first membership row for that club and user.
        return SERVER.where("members", "ClubId", clubId, "UserId", userId).get(0).get("Status").getAsString();
    }

    private static void act(NormalNoticeActivity open, int button, String toast) {
        open.findViewById(button).performClick();
        // Both the screen finishing and the expected toast are awaited, so the server round trip
        // is complete; shadowIdle then lets the list apply the change.
        waitFor(() -> open.isFinishing() && toast.equals(ShadowToast.getTextOfLatestToast()));
        shadowIdle();
    }

    @Test
    public void noticesFromOthersArriveWithAPushAndAJoinRequestIsApproved() {
        // The club comes first because the join request and the match challenge below both refer
        // to its id.
        String club = zhangsanClub();
        NoticeFragment page = openNotices("10001");
        // With no notices yet, the page must settle on EMPTY with its empty view shown.
        waitFor(() -> page.getStatus() == CompStatus.EMPTY && page.getEmptyView().isShown());

        // Five notices from two other users follow: a friend request, a join request, a type 4
        // notice naming club c1, a match invite for m1, and a match created against this club,
        // which the server files as a type 2 notice.
        send("10003", new SendAddFriendQequestModel(), "10003", "10001", "我是王五");
        send("10003", new AddInClubModel(), club, "10003", "想加入");
        send("10002", new NoticeModel(), "10002", "10001", 4, "", "来打球吧", "c1");
        send("10002", new NoticeModel(), "10002", "10001", NoticeModel.NOTICE_MATCH_INVITE, "m1", "邀请您来参加我们的比赛");
        send("10002", new CreateMatchModel(), "业余赛", "篮球约战", "10002", "2030-07-01 09:00", "篮球", "厦门体育中心", "",
                null, null, null, null, null, null, null, "2030-07-01 11:00", "", "c1", club);
        StartTest.logIn("10001"); // this device's user again (send() logged in the others)
        // A push message arrives while the page is open; the list is expected to reload from it
        // with no manual refresh.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_MESSAGE_RECEIVED, "李四向你约战");
        // The rows appear in the reverse order of sending, so the last notice sent (the challenge)
        // is row 0 and the friend request is row 4.
        waitFor(() -> page.getData().size() == 5);
        assertEquals("[[厦门篮球俱乐部]|来自厦门篮球俱乐部俱乐部的踢场邀请, 李四|邀请您参加赛事, 李四|邀请您加入俱乐部, "
                + "王五|申请加入您的俱乐部, [王五]请求添加您为好友|我是王五]", rows(page).toString());

        // The challenge row opens FightBookActivity carrying the notice id, the match id, this
        // club's id and notice type 2 as extras.
        row(page, 0).performClick();
        Intent fight = nextStarted();
        assertEquals(FightBookActivity.class.getName(), fight.getComponent().getClassName());
        JsonObject challenge = notice("2");
        assertEquals(challenge.get("Id").getAsString(), fight.getStringExtra(FightBookActivity.EXTRA_NOTICE_ID));
        assertEquals(challenge.get("CompetitionId").getAsString(), fight.getStringExtra(FightBookActivity.EXTRA_MATCH_ID));
        assertEquals(club, fight.getStringExtra(FightBookActivity.EXTRA_CLUB_ID));
        assertEquals(2, fight.getIntExtra(FightBookActivity.EXTRA_NOTICE_TYPE, -1));
        // The match invite row also opens FightBookActivity, carrying m1.
        row(page, 1).performClick();
        assertEquals("m1", nextStarted().getStringExtra(FightBookActivity.EXTRA_MATCH_ID));

        // Row 3 is the join request from 10003.
        NormalNoticeActivity open = openNormal(page, 3, "申请加入俱乐部");
        assertEquals("王五", ((TextView) open.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("备注：想加入", ((TextView) open.findViewById(R.id.tvDescription)).getText().toString());
        // Approving removes only that row (five to four) and turns 10003's membership active.
        act(open, R.id.tvAgree, "同意成功!");
        assertEquals(4, page.getData().size());
        assertFalse(rows(page).toString().contains("申请加入您的俱乐部"));
        assertEquals("active", status(club, "10003"));
    }

    @Test
    public void invitationsJoinOrApplyAndARefusedNoticeLeavesTheList() {
        // All three notices exist before the page opens, so they arrive with its first load rather
        // than from a push.
        send("10003", new SendAddFriendQequestModel(), "10003", "10001", "我是王五");
        send("10002", new NoticeModel(), "10002", "10001", 4, "", "来打球吧", "c1");
        send("10002", new NoticeModel(), "10002", "10001", 13, "", "", "c1");
        NoticeFragment page = openNotices("10001");
        waitFor(() -> page.getData().size() == 3);

        // 推荐加入：发出申请，等俱乐部审核；只这一行离开列表
        act(openNormal(page, 1, "推荐您加入[厦门篮球俱乐部]俱乐部"), R.id.tvAgree, "操作成功!");
        assertEquals("pending", status("c1", "10001"));
        // The application also produces exactly one type 5 notice from 10001 back to the sender
        // 10002.
        assertEquals(1, SERVER.where("notices", "NoticeType", "5", "NoticeFrom", "10001", "NoticeTo", "10002").size());
        assertEquals("[李四|邀请您加入俱乐部, [王五]请求添加您为好友|我是王五]", rows(page).toString());

        // 俱乐部的邀请：直接加入
        act(openNormal(page, 0, "是否愿意加入[厦门篮球俱乐部]俱乐部"), R.id.tvAgree, "加入成功!");
        assertEquals("active", status("c1", "10001"));
        // The accepted type 13 notice is kept on the server and marked unavailable instead of
        // being deleted.
        assertFalse(notice("13").get("Available").getAsBoolean());
        assertEquals(1, page.getData().size());

        // 拒绝好友请求
        act(openNormal(page, 0, "王五申请加你为好友"), R.id.tvRefuse, "操作成功!");
        assertTrue(page.getData().isEmpty());
        // Refusing a friend request likewise marks its notice unavailable and leaves no friendship
        // row with Status "1".
        assertFalse(notice("1").get("Available").getAsBoolean());
        assertTrue(SERVER.where("friends", "Status", "1").isEmpty());
    }

    @Test
    public void longPressDeletesANoticeAfterConfirmingAndARefreshKeepsItGone() {
        send("10003", new SendAddFriendQequestModel(), "10003", "10001", "我是王五");
        send("10002", new NoticeModel(), "10002", "10001", NoticeModel.NOTICE_MATCH_INVITE, "m1", "邀请您来参加我们的比赛");
        NoticeFragment page = openNotices("10001");
        waitFor(() -> page.getData().size() == 2);
        // A long press asks for confirmation; the negative button must leave both the list and the
        // server notice untouched.
        row(page, 0).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowIdle();
        assertEquals(2, page.getData().size());
        // Row 0 is the match invite (type 3), the newer of the two notices.
        assertTrue(notice("3").get("Available").getAsBoolean());

        row(page, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This time the positive button confirms, and the wait is for the deletion toast.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[[王五]请求添加您为好友|我是王五]", rows(page).toString());
        // Deletion marks the notice unavailable on the server rather than removing it.
        assertFalse(notice("3").get("Available").getAsBoolean());
        // A full refresh re-fetches from the server, and the unavailable notice must stay out of
        // the list.
        page.onStartRefreshing();
        waitFor(() -> page.getData().size() == 1);
        assertEquals("[[王五]请求添加您为好友|我是王五]", rows(page).toString());
    }
}
