/*
 * Drives the club screens through their real activities against the backend replacement. Each test
 * adds or edits rows in SERVER's tables, logs a user in, opens a screen, and taps and types into
 * its views. It then idles the main looper until a view, a toast or a server row shows the
 * expected outcome. The assertions rely on seed data in which club c1, 厦门篮球俱乐部, was created by
 * 10002, has 10003 as its one other member, and does not include 10001. Helpers find fragments at
 * any depth, lay lists out so rows exist, read the more sheet, drive popups and hand activity
 * results back.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.ui.communities.FindClubFragment;
import com.melbelia.esport.ui.communities.ReleaseDymaicActivity;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.match.ChoosePkClubActivity;
import com.melbelia.esport.ui.match.ClubMemberSelectActivity;
import com.melbelia.esport.ui.match.CreateGroupMatchActivity;
import com.melbelia.esport.ui.me.club.AddInClubRequestActivity;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.melbelia.esport.ui.me.club.ClubDynamicFragment;
import com.melbelia.esport.ui.me.club.ClubMatchFragment;
import com.melbelia.esport.ui.me.club.ClubMemberFragment;
import com.melbelia.esport.ui.me.club.CreateClubActivity;
import com.melbelia.esport.ui.me.club.EditClubActivity;
import com.melbelia.esport.ui.me.club.FriendNotInClubListActivity;
import com.melbelia.esport.ui.me.club.FriendsNotInClubListFragment;
import com.melbelia.esport.ui.me.club.ManageClubMemberFragment;
import com.melbelia.esport.ui.me.club.ManagerClubMemberActivity;
import com.melbelia.esport.ui.me.club.MyAddedClubFragment;
import com.melbelia.esport.ui.me.club.MyClubActivity;
import com.melbelia.esport.ui.me.club.MyCreatedClubFragment;
import com.melbelia.esport.ui.msg.NormalNoticeActivity;
import com.melbelia.esport.ui.search.SearchActivity;
import com.melbelia.esport.ui.search.SearchClubFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clubs, from the me tab's "my clubs" to the club page and its "more" sheet. */
public class ClubTest extends BaseTest {

    /** Stores the seed user as logged in, with the IM token its log-in answer carries. */
    static void logIn(String userId) {
        UserInfo user = StartTest.logIn(userId);
        // The token is rong-token- followed by the id, e.g. rong-token-10002; saving the user
        // again through setUpdateInfo stores the token with the account.
        user.setRongCloudToken("rong-token-" + userId);
        AccountManager.getInstance().setUpdateInfo(user);
    }

    /** Logs the user in, opens the me tab and its "my clubs" row. */
    static MyClubActivity openMyClubs(String userId) {
        logIn(userId);
        // With a stored account the splash leads to MainActivity, and follow asserts that this is
        // the activity started.
        StartTest.startSplash();
        MainActivity main = follow(MainActivity.class);
        main.findViewById(R.id.rb_me_activity_main).performClick();
        // The tab switch takes effect on the looper, so the me fragment's row exists only after
        // idling.
        shadowIdle();
        main.findViewById(R.id.rl_my_club_fragment_me_main).performClick();
        return follow(MyClubActivity.class);
    }

