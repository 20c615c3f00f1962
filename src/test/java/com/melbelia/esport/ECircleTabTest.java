/*
 * Exercises the e-circle tab of MainActivity end to end: the feed, posting, comments, topics, the
 * four find lists and the parent-child pages. Each test seeds or copies rows in SERVER, logs a
 * user in and drives real screens through clicks, scrolls, view pager moves and activity results.
 * It then checks both what the views show and what the server stored. Static helpers find
 * fragments recursively through child fragment managers and wait for list fragments to reach a
 * data count. Other helpers collect or click shown text, fire a pull-to-refresh through
 * SwipeRefreshLayout's private listener, and post through the app's own model. openECircle is the
 * usual entry point, and CoreLayerTest.Answer handles direct model calls.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.http.model.AddBabyShowModel;
import com.melbelia.esport.http.model.ClickLikeModel;
import com.melbelia.esport.http.model.ReleaseDymaicModel;
import com.melbelia.esport.ui.communities.DymaicFragment;
import com.melbelia.esport.ui.communities.ECircleDetailActivity;
import com.melbelia.esport.ui.communities.EClubFragment;
import com.melbelia.esport.ui.communities.FindClubFragment;
import com.melbelia.esport.ui.communities.FindFragment;
import com.melbelia.esport.ui.communities.FindMatchFragment;
import com.melbelia.esport.ui.communities.FindPersonFragment;
import com.melbelia.esport.ui.communities.FindSpaceFragment;
import com.melbelia.esport.ui.communities.MyActivityFragment;
import com.melbelia.esport.ui.communities.NearActivityFragment;
import com.melbelia.esport.ui.communities.ParentOffspringFragment;
import com.melbelia.esport.ui.communities.ReleaseDymaicActivity;
import com.melbelia.esport.ui.communities.ShowChildFragment;
import com.melbelia.esport.ui.communities.TopicFragment;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.match.CommentFragment;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.melbelia.esport.ui.me.club.ClubDynamicFragment;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-circle tab (feed, posts, comments, topics, find, parent-child). */
public class ECircleTabTest extends BaseTest {

    /** Logs the user in, starts the app and opens the e-circle tab. */
    static MainActivity openECircle(String userId) {
        // The login comes first, so the splash started next leads on to MainActivity, which follow
        // then returns.
        StartTest.logIn(userId);
        StartTest.startSplash();
        MainActivity main = follow(MainActivity.class);
        // The tab is chosen through its radio button, as a user does.
        main.findViewById(R.id.rb_e_activity_main).performClick();
        shadowIdle();
        return main;
    }

    /** The first added fragment of the class, searched through child fragment managers. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth first: a fragment that matches is returned before its children are searched.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Only added fragments are searched further down.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The list fragment once its first answer is shown. */
    static <T extends RecyclerViewBaseFragment> T loaded(FragmentActivity a, Class<T> type, int count) {
        // The fragment is looked up again on every check because it may not exist yet. The count
        // must equal the target exactly, so a list that loads past it keeps the test waiting.
        waitFor(() -> find(a.getSupportFragmentManager(), type) != null
                && find(a.getSupportFragmentManager(), type).getAdapter().getDataCount() == count);
        return find(a.getSupportFragmentManager(), type);
    }

    /** The comment list of a detail screen, once its first page is answered (its footer says the end). */
    static CommentFragment comments(FragmentActivity detail) throws Exception {
        // Waits on the loading state rather than on the count, because an empty first page has the
        // same count, zero, as a list that has not loaded yet. The private field is read by
        // reflection and compared through String.valueOf, so its type need not be visible here.
        java.lang.reflect.Field state = RecyclerViewBaseFragment.class.getDeclaredField("loadingState");
        state.setAccessible(true);
        waitFor(() -> find(detail.getSupportFragmentManager(), CommentFragment.class) != null && "FINISH".equals(
                String.valueOf(state.get(find(detail.getSupportFragmentManager(), CommentFragment.class)))));
        return find(detail.getSupportFragmentManager(), CommentFragment.class);
    }

    /** The texts of the shown TextViews under a view, joined by spaces. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // Only shown views count, so hidden widgets cannot make a contains check pass.
        if (v instanceof TextView && v.isShown()) {
            out.append(((TextView) v).getText()).append(' ');
        }
        // The instanceof test in the loop condition stops plain views at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Clicks the shown view under root whose text is the given one. */
    static void click(View root, String text) {
        View v = byText(root, text);
        // On failure, the message lists all shown text under root to show what was there instead.
        assertTrue("no " + text + " in " + texts(root), v != null);
        v.performClick();
        shadowIdle();
    }

