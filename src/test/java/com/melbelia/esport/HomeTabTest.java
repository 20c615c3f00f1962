/*
 * Robolectric tests of a logged-in user's home tab: the recommended match list with paging and
 * refresh, city choice and weather, venue finding and booking, sponsors, rankings, search and the
 * create menu. Each test seeds rows in the SERVER tables, logs in, builds MainActivity, drives
 * views by clicks, then uses follow to get the started screen and checks its texts or intent
 * extras. openHome fills the shared main and home fields, and most helpers read them, so it must
 * run first. Static helpers find shown texts, scroll list rows into view and walk nested
 * fragments.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.entity.Stadium;
import com.melbelia.esport.ui.communities.BookSpaceActivity;
import com.melbelia.esport.ui.communities.ClubSlelectActivity;
import com.melbelia.esport.ui.communities.SpaceDetailActivity;
import com.melbelia.esport.ui.home.CompanyDetailActivity;
import com.melbelia.esport.ui.home.CompanyListActivity;
import com.melbelia.esport.ui.home.FindSpaceActivity;
import com.melbelia.esport.ui.main.CityChooseActivity;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.main.MainHomeFragment;
import com.melbelia.esport.ui.main.MainHomeListFragment;
import com.melbelia.esport.ui.main.WeatherActivity;
import com.melbelia.esport.ui.match.ClubPkActivity;
import com.melbelia.esport.ui.match.CreateGroupMatchActivity;
import com.melbelia.esport.ui.match.CreateNormalMatchActivity;
import com.melbelia.esport.ui.match.NormalMatchDetailActivity;
import com.melbelia.esport.ui.match.ProMatchDetailActivity;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.melbelia.esport.ui.me.club.CreateClubActivity;
import com.melbelia.esport.ui.rank.MatchClubFragment;
import com.melbelia.esport.ui.rank.MatchPersonFragment;
import com.melbelia.esport.ui.rank.RandingActivity;
import com.melbelia.esport.ui.rank.ScoreClubFragment;
import com.melbelia.esport.ui.rank.ScorePersonFragment;
import com.melbelia.esport.ui.search.SearchActivity;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.melbelia.esport.util.SortModel;
import com.minolia.devframework.http.HttpManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, from the main shell of a logged-in user. */
public class HomeTabTest extends BaseTest {

    /**
     * Set by openHome. Null until then, so tests that build a screen directly must not use helpers
     * that read it.
     */
    private MainActivity main;
    /**
     * The home tab's list fragment, taken from main by homeOf.
     */
    private MainHomeListFragment home;

    private void openHome() {
        openHome("10001");
    }

    /**
     * Logs the user in before the activity is built, so the first requests already run as that
     * user. Then it reaches into HttpManager's static mRequestQueue field by reflection and waits
     * until its mCurrentRequests set is empty. This ensures no startup request is still in flight
     * when a test begins.
     */
    private void openHome(String userId) {
        StartTest.logIn(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowIdle();
        home = homeOf(main);
        // Both field names are read by reflection. If either is renamed, getField fails here and
        // every test that opens home fails.
        Set<?> pending = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(HttpManager.class, "mRequestQueue"),
                "mCurrentRequests");
        waitFor(pending::isEmpty);
    }

    /** The home tab's match list in this main screen. */
    static MainHomeListFragment homeOf(MainActivity main) {
        // Only the first MainHomeFragment is used. Its first child fragment is cast, so a
        // different child at index 0 throws ClassCastException instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                return (MainHomeListFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        // Reached when no MainHomeFragment is attached, for example before setup has run.
        return null;
    }

