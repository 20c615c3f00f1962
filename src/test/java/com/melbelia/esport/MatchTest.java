/*
 * Robolectric tests that drive the match screens as a user would: log a user in, build the
 * activity, fill its fields, tap its buttons, then check the toasts and views shown and the rows
 * left in the SERVER tables. A set of static helpers does the repeated work. pick sets a popup's
 * number wheels, answer runs the activity a screen started for a result and feeds its result back
 * through a Parcel copy, and place answers the map screen. rows, shown and tapRow read or tap
 * lists. The tests read and write SERVER tables directly, so several seed rows first (addClub,
 * challenge, openPk) and then log in before opening the screen under test.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.esport.entity.Comment;
import com.melbelia.esport.http.HttpURL;
import com.melbelia.esport.http.model.AddVenueModel;
import com.melbelia.esport.http.model.CreateMatchModel;
import com.melbelia.esport.http.model.NormalJoinModel;
import com.melbelia.esport.http.model.NoticeModel;
import com.melbelia.esport.ui.communities.ClubSlelectActivity;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.main.MainHomeListFragment;
import com.melbelia.esport.ui.match.ChoosePkClubActivity;
import com.melbelia.esport.ui.match.ClubMemberMultiSelectActivity;
import com.melbelia.esport.ui.match.ClubMoreDialogFragment;
import com.melbelia.esport.ui.match.ClubPkActivity;
import com.melbelia.esport.ui.match.CommentFragment;
import com.melbelia.esport.ui.match.CreateGroupMatchActivity;
import com.melbelia.esport.ui.match.CreateNormalMatchActivity;
import com.melbelia.esport.ui.match.CreateProMatchActivity;
import com.melbelia.esport.ui.match.FightBookActivity;
import com.melbelia.esport.ui.match.MatchCommentActivity;
import com.melbelia.esport.ui.match.NormalMatchDetailActivity;
import com.melbelia.esport.ui.match.ProMatchDetailActivity;
import com.melbelia.esport.ui.me.attention.MyAttentionActivity;
import com.melbelia.esport.ui.me.attention.MyMatchAttentionFragment;
import com.melbelia.esport.ui.me.friend.MyFriendsActivity;
import com.melbelia.esport.ui.msg.NoticeFragment;
import com.melbelia.esport.ui.search.SearchActivity;
import com.melbelia.esport.ui.search.SearchMatchFragment;
import com.melbelia.esport.util.MD5Util;
import com.melbelia.esport.util.filemanager.FileChooserActivity;
import com.minolia.amaplib.ui.MapActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;
import com.minolia.devframework.utils.FileManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating, reading, joining and answering matches, through the match screens. */
public class MatchTest extends BaseTest {

    // ---- helpers ----

    static String text(Activity a, int id) {
        // Reads a TextView's current text by id. A view of another type there throws
        // ClassCastException, and an id not in the layout gives null and a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole string in one call, with no key events, so any text watcher on the field sees
     * a single change.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Views of the given class under root, in tree order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        // Depth-first walk: the root is checked before its children, and each child's subtree is
        // finished before the next child. This is the tree order that callers rely on when they
        // take element 0 or index number wheels by position.
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        // Only ViewGroups have children; any other view ends the recursion here.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        // Empty when nothing matches; callers that call get(0) on it then fail with
        // IndexOutOfBoundsException.
        return out;
    }

    /**
     * Returns the first Button in tree order whose text equals the label exactly, with no trimming
     * or partial match; used for the confirm buttons of popups and the map screen.
     */
    static Button button(View root, String label) {
        for (Button b : views(root, Button.class)) {
            if (label.equals(b.getText().toString())) {
                return b;
            }
        }
        // An AssertionError naming the label makes a missing button show in the test report
        // instead of as a NullPointerException at the click.
        throw new AssertionError("no button " + label);
    }

    /** Taps the label, sets the picker popup's wheels to the values and confirms. */
    static void pick(View label, int... values) {
        // The click is expected to open a PopupWindow; the application's latest popup is then
        // taken as the picker, so a tap that opens none would reuse an older popup.
        label.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Wheels are matched to values by position in tree order: values[0] goes to the first
        // NumberPicker found, and so on. With the five values 2031, 7, 1, 19, 0 the created match
        // stores a start time ending in 19:00:00. With one value, as for the player count, only
        // the first wheel is set. More values than wheels fail with IndexOutOfBoundsException.
        List<NumberPicker> wheels = views(pop.getContentView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            // NumberPicker.setValue does not call the value-change listener, so the values reach
            // the screen only through what the popup does on the confirm tap below.
            wheels.get(i).setValue(values[i]);
        }
        // The confirm button, found by its label inside the popup, hands the wheel values back to
        // the screen that owns the label.
        button(pop.getContentView(), "确定").performClick();
    }