    /**
     * Returns the first shown TextView, depth first, whose whole text equals the given one; a
     * partial match does not count.
     */
    static View byText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls the list down, as the user does to refresh it. */
    static void pull(RecyclerViewBaseFragment list) throws Exception {
        // Calling the private listener directly skips the gesture but runs the same refresh
        // callback the list registered.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.getView()
                .findViewById(cn.bramerix.recyclercomp.R.id.refresh_layout))).onRefresh();
    }

    /** Posts as the logged-in user through the app's own model, as the release screen does. */
    static void post(String text) {
        // The last parameter takes a club id, as clubPostsTakeClubComments passes "c1" there; null
        // here posts outside any club.
        assertEquals(null, new CoreLayerTest.Answer().await(new ReleaseDymaicModel(), text, null, null).error);
    }

    /** Adds a copy of a seeded row with other values, e.g. a second club or match. */
    static void copyRow(String table, String key, String id, String... kv) {
        // deepCopy leaves the seeded row untouched. For example, copyRow("clubs", "ClubId", "c1",
        // "ClubId", "c2") appends a second club with id c2 and every other value from c1.
        JsonObject row = SERVER.find(table, key, id).deepCopy();
        // kv holds key-value pairs, so an odd count would fail on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            row.addProperty(kv[i], kv[i + 1]);
        }
        SERVER.table(table).add(row);
    }

    /** The shown rows of a list (the loading footer left out). */
    static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        // Only the children currently laid out are looked at, not the whole adapter. Index 0 is
        // the topmost shown row.
        for (int i = 0; i < list.getChildCount(); i++) {
            int type = list.getChildViewHolder(list.getChildAt(i)).getItemViewType();
            if (type != 285212674 && type != 285212675) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Fails the test unless the tagged dialog fragment is in the host's child manager and showing.
     * Returns the dialog window's root so click and texts can search it.
     */
    static View dialogView(Fragment host, String tag) {
        DialogFragment d = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " not shown", d != null && d.getDialog().isShowing());
        return d.getDialog().getWindow().getDecorView();
    }

    // ---- The feed ----

    @Test
    public void feedPagesAndLikes() {
        // User 10002 posts 11 times; with the one seeded post the feed has 12 rows.
        StartTest.logIn("10002");
        for (int i = 1; i <= 11; i++) {
            post("第" + i + "条");
        }
        // A different user views the feed than the one who posted.
        MainActivity main = openECircle("10001");
        // The first page holds 10 of the 12 rows.
        DymaicFragment feed = loaded(main, DymaicFragment.class, 10);
        RecyclerView list = feed.getRecyclerView();
        // Newest first, so the eleventh post is on top.
        assertTrue(texts(rows(list).get(0)).contains("第11条"));
        // Keeps scrolling until the next page arrives and brings all 12 rows.
        waitFor(() -> {
            list.scrollBy(0, 100);
            return feed.getAdapter().getDataCount() == 12;
        });
        // Position 11 is the last row, the seeded post t1 that the like below refers to.
        list.scrollToPosition(11);
        shadowIdle();
        View last = list.getLayoutManager().findViewByPosition(11);
        assertTrue(texts(last), texts(last).contains("今天跑了10公里，好开心！ 3.1km | 0赞"));
        View heart = last.findViewById(R.id.btn_praise_item_header_e_circle_detail);
        heart.performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one like row must exist for t1 by the viewer.
        assertEquals(1, SERVER.where("likes", "ItemId", "t1", "UserId", "10001").size());
        assertTrue(texts(list.getLayoutManager().findViewByPosition(11)).contains("3.1km | 1赞"));
        // After a like succeeds the heart stops taking clicks, so this row cannot send a second
        // like.
        assertFalse(heart.isClickable());
    }

    @Test
    public void aSecondLikeIsRefused() {
        MainActivity main = openECircle("10001");
        DymaicFragment feed = loaded(main, DymaicFragment.class, 1);
        // Liked meanwhile elsewhere (another screen or device); this feed still shows the empty heart.
        assertEquals(null, new CoreLayerTest.Answer().await(new ClickLikeModel(), "t1", "10001").error);
        // The heart still takes clicks here; only the server refuses the like.
        rows(feed.getRecyclerView()).get(0).findViewById(R.id.btn_praise_item_header_e_circle_detail).performClick();
        waitFor(() -> "你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused like adds no row for t1.
        assertEquals(1, SERVER.where("likes", "ItemId", "t1").size());
    }

    // ---- Posting ----

    @Test
    public void postWithPhotosShowsAtTopOfFeed() throws Exception {
        MainActivity main = openECircle("10001");
        DymaicFragment feed = loaded(main, DymaicFragment.class, 1);
        // The add button opens the release screen.
        main.findViewById(R.id.iv_add_dymaic_fragment_e_e_circle).performClick();
        ReleaseDymaicActivity release = follow(ReleaseDymaicActivity.class);
        ((EditText) release.findViewById(R.id.edt_content_activity_release_dymaic)).setText("晨跑打卡");
        // Copies an app image to a temp file so the picker can hand back a real file path.
        File photo = File.createTempFile("photo", ".png");
        Files.copy(new File("src/main/res/mipmap-xhdpi/administrator_icon.png").toPath(), photo.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The same path is picked twice, so two images are expected.
        pickPhotos(release, photo.getPath(), photo.getPath());
        release.findViewById(R.id.tv_release_activity_release_dymaic).performClick();
        waitFor(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = SERVER.find("twitters", "TwitterContent", "晨跑打卡");
        assertEquals(2, row.getAsJsonArray("Images").size());
        // The first stored image URL must serve a non-empty body.
        assertTrue(CoreLayerTest.read(row.getAsJsonArray("Images").get(0).getAsString()).length > 0);

        // The feed is refreshed by hand; the test then expects the new post on top of the two
        // rows.
        pull(feed);
        waitFor(() -> feed.getAdapter().getDataCount() == 2);
        assertTrue(texts(rows(feed.getRecyclerView()).get(0)).contains("张三"));
        assertTrue(texts(rows(feed.getRecyclerView()).get(0)).contains("晨跑打卡"));
    }

    /** Picks photos in the picker that the photo grid's add cell opens; they come back to the grid. */
    static void pickPhotos(Activity host, String... paths) {
        ((View) byText(host.getWindow().getDecorView(), "+ 添加图片").getParent()).performClick();
        // Picking is done by answering the picker activity the grid started for a result, without
        // running that activity.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), asked.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        java.util.Collections.addAll(picked, paths);
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(SelectPictureActivity.INTENT_SELECTED_PICTURE, picked));
        shadowIdle();
    }

    @Test
    public void clubPostShowsOnClubPage() {
        // Logs in as 10003, whose membership of club c1 hides the join bar below.
        StartTest.logIn("10003");
        // Only the club id is set; the page loads the rest from the server.
        Club club = new Club();
        club.setClubId("c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class).putExtra("extra_club", club);
        ClubDetailActivity page = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
        // The join bar hides once the detail says 10003 is a member.
        waitFor(() -> !page.findViewById(R.id.tv_join_activity_club_detail).isShown());
        page.findViewById(R.id.tv_more_activity_club_detail).performClick();
        shadowIdle();
        // The more button opens a dialog fragment tagged club_detail_more; its release entry opens
        // the release screen.
        page.getSupportFragmentManager().findFragmentByTag("club_detail_more").getView()
                .findViewById(R.id.ll_release_dialogfragment_club_more).performClick();
        ReleaseDymaicActivity release = follow(ReleaseDymaicActivity.class);
        ((EditText) release.findViewById(R.id.edt_content_activity_release_dymaic)).setText("本周六约球");
        release.findViewById(R.id.tv_release_activity_release_dymaic).performClick();
        waitFor(release::isFinishing);
        // A post made from a club page carries that club's id.
        assertEquals("c1", SERVER.find("twitters", "TwitterContent", "本周六约球").get("ClubId").getAsString());

        // A fresh page is built so the club's post list loads anew and shows the new post.
        ClubDetailActivity again = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
        ClubDynamicFragment posts = loaded(again, ClubDynamicFragment.class, 1);
        assertTrue(texts(rows(posts.getRecyclerView()).get(0)).contains("本周六约球"));
    }

    @Test
    public void anEmptyPostIsRefused() {
        MainActivity main = openECircle("10001");
        main.findViewById(R.id.iv_add_dymaic_fragment_e_e_circle).performClick();
        ReleaseDymaicActivity release = follow(ReleaseDymaicActivity.class);
        // Release is clicked with no text entered.
        release.findViewById(R.id.tv_release_activity_release_dymaic).performClick();
        waitFor(() -> "请输入动态内容".equals(ShadowToast.getTextOfLatestToast()));
        // The release screen stays open after the refusal.
        assertFalse(release.isFinishing());
        // Only the seeded post remains.
        assertEquals(1, SERVER.table("twitters").size());
    }

    // ---- Reading and commenting ----

    @Test
    public void readADynamicAndComment() throws Exception {
        MainActivity main = openECircle("10001");
        DymaicFragment feed = loaded(main, DymaicFragment.class, 1);
        // Clicking a feed row opens its detail screen.
        rows(feed.getRecyclerView()).get(0).performClick();
        ECircleDetailActivity detail = follow(ECircleDetailActivity.class);
        CommentFragment comments = comments(detail);
        assertEquals("动态详情", detail.getTitle().toString());
        // The post itself is shown inside the comment list as its header.
        assertTrue(texts(comments.getRecyclerView()).contains("今天跑了10公里，好开心！"));
        EditText input = (EditText) detail.findViewById(R.id.edt_comment_actiivty_e_circle_detail);
        input.setText("加油！");
        detail.findViewById(R.id.tv_commit_activity_e_circle_detail).performClick();
        waitFor(() -> comments.getAdapter().getDataCount() == 1);
        // The input is emptied after a comment is sent, so the next click below sends nothing.
        assertEquals("", input.getText().toString());
        assertTrue(texts(comments.getRecyclerView()).contains("加油！"));
        JsonObject row = SERVER.find("comments", "CommentContent", "加油！");
        assertEquals("t1", row.get("ItemId").getAsString());
        // A comment on a plain post is stored with type 3; a club post's comment below gets type
        // 4.
        assertEquals("3", row.get("CommentType").getAsString());

        detail.findViewById(R.id.tv_commit_activity_e_circle_detail).performClick();
        // An empty comment is refused before any request is made, so the toast is checked at once
        // without waiting.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SERVER.table("comments").size());
    }

    @Test
    public void clubPostsTakeClubCommentsAndClubRowsOpenTheClubPage() throws Exception {
        StartTest.logIn("10003");
        // User 10003 posts for club c1, so the feed now holds two posts, this one on top.
        assertEquals(null, new CoreLayerTest.Answer().await(new ReleaseDymaicModel(), "俱乐部训练", null, "c1").error);
        MainActivity main = openECircle("10001");
        DymaicFragment feed = loaded(main, DymaicFragment.class, 2);
        View top = rows(feed.getRecyclerView()).get(0);
        assertTrue(texts(top).contains("厦门篮球俱乐部"));
        // The club post's icon opens the club page with the Club as an extra.
        top.findViewById(R.id.iv_user_icon_item_header_e_circle_detail).performClick();
        assertEquals("厦门篮球俱乐部", ((Club) nextStarted().getSerializableExtra("extra_club")).getClubName());
        top.performClick();
        ECircleDetailActivity detail = follow(ECircleDetailActivity.class);
        CommentFragment comments = comments(detail);
        assertTrue(texts(comments.getRecyclerView()).contains("厦门篮球俱乐部"));
        ((EditText) detail.findViewById(R.id.edt_comment_actiivty_e_circle_detail)).setText("算我一个");
        detail.findViewById(R.id.tv_commit_activity_e_circle_detail).performClick();
        waitFor(() -> comments.getAdapter().getDataCount() == 1);
        assertEquals("4", SERVER.find("comments", "CommentContent", "算我一个").get("CommentType").getAsString());

        // A club row of the club list opens the club's page with that Club.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EClubFragment()).commitNow();
        EClubFragment clubs = loaded(host, EClubFragment.class, 1);
        rows(clubs.getRecyclerView()).get(0).performClick();
        ClubDetailActivity page = follow(ClubDetailActivity.class);
        assertEquals("厦门篮球俱乐部", ((TextView) page.findViewById(R.id.tv_name_activity_club_detail)).getText().toString());
    }

    // ---- Topics ----

    @Test
    public void topicsListOpensATopicWithItsComments() {
        StartTest.logIn("10002");
        // User 10002 comments on topic tp1 with type 2, so the topic's detail has one comment.
        assertEquals(null, new CoreLayerTest.Answer().await(new com.melbelia.esport.http.model.CommentModel(),
                "tp1", "写得好", 2, null).error);
        MainActivity main = openECircle("10001");
        ((ViewPager) main.findViewById(R.id.vp_content_fragment_e_e_circle)).setCurrentItem(1);
        shadowIdle();
        // The add-post button is hidden while the topics page is shown.
        assertFalse(main.findViewById(R.id.iv_add_dymaic_fragment_e_e_circle).isShown());
        TopicFragment topics = loaded(main, TopicFragment.class, 1);
        View first = rows(topics.getRecyclerView()).get(0);
        assertTrue(texts(first), texts(first).contains("篮球技巧专题 1024 阅读"));
        first.performClick();
        ECircleDetailActivity detail = follow(ECircleDetailActivity.class);
        CommentFragment comments = loaded(detail, CommentFragment.class, 1);
        // A topic's detail screen has its own title, not the one used for posts.
        assertEquals("赛事战报", detail.getTitle().toString());
        assertTrue(texts(comments.getRecyclerView()).contains("篮球技巧专题"));
        assertTrue(texts(comments.getRecyclerView()).contains("写得好"));
    }

    // ---- Find ----

    /** Opens the find page, its tab and its filter dialog. */
    static View openFilter(MainActivity main, int tab) {
        // Switches to the find page and its tab before opening the filter dialog of that tab.
        main.findViewById(R.id.rb_find_fragment_e_circle_main).performClick();
        shadowIdle();
        ((ViewPager) main.findViewById(R.id.vp_content_fragment_find)).setCurrentItem(tab);
        shadowIdle();
        main.findViewById(R.id.tv_filter_fragment_find).performClick();
        shadowIdle();
        FindFragment find = find(main.getSupportFragmentManager(), FindFragment.class);
        // The person tab, index 2, tags its dialog with a different letter case from the others.
        return dialogView(find, tab == 2 ? "filterDialog" : "filterdialog");
    }

    @Test
    public void findMatchesWithTheFilter() {
        // Adds a second match, m2, with its own name and type, so the two filter choices below
        // each keep one match.
        copyRow("matches", "CompetitionId", "m1", "CompetitionId", "m2", "CompetitionName", "俱乐部约战",
                "CompetitionType", "业余赛");
        MainActivity main = openECircle("10001");
        View dialog = openFilter(main, 0);
        // Both matches are listed before any filter is applied.
        FindMatchFragment matches = loaded(main, FindMatchFragment.class, 2);
        click(dialog, "活动");
        click(dialog, "确定");
        waitFor(() -> matches.getAdapter().getDataCount() == 1);
        assertTrue(texts(matches.getRecyclerView()).contains("周末篮球友谊赛"));

        // The dialog is opened again for the second choice.
        dialog = openFilter(main, 0);
        click(dialog, "踢场");
        click(dialog, "确定");
        // Waits on the text because the count is 1 after both filters; only the name shows that
        // the list changed.
        waitFor(() -> texts(matches.getRecyclerView()).contains("俱乐部约战"));
        assertEquals(1, matches.getAdapter().getDataCount());
    }

    @Test
    public void findClubsWithTheFilter() {
        // Adds a second club with its own type, area and location, so the filters below can tell
        // the two clubs apart.
        copyRow("clubs", "ClubId", "c1", "ClubId", "c2", "ClubName", "福州企业足球队", "Property", "企业",
                "Area", "福州", "ActivityLocation", "福州海峡足球公园");
        MainActivity main = openECircle("10001");
        View dialog = openFilter(main, 1);
        FindClubFragment clubs = loaded(main, FindClubFragment.class, 2);
        // The type options, ending with the button that opens the city picker.
        assertTrue(texts(dialog).contains("类型 不限 企业 校园 草根 城市 请选择"));
        click(dialog, "校园");
        click(dialog, "确定");
        // No club has this type, so the list empties.
        waitFor(() -> clubs.getAdapter().getDataCount() == 0);

        dialog = openFilter(main, 1);
        click(dialog, "请选择");
        // The city picker is a popup window, reached through the application's shadow.
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (String name : new String[]{"福建省", "福州市", "鼓楼区"}) {
            // The list is looked up again for each level, since each click moves the picker down a
            // level.
            ListView list = (ListView) ((ViewGroup) cities.getContentView()).getChildAt(1);
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i))) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        click(dialog, "确定");
        // Only the copied club lies in the picked area.
        waitFor(() -> clubs.getAdapter().getDataCount() == 1);
        assertTrue(texts(clubs.getRecyclerView()).contains("福州企业足球队"));
    }

    @Test
    public void findPeopleWithTheFilterAndOpenOne() {
        MainActivity main = openECircle("10001");
        View dialog = openFilter(main, 2);
        // All three seeded people are listed before filtering.
        FindPersonFragment people = loaded(main, FindPersonFragment.class, 3);
        // The gender choice is a radio button, so it is clicked by id instead of by text.
        dialog.findViewById(R.id.rb_girl_dialog_filter_find_person).performClick();
        click(dialog, "确定");
        waitFor(() -> people.getAdapter().getDataCount() == 1);
        View row = rows(people.getRecyclerView()).get(0);
        assertTrue(texts(row).contains("李四"));
        row.performClick();
        FriendDetailsActivityEx person = follow(FriendDetailsActivityEx.class);
        // The person's detail loads its name after opening, so the test waits for it.
        waitFor(() -> "李四".equals(((TextView) person.findViewById(R.id.tv_display_name_activity_friendex_detail)).getText().toString()));
    }

    @Test
    public void findVenuesWithTheFilter() {
        MainActivity main = openECircle("10001");
        View dialog = openFilter(main, 3);
        // Two venues are seeded.
        FindSpaceFragment venues = loaded(main, FindSpaceFragment.class, 2);
        // Choosing the sport leaves the one venue of that kind.
        click(dialog, "足球");
        click(dialog, "确定");
        waitFor(() -> venues.getAdapter().getDataCount() == 1);
        assertTrue(texts(venues.getRecyclerView()).contains("福州海峡足球公园"));
    }

    @Test
    public void venuesLoadTheirNextPageOnScroll() {
        // Thirteen copies plus the two seeded venues make 15 rows.
        for (int i = 0; i < 13; i++) {
            copyRow("stadiums", "StadiumId", "st1", "StadiumId", "x" + i);
        }
        MainActivity main = openECircle("10001");
        main.findViewById(R.id.rb_find_fragment_e_circle_main).performClick();
        shadowIdle();
        ((ViewPager) main.findViewById(R.id.vp_content_fragment_find)).setCurrentItem(3);
        // The first page holds 10 of the 15.
        FindSpaceFragment venues = loaded(main, FindSpaceFragment.class, 10);
        waitFor(() -> {
            venues.getRecyclerView().scrollBy(0, 100);
            return venues.getAdapter().getDataCount() == 15;
        });
    }

    // ---- Parent-child ----

    @Test
    public void parentChildShowsChildrenNearbyAndMyActivities() throws Exception {
        // The parent-child pages are viewed as user 10003.
        MainActivity main = openECircle("10003");
        main.findViewById(R.id.rb_parent_child_fragment_e_circle_main).performClick();
        shadowIdle();
        ParentOffspringFragment parent = find(main.getSupportFragmentManager(), ParentOffspringFragment.class);
        assertTrue(parent.isVisible());
        // The child show list starts empty.
        ShowChildFragment shows = loaded(main, ShowChildFragment.class, 0);
        // No screen posts a show (see the report); the app's own model adds one.
        assertEquals(null, new CoreLayerTest.Answer().await(new AddBabyShowModel(), "宝宝第一次游泳", null, "118.10,24.46").error);
        // The show list is refreshed by hand to pick up the new show.
        pull(shows);
        waitFor(() -> shows.getAdapter().getDataCount() == 1);
        assertTrue(texts(shows.getRecyclerView()).contains("宝宝第一次游泳"));

        ((ViewPager) main.findViewById(R.id.vp_content_fragment_parent)).setCurrentItem(1);
        shadowIdle();
        String near = texts(loaded(main, NearActivityFragment.class, 1).getRecyclerView());
        assertTrue(near, near.contains("环岛路夜跑") && near.contains("李四"));
        ((ViewPager) main.findViewById(R.id.vp_content_fragment_parent)).setCurrentItem(2);
        shadowIdle();
        assertTrue(texts(loaded(main, MyActivityFragment.class, 1).getRecyclerView()).contains("环岛路夜跑"));
    }
}
