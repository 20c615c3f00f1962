/*
 * Robolectric tests that drive the app's account screens as a user would, by typing into fields,
 * clicking views and following each started screen. They cover splash and guide, phone and
 * third-party log-in, SMS sign-up, the profile wizard, the main shell, log-out and push. The tests
 * check both the screens and the records in the test server's tables. Third-party identity comes
 * from the system properties in OAUTH, so each test that needs it sets them first. The @After
 * method clears them and the SMS handlers so later tests start empty. Timing uses waitFor and
 * passTime rather than sleeps.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.common.SharePreferenceManager;
import com.melbelia.esport.ui.common.LoginActivity;
import com.melbelia.esport.ui.common.RegisterActivity;
import com.melbelia.esport.ui.common.SmsCodeActivity;
import com.melbelia.esport.ui.main.CompleteInfoActivity;
import com.melbelia.esport.ui.main.GuideActivity;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.main.MainHomeFragment;
import com.melbelia.esport.ui.main.MainMsgFragment;
import com.melbelia.esport.ui.main.SplashActivity;
import com.melbelia.esport.ui.me.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start, sign-up, log-in, the main shell, log-out and push, from the screens the user starts them on. */
public class AccountAndShellTest extends BaseTest {

    /**
     * Open id, nickname and icon, in that order, which signInAs relies on when it indexes the
     * array.
     */
    private static final String[] OAUTH = {"esport.oauth.openid", "esport.oauth.nickname", "esport.oauth.icon"};

    @After
    public void clearStandIns() {
        // What ends with the process: the SMS screens' handlers, the sign-in identity.
        SMSSDK.unregisterAllEventHandler();
        for (String key : OAUTH) {
            System.clearProperty(key);
        }
    }

    // ---- Splash and guide (the chain itself is in StartTest) ----

