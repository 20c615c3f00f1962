/*
 * Launch tests run under Robolectric: startSplash builds SplashActivity and passes 3000 ms, and
 * follow picks up the screen it opened. The first test keeps the default first-run state, walks
 * the guide to its last page and taps its button. The second test calls logIn beforehand so that
 * splash finds a stored account.
 */
package com.melbelia.esport;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.SharePreferenceManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.ui.common.LoginActivity;
import com.melbelia.esport.ui.main.GuideActivity;
import com.melbelia.esport.ui.main.MainActivity;
import com.melbelia.esport.ui.main.MainECircleFragment;
import com.melbelia.esport.ui.main.MainHomeFragment;
import com.melbelia.esport.ui.main.MainMeFragment;
import com.melbelia.esport.ui.main.MainMsgFragment;
import com.melbelia.esport.ui.main.MainShopFragment;
import com.melbelia.esport.ui.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start chain: splash, the guide on the first run, then login; with a stored user, the main shell. */
public class StartTest extends BaseTest {

    /**
     * Each call builds a new SplashActivity through its full lifecycle. Callers use follow only
     * after the 3000 ms have passed.
     */
    static void startSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        passTime(3000);
    }

    @Test
    public void firstRunShowsTheGuideOnceThenLogin() {
        startSplash();
        GuideActivity guide = follow(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        shadowIdle();
        View go = null;
        // The loop keeps the last matching view that is shown. If no such view is found, go stays
        // null and the click throws, which fails the test.
        for (View v : guide.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.tv_go_fight_fragment_guide && v.isShown()) {
                go = v;
            }
        }
        go.performClick();
        follow(LoginActivity.class);
        assertTrue(guide.isFinishing());

        // A second launch must go straight to login, which checks that the guide appears only
        // once.
        startSplash();
        follow(LoginActivity.class);
    }

    @Test
    public void storedUserOpensTheMainShellWithFiveTabs() {
        // logIn also stores setting_first as false, so splash skips the guide.
        logIn("10001");
        startSplash();
        MainActivity main = follow(MainActivity.class);
        // The arrays run in parallel: clicking tabs[i] must show a page of class pages[i].
        int[] tabs = {R.id.rb_main_activity_main, R.id.rb_shop_activity_main, R.id.rb_e_activity_main,
                R.id.rb_msg_activity_main, R.id.rb_me_activity_main};
        Class<?>[] pages = {MainHomeFragment.class, MainShopFragment.class, MainECircleFragment.class,
                MainMsgFragment.class, MainMeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowIdle();
            List<Fragment> added = main.getSupportFragmentManager().getFragments();
            // Fragments outside the page container are ignored; every other page in it must be
            // hidden.
            for (Fragment f : added) {
                if (pages[i].isInstance(f)) {
                    assertFalse(f.isHidden());
                } else if (f.getId() == R.id.fl_page_activity_main) {
                    assertTrue(f.getClass() + " shown with tab " + i, f.isHidden());
                }
            }
        }
        // After returning to the first tab there are still exactly 5 pages, so each tab's fragment
        // is added once and reused.
        main.findViewById(R.id.rb_main_activity_main).performClick();
        shadowIdle();
        assertEquals(5, countPages(main));
    }

    private static int countPages(MainActivity main) {
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_page_activity_main) {
                n++;
            }
        }
        return n;
    }

    /** Stores the server's user as the logged-in account, as a log-in does. */
    static UserInfo logIn(String userId) {
        UserInfo user = new Gson().fromJson(SERVER.find("users", "UserId", userId), UserInfo.class);
        // The token is derived from the id, for example "10001" gives "rong-token-10001".
        user.setRongCloudToken("rong-token-" + userId);
        AccountManager.getInstance().setUpdateInfo(user);
        SharePreferenceManager.saveBatchSharedPreference("setting", "setting_first", false);
        return user;
    }
}
