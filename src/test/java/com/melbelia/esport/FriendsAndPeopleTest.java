/*
 * Robolectric UI tests that drive the friend, person-page, QR code, follow, chat and image screens
 * end to end against the server object SERVER. Each test puts rows straight into the server's
 * tables (friends, follows, users, twitters, blacklist), logs a user in, and clicks through
 * activities. It then checks both what the views show and which rows the server holds afterwards.
 * The private helpers build on one another: openTab and clickMe reach the me tab, page and
 * openPage wait until a person's page shows a name, more drives that page's action sheet, and
 * texts, find and withText search view trees depth first. Step order inside a test matters,
 * because later steps read rows or activities that earlier clicks created.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.CaptureActivity;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.common.selectPicture.BrowseImageActivity;
import com.melbelia.esport.ui.common.selectPicture.photoview.PhotoView;
import com.melbelia.esport.ui.im.TalkActivity;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.main.MainMeFragment;
import com.melbelia.esport.ui.me.MyQrCodeCardActivity;
import com.melbelia.esport.ui.me.attention.MyAttentionActivity;
import com.melbelia.esport.ui.me.friend.AddFriendActivity;
import com.melbelia.esport.ui.me.friend.AddFriendDialogActivity;
import com.melbelia.esport.ui.me.friend.MyFriendsActivity;
import com.melbelia.esport.ui.msg.NormalNoticeActivity;
import com.melbelia.esport.ui.msg.NoticeFragment;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;

import com.minolia.amaplib.ui.MapActivity;
import com.minolia.devframework.ui.BaseWebActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends, a person's page, QR codes, follows, chat, images. */
public class FriendsAndPeopleTest extends BaseTest {

    /** The main shell of a logged-in user, on the tab with the given button. */
    private static MainActivity openTab(String userId, int tab) {
        // Logging in has to come first: setup() runs create, start and resume in one call, so
        // whatever the activity reads about the user is read inside setup().
        StartTest.logIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tab is the id of a tab button in the main layout. The idle after the click lets the
        // fragment switch finish before callers look for fragments.
        main.findViewById(tab).performClick();
        shadowIdle();
        return main;
    }