    /** The shown TextView with this text under root, or null. */
    static TextView text(View root, String s) {
        // Pre-order depth-first search. The whole text must equal s exactly, and hidden views are
        // skipped even if their text matches.
        if (root instanceof TextView && root.isShown() && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Other views that are not groups end the branch with null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Every shown text under root, each followed by "|". */
    static String texts(View root) {
        // A TextView subclass such as a Button or EditText counts as a leaf, and its children are
        // not visited. A hidden one contributes an empty string, not a bare separator.
        if (root instanceof TextView) {
            // For example, a shown label with the text "A" yields "A|", so a whole screen reads
            // like "A|B|C|".
            return root.isShown() ? ((TextView) root).getText() + "|" : "";
        }
        StringBuilder b = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                b.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** Scrolls the list to the row that shows this text and returns the row's view. */
    static View row(RecyclerView rv, String s) {
        // Positions are tried in adapter order, from 0 up to getItemCount at the time of each
        // check. The first match wins and the list is left scrolled there.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A holder exists only for laid-out positions, so each position is scrolled to and
            // given 20 ms to bind before it is looked up.
            rv.scrollToPosition(i);
            passTime(20);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && text(h.itemView, s) != null) {
                return h.itemView;
            }
        }
        // Null when no row shows s. Tests use this to prove a match was filtered out.
        return null;
    }

    /**
     * Copies the fixture match m1 so that all other fields are already valid, then overrides the
     * id, name, type and both start and end time. The copy is returned so callers can set extra
     * fields, such as ClubId or CreatorUserId, after it is put in the table.
     */
    static JsonObject addMatch(String id, String name, String type, String time) {
        JsonObject m = SERVER.find("matches", "CompetitionId", "m1").deepCopy();
        m.addProperty("CompetitionId", id);
        m.addProperty("CompetitionName", name);
        m.addProperty("CompetitionType", type);
        m.addProperty("MatchTime", time);
        m.addProperty("MatchEndTime", time);
        SERVER.table("matches").add(m);
        return m;
    }

    @Test
    public void recommendedMatchesRefreshLoadMoreAndOpen() {
        // Ten new normal matches, plus the fixture match, more than fill the first page, which the
        // test expects to hold 10 rows.
        for (int i = 0; i < 10; i++) {
            addMatch("n" + i, "夜跑活动" + i, "普通赛", "2031-01-1" + i + " 19:00:00");
        }
        addMatch("p1", "城市马拉松", "专业赛", "2031-02-01 08:00:00");
        addMatch("k1", "篮球PK赛", "业余赛", "2031-02-02 08:00:00").addProperty("ClubId", "c1");
        addMatch("old", "去年的比赛", "普通赛", "2015-01-01 08:00:00");
        openHome();
        RecyclerView rv = home.getRecyclerView();
        // The first page holds 10 entries. Scrolling near its end at position 8 triggers loading
        // more, which brings the total to 13: 10 new, the pro and PK matches, and the fixture. The
        // past match is not counted.
        waitFor(() -> home.getData().size() == 10);
        assertNotNull(row(rv, "周末篮球友谊赛"));
        rv.scrollToPosition(8);
        waitFor(() -> home.getData().size() == 13);
        assertNull(row(rv, "去年的比赛"));
        // Professional matches and club PK matches use different item layouts, so each row is
        // clicked through its own container id and opens its own detail screen.
        row(rv, "城市马拉松").findViewById(R.id.rl_content_item_match).performClick();
        Activity pro = follow(ProMatchDetailActivity.class);
        waitFor(() -> text(pro.getWindow().getDecorView(), "城市马拉松") != null);
        row(rv, "篮球PK赛").findViewById(R.id.rl_content_item_match_pk).performClick();
        Activity pk = follow(ClubPkActivity.class);
        waitFor(() -> text(pk.getWindow().getDecorView(), "篮球PK赛") != null);

        // Added after the list has loaded, so it can only appear through the refresh below.
        addMatch("n9x", "新加的活动", "普通赛", "2030-01-01 08:00:00");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.getView().findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // After a refresh the list is back to a single page of 10, and the newly added match is on
        // that page.
        waitFor(() -> home.getData().size() == 10);
        assertNotNull(row(rv, "新加的活动"));

        row(rv, "周末篮球友谊赛").findViewById(R.id.rl_content_item_match).performClick();
        Activity normal = follow(NormalMatchDetailActivity.class);
        waitFor(() -> text(normal.getWindow().getDecorView(), "周末篮球友谊赛") != null);
    }

    /** Taps the home city label, picks the city from the list and hands the picker's result back to the shell. */
    private void chooseCity(String city) {
        main.findViewById(R.id.tv_location_fragment_home_main).performClick();
        // The request intent is peeked before follow, so it can later be handed back to
        // receiveResult with the picker's result code.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        CityChooseActivity cc = follow(CityChooseActivity.class);
        ListView list = (ListView) cc.findViewById(R.id.lst_city_activity_choose_city);
        waitFor(() -> list.getCount() > 0);
        // Every row whose name equals city is clicked, not only the first. The view argument is
        // null because only the position and id are used.
        for (int i = 0; i < list.getCount(); i++) {
            if (city.equals(((SortModel) list.getItemAtPosition(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        // Choosing a city must finish the picker, or no result would be delivered.
        assertTrue(cc.isFinishing());
        // Robolectric does not route the result by itself, so it is passed to main's
        // onActivityResult here with null data.
        shadowOf(main).receiveResult(pick, shadowOf(cc).getResultCode(), null);
    }

    @Test
    public void chooseCityFromTheAtoZList() {
        // Clears the static city list and the chosen city code, so the list is loaded fresh and
        // the label falls back to the located city.
        LocationInfo.mCityList.clear();
        LocationInfo.choseCityCode = null;
        openHome();
        main.findViewById(R.id.tv_location_fragment_home_main).performClick();
        CityChooseActivity cc = follow(CityChooseActivity.class);
        ListView list = (ListView) cc.findViewById(R.id.lst_city_activity_choose_city);
        // The six seeded cities are expected, sorted by their letter, with the letter first on
        // each entry.
        waitFor(() -> list.getCount() == 6);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            SortModel m = (SortModel) list.getItemAtPosition(i);
            rows.append(m.getSortLetters()).append(m.getName()).append(' ');
        }
        assertEquals("B北京 F福州 G广州 S上海 S深圳 X厦门 ", rows.toString());
        View bar = cc.findViewById(R.id.side_bar_activity_choose_city);
        // A touch-down at 6.5/27 of the side bar's height must scroll the list so position 2 is
        // the first visible row. That row is the first under G in the sorted list.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 6.5f / 27, 0));
        passTime(20);
        assertEquals(2, list.getFirstVisiblePosition());
        // Closes this picker so that chooseCity can open a fresh one from the home label.
        cc.finish();
        chooseCity("北京");
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_location_fragment_home_main)).getText().toString());
        // The header is adapter position 0 of the home list. After a city is chosen, it must show
        // that city's weather.
        View header = home.getRecyclerView().getLayoutManager().findViewByPosition(0);
        waitFor(() -> text(header, "18°") != null);
        assertNotNull(text(header, "北京"));
        assertNotNull(text(header, "晴"));
    }

    /** The weather screen's today, wind and three days, as one text. */
    private String openWeather() {
        // The weather icon sits in the header at list position 0.
        View header = home.getRecyclerView().getLayoutManager().findViewByPosition(0);
        header.findViewById(R.id.iv_weather_item_header_home_match).performClick();
        Activity w = follow(WeatherActivity.class);
        int[] ids = {R.id.tv_location_activity_weather, R.id.tv_weather_info_activity_weather, R.id.tv_temp_activity_weather,
                R.id.tv_wind_info_activity_weather, R.id.tv_weather_name1, R.id.tv_temp1, R.id.tv_weather_name2,
                R.id.tv_temp2, R.id.tv_weather_name3, R.id.tv_temp3};
        // The third day's temperature is treated as the last field to fill, so it being non-empty
        // marks the screen as loaded.
        waitFor(() -> ((TextView) w.findViewById(R.id.tv_temp3)).getText().length() > 0);
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) w.findViewById(id)).getText()).append('|');
        }
        // Each forecast temperature holds the high and the low separated by a blank line.
        // Replacing "\n\n" with "~" turns, for example, "28°\n\n21°" into "28°~21°", so the result
        // fits on one line.
        return out.toString().replace("\n\n", "~");
    }

    @Test
    public void weatherOfTheLocationThenOfTheChosenCity() {
        // With no chosen city, the header and the label show the located city.
        LocationInfo.choseCityCode = null;
        openHome();
        View header = home.getRecyclerView().getLayoutManager().findViewByPosition(0);
        waitFor(() -> text(header, "26") != null);
        assertNotNull(text(header, "厦门市"));
        assertNotNull(text(header, "晴"));
        assertEquals("厦门市", ((TextView) main.findViewById(R.id.tv_location_fragment_home_main)).getText().toString());
        assertEquals("厦门市|晴|26°|东南, 风力3级|晴|28°~21°|多云|27°~20°|小雨|25°~19°|", openWeather());

        chooseCity("上海");
        // The expected forecast uses ℃ where the located city's forecast used °. Each string pins
        // the exact format of its own source.
        assertEquals("上海|多云|22°|东风, 风力2级|多云|25℃~17℃|小雨|24℃~18℃|阴|23℃~17℃|", openWeather());
    }

    /** Opens the header shortcut with this id and the activity it starts. */
    private <T extends Activity> T shortcut(int id, Class<T> screen) {
        // Every header shortcut lives in the view at list position 0, so the list must not be
        // scrolled away from the top.
        home.getRecyclerView().getLayoutManager().findViewByPosition(0).findViewById(id).performClick();
        return follow(screen);
    }

    /** Taps the booking grid's cell at this row (0 = field names) and column (0 = times). */
    private static void tapCell(BookSpaceActivity book, int row, int col) {
        RecyclerView grid = (RecyclerView) book.findViewById(R.id.recyclerview);
        // The row count is read by reflection from the grid's first fragment's mRowCount. Cells
        // are laid out column by column, so a cell's position is col * rows + row. With 5 rows,
        // row 1 of column 1 is position 6 and row 2 of column 2 is position 12.
        int rows = ReflectionHelpers.getField(book.getSupportFragmentManager().getFragments().get(0), "mRowCount");
        passTime(20);
        // The view holder must exist, so the grid is assumed to show every cell without scrolling.
        // Otherwise this throws NullPointerException.
        grid.findViewHolderForAdapterPosition(col * rows + row).itemView.performClick();
    }

    private static BookSpaceActivity openBooking(Activity detail) {
        detail.findViewById(R.id.tv_book_space_activity_space_detail).performClick();
        BookSpaceActivity book = follow(BookSpaceActivity.class);
        // 15 cells means the time column and the two field columns are bound, at 5 rows each.
        waitFor(() -> ((RecyclerView) book.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 15);
        passTime(20);
        return book;
    }

    @Test
    public void findAVenueAndBookHalfAndFullSlots() {
        openHome();
        FindSpaceActivity find = shortcut(R.id.iv_find_venue_item_header_home_match, FindSpaceActivity.class);
        waitFor(() -> find.getData().size() == 2);
        row(find.getRecyclerView(), "厦门体育中心篮球馆").performClick();
        Activity detail = follow(SpaceDetailActivity.class);
        assertNotNull(text(detail.getWindow().getDecorView(), "厦门市思明区体育路"));
        BookSpaceActivity book = openBooking(detail);
        // A half cell priced 100 and a full cell priced 180 give the asserted total of 280.0.
        pick(book, 1, 1, R.id.tv_half);
        pick(book, 2, 2, R.id.tv_full);
        assertEquals("280.0", ((TextView) book.findViewById(R.id.tv_money)).getText().toString());
        book.findViewById(R.id.tv_submit_book).performClick();
        waitFor(() -> book.isFinishing());
        assertEquals("生成订单成功", ShadowToast.getTextOfLatestToast());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only the first order of user 10001 is checked. Its items carry the chosen SiteArea, 1
        // for half and 2 for full, along with each cell's SkuId and today's date.
        JsonObject order = SERVER.where("orders", "UserId", "10001").get(0);
        assertEquals("[{\"SiteArea\":1,\"SkuId\":\"st1-0-0\",\"OrderDate\":\"" + today + "\"},"
                + "{\"SiteArea\":2,\"SkuId\":\"st1-1-1\",\"OrderDate\":\"" + today + "\"}]", order.get("Items").toString());

        BookSpaceActivity again = openBooking(detail);
        // On reopening, the half-booked cell shows only ¥ 100 and the fully booked cell shows no
        // price, which leaves an empty entry between separators.
        assertEquals("时间|08:00|10:00|10:00|12:00|14:00|16:00|19:00|21:00|1号场|¥ 100|¥ 180|¥ 180|¥ 180|2号场|¥ 180||¥ 180|¥ 180|",
                texts(again.findViewById(R.id.recyclerview)));
        tapCell(again, 2, 2);
        // Tapping a fully booked cell opens no half/full popup.
        assertNull(ReflectionHelpers.getField(again, "mPopupWindow"));
    }

    /** Taps a cell and, in the popup, half or full. */
    private static void pick(BookSpaceActivity book, int row, int col, int area) {
        tapCell(book, row, col);
        ((PopupWindow) ReflectionHelpers.getField(book, "mPopupWindow")).getContentView().findViewById(area).performClick();
    }

    /** An order of another user, as if made after the screen loaded. */
    private static void bookedBy(String userId, String sku, int area) {
        // Uses the same date format as the orders the screen writes, so the grid counts this
        // booking for today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Single-quoted JSON works because Gson parses leniently by default. The order id is built
        // from the user id, so two calls for one user add two orders with the same id.
        SERVER.table("orders").add(new Gson().fromJson("{'Id':'o" + userId + "','UserId':'" + userId + "','Items':[{'SkuId':'"
                + sku + "','SiteArea':" + area + ",'OrderDate':'" + today + "'}]}", JsonObject.class));
    }

    @Test
    public void theBookingGridComesBackWhenTheScreenTurns() {
        StartTest.logIn("10001");
        Stadium st1 = new Gson().fromJson(SERVER.find("stadiums", "StadiumId", "st1"), Stadium.class);
        // Builds the booking screen directly with the stadium as an extra, without going through
        // home. This is why the main and home fields stay null in this test.
        ActivityController<BookSpaceActivity> screen = Robolectric.buildActivity(BookSpaceActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BookSpaceActivity.class).putExtra(BundleKey.KEY_STADIUN_INFO, st1)).setup();
        // recreate runs the activity through a configuration change. The grid must load its 15
        // cells again in the new instance.
        BookSpaceActivity book = screen.recreate().get();
        waitFor(() -> ((RecyclerView) book.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 15);
    }

    @Test
    public void bookingRules() {
        StartTest.logIn("10001");
        // Another user already holds the half of cell (1, 1) before the screen loads, so only one
        // half is left there.
        bookedBy("10002", "st1-0-0", 1);
        Stadium st1 = new Gson().fromJson(SERVER.find("stadiums", "StadiumId", "st1"), Stadium.class);
        BookSpaceActivity book = Robolectric.buildActivity(BookSpaceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BookSpaceActivity.class).putExtra(BundleKey.KEY_STADIUN_INFO, st1)).setup().get();
        waitFor(() -> ((RecyclerView) book.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 15);
        TextView total = (TextView) book.findViewById(R.id.tv_money);
        // Submitting with nothing chosen must only warn and must send no order.
        book.findViewById(R.id.tv_submit_book).performClick();
        assertEquals("请至少选择一个场地！", ShadowToast.getTextOfLatestToast());

        pick(book, 1, 1, R.id.tv_full);
        // The popup stays open after this refusal, so half is tapped in that same popup on the
        // next line.
        assertEquals("抱歉，只剩半场了", ShadowToast.getTextOfLatestToast());
        ((PopupWindow) ReflectionHelpers.getField(book, "mPopupWindow")).getContentView().findViewById(R.id.tv_half).performClick();
        pick(book, 1, 2, R.id.tv_full);
        // 100 for the remaining half plus 180 for the full cell at (1, 2) gives 280.0.
        assertEquals("280.0", total.getText().toString());
        // Tapping a chosen cell again asks, in a dialog, whether to drop it. Confirming removes
        // the full cell, so the total falls by 180 to 100.0.
        tapCell(book, 1, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowIdle();
        assertEquals("100.0", total.getText().toString());

        // A third user now takes the last half, after this screen loaded. Submitting must
        // therefore fail on the server side, leaving no order and keeping the screen open.
        bookedBy("10003", "st1-0-0", 1);
        book.findViewById(R.id.tv_submit_book).performClick();
        waitFor(() -> "生产订单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SERVER.where("orders", "UserId", "10001").isEmpty());
        assertFalse(book.isFinishing());
    }

    @Test
    public void sponsorsListThenDetail() {
        openHome();
        CompanyListActivity list = shortcut(R.id.iv_find_sponsor_item_header_home_match, CompanyListActivity.class);
        waitFor(() -> list.getData().size() == 2);
        row(list.getRecyclerView(), "福州动力体育文化有限公司").performClick();
        Activity detail = follow(CompanyDetailActivity.class);
        String shown = texts(detail.getWindow().getDecorView());
        // Each expected value, including its label prefix, must match the whole text of one
        // TextView, which is why it is wrapped in separators before the check.
        for (String s : new String[]{"福州动力体育文化有限公司", "Dongli Sports", "让运动更简单", "所在地区：福州", "公司性质：民营",
                "联系电话：0591-0000002", "赛事规模：2000人以内", "赛事区域：全国", "赞助金额：5万起", "合作意向：马拉松、路跑活动"}) {
            assertTrue(s, shown.contains("|" + s + "|"));
        }
    }

    /** The first fragment of this class under the manager, at any depth. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Depth-first: a fragment's whole child tree is searched before its next sibling. The
        // first fragment in that order that is an instance of type wins, and subclasses count too.
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? (T) f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A rank list's rows as "name value" pairs, once it has n rows. */
    static String ranks(FragmentManager fm, Class<? extends RecyclerViewBaseFragment> type, int n, int name, int value) {
        // The fragment is looked up again on each poll, because a rank tab's fragment may not be
        // attached until that tab is shown.
        waitFor(() -> fragment(fm, type) != null && fragment(fm, type).getData().size() == n);
        passTime(20);
        RecyclerViewBaseFragment f = fragment(fm, type);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Rows are read from the layout manager without scrolling, so all n must already be
            // laid out or findViewByPosition returns null.
            View row = f.getRecyclerView().getLayoutManager().findViewByPosition(i);
            // For example, a row with the name "X" and the value "3" adds "X 3," to the result.
            out.append(((TextView) row.findViewById(name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(value)).getText()).append(',');
        }
        return out.toString();
    }

    static void addClub() {
        // A copy of club c1 in which only the id, the name and the score differ. The score is
        // stored as a string, like the fixture's field it overwrites.
        JsonObject c2 = SERVER.find("clubs", "ClubId", "c1").deepCopy();
        c2.addProperty("ClubId", "c2");
        c2.addProperty("ClubName", "福州足球俱乐部");
        c2.addProperty("Score", "500");
        SERVER.table("clubs").add(c2);
    }

    @Test
    public void rankingsOfPersonsAndClubs() {
        // User 10001 creates all three added matches, which gives the match count of 3 expected on
        // the first person row.
        addMatch("a1", "张三的活动一", "普通赛", "2031-01-01 08:00:00").addProperty("CreatorUserId", "10001");
        addMatch("a2", "张三的活动二", "普通赛", "2031-01-02 08:00:00").addProperty("CreatorUserId", "10001");
        JsonObject pk = addMatch("a3", "俱乐部赛", "业余赛", "2031-01-03 08:00:00");
        pk.addProperty("CreatorUserId", "10001");
        pk.addProperty("ClubId", "c1");
        addClub();
        openHome();
        RandingActivity rank = shortcut(R.id.iv_ranking_item_header_home_match, RandingActivity.class);
        FragmentManager fm = rank.getSupportFragmentManager();
        int pName = R.id.tv_name_item_rank_person, pValue = R.id.tv_score_value_item_rank_person;
        int cName = R.id.tv_name_item_rank_club, cValue = R.id.tv_score_value_item_rank_club;
        assertEquals("李四 270,张三 150,王五 90,", ranks(fm, ScorePersonFragment.class, 3, pName, pValue));
        assertEquals("福州足球俱乐部 500,厦门篮球俱乐部 310,", ranks(fm, ScoreClubFragment.class, 2, cName, cValue));
        // Switching to the match radio button shows the match-count tabs. Each tab's fragment is
        // found again from the same activity's manager.
        rank.findViewById(R.id.rb_match_activity_ranking).performClick();
        assertEquals("张三 3,李四 1,王五 1,", ranks(fm, MatchPersonFragment.class, 3, pName, pValue));
        assertEquals("厦门篮球俱乐部 1,福州足球俱乐部 0,", ranks(fm, MatchClubFragment.class, 2, cName, cValue));

        fragment(fm, MatchPersonFragment.class).getRecyclerView().getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.cv_icon_item_rank_person).performClick();
        // The avatar on the top person row opens that person's details, with the user id passed
        // under the key "friend_detail".
        assertEquals("10001", follow(FriendDetailsActivityEx.class).getIntent().getStringExtra("friend_detail"));
        fragment(fm, MatchClubFragment.class).getRecyclerView().getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.iv_icon_item_rank_club).performClick();
        Activity club = follow(ClubDetailActivity.class);
        waitFor(() -> text(club.getWindow().getDecorView(), "厦门篮球俱乐部") != null);
    }

    /** Picks the type, types the key, taps "search" and waits for n results; returns the page. */
    private static RecyclerViewBaseFragment search(SearchActivity search, int type, String key, int n) {
        ((Spinner) search.findViewById(R.id.sp_type_activity_search)).setSelection(type);
        // Lets the spinner's selection callback run before the query is typed.
        shadowIdle();
        ((EditText) search.findViewById(R.id.edt_activity_search)).setText(key);
        shadowOf(search).clickMenuItem(R.id.action_page_search);
        // mPagers is read by reflection and indexed by type, so the spinner's order and the pager
        // list's order must match.
        RecyclerViewBaseFragment page = (RecyclerViewBaseFragment) ReflectionHelpers.<List<?>>getField(search, "mPagers").get(type);
        waitFor(() -> page.getData().size() == n);
        return page;
    }

    @Test
    public void searchMatchesClubsPersonsAndVenues() {
        addMatch("n1", "夜跑活动", "普通赛", "2031-01-01 19:00:00");
        addClub();
        openHome();
        main.findViewById(R.id.ll_search_fragment_home_main).performClick();
        SearchActivity search = follow(SearchActivity.class);

        RecyclerView rv = search(search, 0, "篮球", 1).getRecyclerView();
        row(rv, "周末篮球友谊赛").findViewById(R.id.rl_content_item_match).performClick();
        // Opening a result passes the match id under "extra_id", which must be the fixture match
        // m1.
        assertEquals("m1", follow(NormalMatchDetailActivity.class).getIntent().getStringExtra("extra_id"));
        assertEquals("夜跑活动", ((Match) search(search, 0, "夜跑", 1).getData().get(0)).getCompetitionName());

        row(search(search, 1, "篮球", 1).getRecyclerView(), "厦门篮球俱乐部").performClick();
        assertEquals("c1", ((Club) follow(ClubDetailActivity.class).getIntent().getSerializableExtra("extra_club")).getClubId());

        row(search(search, 2, "李", 1).getRecyclerView(), "李四").performClick();
        assertEquals("10002", follow(FriendDetailsActivityEx.class).getIntent().getStringExtra("friend_detail"));
        // A person can also be found by a phone number, not only by name.
        assertNotNull(row(search(search, 2, "13800000002", 1).getRecyclerView(), "王五"));

        row(search(search, 3, "足球", 1).getRecyclerView(), "福州海峡足球公园").performClick();
        assertEquals("st2", ((Stadium) follow(SpaceDetailActivity.class).getIntent().getSerializableExtra("stadium")).getStadiumId());
        // the up arrow closes the screen and starts no search, so no loading dialog is left
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
        // mLoadingDialog must exist on the search screen, or isShowing throws
        // NullPointerException.
        assertFalse(ReflectionHelpers.<Dialog>getField(search, "mLoadingDialog").isShowing());
    }

    /** Taps "create match" in the home header and picks the entry at this index. */
    static void createMatch(MainHomeListFragment home, int which) {
        // The create button sits in the header at list position 0, and the menu it shows is taken
        // as the latest alert dialog.
        home.getRecyclerView().getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.iv_create_match_item_header_home_match).performClick();
        // In these tests entry 0 is the club PK and entry 1 is the normal match.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    @Test
    public void createAClubPkANormalMatchOrAClub() {
        // User 10002 is expected to belong to exactly one club, c1, which the club picker lists.
        openHome("10002");
        createMatch(home, 0);
        ClubSlelectActivity clubs = follow(ClubSlelectActivity.class);
        waitFor(() -> clubs.getData().size() == 1);
        row(clubs.getRecyclerView(), "厦门篮球俱乐部").performClick();
        CreateGroupMatchActivity pk = follow(CreateGroupMatchActivity.class);
        // The chosen club reaches the PK screen as a serialized Club under "extra_item".
        assertEquals("c1", ((Club) pk.getIntent().getSerializableExtra("extra_item")).getClubId());
        createMatch(home, 1);
        follow(CreateNormalMatchActivity.class);
        shortcut(R.id.iv_create_club_item_header_home_match, CreateClubActivity.class);
    }

    @Test
    public void aClubPkNeedsAClubOfMyOwn() {
        // User 10003 has no club, so asking for a club PK must only show a toast and start no
        // screen.
        openHome("10003");
        createMatch(home, 0);
        assertEquals("你还没有俱乐部，请先创建或加入俱乐部", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
