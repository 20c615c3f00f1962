package com.melbelia.esport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melbelia.esport.server.EsportServer;

import org.junit.Assert;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend replacement that the runner started, cleared before each test,
 * and helpers that idle the main looper (where Volley delivers its answers) until a condition holds
 * and follow the app from one activity to the next.
 */
@RunWith(EsportTestRunner.class)
public abstract class BaseTest {

    protected static final EsportServer SERVER =
            (EsportServer) System.getProperties().get(EsportTestRunner.SERVER_KEY);

    @Before
    public void resetServer() throws Exception {
        SERVER.reset();
        // Each test is a new start of the app: the account is read again from the preferences, and
        // the IM and SMS replacements hold nothing of an earlier one.
        clearStatic(com.melbelia.esport.app.AccountManager.class, "mInstance");
        clearStatic(io.rong.imlib.RongIMClient.class, "sInstance");
        cn.smssdk.SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Work still on its way belongs to this test's screens: answers are dropped and images that are
     * loading are shown now, so that nothing reaches the main looper of the next test.
     */
    @After
    public void finishPendingWork() throws Exception {
        com.android.volley.RequestQueue queue = (com.android.volley.RequestQueue) staticField(
                com.minolia.devframework.http.HttpManager.class, "mRequestQueue").get(null);
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
        }
        java.util.concurrent.ThreadPoolExecutor images = (java.util.concurrent.ThreadPoolExecutor) staticField(
                com.minolia.devframework.utils.ImageUtil.class, "sExecutor").get(null);
        long end = System.currentTimeMillis() + 5000;
        while ((images.getActiveCount() > 0 || !images.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowIdle();
    }

    private static java.lang.reflect.Field staticField(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        staticField(type, name).set(null, null);
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    Assert.fail("condition not reached in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on, e.g. past the splash screen's delay. */
    protected static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent of the next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, as Android would, and returns it. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        return followed(expected).get();
    }

    /** As follow, but returns the activity's controller, e.g. to turn the screen with recreate(). */
    protected static <T extends Activity> ActivityController<T> followed(Class<T> expected) {
        Intent intent = nextStarted();
        Assert.assertNotNull("no activity started", intent);
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Lays the screen out tall enough to show every row of its lists. */
    protected static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** Runs what is due on the main looper now. */
    protected static void shadowIdle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
