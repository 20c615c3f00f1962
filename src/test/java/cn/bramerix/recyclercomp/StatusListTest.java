/*
 * Robolectric tests of the status a list screen reports as loading starts and ends. Each test
 * builds NamesActivity, a minimal list screen backed by a list of strings. It then drives the
 * screen through startLoading, adapter notifications or onStateChanged, and checks getStatus and
 * the matching view's visibility. The no-network case sets the connectivity shadow's active
 * network to null before loading.
 */
package cn.bramerix.recyclercomp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.activity.RecyclerViewBaseActivity;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.tepmlate.CustomtListBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.melbelia.esport.EsportTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list screen's states: loading, content, empty, error and no network. */
@RunWith(EsportTestRunner.class)
public class StatusListTest {

    /**
     * The smallest concrete list screen. Rows are plain TextViews bound from names, and loads
     * counts how often the screen asked for data.
     */
    public static class NamesActivity extends CustomtListBaseActivity {
        /**
         * The adapter holds this same list, so tests add items here and then notify the adapter to
         * simulate data arriving.
         */
        final List<String> names = new ArrayList<>();
        /**
         * Incremented in onStartLoading, so it shows whether startLoading reached the data request
         * or stopped earlier.
         */
        int loads;

        @Override
        public RecyclerViewBaseAdapter createAdapter() {
            return new RecyclerViewBaseAdapter<String>(this, names) {
                @Override
                public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    // An empty anonymous subclass is needed because RecyclerView.ViewHolder is
                    // abstract.
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
                }

                @Override
                public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(names.get(position));
                }
            };
        }

        @Override
        public void onStartLoading() {
            // Deliberately starts no request, so the screen stays in its loading state until the
            // test changes it.
            loads++;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return false;
        }

        void load() {
            // Exposes startLoading to the tests in this class.
            startLoading();
        }
    }

    private NamesActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so the views exist before
        // any test touches them.
        return Robolectric.buildActivity(NamesActivity.class).setup().get();
    }

    @Test
    public void loadingThenContent() {
        NamesActivity activity = start();
        activity.load();
        // With no items yet, loading is shown as the empty-refreshing status, and onStartLoading
        // has run once.
        assertEquals(CompStatus.EMPTY_REFRESHING, activity.getStatus());
        assertEquals(1, activity.loads);
        assertEquals(View.VISIBLE, activity.getEmptyRefreshingView().getVisibility());

        activity.names.add("A");
        // An insert notification alone moves the screen to CONTENT; no extra state call is needed.
        activity.getAdapter().notifyItemRangeInserted(0, 1);
        assertEquals(CompStatus.CONTENT, activity.getStatus());
        assertEquals(View.VISIBLE, activity.getDataContentView().getVisibility());
    }

    @Test
    public void emptyListShowsErrorOrEmpty() {
        NamesActivity activity = start();
        activity.load();
        // An error while the list is empty shows the empty-error view; END then moves an empty
        // list to the plain empty status.
        activity.onStateChanged(RecyclerViewBaseActivity.LoadState.ERROR);
        assertEquals(CompStatus.EMPTY_ERROR, activity.getStatus());
        assertEquals(View.VISIBLE, activity.getEmptyErrorView().getVisibility());
        activity.onStateChanged(RecyclerViewBaseActivity.LoadState.END);
        assertEquals(CompStatus.EMPTY, activity.getStatus());
    }

    @Test
    public void noNetworkIsShownAndNothingLoads() {
        NamesActivity activity = start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.load();
        assertEquals(CompStatus.EMPTY_INVALID_NEWWORK, activity.getStatus());
        // Offline, startLoading shows the no-network status and never calls onStartLoading.
        assertEquals(0, activity.loads);
        assertTrue(activity.getEmptyInvalidNetView().getVisibility() == View.VISIBLE);
    }
}
