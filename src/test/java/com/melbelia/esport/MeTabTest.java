/*
 * Robolectric tests for the profile tab, its profile editing, identity checks, role applications,
 * honor page, personal lists and settings. Each test drives real screens by clicking views and
 * reading text, while the inherited SERVER holds the rows those screens read and write. Rows are
 * seeded through call, which runs the same models the screens use. Helpers log a user in first,
 * then move between screens with follow, giveBack and nextStarted. The picker helpers answer
 * picture requests with temporary PNGs. Assertions check both what the screen shows and what the
 * server stored.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.ApplyCoachModel;
import com.melbelia.esport.http.model.AddPersonToBlackListModel;
import com.melbelia.esport.http.model.ApplyFriendQequestModel;
import com.melbelia.esport.http.model.CreateClubModel;
import com.melbelia.esport.http.model.CreateMatchModel;
import com.melbelia.esport.http.model.ReleaseDymaicModel;
import com.melbelia.esport.http.model.SendAddFriendQequestModel;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.main.MainMeFragment;
import com.melbelia.esport.ui.communities.ECircleDetailActivity;
import com.melbelia.esport.ui.match.NormalMatchDetailActivity;
import com.melbelia.esport.ui.me.AboutESportFragment;
import com.melbelia.esport.ui.me.ChooseMyHobbyActivity;
import com.melbelia.esport.ui.me.setting.MyBussinessCoopFragment;
import com.melbelia.esport.ui.me.setting.SettingActivity;
import com.melbelia.esport.ui.me.setting.SettingActivityOther;
import com.melbelia.esport.ui.me.MyDynamicActivity;
import com.melbelia.esport.ui.me.MyMatchActivity;
import com.melbelia.esport.ui.me.ScoreExchangeActivity;
import com.melbelia.esport.ui.me.club.ScoreRuleActivity;
import com.melbelia.esport.ui.me.honor.MyHonorActivity;
import com.melbelia.esport.ui.me.attestation.ApplyCoachActivity;
import com.melbelia.esport.ui.me.attestation.ApplyLadderPlayerActivity;
import com.melbelia.esport.ui.me.attestation.ApplyRefereeActivity;
import com.melbelia.esport.ui.me.attestation.CoachDetailActivity;
import com.melbelia.esport.ui.me.attestation.FindCoachRefereeLadderActivity;
import com.melbelia.esport.ui.me.attestation.LadderDetailActivity;
import com.melbelia.esport.ui.me.attestation.RefereeDetailActivity;
import com.melbelia.esport.ui.me.authenticate.PersonAuthActivity;
import com.melbelia.esport.ui.me.authenticate.SMSphoneAuthActivity;
import com.melbelia.esport.ui.zqq.ChoosePlayerPositionActivity;
import com.melbelia.esport.ui.zqq.EditMyInfoActivityEx;
import com.minolia.devframework.entity.ImageItem;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.ui.PhotoPickActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;

import cn.bramerix.recyclercomp.fragment.RecyclerViewBaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, the profile, coaches, honor and the settings. */
public class MeTabTest extends BaseTest {

    /** The main shell of a logged-in 10001 with the me tab shown. */
    private static ActivityController<MainActivity> meTab() {
        // Logging in comes before the activity is built, so the main screen starts with user 10001
        // already in place.
        StartTest.logIn("10001");
        // setup takes the activity through create, start and resume in one call.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The profile tab is opened through its radio button, the same way a user reaches it.
        main.get().findViewById(R.id.rb_me_activity_main).performClick();
        // Idling runs the queued fragment transaction, so MainMeFragment is attached before meView
        // looks for it.
        shadowIdle();
        return main;
    }

