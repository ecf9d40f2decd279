/*
 * Drives MainActivity against the test server: the start page loads, a failed load shows an error
 * view that Retry clears, and a pull from the top fetches the page again past the cache. The
 * server's request log shows when the page was really fetched.
 */
package de.welsabex.trailer.activities;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.widgets.MySwipeRefreshLayout;

import stubs.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTestBase {

    /**
     * The folder is deleted after each test; the changed content is written into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startPageShowsSectionsAndTiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        waitFor("the start page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The start page loads as 8 items in the list.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsErrorViewAndRetryLoads() throws Exception {
        // The content is taken down before the activity is built, so even its first load fails.
        server.setContentDown(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = activity.findViewById(R.id.errorView);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.contentView);
        waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.tvError).isShown());
        // The error view takes the list's place instead of appearing over it.
        assertEquals(View.GONE, list.getVisibility());

        server.setContentDown(false);
        activity.findViewById(R.id.btnRetry).performClick();
        // Retry loads again from scratch, and with the content back up the full 8 items appear.
        waitFor("the page after retry", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(list.isShown());
    }

    @Test
    public void pullAtTopReloadsPastTheCache() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MySwipeRefreshLayout refresh = find(activity.getWindow().getDecorView(), MySwipeRefreshLayout.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.contentView);
        waitFor("the start page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        // One request so far; the refresh must add a second.
        assertEquals(1, homeRequests());
        assertEquals("In cinemas now", sectionTitle(list));

        // The content service now has the page with its first section's title changed.
        File changed = folder.newFolder();
        // Writes an edited copy of the served home.json at the same path under the new folder,
        // then serves that folder.
        File home = new File(changed, "views/movie/home.json");
        home.getParentFile().mkdirs();
        Files.writeString(home.toPath(), Files.readString(new File(StandInServer.CONTENT, "views/movie/home.json").toPath())
            .replace("In cinemas now", "Out this week"));
        server.setContent(changed);

        // A finger drags down from the list's top and lets go.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        // 22 moves from y 60 to 900, at event times from t + 15 to t + 225 ms; the 880 px drag
        // goes well past the distance the layout needs to start refreshing.
        for (int y = 60; y <= 900; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 4, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 900, 0));
        // The layout is refreshing as soon as the finger lifts.
        assertTrue(refresh.isRefreshing());
        // The spinner tells the refresh listener when its view animation ends, which a drawn frame
        // reports; Robolectric draws no frames, so the end is reported here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // onAnimationEnd is protected on View, hence reflection; it is called on each ImageView
        // child, which reaches the spinner.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ImageView) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(refresh.getChildAt(i));
            }
        }
        // A second request to the server shows the refresh went past the cache.
        waitFor("a second request for the page", () -> homeRequests() == 2);
        waitFor("the spinner to stop", () -> !refresh.isRefreshing());
        // The new title shows the fetched page was shown, not just requested.
        waitFor("the changed page", () -> "Out this week".equals(sectionTitle(list)));
        assertEquals(8, list.getAdapter().getItemCount());
    }

    private static String sectionTitle(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Null until position 0 is laid out; the cast expects the section title row to be a
        // TextView.
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    private long homeRequests() {
        // Counts every logged request whose text contains the home page path, so a query string
        // does not stop a match.
        return server.requests().stream().filter(r -> r.contains("/views/movie/home")).count();
    }
}