    @Test
    public void splashLoadsTheCitiesForThreeSecondsAndTheGuideButtonIsOnTheLastPageOnly() {
        // Cleared first, so the size check below can only pass once this run's load has filled the
        // list.
        LocationInfo.mCityList.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> LocationInfo.mCityList.size() == SERVER.table("cities").size());
        // Nothing has started at 2900 ms but the guide has at 3000 ms, which pins the splash delay
        // at three seconds.
        passTime(2900);
        assertNull(nextStarted());
        passTime(100);
        ActivityController<GuideActivity> screen = followed(GuideActivity.class);
        GuideActivity guide = screen.get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // On the first page the start button is not shown; it belongs to the last page only.
        assertFalse(guide.findViewById(R.id.tv_go_fight_fragment_guide).isShown());
        // turned on the last page, the guide still shows that page's button
        pager.setCurrentItem(2);
        shadowIdle();
        // After a recreate on the last page, exactly one restored fragment shows the button. A
        // second visible copy would mean a duplicated page.
        GuideActivity turned = screen.recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null
                && f.getView().findViewById(R.id.tv_go_fight_fragment_guide).isShown()).count());
    }

    // ---- Phone log-in ----

    @Test
    public void phoneLogInOpensTheMainShell() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "13800000000", "123456");
        waitFor(login::isFinishing);
        follow(MainActivity.class);
        assertEquals("张三", AccountManager.getInstance().getUserInfo().getDisplayName());
        assertEquals("10001", AccountManager.getInstance().getUserInfo().getUserId());
        // The log-in flag is persisted in the "account" preferences, so a later start can skip the
        // login screen.
        assertEquals(true, SharePreferenceManager.getSharePreferenceValue("account", "account_is_login", false));
    }

    @Test
    public void logInIsRefusedWithTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Wrong password, unregistered phone, both fields empty, and only the password empty. Each
        // expects its own toast text.
        String[][] cases = {{"13800000000", "654321", "密码错误"}, {"13999999999", "123456", "该手机号尚未注册"},
                {"", "", "请输入手机号和密码"}, {"13800000000", "", "请输入手机号和密码"}};
        for (String[] c : cases) {
            // Cases three and four share a message; without the reset, the wait could pass on the
            // previous case's toast.
            ShadowToast.reset();
            logIn(login, c[0], c[1]);
            waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
        }
        // No case may open another screen.
        assertNull(nextStarted());
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edt_phone_activity_login, phone);
        type(login, R.id.edt_psw_activity_login, password);
        login.findViewById(R.id.tv_login_activity_login).performClick();
    }

    // ---- Third-party log-in ----

    @Test
    public void weChatLogInRegistersTheOpenIdAndOpensTheMainShell() {
        // The avatar is served by the test server, so the stored Portrait can be compared to the
        // exact URL.
        String icon = SERVER.baseUrl() + "/files/avatar-default.png";
        signInAs("wx-7001", "微信小王", icon);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_wechat_login_activity_login).performClick();
        waitFor(login::isFinishing);
        follow(MainActivity.class);
        JsonObject user = SERVER.find("users", "OpenId", "wx-7001");
        assertEquals("微信小王", user.get("DisplayName").getAsString());
        // The test expects UserFrom "3" from the WeChat button and, below, "2" from the QQ button.
        assertEquals("3", user.get("UserFrom").getAsString());
        assertEquals(icon, user.get("Portrait").getAsString());
        assertEquals(user.get("UserId").getAsString(), AccountManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void thirdPartyLogInAgainKeepsTheAccountAndACancelledSignInStaysOnLogin() {
        signInAs("qq-7002", "QQ小李", "");
        // Counted after signInAs but before any log-in, so the check below expects exactly one new
        // record across both log-ins with the same open id.
        int users = SERVER.table("users").size();
        for (int i = 0; i < 2; i++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.ll_qq_login_activity_login).performClick();
            waitFor(login::isFinishing);
            follow(MainActivity.class);
        }
        assertEquals(users + 1, SERVER.table("users").size());
        assertEquals("2", SERVER.find("users", "OpenId", "qq-7002").get("UserFrom").getAsString());

        // With the open id cleared, the sign-in is expected to end as a cancel: the cancel toast
        // appears, the login screen stays, and no user is added.
        System.clearProperty("esport.oauth.openid");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_weibo_login_activity_login).performClick();
        waitFor(() -> "授权取消.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(users + 1, SERVER.table("users").size());
    }

    /**
     * Must run before the log-in button is clicked; the values stay set until clearStandIns runs
     * after the test.
     */
    private static void signInAs(String openId, String nickname, String icon) {
        System.setProperty(OAUTH[0], openId);
        System.setProperty(OAUTH[1], nickname);
        System.setProperty(OAUTH[2], icon);
    }

    // ---- SMS sign-up ----

    @Test
    public void smsSignUpLogsInAndOpensCompleteInfo() {
        signUp("13912340001", "secret1");
        JsonObject user = SERVER.find("users", "Mobile", "13912340001");
        // The password is stored exactly as typed in the SMS screen.
        assertEquals("secret1", user.get("UserPassword").getAsString());
        assertEquals(user.get("UserId").getAsString(), AccountManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void signUpNeedsTheAgreementAndTheRightCodeAndAFreePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register_activity_login).performClick();
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.edt_phone_activity_register, "13800000001");
        // With the agreement unticked the next button is disabled, and clicking it starts nothing.
        assertFalse(register.findViewById(R.id.tv_next_activity_register).isEnabled());
        register.findViewById(R.id.tv_next_activity_register).performClick();
        assertNull(nextStarted());
        register.findViewById(R.id.cb_argee_activity_register).performClick();
        register.findViewById(R.id.tv_next_activity_register).performClick();
        SmsCodeActivity sms = follow(SmsCodeActivity.class);
        int users = SERVER.table("users").size();

        String code = SMSSDK.lastCode("13800000001");
        // Picks a code that is sure to differ from the real one: "0001" if the real one is "0000",
        // otherwise "0000".
        submit(sms, code.equals("0000") ? "0001" : "0000", "secret2");
        Dialog loading = ShadowDialog.getLatestDialog();
        // A wrong code closes the loading dialog and creates no user.
        waitFor(() -> !loading.isShowing());
        assertEquals(users, SERVER.table("users").size());

        // The right code for a phone that already has an account is expected to be refused with a
        // toast while the screen stays.
        submit(sms, code, "secret2");
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        assertEquals(users, SERVER.table("users").size());
    }

    /** Login → register → SMS code → the profile wizard, as a new user goes. */
    private static CompleteInfoActivity signUp(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register_activity_login).performClick();
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.edt_phone_activity_register, phone);
        register.findViewById(R.id.cb_argee_activity_register).performClick();
        register.findViewById(R.id.tv_next_activity_register).performClick();
        // Built from the intent the register screen started, so the SMS screen gets the phone it
        // passed on.
        ActivityController<SmsCodeActivity> screen = Robolectric.buildActivity(SmsCodeActivity.class, nextStarted()).setup();
        SmsCodeActivity sms = screen.get();
        assertTrue(((TextView) sms.findViewById(R.id.tv_user_phone_activity_sms_code)).getText().toString().contains(phone));
        screen.pause().stop().restart().resume(); // the user reads the code in the messages app and comes back
        // SMSSDK.lastCode gives the code last sent to this phone, so the submit uses the right
        // one.
        submit(sms, SMSSDK.lastCode(phone), password);
        waitFor(sms::isFinishing);
        return follow(CompleteInfoActivity.class);
    }

    /**
     * Types code and password, then presses the SMS screen's submit view.
     */
    private static void submit(SmsCodeActivity sms, String code, String password) {
        type(sms, R.id.edt_sms_code_activity_sms_code, code);
        type(sms, R.id.edt_psw_activity_sms_code, password);
        sms.findViewById(R.id.tv_login_activity_sms_code).performClick();
    }

    // ---- Completing the profile ----

    @Test
    public void completeInfoStepsSaveTheProfileAndOpenTheMainShell() {
        CompleteInfoActivity info = signUp("13912340002", "secret3");
        // Name page; the sex choice follows, where the group's second option is clicked before its
        // next button.
        step(info, R.id.edt_name_fragment_nick_name, R.id.iv_next_fragment_nice_name, "小明");
        ((RadioGroup) info.findViewById(R.id.cb_boy_fragment_sex).getParent()).getChildAt(1).performClick();
        info.findViewById(R.id.iv_next_fragment_sex).performClick();
        step(info, R.id.edt_height_fragment_height, R.id.iv_next_fragment_height, "175");
        step(info, R.id.edt_weight_fragment_height, R.id.iv_next_fragment_weight, "60");
        step(info, R.id.edt_age_fragment_age, R.id.iv_next_fragment_age, "22");
        // Lets the hobby page lay out its RecyclerView so rows 0 and 7 exist as children.
        shadowIdle();
        RecyclerView hobbies = (RecyclerView) info.findViewById(R.id.rv_fragement_hobby);
        hobbies.getChildAt(0).findViewById(R.id.cb_choose_hobby_activity_me).performClick();
        hobbies.getChildAt(7).findViewById(R.id.cb_choose_hobby_activity_me).performClick();
        info.findViewById(R.id.btn_finish_fragment_hobby).performClick();
        waitFor(info::isFinishing);
        follow(MainActivity.class);

        ViewGroup summary = (ViewGroup) info.findViewById(R.id.ll_info_activity_complete_info);
        assertEquals("小明", ((TextView) summary.getChildAt(0)).getText().toString());
        // Summary children 0, 2, 3 and 4 are checked; child 1 is left out.
        assertEquals("175cm", ((TextView) summary.getChildAt(2)).getText().toString());
        assertEquals("60kg", ((TextView) summary.getChildAt(3)).getText().toString());
        assertEquals("22岁", ((TextView) summary.getChildAt(4)).getText().toString());
        JsonObject user = SERVER.find("users", "Mobile", "13912340002");
        assertEquals("小明", user.get("DisplayName").getAsString());
        // The option chosen above is expected to be saved as "女".
        assertEquals("女", user.get("Sex").getAsString());
        assertEquals("175", user.get("Height").getAsString());
        assertEquals("60", user.get("Weight").getAsString());
        String[] names = info.getResources().getStringArray(R.array.hobby_list);
        // The server joins hobbies with ", ", so splitting on it gives the two names picked by
        // rows 0 and 7.
        List<String> favorite = java.util.Arrays.asList(user.get("Favorite").getAsString().split(", "));
        assertEquals(2, favorite.size());
        assertTrue(favorite.contains(names[0]) && favorite.contains(names[7]));
        assertEquals("22", AccountManager.getInstance().getUserInfo().getAge());
    }

    @Test
    public void completeInfoRefusesAnEmptyStep() {
        // StartTest.logIn signs in account 10003 directly, without going through the login screen.
        StartTest.logIn("10003");
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class).setup().get();
        ViewPager pager = (ViewPager) info.findViewById(R.id.no_scorll_view_pager);
        int[][] steps = {{R.id.edt_name_fragment_nick_name, R.id.iv_next_fragment_nice_name},
                {R.id.edt_height_fragment_height, R.id.iv_next_fragment_height},
                {R.id.edt_weight_fragment_height, R.id.iv_next_fragment_weight},
                {R.id.edt_age_fragment_age, R.id.iv_next_fragment_age}};
        for (int[] s : steps) {
            int page = pager.getCurrentItem();
            ShadowToast.reset();
            // An empty field must show "请输入数据" and leave the pager on the same page.
            step(info, s[0], s[1], "");
            assertEquals("请输入数据", ShadowToast.getTextOfLatestToast());
            assertEquals(page, pager.getCurrentItem());
            step(info, s[0], s[1], "1");
            // The sex page has no text field, so after the name page its next button is pressed
            // directly.
            if (page == 0) {
                info.findViewById(R.id.iv_next_fragment_sex).performClick();
            }
        }
        // Five pages passed (name, sex, height, weight and age), so the pager ends on index 5.
        assertEquals(5, pager.getCurrentItem());
    }

    /**
     * Idles the looper first so the current page's fragment views exist before the field is typed
     * into.
     */
    private static void step(Activity activity, int edit, int next, String value) {
        shadowIdle();
        type(activity, edit, value);
        activity.findViewById(next).performClick();
    }

    // ---- The main shell ----

    @Test
    public void mainShellConnectsImSetsTheAliasKeepsTabStateAndExitsOnBackTwice() throws Exception {
        // Clearing both IM singletons makes the shell create and connect them again, as on a fresh
        // process.
        clearStatic(RongIM.class, "sInstance");
        clearStatic(RongIMClient.class, "sInstance");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "13800000002", "123456");
        waitFor(login::isFinishing);
        MainActivity main = follow(MainActivity.class);
        waitFor(() -> RongIM.getInstance().getUserInfo("10002") != null);
        // The phone used above is expected to belong to user 10003, which the IM client and the
        // push alias both use.
        assertEquals("10003", RongIMClient.getInstance().getCurrentUserId());
        assertEquals("李四", RongIM.getInstance().getUserInfo("10002").getName());
        assertEquals("10003", alias());

        // Messages tab, its notice sub-tab, home, then messages again. The check below expects the
        // sub-tab choice to survive leaving the tab.
        int[] taps = {R.id.rb_msg_activity_main, R.id.rb_notice_fragment_message_main, R.id.rb_main_activity_main,
                R.id.rb_msg_activity_main};
        for (int tap : taps) {
            main.findViewById(tap).performClick();
            shadowIdle();
        }
        assertEquals(R.id.rb_notice_fragment_message_main,
                ((RadioGroup) main.findViewById(R.id.rg_tab_fragment_message_main)).getCheckedRadioButtonId());

        // checkPermission is empty so every other operation passes. Only System.exit throws, which
        // lets the test see the exit status instead of ending the JVM.
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(noExit);
        try {
            // The first back press only shows the toast. The second calls exit, which throws here,
            // and the test expects status 0.
            main.onBackPressed();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onBackPressed();
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // Restored in finally, so later tests run without the exit block even if an assertion
            // above fails.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }

    /** A new process: the singleton is made again. */
    private static void clearStatic(Class<?> c, String field) throws Exception {
        // getDeclaredField finds private fields; setting a static field with a null target resets
        // it on the class.
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static String alias() {
        // Reads the alias the push code stored in its "jpush" preferences; null if none was ever
        // set.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .getString("alias", null);
    }

    // ---- Log-out ----

    @Test
    public void logOutFromSettingsClosesTheShellAndShowsLogin() throws Exception {
        StartTest.logIn("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main shell sets the alias to the user id in the background, so the test waits for
        // it.
        waitFor(() -> "10001".equals(alias()));
        main.findViewById(R.id.rb_me_activity_main).performClick();
        shadowIdle();
        main.findViewById(R.id.rl_my_setting_fragment_me_main).performClick();
        SettingActivity settings = follow(SettingActivity.class);
        settings.findViewById(R.id.tv_quit_login_actiivty_settings).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirm dialog's log-out work finish before checking the alias, the account and
        // the finished screens.
        shadowIdle();
        // Log-out sets the alias to "" rather than removing it.
        assertEquals("", alias());
        assertNull(AccountManager.getInstance().getUserInfo());
        follow(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());

        // A new AccountManager must read its state from storage, which shows that the log-out was
        // persisted.
        clearStatic(AccountManager.class, "mInstance");
        assertFalse(AccountManager.getInstance().isLogin());
        // With no stored log-in, the splash is expected to lead to the login screen.
        StartTest.startSplash();
        follow(LoginActivity.class);
    }

    // ---- Push ----

    @Test
    public void pushMessageMarksTheMessagesTabAndItsNotificationOpensThatTab() {
        StartTest.logIn("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge is the second child of the messages tab view and starts hidden.
        View badge = ((ViewGroup) main.findViewById(R.id.rb_msg_activity_main)).getChildAt(1);
        assertEquals(View.GONE, badge.getVisibility());
        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, "李四请求加你为好友");
        shadowIdle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Opening the messages tab clears the badge.
        main.findViewById(R.id.rb_msg_activity_main).performClick();
        assertEquals(View.GONE, badge.getVisibility());

        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "李四请求加你为好友");
        shadowIdle();
        // Opening the notification starts a new MainActivity that shows the messages fragment; the
        // home fragment is never created in it.
        MainActivity opened = follow(MainActivity.class);
        Fragment shown = opened.getSupportFragmentManager().findFragmentById(R.id.fl_page_activity_main);
        assertTrue(shown instanceof MainMsgFragment);
        for (Fragment f : opened.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof MainHomeFragment);
        }
    }

    /**
     * Sets the text directly; the field must be an EditText on the current screen.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
