/*
 * Covers the punch-card tab of MainActivity and the screens reached from it: the user's plan list,
 * punching in with photos, the two rankings, the community tabs by sport, creating a plan, plan
 * details with joining and quitting, and likes and comments on punch logs. Static helpers seed the
 * test server's tables (signs, signMembers, signLogs) directly before any screen loads, and locate
 * views by walking the view tree. Screens started by a plain click are picked up with follow() or
 * nextStarted(). Screens started for a result are built with forResult() and answered with
 * giveBack(), which delivers the finished callee's result the way the framework would.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PunchCardInfo;
import com.melbelia.esport.ui.adapter.ViewPagerAdapter;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.punchcard.AddPunchCardActivity;
import com.melbelia.esport.ui.punchcard.PunchCardCommunityActivity;
import com.melbelia.esport.ui.punchcard.PunchCardComuntiyItemFragment;
import com.melbelia.esport.ui.punchcard.PunchCardDetailActivity;
import com.melbelia.esport.ui.punchcard.PunchCardDetailCommentActivity;
import com.melbelia.esport.ui.punchcard.PunchCardInfoDetailActivity;
import com.melbelia.esport.ui.punchcard.PunchCardJoinUserActivity;
import com.melbelia.esport.ui.punchcard.PunchCardRankingListActivity;
import com.melbelia.esport.ui.punchcard.ReleasePunchCardActivity;
import com.melbelia.esport.ui.punchcard.SelectPunchCardTypeActivity;
import com.minolia.amaplib.ui.MapActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The punch-card tab (MainShopFragment) and the screens it opens. */
public class PunchCardTabTest extends BaseTest {

    /** Logs the user in, starts the main shell and opens its punch-card tab. */
    static ActivityController<MainActivity> openTab(String userId) {
        // The user is logged in before MainActivity is built, so the tab loads that user's plans.
        StartTest.logIn(userId);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The shop button of the bottom bar is the one that opens the punch-card tab.
        main.get().findViewById(R.id.rb_shop_activity_main).performClick();
        shadowIdle();
        return main;
    }

    /** A punch log of the user on the plan, days ago. */
    static void punched(String signId, String userId, int daysAgo) {
        // The date is moved back by daysAgo days from now, e.g. daysAgo 2 gives the day before
        // yesterday.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // "07:00:00" has no pattern letters, so it is copied literally and every log lands at
        // seven in the morning of its day.
        String time = new SimpleDateFormat("yyyy-MM-dd 07:00:00", Locale.US).format(c.getTime());
        // The log id concatenates "l", plan, user and day offset, e.g. s1, 10003, 1 gives
        // "ls1100031", the ItemId the like and comment checks look for; the same triple twice
        // would repeat an id.
        SERVER.table("signLogs").add(obj("SignLogId", "l" + signId + userId + daysAgo, "SignId", signId, "UserId", userId,
                "SignContent", "跑了" + daysAgo, "SignImage", "", "Remark", "", "SignTime", time));
    }

    /**
     * Arguments are read as key/value pairs; an odd count makes the last key read past the end of
     * the array and throw.
     */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A second plan, by 10002, punched by its creator on the last three days. */
    static void swimPlan() {
        // Adds plan s2, created by 10002, as a second plan beside s1.
        SERVER.table("signs").add(obj("SignId", "s2", "SignTitle", "每周游泳", "SignType", "激励打卡", "SportType", "游泳",
                "Address", "厦门游泳馆", "Remark", "", "Tag", "", "CreatorId", "10002", "ClubId", "", "CreateTime", "2016-05-03 07:00:00"));
        joined("s2", "10002");
        // d runs 0, 1, 2, giving 10002 logs today, yesterday and the day before: three punches,
        // the count the hot ranking shows for this plan.
        for (int d = 0; d < 3; d++) {
            punched("s2", "10002", d);
        }
        // Also makes 10001 a member of s1 and gives s1 one log by 10003, so s1 ranks below s2 with
        // a count of 1.
        joined("s1", "10001");
        punched("s1", "10003", 1);
    }

    static void joined(String signId, String userId) {
        SERVER.table("signMembers").add(obj("SignId", signId, "UserId", userId, "JoinTime", "2016-05-02 07:00:00"));
    }