    private static View meView(MainActivity main) {
        // The profile fragment is found by its type rather than by a tag or an index, so the order
        // of the other tabs' fragments does not matter.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                return f.getView();
            }
        }
        // If the tab never attached, the test fails here with a clear message instead of a
        // NullPointerException later on.
        throw new AssertionError("no me tab");
    }

    /**
     * The cast assumes the id names a TextView or one of its subclasses, such as EditText.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The decor view covers the whole window, so ids inside fragments are found as well as ids
        // in the activity's own layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Setting the text directly fires the field's text watchers without simulating key presses.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Runs one of the app's models against the server, as a screen does, and waits for the answer. */
    private static void call(BaseInterView model, Object... params) {
        new CoreLayerTest.Answer().await(model, params);
    }

    private static void createMatch(String creator, String name) {
        // Every argument is positional and follows the order CreateMatchModel expects. Only the
        // match name and the creator vary; the empty strings leave optional fields unset.
        call(new CreateMatchModel(), "普通赛", name, creator, "2030-07-01 10:00:00", "5人制", "体育馆", "118.10,24.46",
                "10", "", "", "", "", "", "", "2030-07-01 12:00:00", "", "");
    }

    /** The list page at the index among the screen's fragments. */
    private static RecyclerViewBaseFragment list(FragmentActivity activity, int index) {
        // Fragments added by the screen only appear in the manager after the main looper runs, and
        // index refers to their order there.
        shadowIdle();
        return (RecyclerViewBaseFragment) activity.getSupportFragmentManager().getFragments().get(index);
    }

    private static View row(RecyclerView list, int position) {
        // The list lays out its rows only after the looper runs. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and this line would then throw.
        shadowIdle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void dashboardShowsNameAndCountsThatFollowTheServer() {
        ActivityController<MainActivity> main = meTab();
        View me = meView(main.get());
        // The match count is the last value awaited, and all three counters then read as zero for
        // a user with no club, friend or match.
        waitFor(() -> "0".equals(text(me, R.id.tv_my_match_count_fragment_me_main)));
        assertEquals("张三", text(me, R.id.tv_display_name_fragment_me_main));
        assertEquals("0", text(me, R.id.tv_my_club_count_fragment_me_main));
        assertEquals("0", text(me, R.id.tv_my_friend_count_fragment_me_main));
        // The portrait counts as loaded once the image view holds a BitmapDrawable rather than a
        // placeholder.
        waitFor(() -> ((ImageView) me.findViewById(R.id.iv_user_icon_fragment_me_main)).getDrawable() instanceof BitmapDrawable);

        Club club = new Club();
        club.setClubName("新俱乐部");
        club.setUserId("10001");
        // One club, one friendship and one match are added behind the screen's back, and the tab
        // must pick up each of them.
        call(new CreateClubModel(), club);
        // The friendship takes two calls: 10003 sends a request to 10001, then the request is
        // answered with status "1".
        call(new SendAddFriendQequestModel(), "10003", "10001", "你好");
        call(new ApplyFriendQequestModel(), "10003", "10001", "1");
        createMatch("10001", "周日友谊赛");
        // Pausing and resuming the main screen makes the tab reload. The counters move from 0 to 1
        // only if it queries the server again on resume.
        main.pause().resume();
        waitFor(() -> "1".equals(text(me, R.id.tv_my_match_count_fragment_me_main)));
        assertEquals("1", text(me, R.id.tv_my_club_count_fragment_me_main));
        assertEquals("1", text(me, R.id.tv_my_friend_count_fragment_me_main));
    }

    @Test
    public void editProfileReachesTheServerAndTheDashboard() throws Exception {
        ActivityController<MainActivity> main = meTab();
        View me = meView(main.get());
        // Tapping the avatar on the profile tab opens the profile editor.
        me.findViewById(R.id.iv_user_icon_fragment_me_main).performClick();
        EditMyInfoActivityEx edit = follow(EditMyInfoActivityEx.class);
        waitFor(() -> "张三".equals(text(edit, R.id.et_displayname_activity_edit_my_info)));
        type(edit, R.id.et_displayname_activity_edit_my_info, "张三丰");
        // portrait: the picker returns one picture, which is uploaded
        pickPicture(edit, R.id.iv_user_icon_edit_my_info_ex);
        // The wait ends once the server holds an uploaded file and the logged-in user's portrait
        // points into /files/. So the upload finishes before the save.
        waitFor(() -> !SERVER.files.isEmpty() && AccountManager.getInstance().getUserInfo().getPortrait().contains("/files/"));
        // hobbies: 篮球 and 足球 come ticked, the user adds 跑步
        click(edit, R.id.rl_choose_my_hobby_activity_edit_my_info);
        ChooseMyHobbyActivity hobby = follow(ChooseMyHobbyActivity.class);
        // Row 0 is the hobby the user adds; the two others are already ticked from the stored
        // profile.
        row(hobby.findViewById(R.id.rv_fragement_choose_my_hobby_me), 0).findViewById(R.id.cb_choose_hobby_activity_me).performClick();
        click(hobby, R.id.btn_fragment_choose_my_hobby_complete_me);
        // The hobby screen has finished, so its result is delivered to the editor by hand, as the
        // system would do.
        giveBack(edit, hobby);
        // sports data: two positions
        click(edit, R.id.ll_position_edit_myinfo_detail);
        ChoosePlayerPositionActivity position = follow(ChoosePlayerPositionActivity.class);
        RecyclerView rows = position.findViewById(R.id.my_activity_choose_player_position);
        // Rows 0 and 4 are picked, and they come back joined in row order as the two positions
        // asserted later.
        row(rows, 0).findViewById(R.id.item_choose_position).performClick();
        row(rows, 4).findViewById(R.id.item_choose_position).performClick();
        // The choice is confirmed from the menu item, which finishes the position screen.
        shadowOf(position).clickMenuItem(R.id.action_choose_position_more);
        giveBack(edit, position);
        type(edit, R.id.et_goodat_edit_myinfo_detail, "突破");

        // Saving from the menu sends both the user row and the player-info row, then closes the
        // editor.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
        // The wait covers two tables, users and playerInfos, because the editor writes them
        // separately.
        waitFor(() -> "张三丰".equals(str(SERVER.find("users", "UserId", "10001"), "DisplayName"))
                && "突破".equals(str(SERVER.find("playerInfos", "UserId", "10001"), "GoodAt")));
        JsonObject user = SERVER.find("users", "UserId", "10001");
        // Hobbies are compared as sets, so the order in the comma-joined Favorite field does not
        // matter. Any missing, extra or duplicated hobby still fails.
        assertEquals(new HashSet<>(Arrays.asList("篮球", "足球", "跑步")),
                new HashSet<>(Arrays.asList(str(user, "Favorite").split(","))));
        assertTrue(str(user, "Portrait").contains("/files/"));
        assertEquals("控球后卫,中锋", str(SERVER.find("playerInfos", "UserId", "10001"), "PlayerPosition"));
        // The new display name must reach the profile tab after a pause and resume, without
        // logging in again.
        main.pause().resume();
        waitFor(() -> "张三丰".equals(text(me, R.id.tv_display_name_fragment_me_main)));
    }

    @Test
    public void editProfileStillSavesAfterTheScreenTurns() {
        ActivityController<MainActivity> main = meTab();
        meView(main.get()).findViewById(R.id.iv_user_icon_fragment_me_main).performClick();
        // The editor is recreated, as on rotation, before its data arrives. The save must still
        // work with the new activity instance.
        EditMyInfoActivityEx edit = followed(EditMyInfoActivityEx.class).recreate().get();
        waitFor(() -> "张三".equals(text(edit, R.id.et_displayname_activity_edit_my_info)));
        type(edit, R.id.et_displayname_activity_edit_my_info, "张三丰");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(() -> "张三丰".equals(str(SERVER.find("users", "UserId", "10001"), "DisplayName")));
    }

    private static String str(JsonObject row, String key) {
        // This returns null for a missing row or a missing key, so a missing value fails as an
        // assertEquals mismatch rather than an exception.
        return row == null || !row.has(key) ? null : row.get(key).getAsString();
    }

    /** Hands the closed screen's result to the screen that started it. */
    private static void giveBack(Activity caller, Activity callee) {
        // A result is only handed back from a screen that has called finish, so a screen still
        // open fails here.
        assertTrue(callee.isFinishing());
        // The callee's own start intent serves as the request that the caller matches the result
        // against.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        // Idling lets the caller's result handling, and any view updates it posts, run before the
        // test reads the screen.
        shadowIdle();
    }

    /** A small PNG on the device, as a picker would return it. */
    static File picture() throws Exception {
        // createTempFile gives each call a fresh file name, so several pictures in one test never
        // overwrite each other.
        File file = File.createTempFile("pic", ".png");
        FileOutputStream out = new FileOutputStream(file);
        // A 40 by 30 ARGB bitmap is encoded as PNG at quality 100. PNG is lossless, so the quality
        // value does not change the output.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void realNameAuthenticationTurnsTheLabelToUnderReview() throws Exception {
        ActivityController<MainActivity> main = meTab();
        meView(main.get()).findViewById(R.id.iv_user_icon_fragment_me_main).performClick();
        EditMyInfoActivityEx edit = follow(EditMyInfoActivityEx.class);
        // Before submitting, the identity row of the editor reads as not verified.
        waitFor(() -> "未认证".equals(text(edit, R.id.et_hometown_edit_my_auth)));
        click(edit, R.id.rl_hometown_edit_my_auth);
        PersonAuthActivity auth = follow(PersonAuthActivity.class);
        type(auth, R.id.preson_auth_edit_name, "张三");
        type(auth, R.id.preson_auth_edit_idcard, "350203199005200011");
        type(auth, R.id.preson_auth_edit_phonenumber, "13912345678");
        // Sending the code through the SMS SDK records it per phone number, and lastCode reads
        // that code back so the test can type it.
        click(auth, R.id.person_auth_tv_sendsms);
        waitFor(() -> SMSSDK.lastCode("13912345678") != null);
        type(auth, R.id.person_auth_edit_smscode, SMSSDK.lastCode("13912345678"));
        pickPicture(auth, R.id.person_auth_layout_photo1);
        pickPicture(auth, R.id.person_auth_layout_photo2);
        // Submit needs name, ID number, phone, the matching code and both photos, all filled in
        // above.
        click(auth, R.id.person_auth_tv_submit);
        waitFor(auth::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject identity = SERVER.find("identities", "UserId", "10001");
        assertEquals("350203199005200011", str(identity, "IdentityNumber"));
        assertEquals("13912345678", str(identity, "PhoneNumber"));
        // Only the second photo's path is checked, as proof that the photos went up before the
        // identity row was written.
        assertTrue(str(identity, "IdentityPicture2").contains("/files/"));
        // Once the result comes back to the editor, the identity label switches to under review
        // without reloading the editor.
        giveBack(edit, auth);
        assertEquals("认证中", text(edit, R.id.et_hometown_edit_my_auth));
    }

    @Test
    public void authenticationRefusesABadMobileAndAWrongCode() throws Exception {
        StartTest.logIn("10001");
        PersonAuthActivity auth = Robolectric.buildActivity(PersonAuthActivity.class).setup().get();
        // The values are empty, nine digits plus one short, starting with 12, and containing a
        // letter. Each one must be refused by both buttons.
        for (String bad : new String[]{"", "1381234567", "12812345678", "1381234567a"}) {
            type(auth, R.id.preson_auth_edit_phonenumber, bad);
            click(auth, R.id.person_auth_tv_sendsms);
            // The bad value is passed as the assertion message, so a failure names the input that
            // got through.
            assertEquals(bad, "请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
            click(auth, R.id.person_auth_tv_submit);
            // Send and submit check the phone separately and show different messages for the same
            // bad number.
            assertEquals(bad, "请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        }
        type(auth, R.id.preson_auth_edit_phonenumber, "13912345678");
        click(auth, R.id.person_auth_tv_submit);
        // With a valid phone the next check is the name. The form checks its fields in a fixed
        // order.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.preson_auth_edit_name, "张三");
        type(auth, R.id.preson_auth_edit_idcard, "350203199005200011");
        click(auth, R.id.person_auth_tv_sendsms);
        // A code of "x" gets past the local checks, and only the SMS check after the photos are
        // chosen refuses it.
        type(auth, R.id.person_auth_edit_smscode, "x");
        click(auth, R.id.person_auth_tv_submit);
        // The photos are checked before the SMS code, which is why this message comes first.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPicture(auth, R.id.person_auth_layout_photo1);
        pickPicture(auth, R.id.person_auth_layout_photo2);
        click(auth, R.id.person_auth_tv_submit);
        // The wrong code is reported after a round trip, so the test waits instead of asserting at
        // once.
        waitFor(() -> "短信验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        // No identity row may exist after a refused submit.
        assertEquals(null, SERVER.find("identities", "UserId", "10001"));
    }

    @Test
    public void changingTheAuthenticatedPhoneShowsTheNewNumber() {
        StartTest.logIn("10002");
        ActivityController<PersonAuthActivity> screen = Robolectric.buildActivity(PersonAuthActivity.class).setup();
        PersonAuthActivity auth = screen.get();
        // User 10002 already has an identity on the server, so the change-phone link is visible.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.person_auth_tv_changephone).getVisibility());
        click(auth, R.id.person_auth_tv_changephone);
        SMSphoneAuthActivity sms = follow(SMSphoneAuthActivity.class);
        // The identity screen is paused and stopped while the SMS screen covers it, as Android
        // would do.
        screen.pause().stop();
        type(sms, R.id.edt_phonenumber_activity_smsphone, "1391234567");
        click(sms, R.id.tv_send_again_activity_smsphone);
        // The SMS screen checks the number format before it sends any code.
        assertEquals("手机号码格式错误！", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.edt_phonenumber_activity_smsphone, "13912345670");
        click(sms, R.id.tv_send_again_activity_smsphone);
        waitFor(() -> SMSSDK.lastCode("13912345670") != null);
        type(sms, R.id.edt_code_activity_smsphone, SMSSDK.lastCode("13912345670"));
        click(sms, R.id.tv_auth_activity_smsphone);
        waitFor(sms::isFinishing);
        // The new number is written to the identity row before the SMS screen closes.
        assertEquals("13912345670", str(SERVER.find("identities", "UserId", "10002"), "PhoneNumber"));
        giveBack(auth, sms);
        // The new number must appear when the identity screen restarts and resumes, after the
        // result has been handed back.
        screen.restart().resume();
        assertEquals("13912345670", text(auth, R.id.preson_auth_edit_phonenumber));
    }

    /** Taps a picture row and returns one picture from the picker, as it does. */
    private static void pickPicture(Activity activity, int row) throws Exception {
        activity.findViewById(row).performClick();
        // nextStarted gives the intent of the screen started by the tap. Its component must be the
        // picture selector.
        Intent pick = nextStarted();
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        // The result carries one file path under the key the screen reads, which is how the
        // selector returns a single picture.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "intent_selected_picture", new ArrayList<>(Arrays.asList(picture().getPath()))));
    }

    @Test
    public void applyingAsCoachRefereeAndPartnerIsKept() throws Exception {
        ActivityController<MainActivity> main = meTab();
        // The three arrays line up by index: screen class, layout id suffix, dialog button name
        // and server RoleType. For example, index 2 is the ladder screen with button "partner" and
        // RoleType "2".
        Class<?>[] screens = {ApplyCoachActivity.class, ApplyRefereeActivity.class, ApplyLadderPlayerActivity.class};
        String[] suffixes = {"coach", "referee", "ladder"};
        String[] buttons = {"coach", "referee", "partner"};
        String[] roles = {"1", "3", "2"};
        for (int i = 0; i < 3; i++) {
            // Each round starts from the profile tab's apply row, which opens a dialog with one
            // button per role.
            meView(main.get()).findViewById(R.id.rl_apply_coach_partner_referee_fragment_me_main).performClick();
            shadowIdle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(id("btn_" + buttons[i] + "_dialog_apply_coach")).performClick();
            Activity apply = follow(screens[i].asSubclass(Activity.class));
            // The dialog is dismissed so the next round's getLatestDialog returns a fresh one.
            dialog.dismiss();
            String end = "_activity_apply_" + suffixes[i];
            // each finished upload says so in a toast
            int uploads = ShadowToast.shownToastCount() + (i < 2 ? 4 : 2);
            // end begins with an underscore, so the real-name id comes out with a double
            // underscore, matching the layout's id. The other ids here join without one.
            type(apply, id("et_real_name_" + end), "张三");
            type(apply, id("et_identity_card" + end), "350203199005200011");
            type(apply, id("et_training_price" + end), "200");
            pickPhotos(apply, id("rl_upload_identity_photo_1" + end), 1);
            pickPhotos(apply, id("rl_upload_identity_photo_2" + end), 1);
            if (i < 2) {
                pickPhotos(apply, id("rl_upload_coach_photo" + end), 2);
            }
            click(apply, id("rl_teaching_project" + end));
            // Item 1 of the sport list is the one awaited as the label on the next line.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
            waitFor(() -> text(apply, id("tv_teaching_project" + end)).equals("足球"));
            // Submitting only after every upload toast has been shown keeps the photo URLs out of
            // a race with the form.
            waitFor(() -> ShadowToast.shownToastCount() == uploads);
            click(apply, id("tv_submit_apply" + end));
            // A finished submit is recognised by this exact toast text.
            waitFor(() -> "上传成功4".equals(ShadowToast.getTextOfLatestToast()));
            // Rows are picked by user and RoleType, so three applications from one user sit side
            // by side without overwriting each other.
            JsonObject row = SERVER.where("coaches", "UserId", "10001", "RoleType", roles[i]).get(0);
            assertEquals("张三", str(row, "RealName"));
            assertEquals("足球", str(row, "SportType"));
            assertEquals("200", str(row, "Price"));
            assertTrue(str(row, "IdPhoto").contains("/files/"));
        }
        // both coach photos are sent, by the coach and by the referee
        for (String role : new String[]{"1", "3"}) {
            // CoachPhoto holds a comma-joined list, and both roles that upload coach photos must
            // store two URLs.
            String[] photos = str(SERVER.where("coaches", "RoleType", role).get(0), "CoachPhoto").split(",");
            assertTrue(photos.length == 2 && photos[0].contains("/files/") && photos[1].contains("/files/"));
        }
    }

    @Test
    public void applyScreensOpenForAProfileWithoutABirthday() {
        // Birthday is removed from the server's user row before logging in. Each apply screen must
        // then stay open rather than finish.
        SERVER.find("users", "UserId", "10001").remove("Birthday");
        StartTest.logIn("10001");
        for (Class<? extends Activity> screen : Arrays.asList(ApplyCoachActivity.class, ApplyRefereeActivity.class,
                ApplyLadderPlayerActivity.class)) {
            assertFalse(Robolectric.buildActivity(screen).setup().get().isFinishing());
        }
    }

    @Test
    public void applicationFormRefusesMissingFieldsInScreenOrder() throws Exception {
        StartTest.logIn("10001");
        ApplyCoachActivity apply = Robolectric.buildActivity(ApplyCoachActivity.class).setup().get();
        // Each step is: the field to fill or null, its value, and the toast that the previous
        // submit must show. A null field means a photo or a sport, chosen by the toast text.
        String[][] steps = {{"et_real_name__activity_apply_coach", "张三", "请填写真实姓名"},
                {"et_identity_card_activity_apply_coach", "350203199005200011", "请填写身份证号码"},
                {null, null, "请上传身份证照片"}, {null, null, "请选择运动项目"},
                {"et_training_price_activity_apply_coach", "200", "请填写价格"}};
        for (String[] step : steps) {
            // Each submit is refused with the first missing field's message. That field is then
            // filled, so the next submit moves on to the next field.
            click(apply, R.id.tv_submit_apply_activity_apply_coach);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            if (step[0] != null) {
                type(apply, id(step[0]), step[1]);
            } else if (step[2].contains("照片")) {
                // One identity photo is enough to clear the photo check, and the upload toast must
                // be shown before the next submit.
                pickPhotos(apply, R.id.rl_upload_identity_photo_1_activity_apply_coach, 1);
                waitFor(() -> "上传成功1".equals(ShadowToast.getTextOfLatestToast()));
            } else {
                click(apply, R.id.rl_teaching_project_activity_apply_coach);
                // Any sport clears this step, so item 0 is chosen.
                shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0);
            }
        }
        // No refused submit may write an application row.
        assertTrue(SERVER.table("coaches").isEmpty());
    }

    private static int id(String name) {
        // getIdentifier returns 0 for an unknown name, so a misspelt id fails at the findViewById
        // that follows.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.melbelia.esport");
    }

    /** Taps a photo row and returns pictures from PhotoPickActivity, as it does. */
    private static void pickPhotos(Activity activity, int row, int count) throws Exception {
        activity.findViewById(row).performClick();
        Intent pick = nextStarted();
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        // Each ImageItem gets its own temporary PNG, so the count requested equals the number of
        // distinct files uploaded.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ImageItem item = new ImageItem();
            item.imagePath = picture().getPath();
            items.add(item);
        }
        // The list goes back as a Serializable extra under the key the apply screens read.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_select_list", items));
    }

    @Test
    public void findingCoachRefereeAndPartnerOpensTheirDetails() {
        // Two coaches (RoleType 1), one referee (3) and one partner (2) are seeded, so each tab
        // has a known count.
        apply("10002", "1", "篮球", "李教练");
        apply("10003", "1", "足球", "王教练");
        apply("10002", "3", "足球", "李裁判");
        apply("10003", "2", "篮球", "王陪练");
        StartTest.logIn("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home header loads after the activity is set up, so the test waits for the find-coach
        // entry to exist.
        waitFor(() -> main.findViewById(R.id.iv_find_coach_item_header_home_match) != null);
        click(main, R.id.iv_find_coach_item_header_home_match);
        FindCoachRefereeLadderActivity find = follow(FindCoachRefereeLadderActivity.class);
        RecyclerViewBaseFragment coaches = list(find, 0);
        // With no filter, both coaches are listed.
        waitFor(() -> coaches.getAdapter().getDataCount() == 2);
        // filter: women who teach basketball
        click(find, R.id.tv_filter_activity_find_coach_referee_ladder);
        shadowIdle();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Per the comment above, the woman option plus sport row 1 narrow the two coaches down to
        // one.
        filter.findViewById(R.id.rb_sex_woman_dialogfragment_find_coach_filter).performClick();
        RecyclerView types = filter.findViewById(R.id.rv_sport_type_dialogfragment_find_coach_filter);
        row(types, 1).findViewById(R.id.cb_item_find_coach_filter).performClick();
        filter.findViewById(R.id.tv_confirm_dialogfragment_find_coach_filter).performClick();
        // The filter is confirmed and the list reloads to the single match.
        waitFor(() -> coaches.getAdapter().getDataCount() == 1);
        assertEquals("李教练", ((Coach) coaches.getData().get(0)).getRealName());
        row(coaches.getRecyclerView(), 0).performClick();
        assertEquals("李教练", text(follow(CoachDetailActivity.class), R.id.tv_user_name_activity_coach_detail));

        // Switching tabs adds each list's fragment in turn, so the referee list is index 1 and the
        // partner list index 2.
        click(find, R.id.rb_referee_activity_find_coach_referee_ladder);
        RecyclerViewBaseFragment referees = list(find, 1);
        waitFor(() -> referees.getAdapter().getDataCount() == 1);
        row(referees.getRecyclerView(), 0).performClick();
        assertEquals("李裁判", text(follow(RefereeDetailActivity.class), R.id.tv_user_name_activity_referee_detail));

        click(find, R.id.rb_ladder_activity_find_coach_referee_ladder);
        RecyclerViewBaseFragment partners = list(find, 2);
        waitFor(() -> partners.getAdapter().getDataCount() == 1);
        row(partners.getRecyclerView(), 0).performClick();
        assertEquals("王陪练", text(follow(LadderDetailActivity.class), R.id.tv_user_name_activity_ladder_detail));
    }

    /** An application as the apply screens send it. */
    private static void apply(String userId, String role, String sportType, String realName) {
        // The form fields are filled as the apply screens would fill them. Service area and price
        // are fixed because no test filters on them.
        Coach coach = new Coach();
        coach.setUserId(userId);
        coach.setRoleType(role);
        coach.setSportType(sportType);
        coach.setRealName(realName);
        coach.setServiceArea("福建厦门");
        coach.setPrice("100");
        call(new ApplyCoachModel(), coach);
    }

    @Test
    public void myHonorShowsScoreBadgesABadgeAndTheShareSheet() {
        ActivityController<MainActivity> main = meTab();
        View me = meView(main.get());
        waitFor(() -> "张三".equals(text(me, R.id.tv_display_name_fragment_me_main)));
        me.findViewById(R.id.rl_my_honor_fragment_me_main).performClick();
        ActivityController<MyHonorActivity> screen = followed(MyHonorActivity.class);
        MyHonorActivity honor = screen.get();
        // The score text is the last value to load, so once it reads 120 the name and badge count
        // can be asserted directly.
        waitFor(() -> "积分：120".equals(text(honor, R.id.tv_score_activity_my_honor)));
        assertEquals("张三", text(honor, R.id.tv_name_activity_my_honor));
        assertEquals("勋章：1", text(honor, R.id.tv_badge_count_activity_my_honor));
        RecyclerView wall = honor.findViewById(R.id.rv_medal_activity_my_honor);
        // The badge wall has three entries, earned and not yet earned.
        waitFor(() -> wall.getAdapter().getItemCount() == 3);
        row(wall, 1).performClick();
        shadowIdle();
        Dialog badge = ShadowDialog.getLatestDialog();
        assertEquals("比赛达人", ((TextView) badge.findViewById(R.id.tv_name_dialogfragment_honor)).getText().toString());
        // The badge at row 1 has not been earned, so its dialog shows that status.
        assertEquals("尚未获得该勋章", ((TextView) badge.findViewById(R.id.tv_status_dialogfragment_honor)).getText().toString());
        badge.findViewById(R.id.btn_close_dialogfragment_honor).performClick();
        shadowOf(honor).clickMenuItem(R.id.action_share_honor);
        shadowIdle();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialogfragment_share_my_medal_honor_me);
        // The share sheet offers five targets.
        assertEquals(5, targets.getAdapter().getItemCount());
        click(honor, R.id.tv_score_exchange_activity_my_honor);
        follow(ScoreExchangeActivity.class);
        click(honor, R.id.tv_score_rule_activity_my_honor);
        follow(ScoreRuleActivity.class);
        // turned while a badge is open, the screen shows that badge again
        row(wall, 1).performClick();
        shadowIdle();
        // The activity is recreated while the badge dialog is open. The dialog fragment is found
        // again by its tag in the new instance, and it must show the same badge.
        Dialog again = ((DialogFragment) screen.recreate().get().getSupportFragmentManager()
                .findFragmentByTag("honorDialogFragment")).getDialog();
        assertEquals("比赛达人", ((TextView) again.findViewById(R.id.tv_name_dialogfragment_honor)).getText().toString());
    }

    @Test
    public void myMatchesListCreatedAndJoinedAndOpenADetail() {
        StartTest.logIn("10003");
        // The match created here is the only one 10003 made, so the created list must equal
        // exactly that name.
        createMatch("10003", "周日友谊赛");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_me_activity_main);
        shadowIdle();
        meView(main).findViewById(R.id.rl_my_match_fragment_me_main).performClick();
        MyMatchActivity mine = follow(MyMatchActivity.class);
        RecyclerViewBaseFragment joined = list(mine, 0);
        // The joined list is checked for a match 10003 already belongs to on the server, without
        // assuming it is the only one.
        waitFor(() -> names(joined).contains("周末篮球友谊赛"));
        click(mine, R.id.rb_created_activity_my_match);
        RecyclerViewBaseFragment created = list(mine, 1);
        waitFor(() -> names(created).equals(Arrays.asList("周日友谊赛")));
        click(mine, R.id.rb_joined_activity_my_match);
        // The row is located by name instead of a fixed position, so other joined matches do not
        // shift it.
        row(joined.getRecyclerView(), names(joined).indexOf("周末篮球友谊赛")).findViewById(R.id.rl_content_item_match).performClick();
        NormalMatchDetailActivity detail = follow(NormalMatchDetailActivity.class);
        // The detail screen gets the match id as extra_id.
        assertEquals("m1", detail.getIntent().getStringExtra("extra_id"));
        waitFor(() -> "周末篮球友谊赛".equals(text(detail, R.id.tv_competition_name)));
    }

    @Test
    public void myDynamicsListMyPostsAndOpenOne() {
        ActivityController<MainActivity> main = meTab();
        // The post is released as the logged-in user, with null for the two optional arguments.
        call(new ReleaseDymaicModel(), "今天跑了10公里", null, null);
        meView(main.get()).findViewById(R.id.rl_my_dymaic_fragment_me_main).performClick();
        MyDynamicActivity mine = follow(MyDynamicActivity.class);
        RecyclerViewBaseFragment posts = list(mine, 0);
        // The logged-in user had no posts before, so the list must hold exactly the new one.
        waitFor(() -> posts.getAdapter().getDataCount() == 1);
        assertEquals("今天跑了10公里", ((Dymaic) posts.getData().get(0)).getTwitterContent());
        row(posts.getRecyclerView(), 0).performClick();
        ECircleDetailActivity detail = follow(ECircleDetailActivity.class);
        // The detail screen receives the whole Dymaic as a Serializable extra rather than an id.
        assertEquals("今天跑了10公里", ((Dymaic) detail.getIntent().getSerializableExtra("extra_detail")).getTwitterContent());
    }

    private static List<String> names(RecyclerViewBaseFragment list) {
        List<String> out = new ArrayList<>();
        for (Object m : list.getData()) {
            out.add(((Match) m).getCompetitionName());
        }
        return out;
    }

    /** Me tab → settings. */
    private static ActivityController<SettingActivity> settings() {
        // The settings tap is checked through the started intent, and the same intent then builds
        // the real SettingActivity.
        meView(meTab().get()).findViewById(R.id.rl_my_setting_fragment_me_main).performClick();
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    @Test
    public void pushSwitchAndQuietHoursAreKeptAcrossARestart() {
        ActivityController<SettingActivity> screen = settings();
        SettingActivity setting = screen.get();
        // By default push is on and quiet hours start at 23:00.
        assertTrue(((CheckBox) setting.findViewById(R.id.cb_push_notify_activity_settings)).isChecked());
        assertEquals("23:00", text(setting, R.id.tv_quiet_mode_start_time_activity_settings));
        // Tapping the push row turns the JPush service off straight away.
        click(setting, R.id.rl_push_notify_activity_settings);
        assertTrue(JPushInterface.isPushStopped(setting));
        click(setting, R.id.iv_quiet_mode_start_add_activity_settings);
        click(setting, R.id.iv_quiet_mode_end_sub_activity_settings);
        click(setting, R.id.iv_quiet_mode_end_sub_activity_settings);
        // One add on the start time wraps 23:00 round to 00:00.
        assertEquals("00:00", text(setting, R.id.tv_quiet_mode_start_time_activity_settings));
        assertEquals("06:00", text(setting, R.id.tv_quiet_mode_end_time_activity_settings));
        click(setting, R.id.rl_quiet_mode_activity_settings);
        // Turning quiet mode off hides the start and end row.
        assertEquals(View.GONE, setting.findViewById(R.id.rl_quiet_mode_start_end_activity_settings).getVisibility());
        // Destroying the screen before building a new one proves that the values come from stored
        // preferences, not from the old instance.
        screen.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_push_notify_activity_settings)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_quiet_mode_activity_settings)).isChecked());
        assertEquals("00:00", text(again, R.id.tv_quiet_mode_start_time_activity_settings));
        assertEquals("06:00", text(again, R.id.tv_quiet_mode_end_time_activity_settings));
        // The restored unticked box must still work, and one tap turns push back on.
        click(again, R.id.rl_push_notify_activity_settings);
        assertFalse(JPushInterface.isPushStopped(again));
    }

    @Test
    public void blacklistShowsThePeopleAndRemovesOne() {
        // Two people are put on the blacklist of 10001 before settings opens.
        call(new AddPersonToBlackListModel(), "10001", "10002");
        call(new AddPersonToBlackListModel(), "10001", "10003");
        SettingActivity setting = settings().get();
        click(setting, R.id.rl_black_list_activity_settings);
        SettingActivityOther other = follow(SettingActivityOther.class);
        assertEquals("黑名单", other.getTitle().toString());
        RecyclerViewBaseFragment people = list(other, 0);
        waitFor(() -> people.getAdapter().getDataCount() == 2);
        // The first person's id is taken from the list so the server check does not depend on the
        // list's order.
        String removed = ((Person) people.getData().get(0)).getUserId();
        row(people.getRecyclerView(), 0).findViewById(R.id.tv_remove_from_black_list_fragment).performClick();
        waitFor(() -> "移除黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The removed row leaves the screen's list at once, and one row remains on the server for
        // this user.
        assertEquals(1, people.getAdapter().getDataCount());
        assertEquals(1, SERVER.where("blacklist", "UserId", "10001").size());
        assertTrue(SERVER.where("blacklist", "UserId", "10001", "FriendId", removed).isEmpty());
    }

    @Test
    public void feedbackIsKeptByTheServer() {
        SettingActivity setting = settings().get();
        click(setting, R.id.rl_feedback_activity_settings);
        SettingActivityOther other = follow(SettingActivityOther.class);
        type(other, R.id.et_contact_info_fragment_feedback, "13800000000");
        type(other, R.id.et_content_fragment_feedback, "希望增加羽毛球场馆");
        click(other, R.id.btn_send_fragment_feedback);
        waitFor(other::isFinishing);
        assertEquals("您的信息我们收到，会做出相应处理", ShadowToast.getTextOfLatestToast());
        // The feedback table is empty before the test, so its first row is the one just sent.
        JsonObject kept = SERVER.table("feedback").get(0);
        assertEquals("希望增加羽毛球场馆", str(kept, "feedbackContent"));
        assertEquals("13800000000", str(kept, "FeedbackerContact"));
    }

    @Test
    public void feedbackRefusesAnEmptyContactOrContent() {
        StartTest.logIn("10001");
        // Page 2 of SettingActivityOther is the feedback form, opened directly.
        SettingActivityOther other = Robolectric.buildActivity(SettingActivityOther.class,
                new Intent().putExtra("page", 2)).setup().get();
        click(other, R.id.btn_send_fragment_feedback);
        assertEquals("请填写有效的联系方式", ShadowToast.getTextOfLatestToast());
        type(other, R.id.et_contact_info_fragment_feedback, "13800000000");
        // Content of only spaces is refused, the same as empty content.
        type(other, R.id.et_content_fragment_feedback, "   ");
        click(other, R.id.btn_send_fragment_feedback);
        assertEquals("请填入反馈内容", ShadowToast.getTextOfLatestToast());
        // Time is moved on so that any delayed send would have reached the server before the
        // empty-table check.
        passTime(1000);
        assertTrue(SERVER.table("feedback").isEmpty());
    }

    @Test
    public void versionCheckSaysLatestOrOpensTheDownloadPage() throws Exception {
        SettingActivity setting = settings().get();
        assertEquals("v1.0", text(setting, R.id.tv_check_version_activity_settings));
        click(setting, R.id.rl_check_version_activity_settings);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // When the version is already current, no screen is started.
        assertEquals(null, nextStarted());
        // an older copy of the app: the server's version 1 is new to it
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionCode = 0;
        click(setting, R.id.rl_check_version_activity_settings);
        waitFor(() -> "发现新版本".equals(ShadowToast.getTextOfLatestToast()));
        Intent download = nextStarted();
        // The download page is opened as an ACTION_VIEW intent on the server-given address.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.app-site.example", download.getDataString());
    }

    @Test
    public void clearCacheShareAboutAndBusinessCooperation() {
        SettingActivity setting = settings().get();
        click(setting, R.id.rl_clear_cache_activity_settings);
        // Clearing the cache reports completion at once, with no wait.
        assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.rl_share_melbelia_activity_settings);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        click(setting, R.id.rl_about_melbelia_activity_settings);
        SettingActivityOther about = follow(SettingActivityOther.class);
        assertEquals("关于乐享", about.getTitle().toString());
        // About and business cooperation reuse SettingActivityOther, and each is told apart by its
        // title and first fragment.
        assertTrue(about.getSupportFragmentManager().getFragments().get(0) instanceof AboutESportFragment);
        click(setting, R.id.rl_bussiness_cooperation_activity_settings);
        SettingActivityOther coop = follow(SettingActivityOther.class);
        assertEquals("商务合作", coop.getTitle().toString());
        assertTrue(coop.getSupportFragmentManager().getFragments().get(0) instanceof MyBussinessCoopFragment);
    }
}