    /** The club page of c1 as a list row opens it, for the user, once its detail has arrived. */
    static ClubDetailActivity openClub(String userId) {
        logIn(userId);
        // Only the id is set; the page fetches the rest of the club itself.
        Club club = new Club();
        club.setClubId("c1");
        Intent intent = new Intent().putExtra(ClubDetailActivity.EXTRA_CLUB, club)
                .putExtra(ClubDetailActivity.EXTR_CLUBLISTPOSTION, 0);
        ClubDetailActivity page = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
        // The member count stays empty until the detail answer is shown, so its text marks that
        // the page has loaded.
        waitFor(() -> !text(page, R.id.tv_member_number_activity_club_detail).isEmpty());
        return page;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Searches depth-first in list order, testing each fragment before its children; returns
        // null when nothing matches, and callers then fail on use.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Only added fragments are searched further, since a fragment that is not attached has
            // no child manager to ask.
            Fragment child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return (T) child;
            }
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    /** Waits until the list shows n rows, then returns the view of data row i. */
    static View row(RecyclerViewBaseFragment list, int n, int i) {
        // Rows are counted through the adapter's data, so a header does not count toward n.
        waitFor(() -> list.getAdapter().getDataCount() == n);
        RecyclerView rv = list.getRecyclerView();
        // Without a measure and layout the RecyclerView binds no holders. The fixed 1080 by 1920
        // size decides which positions get holders, so i must fall on that first screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // A header takes adapter position 0, so with a header data row 0 sits at position 1.
        int offset = list.getAdapter().hasHeaderView() ? 1 : 0;
        return rv.findViewHolderForAdapterPosition(i + offset).itemView;
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String text(View v) {
        // getText gives a CharSequence that may be styled; turning it into a String lets
        // assertEquals compare it with literals.
        return String.valueOf(((TextView) v).getText());
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the page's "more" sheet and returns the labels of its visible rows. */
    static List<String> sheet(ClubDetailActivity page) {
        // The sheet is a dialog fragment added on the looper, so idling is needed before its rows
        // can be read.
        page.findViewById(R.id.tv_more_activity_club_detail).performClick();
        shadowIdle();
        List<String> out = new ArrayList<>();
        for (View r : sheetRows(page)) {
            // Rows the user's role does not allow stay in the layout but are not visible, so only
            // visible labels are listed, in layout order.
            if (r.getVisibility() == View.VISIBLE) {
                out.add(text(r.findViewById(R.id.btn_include_dialogfragment_club_detail_more)));
            }
        }
        return out;
    }

    static List<View> sheetRows(ClubDetailActivity page) {
        // Relies on the tag the page gives the sheet; the container of all rows is found as the
        // parent of one known row.
        View v = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("club_detail_more")).getView();
        ViewGroup box = (ViewGroup) v.findViewById(R.id.ll_add_club_dialogfragment_club_more).getParent();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            out.add(box.getChildAt(i));
        }
        return out;
    }

    /** Opens the sheet and taps the row with this label. */
    static void tapSheet(ClubDetailActivity page, String label) {
        // Calling sheet opens the sheet again, and the label must be among its visible rows before
        // the loop below taps it.
        assertTrue(label, sheet(page).contains(label));
        for (View r : sheetRows(page)) {
            if (r.getVisibility() == View.VISIBLE && label.equals(text(r.findViewById(R.id.btn_include_dialogfragment_club_detail_more)))) {
                r.performClick();
                shadowIdle();
                return;
            }
        }
    }