    /** All texts shown under the view, joined by "|". */
    static String texts(View v) {
        // A TextView (which includes Button and EditText) yields its text followed by "|" and ends
        // the walk there.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // Children are visited depth first in child order, so the joined string follows the layout
        // order of the row.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The first view of the class under root whose text (for a TextView) is the given one, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> cls, String text) {
        // With text null any instance of cls matches; with text given, root is cast to TextView,
        // so cls must then be a TextView type.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        // Pre-order depth-first search; the first match in child order wins and the rest of the
        // tree is skipped.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowIdle();
    }

    /** The shown row i of the activity's list once its data has arrived. */
    static View row(Activity a, int i) {
        // Uses the first RecyclerView found in the window.
        return row(find(a.getWindow().getDecorView(), RecyclerView.class, null), i);
    }

    /** The list of the community's tab i. */
    static RecyclerView tabList(ViewPager pager, int i) {
        // Relies on the adapter's getItem(i) returning the fragment instance that is actually
        // shown in the pager.
        return ((PunchCardComuntiyItemFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(i)).getRecyclerView();
    }

    static View row(RecyclerView rv, int i) {
        // A holder exists for position i only once the data has arrived and that row has been laid
        // out and bound.
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myPunchCardsShowDaysRankAndToday() {
        // 10001 joins s1 and punches today, while 10003 has logs one and two days ago.
        joined("s1", "10001");
        punched("s1", "10003", 1);
        punched("s1", "10003", 2);
        punched("s1", "10001", 0);
        MainActivity main = openTab("10001").get();
        ListView list = (ListView) main.findViewById(R.id.tab_punch_card_listview);
        // The three list items are a header, the single plan row and a footer.
        waitFor(() -> list.getCount() == 3);
        View row = list.getChildAt(1);
        // 10001 has one log and ranks second behind 10003's two; having punched today, the punch
        // button carries no listener.
        assertEquals("每天跑步5公里|跑步|坚持1天|排名2|打卡|", texts(row));
        assertFalse(row.findViewById(R.id.tv_has_punch_card).hasOnClickListeners());

        // Header and footer rows: a tap on the row opens nothing and does not crash.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 0);
        // No activity was started by either tap.
        assertEquals(null, nextStarted());
    }

    @Test
    public void punchInWithPhotosThenTheRowIsDone() throws Exception {
        joined("s1", "10001");
        ActivityController<MainActivity> main = openTab("10001");
        ListView list = (ListView) main.get().findViewById(R.id.tab_punch_card_listview);
        waitFor(() -> list.getCount() == 3);
        // Not yet punched today, so the row's punch button is active.
        list.getChildAt(1).findViewById(R.id.tv_has_punch_card).performClick();
        // The shell is paused while the release screen is in front, so that resuming it later
        // reloads the row.
        main.pause();
        ReleasePunchCardActivity release = follow(ReleasePunchCardActivity.class);
        ((EditText) release.findViewById(R.id.edt_content_activity_release_dymaic)).setText("晨跑5公里");
        GridView grid = (GridView) release.findViewById(R.id.gridview);
        // With no photos chosen, grid position 0 is the add slot; it starts SelectPictureActivity
        // for a result, capped at six pictures.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(6, pick.getIntExtra("intent_max_num", 0));
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two small temp files with different bytes stand for the picked photos.
            File f = File.createTempFile("run", ".png");
            Files.write(f.toPath(), new byte[]{1, 2, (byte) i});
            photos.add(f.getPath());
        }
        // The picked paths come back under "intent_selected_picture"; the grid then holds three
        // items, the two photos plus the add slot.
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", photos));
        assertEquals(3, grid.getAdapter().getCount());
        click(release, R.id.tv_release_activity_release_dymaic);
        waitFor(release::isFinishing);
        assertEquals("发布成功", toast());

        JsonObject log = SERVER.find("signLogs", "SignId", "s1");
        assertEquals("晨跑5公里", log.get("SignContent").getAsString());
        // SignImage stores one URL per uploaded photo joined by commas, each served from the test
        // server's base URL.
        String[] urls = log.get("SignImage").getAsString().split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[1].startsWith(SERVER.baseUrl()));
        main.resume();
        // After resuming, the row reloads; the button losing its listener marks today as done.
        waitFor(() -> !list.getChildAt(1).findViewById(R.id.tv_has_punch_card).hasOnClickListeners());
        // 10001 is the only one with a log on s1 here, so the rank is now 1.
        assertEquals("每天跑步5公里|跑步|坚持1天|排名1|打卡|", texts(list.getChildAt(1)));
    }

