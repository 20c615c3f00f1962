/*
 * Walks the app's first run: builds the splash screen, runs its delayed work, then follows each
 * activity the app starts and takes a picture after every step. When the guide comes up, it turns
 * the pager to its third page, taps the go button shown there and follows once more. One static
 * counter numbers the pictures, so their file names sort in the order they were taken.
 */
package com.melbelia.esport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melbelia.esport.ui.main.GuideActivity;
import com.melbelia.esport.ui.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the app with Robolectric as its host against the backend replacement,
 * from the launcher activity past the splash and the guide, printing the activity on top and saving
 * a screenshot of each screen under target/screens/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BaseTest {

    @Test
    public void start() throws Exception {
        Activity top = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(top);
        // Three seconds of looper time let the splash's delayed work run, so a started activity is
        // waiting to be read.
        passTime(3000);
        Class<? extends Activity> next = Class.forName(nextStartedName()).asSubclass(Activity.class);
        top = follow(next);
        shot(top);
        // The screen after the splash may be another activity; then only that one is pictured and
        // reported.
        if (top instanceof GuideActivity) {
            ((ViewPager) top.findViewById(R.id.vp_guide)).setCurrentItem(2);
            passTime(1000);
            shot(top);
            clickVisible(top, R.id.tv_go_fight_fragment_guide);
            top = follow(Class.forName(nextStartedName()).asSubclass(Activity.class));
            shot(top);
        }
        System.out.println("Activity on top: " + top.getClass().getName());
    }

    /**
     * Only peeks at the next started intent and leaves it queued for follow, which consumes it and
     * checks that it names the same class. Throws NullPointerException if nothing was started.
     */
    private String nextStartedName() {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    private static void clickVisible(Activity activity, int id) {
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            // Several views may share the id, for instance on pages the pager keeps, so the first
            // one that is shown is clicked.
            if (v.getId() == id && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no visible view " + id);
    }

    /**
     * Counts pictures across all calls in the run and prefixes each file name with the count, e.g.
     * 1-SplashActivity.png.
     */
    private static int count;

    private static void shot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Exact 480 by 800 specs and the matching layout give the view tree the size of the bitmap
        // it is drawn into.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++count) + "-" + activity.getClass().getSimpleName() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen " + file);
    }
}