    /** Runs the activity that caller started for a result and hands its result back to caller. */
    static <T extends Activity> T answer(Activity caller, Class<T> expected, Consumer<T> user) {
        // Takes the oldest unconsumed intent the caller started for a result, so the click that
        // opens the callee must come just before this call. If none was started, started is null
        // and the next line throws NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Checks the target class before building anything, so a screen that opens the wrong
        // activity fails here.
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        // The callee gets a Parcel copy of the intent, so extras that do not survive parcelling
        // fail as they would between processes. setup brings the callee to the resumed, visible
        // state before the test's actions run.
        T callee = Robolectric.buildActivity(expected, parcel(started.intent)).setup().get();
        // The actions run against the live callee; they are expected to set a result and usually
        // to finish it.
        user.accept(callee);
        // Result code and data are read from the callee's shadow and delivered to the caller with
        // the original request intent. A callee that never set a result gives RESULT_CANCELED and
        // null data, which parcel passes through as null.
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), parcel(shadowOf(callee).getResultIntent()));
        // Called after delivery, so whatever shadowIdle runs includes the caller's reaction to the
        // result.
        shadowIdle();
        // The callee is returned so a test can still inspect the screen that answered, as the
        // photo-comment test does.
        return callee;
    }

    /** A copy through a Parcel, as intents cross between activities on a device. */
    static Intent parcel(Intent intent) {
        // A callee that set no result data gives null here, and null is returned as is.
        if (intent == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        // Writes the whole intent, including component, action, type and extras bundle, with no
        // flags.
        intent.writeToParcel(p, 0);
        // Rewinds to the start so the read sees what was just written; without it createFromParcel
        // would read from the end of the data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // The Parcel goes back to the pool only after the copy has been read out of it.
        p.recycle();
        return copy;
    }

    /** MapActivity: types a place name and confirms once the location is known. */
    static void place(Activity caller, final String name) {
        // The map screen must already have been started for a result by the tap just before this
        // call, as answer requires.
        answer(caller, MapActivity.class, map -> {
            // The map screen's pending work runs before any of its views is touched.
            shadowIdle();
            View root = map.getWindow().getDecorView();
            // The first EditText in the window, in tree order, is taken as the place-name field.
            // The screens then show the typed name with a prefix, as the location assertions
            // expect: five characters typed, the full district form shown.
            views(root, EditText.class).get(0).setText(name);
            // Confirming is what sets the map screen's result; answer then delivers it to the
            // caller.
            button(root, "确定").performClick();
        });
    }

    /** The texts of every row of a RecyclerView's adapter, each row bound in a fresh holder. */
    @SuppressWarnings("unchecked")
    static String rows(RecyclerView rv) {
        // Builds and binds a fresh holder for each position instead of reading the RecyclerView's
        // children. Rows off screen, or in a list never laid out, are still read.
        StringBuilder out = new StringBuilder();
        // The cast is unchecked; any adapter works, because only its generic create and bind calls
        // are used. A RecyclerView with no adapter throws NullPointerException at getItemCount.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created with the view type of its own position, so lists mixing
            // headers and items get the right layout for every row.
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(rv, adapter.getItemViewType(i));
            adapter.onBindViewHolder(h, i);
            // Every TextView of the row, in tree order, is appended with a trailing '|'. A row
            // with the texts A and B adds "A|B|", and callers check for substrings in the joined
            // result.
            for (TextView t : views(h.itemView, TextView.class)) {
                out.append(t.getText()).append('|');
            }
        }
        // An adapter with no items gives the empty string.
        return out.toString();
    }

    /** The activity's fragment of that class, or one of its fragments' children. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Top-level fragments come first in the search, in the manager's own order.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments already added have their child fragments searched, and only one level
            // deep, so a grandchild fragment is never found.
            all.addAll(f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>());
        }
        // Because top-level fragments were listed first, a top-level match wins over a child of
        // the same class.
        for (Fragment f : all) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails with the class's simple name when no fragment of that class is found at either
        // level.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out tall and taps the row (or the given child view of it) that shows the text. */
    static void tapRow(ViewGroup rv, String text, Class<? extends View> part) {
        // Laying the list out 6000 pixels tall first makes it create row views for as many rows as
        // fit, so rows past a normal screen can be tapped.
        shown(rv);
        // Only the laid-out children are searched, so a row that does not fit in the 6000-pixel
        // layout cannot be found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            for (TextView t : views(row, TextView.class)) {
                // A row matches when any of its TextViews contains the text, first row first; the
                // notice row is found by the club-name prefix of its longer text. When part is
                // given, the first view of that class in the row takes the click instead, as for a
                // member row's CheckBox.
                if (t.getText().toString().contains(text)) {
                    (part == null ? row : views(row, part).get(0)).performClick();
                    // Idled after the click, so the work the tap starts has run before the caller
                    // checks its effect.
                    shadowIdle();
                    return;
                }
            }
        }
        // Fails when no laid-out row contains the text.
        throw new AssertionError("no row " + text);
    }

    /** Lays the list out tall, as if the user scrolled through it, and gives the texts it shows. */
    static String shown(ViewGroup list) {
        // EXACTLY specs force 1080 by 6000 pixels whatever the list's layout params ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Layout after measure is the step that makes ListView and RecyclerView add their row
        // views; without it the walk below finds only what was already attached.
        list.layout(0, 0, 1080, 6000);
        StringBuilder out = new StringBuilder();
        // Texts of the whole tree, headers included, each followed by '|', so one string can be
        // checked for several texts.
        for (TextView t : views(list, TextView.class)) {
            out.append(t.getText()).append('|');
        }
        return out.toString();
    }

    static RecyclerView list(View root) {
        // The first RecyclerView in tree order; on a screen with several lists this is the
        // earliest one in the tree.
        return views(root, RecyclerView.class).get(0);
    }

    /** A club made in the server's tables, with its creator and members. */
    static void addClub(String id, String name, String creator, String... members) {
        // Copies the seeded club c1 so the new row has every column the server's rows have, then
        // overrides id, name and creator. Without a c1 row, find gives nothing to copy and the
        // call fails.
        JsonObject c = SERVER.find("clubs", "ClubId", "c1").deepCopy();
        c.addProperty("ClubId", id);
        c.addProperty("ClubName", name);
        c.addProperty("CreatorId", creator);
        SERVER.table("clubs").add(c);
        // Starting at -1 makes the first pass add the creator with role creator, and passes 0 to
        // length-1 add each member. addClub("c2", ..., "10001", "10003") adds two membership rows:
        // 10001 as creator and 10003 as member.
        for (int i = -1; i < members.length; i++) {
            // Each membership row is copied from a c1 membership row, so the columns not set here
            // match the seeded ones.
            JsonObject m = SERVER.find("members", "ClubId", "c1").deepCopy();
            m.addProperty("ClubId", id);
            m.addProperty("UserId", i < 0 ? creator : members[i]);
            m.addProperty("Role", i < 0 ? "creator" : "member");
            SERVER.table("members").add(m);
        }
    }

    static String toast() {
        // Only the most recent toast is read, so after an action that shows two toasts the checks
        // see the second.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- Creating a normal match ----

    @Test
    public void createNormalMatchShowsItsDetail() {
        // 10001 is logged in before the screen is built; the stored CreatorUserId is checked
        // against it below.
        StartTest.logIn("10001");
        final CreateNormalMatchActivity a = Robolectric.buildActivity(CreateNormalMatchActivity.class).setup().get();
        type(a, R.id.edt_match_name_activity_create_normal_match, "五缘湾夜跑");
        // Start and end fall on the same day, two and a half hours apart. The stored times below
        // show every wheel value carried through, with seconds at zero.
        pick(a.findViewById(R.id.tv_time_activity_create_normal_match), 2031, 7, 1, 19, 0);
        pick(a.findViewById(R.id.tv_end_time_activity_create_normal_match), 2031, 7, 1, 21, 30);
        // The player-count picker has one wheel; 12 comes back as MaxNumber and as the detail's
        // max-number text.
        pick(a.findViewById(R.id.tv_choose_num_activity_create_normal_match), 12);
        a.findViewById(R.id.tv_location_activity_create_normal_match).performClick();
        // The location tap above started the map screen for a result, and place answers it.
        place(a, "五缘湾");
        assertEquals("厦门市思明区五缘湾", text(a, R.id.tv_location_activity_create_normal_match));
        a.findViewById(R.id.tv_create_activity_create_normal_match).performClick();
        // The screen finishing is what shows the create request has been answered. Only after that
        // are the toast and the server row checked.
        waitFor(a::isFinishing);
        assertEquals("创建成功", toast());

        // The new match is found by name, so the checks do not depend on the id the server
        // assigned.
        JsonObject m = SERVER.find("matches", "CompetitionName", "五缘湾夜跑");
        assertEquals("2031-07-01 19:00:00", m.get("MatchTime").getAsString());
        assertEquals("2031-07-01 21:30:00", m.get("MatchEndTime").getAsString());
        assertEquals(12, m.get("MaxNumber").getAsInt());
        assertEquals("10001", m.get("CreatorUserId").getAsString());
        assertEquals("118.089425,24.479834", m.get("Position").getAsString()); // longitude first, as the server reads it
        // On success the create screen is expected to start the detail of the new match, which
        // follow returns.
        final NormalMatchDetailActivity d = follow(NormalMatchDetailActivity.class);
        // The detail fills in once its own load returns, so the name is waited for rather than
        // read at once.
        waitFor(() -> "五缘湾夜跑".equals(text(d, R.id.tv_competition_name)));
        assertEquals("厦门市思明区五缘湾", text(d, R.id.tv_venue));
        assertEquals("12", text(d, R.id.tv_max_number));

        // the home tab's recommended list and the match search show it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home list is the first RecyclerView under MainHomeListFragment's view; rows reads it
        // through the adapter, without layout.
        final RecyclerView home = views(fragment(main, MainHomeListFragment.class).getView(), RecyclerView.class).get(0);
        waitFor(() -> rows(home).contains("五缘湾夜跑"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, R.id.edt_activity_search, "夜跑");
        // The search runs from the options menu item, not from the keyboard.
        shadowOf(search).clickMenuItem(R.id.action_page_search);
        final RecyclerView found = views(fragment(search, SearchMatchFragment.class).getView(), RecyclerView.class).get(0);
        // The seeded match's name must be absent, so the search has filtered on the typed word
        // rather than listing every match.
        waitFor(() -> rows(found).contains("五缘湾夜跑") && !rows(found).contains("周末篮球友谊赛"));
    }

    /**
     * Validation happens on the screen before any request. An empty form, and then a form whose
     * end precedes its start, each give their own toast, and the matches table keeps its one
     * seeded row.
     */
    @Test
    public void missingFieldsAndAnEndBeforeTheStartAreRefused() {
        StartTest.logIn("10001");
        CreateNormalMatchActivity a = Robolectric.buildActivity(CreateNormalMatchActivity.class).setup().get();
        a.findViewById(R.id.tv_create_activity_create_normal_match).performClick();
        assertEquals("请把信息填写完整", toast());
        type(a, R.id.edt_match_name_activity_create_normal_match, "五缘湾夜跑");
        // Start at 21:00 and end at 19:00 on the same day, so the end comes before the start.
        pick(a.findViewById(R.id.tv_time_activity_create_normal_match), 2031, 7, 1, 21, 0);
        pick(a.findViewById(R.id.tv_end_time_activity_create_normal_match), 2031, 7, 1, 19, 0);
        pick(a.findViewById(R.id.tv_choose_num_activity_create_normal_match), 12);
        a.findViewById(R.id.tv_location_activity_create_normal_match).performClick();
        place(a, "五缘湾");
        a.findViewById(R.id.tv_create_activity_create_normal_match).performClick();
        assertEquals("结束时间不能早于开始时间", toast());
        // Idled before the finishing check, so a finish queued by the tap would already show.
        shadowIdle();
        assertFalse(a.isFinishing());
        // The one row is the seeded match, so nothing was created.
        assertEquals(1, SERVER.table("matches").size());
    }

    // ---- Creating a club PK ----

    /** From the home "create" entry's 约战 item to the filled PK form of my club c1. */
    static CreateGroupMatchActivity pkForm() {
        // Opens the club picker with the extras the home create entry uses for the user's own
        // clubs. Picking c1's club is then expected to start the PK form.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubSlelectActivity.class)
                .putExtra("extra_type", "type_my").putExtra("extra_frommain", true);
        ClubSlelectActivity s = Robolectric.buildActivity(ClubSlelectActivity.class, i).setup().get();
        final RecyclerView clubs = list(s.getWindow().getDecorView());
        // The club list loads after the screen is up; rows keeps reading the adapter until the
        // club's name appears.
        waitFor(() -> rows(clubs).contains("厦门篮球俱乐部"));
        tapRow(clubs, "厦门篮球俱乐部", null);
        CreateGroupMatchActivity g = follow(CreateGroupMatchActivity.class);
        type(g, R.id.et_match_name, "厦门德比");
        type(g, R.id.et_match_type, "篮球");
        // Start and end two hours apart on the same day.
        pick(g.findViewById(R.id.tv_match_time), 2031, 8, 2, 15, 0);
        pick(g.findViewById(R.id.tv_match_end_time), 2031, 8, 2, 17, 0);
        g.findViewById(R.id.tv_match_address).performClick();
        place(g, "体育中心");
        // Returned filled but not yet submitted, so each test chooses how the opponent step goes.
        return g;
    }

    /**
     * Submitting the PK form opens ChoosePkClubActivity for the opponent. The result is a match of
     * c1 against c2, one type 2 notice for c2's creator 10001, and one type 11 notice for the
     * member picked to play.
     */
    @Test
    public void createClubPkInvitesTheOpponentsCreator() {
        // 10002 is logged in because pkForm picks c1 from that user's clubs. c2 is made with 10001
        // as creator so the challenge notice has someone to go to.
        StartTest.logIn("10002");
        addClub("c2", "鹭岛篮球队", "10001");
        final CreateGroupMatchActivity g = pkForm();
        // The add-club icon opens the member picker for c1. The member whose checkbox is ticked
        // there is user 10003, the receiver of the type 11 notice checked at the end.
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
            // The user's own club is left out of the opponent list.
            assertFalse(rows(clubs).contains("厦门篮球俱乐部"));
            tapRow(clubs, "鹭岛篮球队", null);
        });
        waitFor(g::isFinishing);
        assertEquals("创建成功", toast());
        JsonObject m = SERVER.find("matches", "CompetitionName", "厦门德比");
        // A PK is stored with this type string, unlike the pro match's type checked further down.
        assertEquals("业余赛", m.get("CompetitionType").getAsString());
        assertEquals("c1", m.get("ClubId").getAsString());
        assertEquals("c2", m.get("InvitedClubId").getAsString());
        assertEquals(1, SERVER.where("notices", "NoticeType", "2", "NoticeTo", "10001", "CompetitionId", m.get("CompetitionId").getAsString()).size());
        assertEquals(1, SERVER.where("notices", "NoticeType", "11", "NoticeTo", "10003").size());
    }

    @Test
    public void successIsShownOnlyOnSuccessAndASkippedOpponentLeavesThePkOpen() {
        StartTest.logIn("10002");
        addClub("c2", "鹭岛篮球队", "10001");
        final CreateGroupMatchActivity g = pkForm();
        g.findViewById(R.id.tv_create_activity_create_group_match).performClick();
        answer(g, ChoosePkClubActivity.class, c -> {
            RecyclerView clubs = list(c.getWindow().getDecorView());
            waitFor(() -> rows(clubs).contains("鹭岛篮球队"));
            // The opponent is removed from the server after the list has shown it, so the tap
            // picks a club the server no longer has. The create must then fail with the
            // choose-a-club toast, leave the form open and store no match.
            SERVER.table("clubs").remove(SERVER.find("clubs", "ClubId", "c2")); // disbanded meanwhile
            tapRow(clubs, "鹭岛篮球队", null);
        });
        waitFor(() -> "请选择约战的俱乐部".equals(toast()));
        assertFalse(g.isFinishing());
        assertEquals(null, SERVER.find("matches", "CompetitionName", "厦门德比"));

        g.findViewById(R.id.tv_create_activity_create_group_match).performClick();
        // On the second attempt the pass menu item skips the opponent. The match is then stored
        // with an empty InvitedClubId and no challenge row.
        answer(g, ChoosePkClubActivity.class, c -> shadowOf(c).clickMenuItem(R.id.action_pass));
        waitFor(g::isFinishing);
        assertEquals("创建成功", toast());
        assertEquals("", SERVER.find("matches", "CompetitionName", "厦门德比").get("InvitedClubId").getAsString());
        assertEquals(0, SERVER.table("challenges").size());
    }

    // ---- Creating a pro match ----

    @Test
    public void createProMatchWithRulesDocumentAndVenues() throws Exception {
        // 10001 goes from the home create entry to the pro form, downloads the rules template,
        // uploads a filled copy from external storage, sets two places and creates the match. The
        // stored file and venues are then checked.
        StartTest.logIn("10001");
        // External storage is mounted so the file chooser has a card to list; the next test
        // unmounts it to check the refusal.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowIdle();
        // HomeTabTest.createMatch taps the home create entry; follow below expects the pro form to
        // be the screen started.
        HomeTabTest.createMatch(HomeTabTest.homeOf(main), 2);
        final CreateProMatchActivity a = follow(CreateProMatchActivity.class);
        // the template, downloaded from this machine's server
        final TextView template = a.findViewById(R.id.tv_doc_download);
        template.performClick();
        waitFor(() -> "打开".equals(template.getText().toString()));
        // The download is saved under the app's temp path, named by the MD5 of the download URL
        // plus ".doc". Its bytes must equal the server's template file.
        File saved = new File(FileManager.getTempFilePath(a), MD5Util.GetMD5Code(HttpURL.URL_MATCH_FILE_DOWNLOAD) + ".doc");
        assertArrayEquals(SERVER.files.get("竞赛规程模版.doc"), Files.readAllBytes(saved.toPath()));
        // the filled-in rules, chosen on the SD card and uploaded
        Files.write(new File(Environment.getExternalStorageDirectory(), "rules.doc").toPath(), "第一条".getBytes("UTF-8"));
        a.findViewById(R.id.tvUpdateDoc).performClick();
        answer(a, FileChooserActivity.class, f -> {
            ListView files = views(f.getWindow().getDecorView(), ListView.class).get(0);
            // The chooser's items are file-name strings; the item equal to rules.doc is clicked by
            // position, with the position also passed as its id.
            for (int i = 0; i < files.getCount(); i++) {
                if ("rules.doc".equals(files.getItemAtPosition(i))) {
                    files.performItemClick(null, i, i);
                }
            }
        });
        // The upload ends with a toast, not with a finished screen.
        waitFor(() -> "上传成功".equals(toast()));

        type(a, R.id.et_matcn_name, "厦门城市联赛");
        type(a, R.id.et_match_description, "十六强淘汰赛");
        type(a, R.id.et_host_sponsor, "厦门体育局");
        type(a, R.id.et_money_sponsor, "鹭岛体育");
        pick(a.findViewById(R.id.tv_start_time_activity_create_normal_match), 2031, 9, 1, 9, 0);
        pick(a.findViewById(R.id.tv_end_time_activity_create_normal_match), 2031, 9, 30, 18, 0);
        pick(a.findViewById(R.id.tv_match_max_number), 16);
        // ivAddress and tv_match_address each open the map screen. Both places end up as venue
        // rows, as the wait for two venues below shows, and the address label shows the second.
        a.findViewById(R.id.ivAddress).performClick();
        place(a, "五缘湾体育场");
        a.findViewById(R.id.tv_match_address).performClick();
        place(a, "体育中心");
        assertEquals("厦门市思明区体育中心", text(a, R.id.tv_match_address));
        a.findViewById(R.id.tv_create_activity_create_pro_match).performClick();
        waitFor(a::isFinishing);

        JsonObject m = SERVER.find("matches", "CompetitionName", "厦门城市联赛");
        assertEquals("专业赛", m.get("CompetitionType").getAsString());
        // The greedy pattern strips everything up to the last slash, so a DocUrl of a/b/rules.doc
        // becomes rules.doc. That name looks up the uploaded bytes, which must match what was
        // written to the card.
        assertArrayEquals("第一条".getBytes("UTF-8"), SERVER.files.get(m.get("DocUrl").getAsString().replaceAll(".*/", "")));
        final ProMatchDetailActivity d = follow(ProMatchDetailActivity.class);
        // The detail's ListView holds the header; the header fields are looked up inside it.
        final View header = d.findViewById(R.id.lv_club_activity_pro_match_detail);
        // The venue rows are awaited, since the checks that follow must not run before the server
        // holds both.
        waitFor(() -> SERVER.where("venues", "CompetitionId", m.get("CompetitionId").getAsString()).size() == 2);
        waitFor(() -> "厦门城市联赛".equals(((TextView) header.findViewById(R.id.tv_name_item_header_pro_match_detail)).getText().toString()));
        assertEquals("厦门体育局", ((TextView) header.findViewById(R.id.tv_host_sponsor_item_header_pro_match_detail)).getText().toString());
    }

    @Test
    public void needsTheSdCardForTheRulesAndTheRequiredFields() {
        // Without a mounted card, the upload tap only toasts, and a form with just a name is
        // refused without a request.
        StartTest.logIn("10001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        CreateProMatchActivity a = Robolectric.buildActivity(CreateProMatchActivity.class).setup().get();
        a.findViewById(R.id.tvUpdateDoc).performClick();
        assertEquals("SD卡未挂载，无法选择文件", toast());
        // No chooser was started, so nothing is waiting for a result.
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
        type(a, R.id.et_matcn_name, "厦门城市联赛");
        a.findViewById(R.id.tv_create_activity_create_pro_match).performClick();
        assertEquals("请把信息填写完整", toast());
        // The one row is the seeded match.
        assertEquals(1, SERVER.table("matches").size());
    }

    // ---- The normal match detail ----

    static NormalMatchDetailActivity detail(String id) {
        // Opens the normal-match detail for an id and returns once the name field is non-empty,
        // that is, once the match has been loaded.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NormalMatchDetailActivity.class).putExtra("extra_id", id);
        final NormalMatchDetailActivity d = Robolectric.buildActivity(NormalMatchDetailActivity.class, i).setup().get();
        waitFor(() -> text(d, R.id.tv_competition_name).length() > 0);
        return d;
    }

    @Test
    public void joinANormalMatchFromItsDetail() {
        StartTest.logIn("10001");
        // m1 is the seeded match; its name, venue and two players come from the server's seed
        // rows.
        NormalMatchDetailActivity d = detail("m1");
        assertEquals("周末篮球友谊赛", text(d, R.id.tv_competition_name));
        assertEquals("厦门体育中心", text(d, R.id.tv_venue));
        View header = d.findViewById(R.id.tv_competition_name);
        // Climbs from the name view to the view directly under a RecyclerView, which is the header
        // row. Its width must equal the list's, so the header is laid out full width.
        while (!(header.getParent() instanceof RecyclerView)) {
            header = (View) header.getParent();
        }
        assertEquals(((View) header.getParent()).getWidth(), header.getWidth());
        // rv_players_show is read through its adapter, so both seeded players are found without
        // layout.
        String players = rows((RecyclerView) d.findViewById(R.id.rv_players_show));
        assertTrue(players, players.contains("李四") && players.contains("王五"));
        d.findViewById(R.id.tv_join_match_activity_normal_match_detail).performClick();
        waitFor(() -> "报名成功".equals(toast()));
        // Exactly one player row for 10001, so the join was stored once.
        assertEquals(1, SERVER.where("players", "CompetitionId", "m1", "UserId", "10001").size());
    }

    @Test
    public void joinIsRefusedTwiceWhenFullAndWhenFinished() {
        StartTest.logIn("10001");
        View join = detail("m1").findViewById(R.id.tv_join_match_activity_normal_match_detail);
        join.performClick();
        waitFor(() -> "报名成功".equals(toast()));
        // A second tap after a successful join is refused with the already-joined toast.
        join.performClick();
        waitFor(() -> "你已经报名了该比赛".equals(toast()));

        // Removing 10001's row leaves the two seeded players. Setting MaxNumber to 2 then makes
        // the match full for the next detail that is opened.
        SERVER.table("players").remove(SERVER.find("players", "UserId", "10001"));
        JsonObject m = SERVER.find("matches", "CompetitionId", "m1");
        m.addProperty("MaxNumber", 2);
        detail("m1").findViewById(R.id.tv_join_match_activity_normal_match_detail).performClick();
        waitFor(() -> "报名人数已满".equals(toast()));

        // Both times are moved into the past. The newly opened detail shows the ended label on the
        // join button and makes it not clickable.
        m.addProperty("MatchTime", "2016-06-01 09:00:00");
        m.addProperty("MatchEndTime", "2016-06-01 12:00:00");
        TextView ended = detail("m1").findViewById(R.id.tv_join_match_activity_normal_match_detail);
        assertEquals("已结束", ended.getText().toString());
        assertFalse(ended.isClickable());
        ended.performClick(); // a tap that got through anyway is refused by the server
        waitFor(() -> "比赛已结束".equals(toast()));
        // Still the two seeded players: none of the refused taps added one.
        assertEquals(2, SERVER.where("players", "CompetitionId", "m1").size());
    }

    @Test
    public void inviteFriendsSendsOneNoticeEach() {
        StartTest.logIn("10001");
        for (String friend : new String[]{"10002", "10003"}) {
            // One friend row with Status 1 from 10001 to each of the two users, so the friends
            // screen lists both.
            JsonObject f = new JsonObject();
            f.addProperty("requestUserId", "10001");
            f.addProperty("responseUserId", friend);
            f.addProperty("Status", 1);
            SERVER.table("friends").add(f);
        }
        NormalMatchDetailActivity d = detail("m1");
        d.findViewById(R.id.tv_invite_activity_normal_match_detail).performClick();
        answer(d, MyFriendsActivity.class, f -> {
            ExpandableListView friends = views(f.getWindow().getDecorView(), ExpandableListView.class).get(0);
            // The expandable list fills once the friends load; taps wait until it has groups.
            waitFor(() -> friends.getExpandableListAdapter().getGroupCount() > 0);
            tapRow(friends, "李四", null);
            tapRow(friends, "王五", null);
            // Confirming from the menu returns the chosen friends to the detail, which then sends
            // one type 3 notice for each.
            shadowOf(f).clickMenuItem(R.id.action_confirm_friends);
        });
        assertEquals("邀请已发送", toast());
        waitFor(() -> SERVER.where("notices", "NoticeType", "3", "CompetitionId", "m1").size() == 2);
        assertEquals(1, SERVER.where("notices", "NoticeType", "3", "NoticeTo", "10002", "NoticeFrom", "10001").size());
        assertEquals(1, SERVER.where("notices", "NoticeType", "3", "NoticeTo", "10003", "NoticeFrom", "10001").size());
    }

    /** An image file on the device, as the picture picker would return it. */
    static String photo(String name) throws Exception {
        // Copies the server's club-1.png bytes into a cache file of the given name, so each call
        // gives a real image at its own path.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), SERVER.files.get("club-1.png"));
        return f.getAbsolutePath();
    }

    /** The result SelectPictureActivity gives for the chosen paths. */
    static Intent picked(String... paths) {
        // The paths go in as an ArrayList extra under the key SelectPictureActivity's result uses.
        return new Intent().putStringArrayListExtra("intent_selected_picture", new ArrayList<>(Arrays.asList(paths)));
    }

    @Test
    public void commentWithAPhotoShowsOnTop() throws Exception {
        StartTest.logIn("10001");
        NormalMatchDetailActivity d = detail("m1");
        d.findViewById(R.id.tv_match_comment_button).performClick();
        final String path = photo("shot.png");
        final MatchCommentActivity c = answer(d, MatchCommentActivity.class, a -> {
            type(a, R.id.edt_content_activity_release_dymaic, "比赛很精彩");
            a.findViewById(R.id.ivImageOne).performClick();
            // Inside the comment screen, the image slot starts the picture picker, asking for at
            // most one picture. The test answers it directly with one path.
            Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(1, picker.getIntExtra("intent_max_num", 0));
            shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked(path));
            a.findViewById(R.id.tv_release_activity_release_dymaic).performClick();
            waitFor(a::isFinishing);
        });
        assertEquals("发布成功", toast());
        CommentFragment comments = fragment(d, CommentFragment.class);
        // The new comment is first in the fragment's data, so it sits on top of the list.
        assertEquals("比赛很精彩", ((Comment) comments.getData().get(0)).getCommentContent());
        assertTrue(rows(list(comments.getView())).contains("比赛很精彩"));
        JsonObject saved = SERVER.find("comments", "ItemId", "m1");
        // The stored comment carries the CommentType value the screen sends for a match comment.
        assertEquals("1", saved.get("CommentType").getAsString());
        // A photo comment also adds a bravo row whose Image equals the comment's image, and the
        // detail's gallery shows one picture.
        waitFor(() -> SERVER.where("bravos", "CompetitionId", "m1", "Image", saved.get("Image").getAsString()).size() == 1);
        assertEquals(1, views(d.findViewById(R.id.iv_bravo_moments), ImageView.class).size());
    }

    @Test
    public void commentWithoutAPhotoAddsNoPicture() {
        StartTest.logIn("10001");
        NormalMatchDetailActivity d = detail("m1");
        d.findViewById(R.id.tv_match_comment_button).performClick();
        answer(d, MatchCommentActivity.class, a -> {
            type(a, R.id.edt_content_activity_release_dymaic, "加油");
            a.findViewById(R.id.tv_release_activity_release_dymaic).performClick();
            waitFor(a::isFinishing);
        });
        assertEquals("加油", ((Comment) fragment(d, CommentFragment.class).getData().get(0)).getCommentContent());
        // Without a photo, the gallery stays empty and no bravo row is stored.
        assertEquals(0, views(d.findViewById(R.id.iv_bravo_moments), ImageView.class).size());
        assertEquals(0, SERVER.table("bravos").size());
    }

    @Test
    public void highlightPhotosShowInTheGallery() throws Exception {
        StartTest.logIn("10001");
        final NormalMatchDetailActivity d = detail("m1");
        d.findViewById(R.id.tv_upload_match_bravo_activity_normal_match_detail_header).performClick();
        // The upload entry starts SelectPictureActivity for a result; two cache files come back
        // through a Parcel copy.
        Intent picker = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(d).receiveResult(picker, Activity.RESULT_OK, parcel(picked(photo("a.png"), photo("b.png"))));
        // Each picked path becomes one bravo row and one gallery image.
        waitFor(() -> SERVER.where("bravos", "CompetitionId", "m1").size() == 2);
        assertEquals(2, views(d.findViewById(R.id.iv_bravo_moments), ImageView.class).size());
        // opened again, the gallery comes from the server
        assertEquals(2, views(detail("m1").findViewById(R.id.iv_bravo_moments), ImageView.class).size());
    }

    @Test
    public void followAMatchThenItIsInMyFollowsOrShareIt() {
        StartTest.logIn("10001");
        NormalMatchDetailActivity d = detail("m1");
        // The toast count taken before the follow lets the check below show that exactly one toast
        // came from it.
        int toasts = ShadowToast.shownToastCount();
        more(d, R.id.btn_attention_dialogfragment_club_more);
        waitFor(() -> "关注成功".equals(toast()));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // One follow row links 10001 to m1.
        assertEquals(1, SERVER.where("follows", "UserId", "10001", "FollowedItemId", "m1", "Type", "2").size());
        MyAttentionActivity mine = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        // The match tab of the follows screen must be selected before its fragment shows followed
        // matches.
        mine.findViewById(R.id.rb_match_my_attention_activity_me).performClick();
        shadowIdle();
        final RecyclerView follows = list(fragment(mine, MyMatchAttentionFragment.class).getView());
        waitFor(() -> rows(follows).contains("周末篮球友谊赛"));

        more(d, R.id.btn_share_dialogfragment_club_more);
        waitFor(() -> "分享成功".equals(toast()));
        boolean logged = false;
        // Sharing is checked through the log entries under the tag UMSocialService: at least one
        // must contain the match name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMSocialService")) {
            logged |= item.msg.contains("周末篮球友谊赛");
        }
        assertTrue(logged);
    }

    /** The detail's "更多" menu, then one of its buttons. */
    static void more(NormalMatchDetailActivity d, int button) {
        // The menu item opens ClubMoreDialogFragment. It is idled so the dialog is shown before
        // its button is looked up inside the dialog's window.
        shadowOf(d).clickMenuItem(R.id.menu_follow);
        shadowIdle();
        ClubMoreDialogFragment sheet = fragment(d, ClubMoreDialogFragment.class);
        sheet.getDialog().findViewById(button).performClick();
        shadowIdle();
    }

    // ---- Answering notices ----

    /** 10002's club c1 challenges 10001's club c2 (10003 in both, asked to play for c1), as CreateGroupMatchActivity sends it. */
    static String challenge() {
        // Makes c2 with 10001 as creator and 10003 as member. The create request is then sent and
        // awaited directly, with no screen involved, and the new match's id is found by name.
        addClub("c2", "鹭岛篮球队", "10001", "10003");
        new CoreLayerTest.Answer().await(new CreateMatchModel(), "业余赛", "厦门德比", "10002", "2031-08-02 15:00:00",
                "篮球", "体育中心", "118.1,24.4", null, null, null, null, null, null, null, "2031-08-02 17:00:00", "10003", "c1", "c2");
        return SERVER.find("matches", "CompetitionName", "厦门德比").get("CompetitionId").getAsString();
    }

    static void confirm() {
        // Idled first so the dialog opened by the preceding tap is showing; the latest dialog must
        // be a support AlertDialog, or the cast fails.
        shadowIdle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void acceptAChallengeFromTheNoticeList() {
        String match = challenge();
        StartTest.logIn("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Message tab, then its notice sub-tab, each idled so the notice fragment is attached
        // before it is searched.
        main.findViewById(R.id.rb_msg_activity_main).performClick();
        shadowIdle();
        main.findViewById(R.id.rb_notice_fragment_message_main).performClick();
        shadowIdle();
        final RecyclerView notices = list(fragment(main, NoticeFragment.class).getView());
        waitFor(() -> rows(notices).contains("来自厦门篮球俱乐部俱乐部的踢场邀请"));
        // Tapping the notice row is expected to open the fight book for that challenge, which
        // follow returns.
        tapRow(notices, "来自厦门篮球俱乐部", null);
        final FightBookActivity f = follow(FightBookActivity.class);
        waitFor(() -> "厦门德比".equals(text(f, R.id.tv_match_name_activity_fight_book)));
        assertTrue(rows((RecyclerView) f.findViewById(R.id.rv_host_player_list_activity_fight_book)).contains("李四"));
        f.findViewById(R.id.agree_activity_fight_book).performClick();
        // Agreeing asks for confirmation in a dialog before anything is sent.
        confirm();
        waitFor(f::isFinishing);
        assertEquals("同意成功", toast());
        shadowIdle();
        // After acceptance, the notice row is gone from the list that stayed open.
        assertFalse(rows(notices).contains("来自厦门篮球俱乐部"));
        // The challenge row's Status and a player row for 10001 representing c2 record the
        // acceptance.
        assertEquals("1", SERVER.find("challenges", "CompetitionId", match).get("Status").getAsString());
        assertEquals(1, SERVER.where("players", "CompetitionId", match, "UserId", "10001", "RepresentClubId", "c2").size());
    }

    /** FightBookActivity for a notice, with the extras NoticeFragment puts. */
    static FightBookActivity fight(String to, int type) {
        // Takes the first notice of that type addressed to that user; with none, get(0) throws
        // IndexOutOfBoundsException.
        JsonObject n = SERVER.where("notices", "NoticeTo", to, "NoticeType", String.valueOf(type)).get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FightBookActivity.class)
                .putExtra("extra_club_id", n.get("ClubId").getAsString())
                .putExtra("extra_match_id", n.get("CompetitionId").getAsString())
                .putExtra("extra_notice_id", n.get("Id").getAsString())
                .putExtra("extra_notice_type", type).putExtra("extra_position", 0);
        final FightBookActivity f = Robolectric.buildActivity(FightBookActivity.class, i).setup().get();
        // Returns once the match name is shown, so the agree and refuse buttons act on a loaded
        // match.
        waitFor(() -> text(f, R.id.tv_match_name_activity_fight_book).length() > 0);
        return f;
    }

    static void decide(FightBookActivity f, boolean agree) {
        // Refusing and agreeing both go through the confirmation dialog, and the screen is
        // expected to close either way.
        f.findViewById(agree ? R.id.agree_activity_fight_book : R.id.no_agree__activity_fight_book).performClick();
        confirm();
        waitFor(f::isFinishing);
    }

    @Test
    public void eachNoticeTypeHasItsAgreeCallAndRefuseDropsIt() {
        String match = challenge();
        // 12: a member of the challenged club is willing to play
        StartTest.logIn("10003");
        // The one challenge request gave 10003 both a type 12 and a type 11 notice; each is
        // answered through its own fight book.
        decide(fight("10003", 12), true);
        assertEquals(1, SERVER.where("wishes", "CompetitionId", match, "UserId", "10003", "IsWilling", "true").size());
        // 11: asked to play for c1, refused
        decide(fight("10003", 11), false);
        assertEquals(0, SERVER.where("players", "CompetitionId", match, "UserId", "10003").size());
        // Refusing leaves no notice for 10003 marked available.
        assertEquals(0, SERVER.where("notices", "NoticeTo", "10003", "Available", "true").size());
        // 3: a friend's invitation to a normal match, agreed: joined
        new CoreLayerTest.Answer().await(new NoticeModel(), "10002", "10003", NoticeModel.NOTICE_MATCH_INVITE, "m1", "邀请您来参加我们的比赛");
        // 10003's seeded player row is removed, so agreeing to the type 3 invitation must add it
        // back.
        SERVER.table("players").remove(SERVER.find("players", "UserId", "10003"));
        decide(fight("10003", 3), true);
        assertEquals(1, SERVER.where("players", "CompetitionId", "m1", "UserId", "10003").size());
        // 2: the challenge refused by c2's creator
        StartTest.logIn("10001");
        decide(fight("10001", 2), false);
        // A refusal is stored on the challenge row as Status -1, where the acceptance test above
        // found 1.
        assertEquals("-1", SERVER.find("challenges", "CompetitionId", match).get("Status").getAsString());
    }

    // ---- The club PK detail ----

    /** A PK of club c1 made by 10002 whose opponent pick was skipped, c2 being 10001's club. */
    static String openPk() {
        // Like challenge, but with empty player and opponent arguments, so the PK stays open with
        // no challenged club.
        addClub("c2", "鹭岛篮球队", "10001");
        new CoreLayerTest.Answer().await(new CreateMatchModel(), "业余赛", "厦门德比", "10002", "2031-08-02 15:00:00",
                "篮球", "体育中心", "118.1,24.4", null, null, null, null, null, null, null, "2031-08-02 17:00:00", "", "c1", "");
        return SERVER.find("matches", "CompetitionName", "厦门德比").get("CompetitionId").getAsString();
    }

    static ClubPkActivity pk(String match) {
        // Opens the PK detail for a match id and returns once the match name is shown.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubPkActivity.class).putExtra("extra_id", match);
        final ClubPkActivity pk = Robolectric.buildActivity(ClubPkActivity.class, i).setup().get();
        waitFor(() -> "厦门德比".equals(text(pk, R.id.tv_name_activity_club_pk)));
        return pk;
    }

    @Test
    public void clubPkDetailChallengePickMembersAndJoin() {
        final String match = openPk();
        StartTest.logIn("10002");
        final ClubPkActivity pk = pk(match);
        // The challenger side shows c1's name; with no opponent yet, the challenged side shows the
        // waiting label.
        assertEquals("厦门篮球俱乐部", text(pk, R.id.tv_challenge_club_name_activity_club_pk));
        assertEquals("等待应战", text(pk, R.id.tv_challenged_club_name_activity_club_pk));
        assertTrue(rows((RecyclerView) pk.findViewById(R.id.rv_challenge_members_activity_club_pk)).contains("李四"));
        pk.findViewById(R.id.tv_challenge_activity_club_pk).performClick();
        // Challenging from the detail picks the opponent through ClubSlelectActivity, answered
        // with c2.
        answer(pk, ClubSlelectActivity.class, s -> {
            RecyclerView clubs = list(s.getWindow().getDecorView());
            waitFor(() -> rows(clubs).contains("鹭岛篮球队"));
            tapRow(clubs, "鹭岛篮球队", null);
        });
        waitFor(() -> "已向对手发出挑战".equals(toast()));
        waitFor(() -> "鹭岛篮球队".equals(text(pk, R.id.tv_challenged_club_name_activity_club_pk)));
        // The challenge sends one type 2 notice to c2's creator for this match.
        assertEquals(1, SERVER.where("notices", "NoticeType", "2", "NoticeTo", "10001", "CompetitionId", match).size());

        pk.findViewById(R.id.tv_pick_member_activity_club_pk).performClick();
        answer(pk, ClubMemberMultiSelectActivity.class, sel -> {
            RecyclerView members = list(sel.getWindow().getDecorView());
            waitFor(() -> rows(members).contains("王五"));
            tapRow(members, "王五", CheckBox.class);
            sel.findViewById(R.id.tv_sure).performClick();
        });
        assertEquals("邀请已发送", toast());
        // Picking a member sends them a type 11 notice for c1.
        waitFor(() -> SERVER.where("notices", "NoticeType", "11", "NoticeTo", "10003", "ClubId", "c1").size() == 1);

        StartTest.logIn("10003");
        final ClubPkActivity mine = pk(match);
        // 10003, a c1 member, joins c1's side, and the member list refreshes to include them.
        mine.findViewById(R.id.tv_join_challenge_activity_club_pk).performClick();
        waitFor(() -> "加入成功".equals(toast()));
        waitFor(() -> rows((RecyclerView) mine.findViewById(R.id.rv_challenge_members_activity_club_pk)).contains("王五"));
    }

    @Test
    public void clubPkRefusesOwnClubOutsidersAndSecondJoins() {
        String match = openPk();
        StartTest.logIn("10002");
        ClubPkActivity pk = pk(match);
        pk.findViewById(R.id.tv_challenge_activity_club_pk).performClick();
        answer(pk, ClubSlelectActivity.class, s -> {
            RecyclerView clubs = list(s.getWindow().getDecorView());
            waitFor(() -> rows(clubs).contains("厦门篮球俱乐部"));
            tapRow(clubs, "厦门篮球俱乐部", null);
        });
        // Choosing the user's own club as the opponent is refused.
        waitFor(() -> "不能向自己的俱乐部约战".equals(toast()));
        pk.findViewById(R.id.tv_join_challenge_activity_club_pk).performClick();
        // 10002 made the PK and is already its one player, so joining again is refused.
        waitFor(() -> "你已经报名了该比赛".equals(toast()));

        StartTest.logIn("10001");
        pk(match).findViewById(R.id.tv_join_challenge_activity_club_pk).performClick();
        // 10001 is not in c1, so joining c1's side is refused.
        waitFor(() -> "你不是该俱乐部的成员".equals(toast()));
        assertEquals(1, SERVER.where("players", "CompetitionId", match).size());
        // Only the creator's player row exists, and no challenge was stored.
        assertEquals(0, SERVER.where("challenges", "CompetitionId", match).size());
    }

    // ---- The pro match detail ----

    @Test
    public void proMatchDetailShowsRulesSponsorsVenuesClubsAndWatching() {
        // The pro match, a venue and c1 joining are made through the models directly. The detail
        // is then checked as 10001, who only watches.
        new CoreLayerTest.Answer().await(new CreateMatchModel(), "专业赛", "厦门城市联赛", "10002", "2031-09-01 09:00:00",
                null, "厦门体育中心", "118.1,24.4", "16", "十六强淘汰赛", null, "厦门体育局", "思明区体育局", "鹭岛体育",
                HttpURL.URL_MATCH_FILE_DOWNLOAD, "2031-09-30 18:00:00", "", "");
        final String match = SERVER.find("matches", "CompetitionName", "厦门城市联赛").get("CompetitionId").getAsString();
        new CoreLayerTest.Answer().await(new AddVenueModel(), "厦门体育中心", "118.1,24.4", match);
        new CoreLayerTest.Answer().await(new NormalJoinModel(), "c1", match, "10002");

        StartTest.logIn("10001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProMatchDetailActivity.class).putExtra("extra_id", match);
        final ProMatchDetailActivity d = Robolectric.buildActivity(ProMatchDetailActivity.class, i).setup().get();
        final ListView h = d.findViewById(R.id.lv_club_activity_pro_match_detail);
        waitFor(() -> "厦门城市联赛".equals(((TextView) h.findViewById(R.id.tv_name_item_header_pro_match_detail)).getText().toString()));
        String page = shown(h);
        // Expected texts: the description, the three sponsors, the venue, joined clubs against the
        // maximum, the watcher count, the download label and the joined club.
        for (String text : new String[]{"十六强淘汰赛", "厦门体育局", "思明区体育局", "鹭岛体育", "厦门体育中心", "1/16", "0人", "下载查看", "厦门篮球俱乐部"}) {
            assertTrue(text + " in " + page, page.contains(text));
        }

        // the rules document: downloaded from the server, then opened as a Word file
        final TextView doc = (TextView) h.findViewById(R.id.tv_doc_item_header_pro_match_detail);
        doc.performClick();
        waitFor(() -> "打开".equals(doc.getText().toString()));
        // Once downloaded, the document opens through an ACTION_VIEW intent with the Word MIME
        // type.
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/msword", open.getType());

        d.findViewById(R.id.tv_watch_activity_pro_match_detail).performClick();
        waitFor(() -> "围观成功".equals(toast()));
        // The watcher count shown in the header rises to one after the watch tap.
        waitFor(() -> "1人".equals(((TextView) h.findViewById(R.id.tv_watcher_number_item_header_pro_match_detail)).getText().toString()));
        assertEquals(1, SERVER.where("watchers", "CompetitionId", match, "UserId", "10001").size());
    }
}