    @Test
    public void secondPunchOnADayOrAnEmptyOneIsRefused() {
        joined("s1", "10001");
        // 10001 already has a log today.
        punched("s1", "10001", 0);
        StartTest.logIn("10001");
        PunchCardInfo info = new PunchCardInfo();
        info.setSignId("s1");
        info.setSignType("快速打卡");
        // The release screen is built directly from plan info in its extras rather than reached
        // through the tab.
        Intent intent = new Intent().putExtra(BundleKey.KEY_PUNCH_CARD_INFO, info);
        ReleasePunchCardActivity release = Robolectric.buildActivity(ReleasePunchCardActivity.class, intent).setup().get();
        ((EditText) release.findViewById(R.id.edt_content_activity_release_dymaic)).setText("又跑了");
        click(release, R.id.tv_release_activity_release_dymaic);
        // The server refuses a second punch on the same day, and the screen stays open.
        waitFor(() -> "今天已经打过卡了".equals(toast()));
        assertFalse(release.isFinishing());

        // With the logs cleared, the next refusal can only come from the empty content check.
        SERVER.table("signLogs").clear();
        ((EditText) release.findViewById(R.id.edt_content_activity_release_dymaic)).setText("");
        click(release, R.id.tv_release_activity_release_dymaic);
        waitFor(() -> "请输入打卡内容".equals(toast()));
        // The empty punch never reached the server.
        assertTrue(SERVER.table("signLogs").isEmpty());
    }

    @Test
    public void hotAndPerseveranceRankingsOpenAPlan() {
        swimPlan();
        MainActivity main = openTab("10001").get();
        main.findViewById(R.id.rl_punch_card_hot).performClick();
        PunchCardRankingListActivity hot = follow(PunchCardRankingListActivity.class);
        assertEquals("实时热门", hot.getTitle());
        // The hot ranking orders plans by punch count: s2 with 3 first, s1 with 1 second.
        assertEquals("每周游泳 游泳 3", text(row(hot, 0), R.id.tv_punch_list_title) + " "
                + text(row(hot, 0), R.id.tv_punch_list_type) + " " + text(row(hot, 0), R.id.tv_punch_list_count));
        assertEquals("每天跑步5公里 1", text(row(hot, 1), R.id.tv_punch_list_title) + " " + text(row(hot, 1), R.id.tv_punch_list_count));
        // The row's content area opens the plan's detail screen.
        row(hot, 0).findViewById(R.id.ll_content).performClick();
        PunchCardDetailActivity detail = follow(PunchCardDetailActivity.class);
        // The creator name arrives with the detail request, so its appearance shows loading is
        // done.
        waitFor(() -> "李四".equals(shown(detail, R.id.tv_create_user_name)));
        assertEquals("每周游泳", shown(detail, R.id.tv_bar_mid_title));

        main.findViewById(R.id.rl_punch_card_perseverance_rank).performClick();
        PunchCardRankingListActivity will = follow(PunchCardRankingListActivity.class);
        assertEquals("毅力排行", will.getTitle());
        // The perseverance ranking lists users by their punch counts: 10002 with 3 ahead of 10003
        // with 1.
        assertEquals("李四 3", text(row(will, 0), R.id.tv_name) + " " + text(row(will, 0), R.id.tv_punch_list_count));
        assertEquals("王五 1", text(row(will, 1), R.id.tv_name) + " " + text(row(will, 1), R.id.tv_punch_list_count));
        // Tapping the avatar on 10003's row opens the detail of s1, the plan that row belongs to.
        row(will, 1).findViewById(R.id.img_head_photo).performClick();
        Intent open = nextStarted();
        assertEquals("s1", open.getStringExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID));
        assertEquals(PunchCardDetailActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void communityBySport() {
        swimPlan();
        openTab("10001").get().findViewById(R.id.rl_foot_view).performClick();
        ActivityController<PunchCardCommunityActivity> screen = followed(PunchCardCommunityActivity.class);
        PunchCardCommunityActivity community = screen.get();
        TabLayout tabs = (TabLayout) community.findViewById(R.id.tablayout);
        // The tabs are built after the sport types load; the count of seven is what this seed data
        // yields.
        waitFor(() -> tabs.getTabCount() == 7);
        assertEquals("热门", tabs.getTabAt(0).getText());
        ViewPager pager = (ViewPager) community.findViewById(R.id.viewpager);
        // Tab 0 lists every plan, with s2 above s1.
        RecyclerView all = tabList(pager, 0);
        assertEquals("每周游泳", text(row(all, 0), R.id.tv_title));
        assertEquals("每天跑步5公里", text(row(all, 1), R.id.tv_title));
        // Selecting tab 1 must also move the pager to page 1.
        tabs.getTabAt(1).select();
        shadowIdle();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView run = tabList(pager, 1);
        // The running tab holds only s1, shown with a join count of 2.
        assertEquals("每天跑步5公里 跑步 2", text(row(run, 0), R.id.tv_title) + " " + text(row(run, 0), R.id.tv_type)
                + " " + text(row(run, 0), R.id.tv_jonin_num));
        assertEquals(1, run.getAdapter().getItemCount());
        // Opening a plan from a sport tab passes the plan id together with that tab's sport type.
        row(run, 0).performClick();
        Intent open = nextStarted();
        assertEquals("s1", open.getStringExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID));
        assertEquals("跑步", open.getStringExtra(BundleKey.KEY_SPORT_TYPE));
        // turned, the restored running tab still lists only the running plan
        PunchCardComuntiyItemFragment restored = (PunchCardComuntiyItemFragment) screen.recreate().get()
                .getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        // After recreation the running page is fetched by the tag FragmentPagerAdapter gives its
        // pages; it must reload and still hold exactly one plan.
        waitFor(() -> restored.getRecyclerView().getAdapter().getItemCount() == 1);
    }

