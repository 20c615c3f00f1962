package com.melbelia.esport;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.main.MainHomeListFragment;
import com.melbelia.esport.ui.communities.ClubSlelectActivity;
import com.melbelia.esport.ui.match.ChoosePkClubActivity;
import com.melbelia.esport.ui.match.ClubMemberMultiSelectActivity;
import com.melbelia.esport.ui.match.CreateGroupMatchActivity;
import com.melbelia.esport.ui.match.CreateNormalMatchActivity;
import com.melbelia.esport.ui.match.NormalMatchDetailActivity;
import com.melbelia.esport.ui.search.SearchActivity;
import com.melbelia.esport.ui.search.SearchMatchFragment;
import com.minolia.amaplib.ui.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C: creating, reading, joining and answering matches, through the match screens. */
public class JobsCTest extends BaseTest {

    // ---- helpers ----

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Views of the given class under root, in tree order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    static Button button(View root, String label) {
        for (Button b : views(root, Button.class)) {
            if (label.equals(b.getText().toString())) {
                return b;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Taps the label, sets the picker popup's wheels to the values and confirms. */
    static void pick(View label, int... values) {
        label.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<NumberPicker> wheels = views(pop.getContentView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        button(pop.getContentView(), "确定").performClick();
    }

    /** Runs the activity that caller started for a result and hands its result back to caller. */
    static <T extends Activity> T answer(Activity caller, Class<T> expected, Callback<T> user) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        T callee = Robolectric.buildActivity(expected, parcel(started.intent)).setup().get();
        user.run(callee);
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), parcel(shadowOf(callee).getResultIntent()));
        shadowIdle();
        return callee;
    }

    /** A copy through a Parcel, as intents cross between activities on a device. */
    static Intent parcel(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    interface Callback<T> {
        void run(T t);
    }

    /** MapActivity: types a place name and confirms once the location is known. */
    static void place(Activity caller, final String name) {
        answer(caller, MapActivity.class, map -> {
            shadowIdle();
            View root = map.getWindow().getDecorView();
            views(root, EditText.class).get(0).setText(name);
            button(root, "确定").performClick();
        });
    }

    /** The texts of every row of a RecyclerView's adapter, each row bound in a fresh holder. */
    @SuppressWarnings("unchecked")
    static String rows(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(rv, adapter.getItemViewType(i));
            adapter.onBindViewHolder(h, i);
            for (TextView t : views(h.itemView, TextView.class)) {
                out.append(t.getText()).append('|');
            }
        }
        return out.toString();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Lays the list out tall and taps the row (or the given child view of it) that shows the text. */
    static void tapRow(RecyclerView rv, String text, Class<? extends View> part) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            for (TextView t : views(row, TextView.class)) {
                if (text.equals(t.getText().toString())) {
                    (part == null ? row : views(row, part).get(0)).performClick();
                    shadowIdle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    static RecyclerView list(View root) {
        return views(root, RecyclerView.class).get(0);
    }

    /** A club made in the server's tables, with its creator and members. */
    static void addClub(String id, String name, String creator, String... members) {
        JsonObject c = SERVER.find("clubs", "ClubId", "c1").deepCopy();
        c.addProperty("ClubId", id);
        c.addProperty("ClubName", name);
        c.addProperty("CreatorId", creator);
        SERVER.table("clubs").add(c);
        for (int i = -1; i < members.length; i++) {
            JsonObject m = SERVER.find("members", "ClubId", "c1").deepCopy();
            m.addProperty("ClubId", id);
            m.addProperty("UserId", i < 0 ? creator : members[i]);
            m.addProperty("Role", i < 0 ? "creator" : "member");
            SERVER.table("members").add(m);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- C1 ----

    @Test
    public void c1CreateNormalMatchShowsItsDetail() {
        StartTest.logIn("10001");
        final CreateNormalMatchActivity a = Robolectric.buildActivity(CreateNormalMatchActivity.class).setup().get();
        type(a, R.id.edt_match_name_activity_create_normal_match, "五缘湾夜跑");
        pick(a.findViewById(R.id.tv_time_activity_create_normal_match), 2031, 7, 1, 19, 0);
        pick(a.findViewById(R.id.tv_end_time_activity_create_normal_match), 2031, 7, 1, 21, 30);
        pick(a.findViewById(R.id.tv_choose_num_activity_create_normal_match), 12);
        a.findViewById(R.id.tv_location_activity_create_normal_match).performClick();
        place(a, "五缘湾");
        assertEquals("厦门市思明区五缘湾", text(a, R.id.tv_location_activity_create_normal_match));
        a.findViewById(R.id.tv_create_activity_create_normal_match).performClick();
        waitFor(a::isFinishing);
        assertEquals("创建成功", toast());

        JsonObject m = SERVER.find("matches", "CompetitionName", "五缘湾夜跑");
        assertEquals("2031-07-01 19:00:00", m.get("MatchTime").getAsString());
        assertEquals("2031-07-01 21:30:00", m.get("MatchEndTime").getAsString());
        assertEquals(12, m.get("MaxNumber").getAsInt());
        assertEquals("10001", m.get("CreatorUserId").getAsString());
        final NormalMatchDetailActivity d = follow(NormalMatchDetailActivity.class);
        waitFor(() -> "五缘湾夜跑".equals(text(d, R.id.tv_competition_name)));
        assertEquals("厦门市思明区五缘湾", text(d, R.id.tv_venue));
        assertEquals("12", text(d, R.id.tv_max_number));

        // the home tab's recommended list and the match search show it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView home = views(fragment(main, MainHomeListFragment.class).getView(), RecyclerView.class).get(0);
        waitFor(() -> rows(home).contains("五缘湾夜跑"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, R.id.edt_activity_search, "夜跑");
        shadowOf(search).clickMenuItem(R.id.action_page_search);
        final RecyclerView found = views(fragment(search, SearchMatchFragment.class).getView(), RecyclerView.class).get(0);
        waitFor(() -> rows(found).contains("五缘湾夜跑") && !rows(found).contains("周末篮球友谊赛"));
    }

    // ---- C2 ----

    /** From the home "create" entry's 约战 item to the filled PK form of my club c1. */
    static CreateGroupMatchActivity pkForm() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubSlelectActivity.class)
                .putExtra("extra_type", "type_my").putExtra("extra_frommain", true);
        ClubSlelectActivity s = Robolectric.buildActivity(ClubSlelectActivity.class, i).setup().get();
        final RecyclerView clubs = list(s.getWindow().getDecorView());
        waitFor(() -> rows(clubs).contains("厦门篮球俱乐部"));
        tapRow(clubs, "厦门篮球俱乐部", null);
        CreateGroupMatchActivity g = follow(CreateGroupMatchActivity.class);
        type(g, R.id.et_match_name, "厦门德比");
        type(g, R.id.et_match_type, "篮球");
        pick(g.findViewById(R.id.tv_match_time), 2031, 8, 2, 15, 0);
        pick(g.findViewById(R.id.tv_match_end_time), 2031, 8, 2, 17, 0);
        g.findViewById(R.id.tv_match_address).performClick();
        place(g, "体育中心");
        return g;
    }

    @Test
    public void c2CreateClubPkInvitesTheOpponentsCreator() {
        StartTest.logIn("10002");
        addClub("c2", "鹭岛篮球队", "10001");
        final CreateGroupMatchActivity g = pkForm();
        g.findViewById(R.id.iv_add_club).performClick();
        answer(g, ClubMemberMultiSelectActivity.class, sel -> {
            RecyclerView members = list(sel.getWindow().getDecorView());
            waitFor(() -> rows(members).contains("王五"));
            tapRow(members, "王五", CheckBox.class);
            sel.findViewById(R.id.tv_sure).performClick();
        });
        g.findViewById(R.id.tv_create_activity_create_group_match).performClick();
        answer(g, ChoosePkClubActivity.class, c -> {
            RecyclerView clubs = list(c.getWindow().getDecorView());
            waitFor(() -> rows(clubs).contains("鹭岛篮球队"));
            assertFalse(rows(clubs).contains("厦门篮球俱乐部"));
            tapRow(clubs, "鹭岛篮球队", null);
        });
        waitFor(g::isFinishing);
        assertEquals("创建成功", toast());
        JsonObject m = SERVER.find("matches", "CompetitionName", "厦门德比");
        assertEquals("业余赛", m.get("CompetitionType").getAsString());
        assertEquals("c1", m.get("ClubId").getAsString());
        assertEquals("c2", m.get("InvitedClubId").getAsString());
        assertEquals(1, SERVER.where("notices", "NoticeType", "2", "NoticeTo", "10001", "CompetitionId", m.get("CompetitionId").getAsString()).size());
        assertEquals(1, SERVER.where("notices", "NoticeType", "11", "NoticeTo", "10003").size());
    }
}
