/*
 * Checks that submitting an empty or blank query is consumed without starting anything. A
 * one-character query submitted through setQuery starts SearchActivity exactly once, with
 * ACTION_SEARCH, the query as extra and FLAG_ACTIVITY_NEW_TASK set.
 */
package de.welsabex.trailer.widgets;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.activities.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentAwareSearchViewTest extends StandInTestBase {

    @Test
    public void onlyAQueryReachingTheThresholdStartsTheSearchActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentAwareSearchView view = new FragmentAwareSearchView(new ContextThemeWrapper(app, R.style.AppTheme));
        view.setSearchableInfo(searchableInfo(app));

        assertTrue(view.onQueryTextSubmit(""));
        assertTrue(view.onQueryTextSubmit("   "));
        // Blank submits return true, consumed, yet no activity has been started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Passing true makes setQuery submit the one-character query as well as set it.
        view.setQuery("a", true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a", intent.getStringExtra(SearchManager.QUERY));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Nothing further is queued, so one submit started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
