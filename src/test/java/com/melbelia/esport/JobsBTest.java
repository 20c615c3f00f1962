package com.melbelia.esport;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.ui.main.CityChooseActivity;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.util.SortModel;
import com.melbelia.esport.ui.main.MainHomeFragment;
import com.melbelia.esport.ui.main.MainHomeListFragment;
import com.melbelia.esport.ui.main.WeatherActivity;
import com.melbelia.esport.ui.match.ClubPkActivity;
import com.melbelia.esport.ui.match.NormalMatchDetailActivity;
import com.melbelia.esport.ui.match.ProMatchDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B: the home tab, from the main shell of a logged-in user. */
public class JobsBTest extends BaseTest {

    private MainActivity main;
    private MainHomeListFragment home;

    private void openHome() {
        StartTest.logIn("10001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowIdle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                home = (MainHomeListFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
    }

    /** The shown TextView with this text under root, or null. */
    static TextView text(View root, String s) {
        if (root instanceof TextView && root.isShown() && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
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

    /** Scrolls the list to the row that shows this text and returns the row's view. */
    static View row(RecyclerView rv, String s) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            passTime(20);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && text(h.itemView, s) != null) {
                return h.itemView;
            }
        }
        return null;
    }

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
        for (int i = 0; i < 10; i++) {
            addMatch("n" + i, "夜跑活动" + i, "普通赛", "2031-01-1" + i + " 19:00:00");
        }
        addMatch("p1", "城市马拉松", "专业赛", "2031-02-01 08:00:00");
        addMatch("k1", "篮球PK赛", "业余赛", "2031-02-02 08:00:00").addProperty("ClubId", "c1");
        addMatch("old", "去年的比赛", "普通赛", "2015-01-01 08:00:00");
        openHome();
        RecyclerView rv = home.getRecyclerView();
        waitFor(() -> home.getData().size() == 10);
        assertNotNull(row(rv, "周末篮球友谊赛"));
        rv.scrollToPosition(8);
        waitFor(() -> home.getData().size() == 13);
        assertNull(row(rv, "去年的比赛"));
        row(rv, "城市马拉松").findViewById(R.id.rl_content_item_match).performClick();
        Activity pro = follow(ProMatchDetailActivity.class);
        waitFor(() -> text(pro.getWindow().getDecorView(), "城市马拉松") != null);
        row(rv, "篮球PK赛").findViewById(R.id.rl_content_item_match_pk).performClick();
        Activity pk = follow(ClubPkActivity.class);
        waitFor(() -> text(pk.getWindow().getDecorView(), "篮球PK赛") != null);

        addMatch("n9x", "新加的活动", "普通赛", "2030-01-01 08:00:00");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.getView().findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> home.getData().size() == 10);
        assertNotNull(row(rv, "新加的活动"));

        row(rv, "周末篮球友谊赛").findViewById(R.id.rl_content_item_match).performClick();
        Activity normal = follow(NormalMatchDetailActivity.class);
        waitFor(() -> text(normal.getWindow().getDecorView(), "周末篮球友谊赛") != null);
    }

    /** Taps the home city label, picks the city from the list and hands the picker's result back to the shell. */
    private CityChooseActivity chooseCity(String city) {
        main.findViewById(R.id.tv_location_fragment_home_main).performClick();
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        CityChooseActivity cc = follow(CityChooseActivity.class);
        ListView list = (ListView) cc.findViewById(R.id.lst_city_activity_choose_city);
        waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            if (city.equals(((SortModel) list.getItemAtPosition(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(cc.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(cc).getResultCode(), null);
        return cc;
    }

    @Test
    public void chooseCityFromTheAtoZList() {
        LocationInfo.mCityList.clear();
        LocationInfo.choseCityCode = null;
        openHome();
        main.findViewById(R.id.tv_location_fragment_home_main).performClick();
        CityChooseActivity cc = follow(CityChooseActivity.class);
        ListView list = (ListView) cc.findViewById(R.id.lst_city_activity_choose_city);
        waitFor(() -> list.getCount() == 6);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            SortModel m = (SortModel) list.getItemAtPosition(i);
            rows.append(m.getSortLetters()).append(m.getName()).append(' ');
        }
        assertEquals("B北京 F福州 G广州 S上海 S深圳 X厦门 ", rows.toString());
        View bar = cc.findViewById(R.id.side_bar_activity_choose_city);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 6.5f / 27, 0));
        passTime(20);
        assertEquals(2, list.getFirstVisiblePosition());
        cc.finish();
        chooseCity("北京");
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_location_fragment_home_main)).getText().toString());
        View header = home.getRecyclerView().getLayoutManager().findViewByPosition(0);
        waitFor(() -> text(header, "18°") != null);
        assertNotNull(text(header, "北京"));
        assertNotNull(text(header, "晴"));
    }

    /** The weather screen's today, wind and three days, as one text. */
    private String openWeather() {
        View header = home.getRecyclerView().getLayoutManager().findViewByPosition(0);
        header.findViewById(R.id.iv_weather_item_header_home_match).performClick();
        Activity w = follow(WeatherActivity.class);
        int[] ids = {R.id.tv_location_activity_weather, R.id.tv_weather_info_activity_weather, R.id.tv_temp_activity_weather,
                R.id.tv_wind_info_activity_weather, R.id.tv_weather_name1, R.id.tv_temp1, R.id.tv_weather_name2,
                R.id.tv_temp2, R.id.tv_weather_name3, R.id.tv_temp3};
        waitFor(() -> ((TextView) w.findViewById(R.id.tv_temp3)).getText().length() > 0);
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) w.findViewById(id)).getText()).append('|');
        }
        return out.toString().replace("\n\n", "~");
    }

    @Test
    public void weatherOfTheLocationThenOfTheChosenCity() {
        LocationInfo.choseCityCode = null;
        openHome();
        View header = home.getRecyclerView().getLayoutManager().findViewByPosition(0);
        waitFor(() -> text(header, "26") != null);
        assertNotNull(text(header, "厦门市"));
        assertNotNull(text(header, "晴"));
        assertEquals("厦门市", ((TextView) main.findViewById(R.id.tv_location_fragment_home_main)).getText().toString());
        assertEquals("厦门市|晴|26°|东南, 风力3级|晴|28°~21°|多云|27°~20°|小雨|25°~19°|", openWeather());

        chooseCity("上海");
        assertEquals("上海|多云|22°|东风, 风力2级|多云|25℃~17℃|小雨|24℃~18℃|阴|23℃~17℃|", openWeather());
    }
}