    /** Opens the add form from the community page, as the tab's footer leads there. */
    static AddPunchCardActivity openAddForm() {
        openTab("10001").get().findViewById(R.id.rl_foot_view).performClick();
        // The community page's right bar button opens the add form.
        click(follow(PunchCardCommunityActivity.class), R.id.tv_bar_right);
        return follow(AddPunchCardActivity.class);
    }

    /** Starts the activity that the screen started for a result. */
    static <T extends Activity> T forResult(Activity from, Class<T> cls) {
        // Takes the most recent start-for-result and checks its target before building the callee
        // from that same intent.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the finished callee's result back to the screen that asked for it. */
    static void giveBack(Activity from, Activity callee) {
        // The callee must already have called finish; its result code and intent go back to the
        // caller, with the callee's own intent used to match the original request.
        assertTrue(callee.isFinishing());
        shadowOf(from).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowIdle();
    }

    @Test
    public void addAPlanWithTypeSportAndPlace() {
        AddPunchCardActivity add = openAddForm();
        ((EditText) add.findViewById(R.id.edt_singn_title)).setText("周末骑行");

        // The type screen is opened for a result; the toolbar's navigation button closes it with
        // the chosen type.
        click(add, R.id.tv_add_punch_type);
        SelectPunchCardTypeActivity type = forResult(add, SelectPunchCardTypeActivity.class);
        type.findViewById(R.id.rb_type_share).performClick();
        Toolbar bar = find(type.getWindow().getDecorView(), Toolbar.class, null);
        find(bar, ImageButton.class, null).performClick();
        giveBack(add, type);
        assertEquals("分享打卡", shown(add, R.id.tv_add_punch_type));

        // The click is repeated until a popup window exists.
        waitFor(() -> {
            add.findViewById(R.id.tv_add_punch_tag).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picker value 5 corresponds to the sport that appears in the form after confirming.
        find(picker, NumberPicker.class, null).setValue(5);
        find(picker, Button.class, "确定").performClick();
        assertEquals("骑行", shown(add, R.id.tv_add_punch_tag));

        click(add, R.id.tv_add_punch_address);
        MapActivity map = forResult(add, MapActivity.class);
        ListView places = find(map.getWindow().getDecorView(), ListView.class, null);
        // The map screen is ready once its place list holds one entry; the typed street is then
        // confirmed and returned as the address.
        waitFor(() -> places.getCount() == 1);
        find(map.getWindow().getDecorView(), EditText.class, null).setText("环岛路");
        find(map.getWindow().getDecorView(), Button.class, "确定").performClick();
        giveBack(add, map);
        assertEquals("厦门市思明区环岛路", shown(add, R.id.tv_add_punch_address));

        ((EditText) add.findViewById(R.id.edt_punch_des)).setText("每周六早上");
        // Submitting with title, type, sport, address and description creates the plan with 10001
        // as creator.
        click(add, R.id.tv_add_punch_card);
        waitFor(add::isFinishing);
        assertEquals("新建打卡成功", toast());
        JsonObject plan = SERVER.find("signs", "SignTitle", "周末骑行");
        assertEquals("分享打卡 骑行 厦门市思明区环岛路 10001", plan.get("SignType").getAsString() + " " + plan.get("SportType").getAsString()
                + " " + plan.get("Address").getAsString() + " " + plan.get("CreatorId").getAsString());

        // A fresh shell shows the new plan in the tab with zero days and rank 1.
        MainActivity main = openTab("10001").get();
        ListView list = (ListView) main.findViewById(R.id.tab_punch_card_listview);
        waitFor(() -> list.getCount() == 3);
        assertTrue(texts(list.getChildAt(1)).startsWith("周末骑行|骑行|坚持0天|排名1|"));
    }

    @Test
    public void titleAndSportAreRequired() {
        AddPunchCardActivity add = openAddForm();
        // The plan count is recorded so the test can show that nothing was added.
        int plans = SERVER.table("signs").size();
        // The toasts are checked without waiting, so both refusals happen before any request:
        // first the title, then the sport.
        click(add, R.id.tv_add_punch_card);
        assertEquals("请输入打卡名称", toast());
        ((EditText) add.findViewById(R.id.edt_singn_title)).setText("周末骑行");
        click(add, R.id.tv_add_punch_card);
        assertEquals("请输入打卡标签", toast());
        assertEquals(plans, SERVER.table("signs").size());
        assertFalse(add.isFinishing());
    }

    /** From the tab's footer to the community's first tab and its first plan, as the user. */
    static ActivityController<PunchCardDetailActivity> openPlanFromCommunity(String userId) {
        openTab(userId).get().findViewById(R.id.rl_foot_view).performClick();
        ViewPager pager = (ViewPager) follow(PunchCardCommunityActivity.class).findViewById(R.id.viewpager);
        // The pager's adapter is set once the community tabs have loaded.
        waitFor(() -> pager.getAdapter() != null);
        row(tabList(pager, 0), 0).performClick();
        // The detail screen is built from the intent the tapped row started.
        return Robolectric.buildActivity(PunchCardDetailActivity.class, nextStarted()).setup();
    }

    @Test
    public void planDetailJoinInfoParticipantsQuit() {
        // s1 gets one log by 10003.
        punched("s1", "10003", 1);
        ActivityController<PunchCardDetailActivity> controller = openPlanFromCommunity("10002");
        PunchCardDetailActivity detail = controller.get();
        waitFor(() -> "王五".equals(shown(detail, R.id.tv_create_user_name)));
        // Title, address, one member and one punch.
        assertEquals("每天跑步5公里 厦门环岛路 1 1", shown(detail, R.id.tv_bar_mid_title) + " " + shown(detail, R.id.tv_create_address)
                + " " + shown(detail, R.id.tv_join_num) + " " + shown(detail, R.id.tv_punch_card_num));
        assertEquals("王五 跑了1 1天", text(row(detail, 0), R.id.tv_punch_card_user_name) + " "
                + text(row(detail, 0), R.id.tv_punch_card_content) + " " + text(row(detail, 0), R.id.tv_punch_card_days));
        // 10002 is not a member, so the join button shows; joining raises the count to 2 and hides
        // it.
        View join = detail.findViewById(R.id.tv_join);
        assertTrue(join.isShown());
        join.performClick();
        waitFor(() -> "2".equals(shown(detail, R.id.tv_join_num)));
        assertFalse(join.isShown());
        assertEquals(1, SERVER.where("signMembers", "SignId", "s1", "UserId", "10002").size());

        click(detail, R.id.tv_bar_right);
        // The detail screen is paused and stopped while the info screen is in front, so restarting
        // it later triggers a reload.
        controller.pause().stop();
        PunchCardInfoDetailActivity info = follow(PunchCardInfoDetailActivity.class);
        assertEquals("每天跑步5公里 2人  跑步 2016-05-01 07:00:00", shown(info, R.id.tv_bar_mid_title) + " " + shown(info, R.id.tv_num)
                + " " + shown(info, R.id.tv_type) + " " + shown(info, R.id.tv_date));
        // The member count opens the list of participants.
        click(info, R.id.ll_num);
        PunchCardJoinUserActivity users = follow(PunchCardJoinUserActivity.class);
        assertEquals("王五", text(row(users, 0), R.id.tv_name));
        assertEquals("李四", text(row(users, 1), R.id.tv_name));

        // Quitting deletes 10002's membership and closes the info screen.
        click(info, R.id.tv_quit_qc);
        waitFor(info::isFinishing);
        assertEquals("退出成功", toast());
        assertTrue(SERVER.where("signMembers", "SignId", "s1", "UserId", "10002").isEmpty());
        // Brought back to the front, the detail reloads to one member and shows the join button
        // again.
        controller.restart().resume();
        waitFor(() -> "1".equals(shown(detail, R.id.tv_join_num)) && join.isShown());
    }

    @Test
    public void quittingAPlanNotJoinedIsRefused() {
        // 10002 never joined s1 here, so quitting must be refused and the info screen stays open.
        ActivityController<PunchCardDetailActivity> controller = openPlanFromCommunity("10002");
        PunchCardDetailActivity detail = controller.get();
        waitFor(() -> "王五".equals(shown(detail, R.id.tv_create_user_name)));
        click(detail, R.id.tv_bar_right);
        PunchCardInfoDetailActivity info = follow(PunchCardInfoDetailActivity.class);
        click(info, R.id.tv_quit_qc);
        waitFor(() -> "你还没有参加这个打卡".equals(toast()));
        assertFalse(info.isFinishing());
    }

    @Test
    public void likesOnTwoLogsBeforeTheRepliesCountOnEach() {
        // s1 gets two logs, by 10003 and by 10001, each on its own day.
        punched("s1", "10003", 1);
        punched("s1", "10001", 2);
        PunchCardDetailActivity detail = openPlanFromCommunity("10002").get();
        // The parent of a shown row is the list of punch logs.
        RecyclerView logs = (RecyclerView) row(detail, 0).getParent();
        layout(detail);
        // Both likes are sent before either answer arrives; each row must end at 1 rather than one
        // row at 2.
        logs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_praise).performClick();
        logs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_praise).performClick();
        waitFor(() -> SERVER.table("likes").size() == 2);
        // Layout is repeated inside the wait so rows rebound after the replies are seen.
        waitFor(() -> {
            layout(detail);
            return "1 1".equals(text(logs.findViewHolderForAdapterPosition(0).itemView, R.id.tv_praise_num)
                    + " " + text(logs.findViewHolderForAdapterPosition(1).itemView, R.id.tv_praise_num));
        });
    }

    @Test
    public void likeAndCommentOnAPunchLog() {
        punched("s1", "10003", 1);
        PunchCardDetailActivity detail = openPlanFromCommunity("10002").get();
        View log = row(detail, 0);
        // Liking log ls1100031 stores a like and sends a type 9 notice to the log's owner 10003.
        log.findViewById(R.id.rl_praise).performClick();
        waitFor(() -> "1".equals(text(log, R.id.tv_praise_num)));
        assertEquals(1, SERVER.where("likes", "ItemId", "ls1100031", "UserId", "10002").size());
        assertEquals(1, SERVER.where("notices", "NoticeType", "9", "NoticeTo", "10003").size());
        // A second like is refused with a toast and the count stays at 1.
        log.findViewById(R.id.rl_praise).performClick();
        waitFor(() -> "已经赞过了".equals(toast()));
        assertEquals("1", text(log, R.id.tv_praise_num));

        // Tapping the log itself opens its comment screen.
        log.performClick();
        PunchCardDetailCommentActivity comment = follow(PunchCardDetailCommentActivity.class);
        assertEquals("王五 跑了1", shown(comment, R.id.tv_name) + " " + shown(comment, R.id.tv_punch_card_content));
        // An empty comment is refused before any request.
        click(comment, R.id.tv_commit_submit);
        assertEquals("输入内容不能为空", toast());
        ((EditText) comment.findViewById(R.id.edt_comment)).setText("加油");
        click(comment, R.id.tv_commit_submit);
        waitFor(() -> "评论成功".equals(toast()));
        // The new comment shows as the first row, the input is cleared, and the server holds a
        // type 6 comment and a type 10 notice to 10003.
        View first = row(comment, 0);
        assertEquals("李四 加油", text(first, R.id.tv_name) + " " + text(first, R.id.tv_content));
        assertEquals("", shown(comment, R.id.edt_comment));
        assertEquals(1, SERVER.where("comments", "ItemId", "ls1100031", "CommentType", "6", "UserId", "10002").size());
        assertEquals(1, SERVER.where("notices", "NoticeType", "10", "NoticeTo", "10003").size());
    }
}