    /** Taps "确定" on the confirmation the app shows last. */
    static void confirm() {
        // The confirmation shows only after the looper runs the click that asked for it.
        shadowIdle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Sets the first wheel of the wheel popup shown last (an option's index, a year) and confirms it. */
    static void pick(int index) {
        // Content child 1 holds the wheels, and child 0 is the title bar, whose third child is the
        // confirm button. For example, pick(1) on the club type gives Property 校园 in the create
        // test.
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setValue(index);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Walks the area popup shown last through the given names. */
    static void pickArea(String... names) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Child 1 of the content is the list; each click is expected to refill it with the next
        // level, so province, city and district are chosen in turn.
        ListView list = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(1);
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A name that is not in the current list is passed over without a click and
                // without failing.
                if (name.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
    }

    /** Hands the result the callee set to the caller that started it for a result. */
    static void deliver(Activity caller, Activity callee) {
        // Consumes the caller's pending start-for-result and checks that it targets the callee. It
        // then feeds the callee's result code and intent to the caller, and idling lets that
        // callback's work run.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(callee.getClass().getName(), asked.getComponent().getClassName());
        shadowOf(caller).receiveResult(asked, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowIdle();
    }

    static JsonObject club(String name) {
        return SERVER.find("clubs", "ClubName", name);
    }

    static JsonObject c1() {
        return SERVER.find("clubs", "ClubId", "c1");
    }

    static JsonObject member(String userId) {
        // Null once the user has no row in c1, as after quitting or removal.
        List<JsonObject> m = SERVER.where("members", "ClubId", "c1", "UserId", userId);
        return m.isEmpty() ? null : m.get(0);
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Adds a row of the given keys and values to a server table. */
    static void add(String table, String... kv) {
        JsonObject o = new JsonObject();
        // kv alternates keys and values, all stored as strings; an odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        SERVER.table(table).add(o);
    }

    static void addClub(String id, String name, String creator) {
        // The page shows active members over MaxMember, so this limit of 200 appears as in 2/200;
        // the active creator row makes the club one the user created.
        add("clubs", "ClubId", id, "ClubName", name, "CreatorId", creator, "MaxMember", "200");
        add("members", "ClubId", id, "UserId", creator, "Role", "creator", "Status", "active");
    }

    @Test
    public void myClubsJoinedAndCreatedOpenTheClubPage() {
        // 10003 is a member of c1 and now the creator of c2, so each tab holds exactly one row.
        addClub("c2", "福州足球俱乐部", "10003");
        MyClubActivity clubs = openMyClubs("10003");
        View club = row(fragment(clubs, MyAddedClubFragment.class), 1, 0);
        assertEquals("厦门篮球俱乐部", text(club.findViewById(R.id.tv_club_name_item_find_club)));
        clubs.findViewById(R.id.rb_my_created_club_activity_me).performClick();
        shadowIdle();
        View created = row(fragment(clubs, MyCreatedClubFragment.class), 1, 0);
        assertEquals("福州足球俱乐部", text(created.findViewById(R.id.tv_club_name_item_find_club)));
        // Switching back to the joined tab before tapping makes the tapped row c1, not c2.
        clubs.findViewById(R.id.rb_my_added_club_activity_me).performClick();
        shadowIdle();
        row(fragment(clubs, MyAddedClubFragment.class), 1, 0).performClick();
        ClubDetailActivity page = follow(ClubDetailActivity.class);
        // Two active members of c1, 10002 and 10003, over its MaxMember of 200.
        waitFor(() -> text(page, R.id.tv_member_number_activity_club_detail).equals("2/200"));
        assertEquals("厦门篮球俱乐部", text(page, R.id.tv_name_activity_club_detail));
    }

    @Test
    public void createdClubIsInMyCreatedClubsSearchAndFind() throws Exception {
        // 10001 has no club, so the created tab ends with just the new one.
        MyClubActivity clubs = openMyClubs("10001");
        shadowOf(clubs).clickMenuItem(R.id.action_create);
        CreateClubActivity create = follow(CreateClubActivity.class);
        create.findViewById(R.id.tv_create_activity_create_club).performClick();
        // Submitting the empty form fails the form check, and the toast is there at once with no
        // wait.
        assertEquals("请检查数据填写是否完整", toast());

        create.findViewById(R.id.rl_icon_activity_create_club).performClick();
        // The icon row starts a picture picker for a result; the answer carries a list of paths
        // under intent_selected_picture.
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("icon", ".png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3});
        out.close();
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("intent_selected_picture", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The icon row's status turns to 点击更换 once the chosen picture is taken in, and the test
        // waits for that before filling the rest.
        waitFor(() -> text(create, R.id.tv_icon_status_activity_club).equals("点击更换"));
        create.findViewById(R.id.tv_club_type_activity_create_club).performClick();
        // pick(1) on the type wheel and pick(2) on the style wheel yield Property 校园 and Style
        // 攻守兼备型, as checked below.
        pick(1);
        create.findViewById(R.id.tv_style_activity_create_club).performClick();
        pick(2);
        create.findViewById(R.id.tv_location_activity_create_club).performClick();
        // The three levels are joined without separators into Area 福建省厦门市思明区.
        pickArea("福建省", "厦门市", "思明区");
        type(create, R.id.et_name_activity_create_club, "鼓浪屿足球队");
        type(create, R.id.et_simple_introduce_activity_create_club, "海边踢球");
        type(create, R.id.et_gonggao_introduce_activity_create_club, "周日集合");
        type(create, R.id.et_often_activity_activity_create_club, "鼓浪屿");
        type(create, R.id.et_activity_time_activity_create_club, "每周日");
        type(create, R.id.et_personal_sign_activity_create_club, "踢得开心");
        // Sets the member limit to 30, which the server stores as MaxMember "30".
        MatchTest.pick(create.findViewById(R.id.rl_member_count_activity_create_club), 30);
        create.findViewById(R.id.tv_create_activity_create_club).performClick();
        // The create request is answered asynchronously; the activity finishing marks that the
        // answer arrived.
        waitFor(create::isFinishing);
        assertEquals("俱乐部创建成功", toast());
        // The row can exist before its DiscussionId is filled in, so the wait covers both the row
        // and an id starting with discussion-.
        waitFor(() -> club("鼓浪屿足球队") != null && str(club("鼓浪屿足球队"), "DiscussionId").startsWith("discussion-"));
        JsonObject made = club("鼓浪屿足球队");
        assertEquals("10001", str(made, "CreatorId"));
        assertEquals("校园", str(made, "Property"));
        assertEquals("攻守兼备型", str(made, "Style"));
        assertEquals("福建省厦门市思明区", str(made, "Area"));
        assertEquals("30", str(made, "MaxMember"));
        // The portrait URL is cut to the text after its last slash, e.g. a/b/icon.png gives
        // icon.png, which must be a key of the files the server received.
        assertTrue(SERVER.files.containsKey(str(made, "ClubPortrait").replaceAll(".*/", "")));

        // The my clubs screen opened before creation is still alive, and its created tab now lists
        // the new club.
        clubs.findViewById(R.id.rb_my_created_club_activity_me).performClick();
        shadowIdle();
        View mine = row(fragment(clubs, MyCreatedClubFragment.class), 1, 0);
        assertEquals("鼓浪屿足球队", text(mine.findViewById(R.id.tv_club_name_item_find_club)));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((android.widget.Spinner) search.findViewById(R.id.sp_type_activity_search)).setSelection(1);
        shadowIdle();
        type(search, R.id.edt_activity_search, "鼓浪屿");
        shadowOf(search).clickMenuItem(R.id.action_page_search);
        View found = row(fragment(search, SearchClubFragment.class), 1, 0);
        assertEquals("鼓浪屿足球队", text(found.findViewById(R.id.tv_club_name_item_club_dynamic)));

        StartTest.startSplash();
        MainActivity main = follow(MainActivity.class);
        main.findViewById(R.id.rb_e_activity_main).performClick();
        shadowIdle();
        main.findViewById(R.id.rb_find_fragment_e_circle_main).performClick();
        shadowIdle();
        ((ViewPager) main.findViewById(R.id.vp_content_fragment_find)).setCurrentItem(1);
        FindClubFragment find = fragment(main, FindClubFragment.class);
        // Two clubs are expected, c1 and the new one; only the new name's presence is asserted,
        // not the order.
        waitFor(() -> find.getAdapter().getDataCount() == 2);
        List<String> names = new ArrayList<>();
        for (Object c : find.getAdapter().getData()) {
            names.add(((Club) c).getClubName());
        }
        assertTrue(names.toString(), names.contains("鼓浪屿足球队"));
    }

    @Test
    public void clubPageShowsHeaderAndTabs() {
        // A club post by 10003 and the match m1 moved to c1 give the dynamic and match tabs one
        // row each.
        add("twitters", "TwitterId", "t9", "UserId", "10003", "ClubId", "c1", "TwitterContent", "俱乐部训练",
                "CreateTime", "2016-05-03 18:00:00");
        // The add helper stores only strings, so the Images array is attached to the found row
        // separately.
        SERVER.find("twitters", "TwitterId", "t9").add("Images", new JsonArray());
        SERVER.find("matches", "CompetitionId", "m1").addProperty("ClubId", "c1");
        ClubDetailActivity page = openClub("10002");
        assertEquals("厦门篮球俱乐部", text(page, R.id.tv_name_activity_club_detail));
        assertEquals("2/200", text(page, R.id.tv_member_number_activity_club_detail));
        assertEquals("310", text(page, R.id.tv_score_activity_club_detail));
        assertEquals("周末一起打球", text(page, R.id.tv_description_activity_club_detail));
        // The creator is already a member, so the join button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_join_activity_club_detail).getVisibility());
        row(fragment(page, ClubDynamicFragment.class), 1, 0);
        row(fragment(page, ClubMatchFragment.class), 1, 0);
        // Two members, with the creator 李四 first.
        View creator = row(fragment(page, ClubMemberFragment.class), 2, 0);
        assertEquals("李四", text(creator.findViewById(R.id.tv_name_black_list)));
        // The creator gets every row except quitting and joining, in this order.
        assertEquals(Arrays.asList("发布俱乐部动态", "成员管理", "发起约战", "邀请好友加入", "修改俱乐部资料", "转让会长"), sheet(page));
    }

    @Test
    public void sheetRowsFollowTheRole() {
        // A plain member sees only quit and invite. Raised to manager, 10003 also gets posting,
        // member management and editing, but not starting a pk or handing over the creator role.
        assertEquals(Arrays.asList("退出俱乐部", "邀请好友加入"), sheet(openClub("10003")));
        member("10003").addProperty("Role", "manager");
        assertEquals(Arrays.asList("退出俱乐部", "发布俱乐部动态", "成员管理", "邀请好友加入", "修改俱乐部资料"),
                sheet(openClub("10003")));
        // 10001 is outside c1, so the page offers joining both as a button and as the only sheet
        // row.
        ClubDetailActivity visitor = openClub("10001");
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.tv_join_activity_club_detail).getVisibility());
        assertEquals(Arrays.asList("加入俱乐部"), sheet(visitor));
    }

    @Test
    public void askToJoinThenTheCreatorApproves() {
        ClubDetailActivity page = openClub("10001");
        tapSheet(page, "加入俱乐部");
        AddInClubRequestActivity ask = follow(AddInClubRequestActivity.class);
        type(ask, R.id.et_request_info_activity_add_in_club_request, "我想打球");
        ask.findViewById(R.id.tv_send_request_activity_add_in_club_request).performClick();
        waitFor(ask::isFinishing);
        assertEquals("申请已发送，请等待审核", toast());
        // The page takes the request screen's result and hides its join button.
        deliver(page, ask);
        assertEquals(View.GONE, page.findViewById(R.id.tv_join_activity_club_detail).getVisibility());
        // The request adds a pending membership, plus a type 5 notice to the creator 10002 that
        // carries the typed remark.
        assertEquals("pending", str(member("10001"), "Status"));
        JsonObject notice = SERVER.where("notices", "NoticeType", "5", "NoticeTo", "10002").get(0);
        assertEquals("我想打球", str(notice, "RemarkMessage"));

        // As the creator, the notice screen is opened by the notice's Id; the agree button's text
        // appears once the notice has loaded.
        logIn("10002");
        NormalNoticeActivity approve = Robolectric.buildActivity(NormalNoticeActivity.class, new Intent()
                .putExtra(NormalNoticeActivity.EXTRA_ID, str(notice, "Id"))).setup().get();
        waitFor(() -> text(approve, R.id.tvAgree).equals("同意加入"));
        approve.findViewById(R.id.tvAgree).performClick();
        waitFor(approve::isFinishing);
        assertEquals("同意成功!", toast());
        assertEquals("active", str(member("10001"), "Status"));
        // Three members after approval: 10002, 10003 and 10001.
        row(fragment(openClub("10002"), ClubMemberFragment.class), 3, 0);
    }

    @Test
    public void joinRules() {
        ClubDetailActivity page = openClub("10001");
        // The join button opens a bar tagged add_in_club, whose own button leads to the same
        // request screen.
        page.findViewById(R.id.tv_join_activity_club_detail).performClick();
        shadowIdle();
        DialogFragment bar = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("add_in_club");
        bar.getView().findViewById(R.id.tv_add_or_quit_club_dialogfragment_add_in_club).performClick();
        AddInClubRequestActivity ask = follow(AddInClubRequestActivity.class);
        ask.findViewById(R.id.tv_send_request_activity_add_in_club_request).performClick();
        waitFor(ask::isFinishing);
        // Sent with no remark, the notice's RemarkMessage is the empty string.
        assertEquals("", str(SERVER.where("notices", "NoticeType", "5").get(0), "RemarkMessage"));
        // A second request from 10001, with the pending one on the server, is refused: the toast
        // appears and the screen stays open.
        AddInClubRequestActivity again = Robolectric.buildActivity(AddInClubRequestActivity.class, ask.getIntent()).setup().get();
        again.findViewById(R.id.tv_send_request_activity_add_in_club_request).performClick();
        waitFor(() -> "已提交申请，请等待审核".equals(toast()));
        assertFalse(again.isFinishing());
        // 10003, already an active member, gets a different refusal.
        logIn("10003");
        AddInClubRequestActivity member = Robolectric.buildActivity(AddInClubRequestActivity.class, ask.getIntent()).setup().get();
        member.findViewById(R.id.tv_send_request_activity_add_in_club_request).performClick();
        waitFor(() -> "你已经是该俱乐部成员".equals(toast()));
    }

    @Test
    public void quitClosesThePageAndMyClubsRefresh() {
        // A discussion of 10002 and 10003 is made in the IM replacement and set as c1's
        // DiscussionId, so quitting has a discussion to leave.
        final String[] discussion = {null};
        RongIMClient.getInstance().createDiscussion("厦门篮球俱乐部", Arrays.asList("10002", "10003"),
                new RongIMClient.CreateDiscussionCallback() {
                    public void onSuccess(String id) {
                        discussion[0] = id;
                    }

                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        waitFor(() -> discussion[0] != null);
        SERVER.find("clubs", "ClubId", "c1").addProperty("DiscussionId", discussion[0]);
        // 10003 joined only c1, so the joined list has one row.
        MyClubActivity clubs = openMyClubs("10003");
        MyAddedClubFragment added = fragment(clubs, MyAddedClubFragment.class);
        row(added, 1, 0).performClick();
        ClubDetailActivity page = follow(ClubDetailActivity.class);
        waitFor(() -> !text(page, R.id.tv_member_number_activity_club_detail).isEmpty());
        tapSheet(page, "退出俱乐部");
        // Quitting asks for confirmation before anything is sent.
        confirm();
        waitFor(page::isFinishing);
        assertEquals("已退出俱乐部", toast());
        assertNull(member("10003"));
        // The my clubs screen gets the page's result, and its joined list ends empty.
        deliver(clubs, page);
        waitFor(() -> added.getAdapter().getDataCount() == 0);
        final RongIMClient.ErrorCode[] left = {null};
        // Removing 10003 again must fail with NOT_IN_DISCUSSION, which shows that the quit already
        // took them out of the discussion.
        RongIMClient.getInstance().removeMemberFromDiscussion(discussion[0], "10003", new RongIMClient.OperationCallback() {
            public void onSuccess() {
            }

            public void onError(RongIMClient.ErrorCode e) {
                left[0] = e;
            }
        });
        waitFor(() -> left[0] != null);
        assertEquals(RongIMClient.ErrorCode.NOT_IN_DISCUSSION, left[0]);
    }

    @Test
    public void editShowsTheChangeOnThePage() {
        ClubDetailActivity page = openClub("10002");
        tapSheet(page, "修改俱乐部资料");
        EditClubActivity edit = follow(EditClubActivity.class);
        // The edit screen uses the create screen's field ids and opens filled with c1's data.
        assertEquals("厦门篮球俱乐部", text(edit, R.id.et_name_activity_create_club));
        type(edit, R.id.et_name_activity_create_club, "厦门篮球会");
        type(edit, R.id.et_simple_introduce_activity_create_club, "周六一起打球");
        edit.findViewById(R.id.tv_create_activity_create_club).performClick();
        waitFor(edit::isFinishing);
        // The page shows the new name and introduction once the edit result reaches it.
        deliver(page, edit);
        assertEquals("厦门篮球会", text(page, R.id.tv_name_activity_club_detail));
        assertEquals("周六一起打球", text(page, R.id.tv_description_activity_club_detail));
        assertEquals("厦门篮球会", str(c1(), "ClubName"));
    }

    @Test
    public void editRules() {
        addClub("c2", "福州足球俱乐部", "10001");
        ClubDetailActivity page = openClub("10002");
        tapSheet(page, "修改俱乐部资料");
        EditClubActivity edit = follow(EditClubActivity.class);
        // An empty name fails the form check, and the toast is there at once with no wait.
        type(edit, R.id.et_name_activity_create_club, "");
        edit.findViewById(R.id.tv_create_activity_create_club).performClick();
        assertEquals("请检查数据填写是否完整", toast());
        // A name already held by c2 is refused by the server, so the screen stays open and c1
        // keeps its name.
        type(edit, R.id.et_name_activity_create_club, "福州足球俱乐部");
        edit.findViewById(R.id.tv_create_activity_create_club).performClick();
        waitFor(() -> "俱乐部名称已存在".equals(toast()));
        assertFalse(edit.isFinishing());
        assertEquals("厦门篮球俱乐部", str(c1(), "ClubName"));
    }

    @Test
    public void setAndCancelManagerThenRemoveAMember() {
        ClubDetailActivity page = openClub("10002");
        tapSheet(page, "成员管理");
        ManagerClubMemberActivity manage = follow(ManagerClubMemberActivity.class);
        ManageClubMemberFragment list = fragment(manage, ManageClubMemberFragment.class);
        // Row 0 is the creator, who has no manager button; row 1 is 10003.
        assertEquals(View.GONE, row(list, 2, 0).findViewById(R.id.tv_manager_set_manage_club_members).getVisibility());
        TextView set = row(list, 2, 1).findViewById(R.id.tv_manager_set_manage_club_members);
        assertEquals("设为管理员", text(set));
        // Each change asks for confirmation; the same button flips between 设为管理员 and 取消管理员 as the
        // role changes between manager and member.
        set.performClick();
        confirm();
        waitFor(() -> "manager".equals(str(member("10003"), "Role")));
        assertEquals("取消管理员", text(set));
        set.performClick();
        confirm();
        waitFor(() -> "member".equals(str(member("10003"), "Role")));
        assertEquals("设为管理员", text(set));
        // Removing 10003 deletes the membership row and leaves only the creator in the list.
        row(list, 2, 1).findViewById(R.id.tv_remove_from_club_manage_club_members).performClick();
        confirm();
        waitFor(() -> member("10003") == null);
        assertEquals(1, list.getAdapter().getDataCount());
    }

    @Test
    public void inviteFriendsNotInTheClub() {
        // Status 1 friendships link 10002 with 10001 and with 10003; 10003 is already in c1, so
        // only 10001, 张三, is offered.
        add("friends", "requestUserId", "10002", "responseUserId", "10001", "Status", "1");
        add("friends", "requestUserId", "10003", "responseUserId", "10002", "Status", "1");
        ClubDetailActivity page = openClub("10002");
        tapSheet(page, "邀请好友加入");
        FriendNotInClubListActivity invite = follow(FriendNotInClubListActivity.class);
        FriendsNotInClubListFragment list = fragment(invite, FriendsNotInClubListFragment.class);
        View friend = row(list, 1, 0);
        assertEquals("张三", text(friend.findViewById(R.id.tv_name_item_friend_not_in_club)));
        // Checking the box selects the friend for the invitation, which carries the typed message.
        friend.findViewById(R.id.check_Box).performClick();
        type(invite, R.id.edt_msg, "来打球吧");
        invite.findViewById(R.id.send_invite).performClick();
        waitFor(invite::isFinishing);
        assertEquals("通知成功", toast());
        // Exactly one notice goes to 10001 for c1, and the table holds no other, so nothing went
        // to 10003.
        List<JsonObject> sent = SERVER.where("notices", "NoticeTo", "10001", "ClubId", "c1");
        assertEquals(1, sent.size());
        assertEquals("来打球吧", str(sent.get(0), "RemarkMessage"));
        assertEquals(1, SERVER.table("notices").size());
    }

    @Test
    public void noFriendOutsideTheClub() {
        // The only friend, 10003, is a member, so the list loads with no rows.
        add("friends", "requestUserId", "10003", "responseUserId", "10002", "Status", "1");
        tapSheet(openClub("10002"), "邀请好友加入");
        FriendNotInClubListActivity invite = follow(FriendNotInClubListActivity.class);
        FriendsNotInClubListFragment list = fragment(invite, FriendsNotInClubListFragment.class);
        waitFor(() -> list.getStatus() == CompStatus.CONTENT);
        assertEquals(0, list.getAdapter().getDataCount());
        // Sending with nobody to invite is refused at once with a toast.
        invite.findViewById(R.id.send_invite).performClick();
        assertEquals("暂无可邀请的好友", toast());
    }

    @Test
    public void transferTheCreatorRole() {
        ClubDetailActivity page = openClub("10002");
        tapSheet(page, "转让会长");
        ClubMemberSelectActivity select = follow(ClubMemberSelectActivity.class);
        RecyclerView members = select.findViewById(R.id.rv_activity_select_member);
        // Only 10003 can take the role, so the list holds one item.
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes unspecified specs, and the layout call then gives the list room to
        // bind its first holder.
        members.measure(0, 0);
        members.layout(0, 0, 1080, 1920);
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a member finishes the select screen at once, with its result set for the page.
        assertTrue(select.isFinishing());
        deliver(page, select);
        waitFor(() -> "转让成功".equals(toast()));
        assertEquals("10003", str(c1(), "CreatorId"));
        // The page's club extra is updated on the looper, and there the former creator's identity
        // becomes manager.
        waitFor(() -> "manager".equals(page.getIntent().getSerializableExtra("extra_club") == null ? null
                : ((Club) page.getIntent().getSerializableExtra("extra_club")).getIdentity()));
        // As a manager the user no longer sees the hand-over row.
        assertFalse(sheet(page).contains("转让会长"));
        View first = row(fragment(page, ClubMemberFragment.class), 2, 0);
        // The new creator, 王五, heads the member list.
        assertEquals("王五", text(first.findViewById(R.id.tv_name_black_list)));
    }

    @Test
    public void noMemberToTransferTo() {
        // Removing 10003's membership leaves the creator alone, so the select screen finds nobody
        // and says so.
        SERVER.table("members").remove(member("10003"));
        tapSheet(openClub("10002"), "转让会长");
        follow(ClubMemberSelectActivity.class);
        waitFor(() -> "俱乐部还没有成员".equals(toast()));
    }

    @Test
    public void postInTheClub() {
        ClubDetailActivity page = openClub("10002");
        tapSheet(page, "发布俱乐部动态");
        ReleaseDymaicActivity release = follow(ReleaseDymaicActivity.class);
        type(release, R.id.edt_content_activity_release_dymaic, "周六训练照片");
        release.findViewById(R.id.tv_release_activity_release_dymaic).performClick();
        waitFor(release::isFinishing);
        assertEquals("发布成功", toast());
        // One post by 10002 in c1, and the reopened page lists it.
        assertEquals(1, SERVER.where("twitters", "ClubId", "c1", "UserId", "10002").size());
        row(fragment(openClub("10002"), ClubDynamicFragment.class), 1, 0);
    }

    @Test
    public void startAPkFromTheClub() {
        // c2, created by 10001, is the club that gets invited.
        addClub("c2", "福州足球俱乐部", "10001");
        ClubDetailActivity page = openClub("10002");
        tapSheet(page, "发起约战");
        CreateGroupMatchActivity pk = follow(CreateGroupMatchActivity.class);
        type(pk, R.id.et_match_name, "两城友谊赛");
        pk.findViewById(R.id.tv_match_time).performClick();
        // The year wheels are set to 2031 for the start and 2032 for the end.
        pick(2031);
        pk.findViewById(R.id.tv_match_end_time).performClick();
        pick(2032);
        pk.findViewById(R.id.tv_match_address).performClick();
        // The address row starts a place picker for a result; a PoiItem is handed back under
        // result_location.
        shadowOf(pk).receiveResult(shadowOf(pk).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("result_location", new PoiItem(new LatLonPoint(24.48, 118.12), "体育中心", "厦门市", "思明区", "")));
        type(pk, R.id.et_match_type, "篮球");
        pk.findViewById(R.id.tv_create_activity_create_group_match).performClick();
        // Creating first asks for the opponent; the club search there shows one row, c2, and
        // choosing it returns the club to the pk screen.
        ChoosePkClubActivity choose = follow(ChoosePkClubActivity.class);
        row(fragment(choose, SearchClubFragment.class), 1, 0).performClick();
        deliver(pk, choose);
        waitFor(pk::isFinishing);
        assertEquals("创建成功", toast());
        JsonObject match = SERVER.find("matches", "CompetitionName", "两城友谊赛");
        // The match is stored with type 业余赛, c1 as host and c2 as the invited club.
        assertEquals("业余赛", str(match, "CompetitionType"));
        assertEquals("c1", str(match, "ClubId"));
        assertEquals("c2", str(match, "InvitedClubId"));
        // c1's match tab then lists this match.
        row(fragment(openClub("10002"), ClubMatchFragment.class), 1, 0);
    }
}