    /** Clicks a row of the me tab. */
    private static void clickMe(MainActivity main, int row) {
        // Every fragment the manager holds is scanned, and the click goes to each MainMeFragment
        // found. If the me tab was never shown, no click happens and nothing signals it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                f.getView().findViewById(row).performClick();
            }
        }
    }

    /**
     * Writes a friendship row directly into the friends table, with a as requester and b as
     * responder. Status 1 is the value the delete check in aPersonsPageShowsTabsAndActsOnThePerson
     * expects to be gone once the friend is removed.
     */
    private static void befriend(String a, String b) {
        JsonObject f = new JsonObject();
        f.addProperty("requestUserId", a);
        f.addProperty("responseUserId", b);
        f.addProperty("Status", 1);
        SERVER.table("friends").add(f);
    }

    /** The texts of the shown children of an expandable list, group by group. */
    private static List<String> rows(ExpandableListView list) {
        // Only children that are currently laid out are read, which is why callers run layout
        // first. A friend row carries the name view and a group header carries the letter view, so
        // the name is tried first and the header text is the fallback. A child with neither view
        // would throw. Two friends under two letters give four entries, for example "[L, name, W,
        // name]".
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_name_black_list);
            TextView group = (TextView) list.getChildAt(i).findViewById(R.id.tv_group_item_my_friends);
            out.add(name != null ? name.getText().toString() : group.getText().toString());
        }
        return out;
    }

    @Test
    public void myFriendsListsThemAToZAndOpensAFriend() {
        // 10001 is the requester in one row and the responder in the other, so the list has to
        // gather friends from both sides of the relation.
        befriend("10001", "10002");
        befriend("10003", "10001");
        MainActivity main = openTab("10001", R.id.rb_me_activity_main);
        clickMe(main, R.id.rl_my_friend_fragment_me_main);
        MyFriendsActivity friends = follow(MyFriendsActivity.class);
        ExpandableListView list = (ExpandableListView) friends.findViewById(R.id.elv_activity_my_friends);
        // Two groups, because the expected rows put the two friends under two different initial
        // letters.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // Without a layout pass the list has no child views, and rows would return an empty list.
        layout(friends);
        assertEquals("[L, 李四, W, 王五]", rows(list).toString());
        // Child 0 is the first letter header, so child 1 is the first friend row under it.
        list.getChildAt(1).performClick();
        page(follow(FriendDetailsActivityEx.class), "李四");
    }

    @Test
    public void asAPickerReturnsTheChosenFriends() {
        befriend("10001", "10002");
        befriend("10003", "10001");
        StartTest.logIn("10001");
        // With extra_type 2 the friends list opens as a picker, and it returns its choice under
        // the same extra key.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class).putExtra("extra_type", 2);
        MyFriendsActivity picker = Robolectric.buildActivity(MyFriendsActivity.class, in).setup().get();
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elv_activity_my_friends);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        layout(picker);
        // The children run header, friend, header, friend, so child 3 is the second friend, 10003,
        // as the checks below confirm.
        list.getChildAt(3).performClick();
        shadowOf(picker).clickMenuItem(R.id.action_confirm_friends);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The cast is unchecked. A result holding anything other than a List of Person fails only
        // when an element is read.
        List<Person> chosen = (List<Person>) shadowOf(picker).getResultIntent().getSerializableExtra("extra_type");
        assertEquals(1, chosen.size());
        assertEquals("10003", chosen.get(0).getUserId());
    }

    /** Opens the more sheet of a person's page and taps one of its buttons. */
    private static void more(FriendDetailsActivityEx page, int button) {
        // The sheet is a fragment tagged friend_dialog. The first idle lets its transaction commit
        // so findFragmentByTag can see it, and the second lets the tapped button's work run.
        shadowOf(page).clickMenuItem(R.id.action_friend_more);
        shadowIdle();
        Fragment sheet = page.getSupportFragmentManager().findFragmentByTag("friend_dialog");
        sheet.getView().findViewById(button).performClick();
        shadowIdle();
    }

    /**
     * The display name only matches once the person's data has arrived, so this doubles as a wait
     * for the page to load. It returns the same activity so calls can be chained.
     */
    private static FriendDetailsActivityEx page(FriendDetailsActivityEx page, String name) {
        waitFor(() -> name.equals(((TextView) page.findViewById(R.id.tv_display_name_activity_friendex_detail)).getText().toString()));
        return page;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Only the latest toast is compared. If an earlier toast already had the same text, this
     * returns at once without waiting for the new one.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    @Test
    public void findAPersonSendARequestTheyAcceptAndBothAreFriends() {
        MainActivity me = openTab("10001", R.id.rb_me_activity_main);
        clickMe(me, R.id.rl_my_friend_fragment_me_main);
        shadowOf(follow(MyFriendsActivity.class)).clickMenuItem(R.id.action_add_friend);
        AddFriendActivity add = follow(AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.et_activity_add_friend)).setText("13800000001");
        // A full phone number is searched, so exactly one match is expected below.
        add.findViewById(R.id.iv_search_activity_add_friend).performClick();
        RecyclerView found = (RecyclerView) add.findViewById(R.id.rv_activity_add_my_friend);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        layout(add);
        assertEquals("李四", ((TextView) found.getChildAt(0).findViewById(R.id.tv_user_name_item_add_friend)).getText().toString());
        found.getChildAt(0).performClick();
        FriendDetailsActivityEx page = page(follow(FriendDetailsActivityEx.class), "李四");
        more(page, R.id.btn_add_friend_dialogfragment_friend_more);
        AddFriendDialogActivity request = follow(AddFriendDialogActivity.class);
        ((EditText) request.findViewById(R.id.et_request_info_activity_add_friend_request)).setText("我是张三");
        request.findViewById(R.id.tv_send_request_activity_add_friend_request).performClick();
        // The request screen finishes itself on success, so waiting on isFinishing waits for the
        // server's reply. Only after that does the toast check make sense.
        waitFor(request::isFinishing);
        assertEquals("发送成功", toast());
        // This row is fetched now and asserted on at the very end, after the recipient agrees.
        // get(0) throws if sending created no such notice.
        JsonObject notice = SERVER.where("notices", "NoticeType", "1", "NoticeFrom", "10001", "NoticeTo", "10002").get(0);

        // From here on the test acts as 10002: a fresh MainActivity is built after the new login,
        // opened on the messages tab.
        MainActivity main = openTab("10002", R.id.rb_msg_activity_main);
        main.findViewById(R.id.rb_notice_fragment_message_main).performClick();
        shadowIdle();
        RecyclerView notices = null;
        // The notice list sits in a child fragment of a tab fragment, so the children of every
        // added fragment are searched. Fragments that are not added are skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (c instanceof NoticeFragment) {
                    notices = ((NoticeFragment) c).getRecyclerView();
                }
            }
        }
        // notices is reassigned inside the loop, so it is copied into an effectively final local
        // that the lambda below may capture.
        RecyclerView inbox = notices;
        waitFor(() -> inbox.getAdapter().getItemCount() > 0);
        layout(main);
        inbox.getChildAt(0).performClick();
        NormalNoticeActivity open = follow(NormalNoticeActivity.class);
        // The description shows the requester's note behind a label. Waiting for it confirms that
        // the notice loaded the note typed above.
        waitFor(() -> "备注：我是张三".equals(((TextView) open.findViewById(R.id.tvDescription)).getText().toString()));
        open.findViewById(R.id.tvAgree).performClick();
        waitFor(() -> open.isFinishing());
        // Each side now lists the other: one letter header plus one friend row.
        assertEquals("[Z, 张三]", friendNames("10002").toString());
        assertEquals("[L, 李四]", friendNames("10001").toString());
        assertEquals(false, notice.get("Available").getAsBoolean());
    }

    /** What a user's friend list shows. */
    private static List<String> friendNames(String userId) {
        // A new MainActivity is not needed here; the friends list is built directly after logging
        // in. It waits for at least one group, so a user with no friends would wait until waitFor
        // gives up.
        StartTest.logIn(userId);
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) friends.findViewById(R.id.elv_activity_my_friends);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        layout(friends);
        return rows(list);
    }

    /** All texts shown under a view. */
    private static String texts(View v) {
        // A TextView (buttons and edit fields included) ends the descent and adds its text plus
        // "|". Hidden views count too. Views that are neither TextView nor ViewGroup add nothing.
        // Two TextViews "a" and "b" under one group give "a|b|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Preorder, depth-first search that returns the first match, possibly v itself, or null.
        // Callers use the result directly, so a missing view surfaces as a NullPointerException.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A person's page, opened with the intent the lists of people build. */
    private static FriendDetailsActivityEx openPage(String userId, String name) {
        // friend_detail carries the user id as a string; the page loads everything else from the
        // server.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivityEx.class)
                .putExtra("friend_detail", userId);
        return page(Robolectric.buildActivity(FriendDetailsActivityEx.class, in).setup().get(), name);
    }

    @Test
    public void aPersonsPageShowsTabsAndActsOnThePerson() {
        befriend("10001", "10002");
        StartTest.logIn("10001");
        FriendDetailsActivityEx page = openPage("10002", "李四");
        View pager = page.findViewById(R.id.vp_content_activity_friendex_detail);
        // One text is a post of 10002 and the other a match, as the image and follow tests show.
        // Both appearing means the pager's tab fragments have loaded their data.
        waitFor(() -> texts(pager).contains("今天跑了10公里") && texts(pager).contains("周末篮球友谊赛"));
        TabLayout tabs = (TabLayout) page.findViewById(R.id.tl_tab_activity_friendex_detail);
        assertEquals(3, tabs.getTabCount());

        // Tapping the display name opens a remark dialog. Its edit field is found by type in the
        // dialog's decor view.
        page.findViewById(R.id.tv_display_name_activity_friendex_detail).performClick();
        AlertDialog remark = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        find(remark.getWindow().getDecorView(), EditText.class).setText("老李");
        remark.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The remark counts as saved only when one row matches all three fields, user, friend and
        // remark text.
        waitFor(() -> !SERVER.where("remarks", "UserId", "10001", "FriendId", "10002", "RemarkDisplay", "老李").isEmpty());

        // The same sheet button toggles. The first tap follows and the second unfollows, and each
        // is checked by its own toast and by the follows rows.
        more(page, R.id.btn_attention_dialogfragment_friend_more);
        waitToast(page.getString(R.string.add_attention_success));
        assertEquals(1, SERVER.where("follows", "UserId", "10001", "FollowedItemId", "10002").size());
        more(page, R.id.btn_attention_dialogfragment_friend_more);
        waitToast(page.getString(R.string.cancel_attention_success));
        assertTrue(SERVER.where("follows", "UserId", "10001").isEmpty());

        more(page, R.id.btn_send_message_dialogfragment_friend_more);
        // Sending a message only starts an intent. Its data URI names the target id and the
        // display title, and it is decoded so the title compares as plain text.
        Intent chat = nextStarted();
        assertEquals("rong://com.melbelia.esport/conversation/private?targetId=10002&title=李四", Uri.decode(chat.getData().toString()));

        more(page, R.id.btn_black_list_dialogfragment_friend_more);
        waitToast("已将李四加入黑名单");
        assertEquals(1, SERVER.where("blacklist", "UserId", "10001", "FriendId", "10002").size());

        // Deleting asks for confirmation first. After the positive button, the page finishes and
        // no friends row with Status 1 remains.
        more(page, R.id.btn_delete_friend_dialogfragment_friend_more);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("删除好友成功");
        assertTrue(page.isFinishing());
        assertTrue(SERVER.where("friends", "Status", "1").isEmpty());
    }

    /** Scans from the me tab: the camera stand-in reads the text, the page of the person opens. */
    private static FriendDetailsActivityEx scan(MainActivity main, String text) {
        // Robolectric does not run the started CaptureActivity on its own. The request intent is
        // built into one here, and its result is handed back to MainActivity by hand through
        // receiveResult.
        clickMe(main, R.id.rl_scan_qrcode_fragment_me_main);
        Intent request = nextStarted();
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        View screen = camera.getWindow().getDecorView();
        // The text goes into the first EditText of the capture screen and the first Button submits
        // it, so a layout with several of either would need different lookup.
        find(screen, EditText.class).setText(text);
        find(screen, Button.class).performClick();
        shadowOf(main).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return follow(FriendDetailsActivityEx.class);
    }

    @Test
    public void scanACodeFromTheMeTabOpensThatPerson() {
        MainActivity main = openTab("10001", R.id.rb_me_activity_main);
        // The page receives only the part after "id=" as its friend_detail extra.
        FriendDetailsActivityEx page = page(scan(main, "esport:user?id=10003"), "王五");
        assertEquals("10003", page.getIntent().getStringExtra("friend_detail"));
        // A text without "id=" is taken whole; a code of nobody gets the server's answer.
        page(scan(main, "10002"), "李四");
        // For an id the server does not know, the outcome checked is the server's message in a
        // toast.
        scan(main, "esport:user?id=99999");
        waitToast("用户不存在");
    }

    @Test
    public void theCardOpensWhenThePortraitFailsToLoad() {
        // Points the user's portrait at a URL under the server's /files path that the test expects
        // to fail to load. The card must still show a code without it.
        SERVER.find("users", "UserId", "10001").addProperty("Portrait", SERVER.baseUrl() + "/files/missing.png");
        MainActivity main = openTab("10001", R.id.rb_me_activity_main);
        // Time is advanced so the portrait load has run and failed before the card is opened.
        passTime(1000);
        clickMe(main, R.id.rl_qrcode_card_fragment_me_main);
        MyQrCodeCardActivity card = follow(MyQrCodeCardActivity.class);
        assertTrue(((ImageView) card.findViewById(R.id.iv_qrcode_activity_my_qrcode_card)).getDrawable() != null);
    }

    @Test
    public void myQrCardReadsBackAsMe() throws Exception {
        MainActivity main = openTab("10001", R.id.rb_me_activity_main);
        clickMe(main, R.id.rl_qrcode_card_fragment_me_main);
        MyQrCodeCardActivity card = follow(MyQrCodeCardActivity.class);
        assertEquals("张三", ((TextView) card.findViewById(R.id.tv_name_activity_my_qrcode_card)).getText().toString());
        // The cast requires the code image to be set as a BitmapDrawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qrcode_activity_my_qrcode_card)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row, with stride equal to the width, which is the
        // layout RGBLuminanceSource reads. A 300 by 300 code needs 90,000 ints.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // Round trip: the text decoded from the user's own card, scanned back in, has to open that
        // same user's page.
        page(scan(main, text), "张三");
    }

    /**
     * Type "1" marks a followed person and "2" a followed match; the follow-list test below relies
     * on both.
     */
    private static void follows(String userId, String item, String type) {
        JsonObject f = new JsonObject();
        f.addProperty("UserId", userId);
        f.addProperty("FollowedItemId", item);
        f.addProperty("Type", type);
        SERVER.table("follows").add(f);
    }

    /** Swipes the row left as a finger does and taps the cancel button it reveals. */
    private static void swipeAndCancel(View row, int button) {
        // Down at x 400, then moves to 300 and 100, then up at 100, all at y 20 and 50 ms apart: a
        // 300 pixel drag to the left.
        long t = SystemClock.uptimeMillis();
        int[] xs = {400, 300, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], xs[i], 20, 0));
        }
        // Time is advanced so the row's scroll settles. Its scrollX then has to equal the cancel
        // button's width, meaning the row is exactly open.
        passTime(300);
        View cancel = row.findViewById(button);
        assertEquals(cancel.getWidth(), row.getScrollX());
        cancel.performClick();
    }

    @Test
    public void myFollowsListPeopleAndMatchesAndASwipeUnfollows() {
        follows("10001", "10002", "1");
        follows("10001", "m1", "2");
        MainActivity main = openTab("10001", R.id.rb_me_activity_main);
        clickMe(main, R.id.rl_my_attention_fragment_me_main);
        MyAttentionActivity follows = follow(MyAttentionActivity.class);
        View frame = follows.findViewById(R.id.fl_my_attention_activity_me);
        waitFor(() -> texts(frame).contains("李四"));
        layout(follows);
        swipeAndCancel(find(frame, RecyclerView.class).getChildAt(0), R.id.btn_cancel_attention_item_attention_person);
        // Only the person follow has to be gone here; the match row, Type 2, is still expected for
        // the second half.
        waitFor(() -> SERVER.where("follows", "Type", "1").isEmpty());
        assertFalse(texts(frame).contains("李四"));

        follows.findViewById(R.id.rb_match_my_attention_activity_me).performClick();
        shadowIdle();
        // The match list is taken as the second fragment the manager holds once the match button
        // is clicked; get(1) depends on that order.
        Fragment matches = follows.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> texts(matches.getView()).contains("周末篮球友谊赛"));
        layout(follows);
        swipeAndCancel(find(matches.getView(), RecyclerView.class).getChildAt(0), R.id.btn_cancel_attention_item_match);
        // Once the match follow is cancelled too, the whole follows table has to be empty.
        waitFor(() -> SERVER.table("follows").isEmpty());
        assertFalse(texts(matches.getView()).contains("周末篮球友谊赛"));
    }

    @Test
    public void myFollowedPeopleLoadPageByPage() {
        // i from 10 to 24 makes 15 copies of user 10002, ids "20010" to "20024", each followed by
        // 10001.
        for (int i = 10; i < 25; i++) {
            JsonObject user = SERVER.find("users", "UserId", "10002").deepCopy();
            user.addProperty("UserId", "200" + i);
            SERVER.table("users").add(user);
            follows("10001", "200" + i, "1");
        }
        clickMe(openTab("10001", R.id.rb_me_activity_main), R.id.rl_my_attention_fragment_me_main);
        MyAttentionActivity follows = follow(MyAttentionActivity.class);
        RecyclerView list = find(follows.findViewById(R.id.fl_my_attention_activity_me), RecyclerView.class);
        // The first load shows 10 people, so 5 of the 15 are still on the server.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout(follows);
        // Scrolling to the last shown row, position 9, has to fetch the next page, bringing the
        // count to 15.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void theMoreSheetClosesWhenTheScreenTurnsAndOpensAgain() {
        StartTest.logIn("10001");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivityEx.class).putExtra("friend_detail", "10003");
        ActivityController<FriendDetailsActivityEx> screen = Robolectric.buildActivity(FriendDetailsActivityEx.class, in).setup();
        shadowOf(page(screen.get(), "王五")).clickMenuItem(R.id.action_friend_more);
        shadowIdle();
        // recreate() destroys and rebuilds the activity as a screen turn does. The page has to
        // load the name again, and the sheet must not come back by itself.
        FriendDetailsActivityEx turned = page(screen.recreate().get(), "王五");
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("friend_dialog"));
        // The sheet must still open and work on the rebuilt activity.
        more(turned, R.id.btn_add_friend_dialogfragment_friend_more);
        follow(AddFriendDialogActivity.class);
    }

    /** The shown view with this text. */
    private static View withText(View v, String text) {
        // Unlike texts, this matches only views that are shown and whose text is equal in full.
        // The first such view in preorder wins.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void chatSendsTextImageAndPlaceAndTheListShowsTheConversation() throws Exception {
        befriend("10001", "10002");
        // The messages tab is opened before chatting; its package manager resolves the chat intent
        // below.
        MainActivity main = openTab("10001", R.id.rb_msg_activity_main);
        more(openPage("10002", "李四"), R.id.btn_send_message_dialogfragment_friend_more);
        Intent open = nextStarted();
        // Resolving through the manifest proves that the conversation URI from the sheet leads to
        // TalkActivity.
        assertEquals(TalkActivity.class.getName(),
                main.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, open).setup().get();
        assertEquals("李四", talk.getTitle().toString());
        View screen = talk.getWindow().getDecorView();
        find(screen, EditText.class).setText("晚上打球吗");
        withText(screen, "发送").performClick();

        // Real image bytes from the server's file map are written to the cache directory, so the
        // picked URI points at a readable PNG.
        File picture = new File(talk.getCacheDir(), "court.png");
        Files.write(picture.toPath(), SERVER.files.get("avatar-10002.png"));
        withText(screen, "图片").performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // No picker runs, so the pick result is handed to the chat by hand.
        shadowOf(talk).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        withText(screen, "位置").performClick();
        Intent map = nextStarted();
        MapActivity place = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        find(place.getWindow().getDecorView(), EditText.class).setText("体育中心");
        // Typing a place starts a search; the wait ends when the result list holds exactly one
        // entry, which the confirm button then sends.
        waitFor(() -> find(place.getWindow().getDecorView(), ListView.class).getCount() == 1);
        withText(place.getWindow().getDecorView(), "确定").performClick();
        shadowOf(talk).receiveResult(map, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        layout(talk);
        ListView messages = find(screen, ListView.class);
        // Three messages: text, image and place. The place message's text starts with its label
        // and a space, so only that prefix is checked.
        assertEquals(3, messages.getCount());
        assertTrue(texts(messages).contains("晚上打球吗|"));
        assertTrue(texts(messages).contains("[图片]|"));
        assertTrue(texts(messages).contains("[位置] "));

        // The first ImageView in the first message is the sender's portrait; tapping it opens the
        // sender's own page, the logged-in user.
        find(messages.getChildAt(0), ImageView.class).performClick();
        page(follow(FriendDetailsActivityEx.class), "张三");
        messages.performItemClick(messages.getChildAt(1), 1, 1);
        BrowseImageActivity viewer = follow(BrowseImageActivity.class);
        waitFor(() -> find(viewer.getWindow().getDecorView(), PhotoView.class).getDrawable() != null);
        messages.performItemClick(messages.getChildAt(2), 2, 2);
        // A place message opens a web page whose URL starts with the map search address.
        Intent web = nextStarted();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("extra_url").startsWith("http://m.amap.com/?q="));

        // A fresh main screen for the same user has to list the conversation with the friend's
        // name followed by the last message's summary.
        MainActivity again = openTab("10001", R.id.rb_msg_activity_main);
        ListView list = (ListView) again.findViewById(R.id.lv_conversation_fragment_msg);
        waitFor(() -> texts(list).contains("李四|[位置] "));
        // The name view sits two levels below the list's row view. indexOfChild gives that row's
        // position among the shown children.
        View row = (View) withText(list, "李四").getParent().getParent();
        list.performItemClick(row, list.indexOfChild(row), 0);
        // Opening the conversation from the list has to lead to the same URI as opening it from
        // the person's page.
        assertEquals(open.getData(), nextStarted().getData());
    }

    @Test
    public void imagesOfAPostOpenFullScreenAndSwipe() {
        JsonArray urls = new JsonArray();
        urls.add(SERVER.baseUrl() + "/files/avatar-10001.png");
        urls.add(SERVER.baseUrl() + "/files/avatar-10002.png");
        // Post t1 gets two image URLs, so its grid shows two images.
        SERVER.find("twitters", "TwitterId", "t1").add("Images", urls);
        StartTest.logIn("10001");
        FriendDetailsActivityEx page = openPage("10002", "李四");
        ((TabLayout) page.findViewById(R.id.tl_tab_activity_friendex_detail)).getTabAt(1).select();
        View pager = page.findViewById(R.id.vp_content_activity_friendex_detail);
        waitFor(() -> texts(pager).contains("今天跑了10公里"));
        layout(page);
        ImageListView grid = find(pager, ImageListView.class);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        BrowseImageActivity viewer = follow(BrowseImageActivity.class);
        layout(viewer);
        ViewPager images = (ViewPager) viewer.findViewById(R.id.viewpager);
        assertEquals(1, images.getCurrentItem());
        // A drag to the right, from x 100 to 450 over 80 ms, has to page back from item 1 to item
        // 0.
        long t = SystemClock.uptimeMillis();
        int[] xs = {100, 150, 300, 450, 450};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            images.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], 400, 0));
        }
        // Time is advanced so paging and image loading can settle.
        passTime(1000);
        assertEquals(0, images.getCurrentItem());
        waitFor(() -> ((PhotoView) images.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void searchLeavesOutMeAndRefusalsShowTheServersMessage() {
        StartTest.logIn("10001");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_activity_add_friend)).setText("1380000000");
        add.findViewById(R.id.iv_search_activity_add_friend).performClick();
        View found = add.findViewById(R.id.rv_activity_add_my_friend);
        waitFor(() -> texts(found).contains("李四") && texts(found).contains("王五"));
        assertFalse(texts(found).contains("张三"));

        // 10003 is not a friend of 10001, so the sheet may offer only adding, not messaging or
        // deleting.
        FriendDetailsActivityEx page = openPage("10003", "王五");
        shadowOf(page).clickMenuItem(R.id.action_friend_more);
        shadowIdle();
        View sheet = page.getSupportFragmentManager().findFragmentByTag("friend_dialog").getView();
        assertTrue(withText(sheet, "加为好友") != null && withText(sheet, "发消息") == null && withText(sheet, "删除好友") == null);

        page.findViewById(R.id.tv_display_name_activity_friendex_detail).performClick();
        AlertDialog remark = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        find(remark.getWindow().getDecorView(), EditText.class).setText("老王");
        remark.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server refuses a remark for a non-friend, shows its message as a toast, and stores
        // no remarks row.
        waitToast("对方还不是你的好友");
        assertTrue(SERVER.table("remarks").isEmpty());

        // 10003 blacklists 10001, so the friend request below is refused.
        JsonObject block = new JsonObject();
        block.addProperty("UserId", "10003");
        block.addProperty("FriendId", "10001");
        SERVER.table("blacklist").add(block);
        // The sheet found earlier is still attached and is reused here.
        withText(sheet, "加为好友").performClick();
        AddFriendDialogActivity request = follow(AddFriendDialogActivity.class);
        request.findViewById(R.id.tv_send_request_activity_add_friend_request).performClick();
        waitToast("对方拒绝了你的好友请求");
        // On refusal the request screen stays open and shows the server's message, and no friends
        // row is created.
        assertFalse(request.isFinishing());
        assertTrue(SERVER.table("friends").isEmpty());
    }
}
