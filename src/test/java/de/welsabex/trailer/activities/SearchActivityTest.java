package de.welsabex.trailer.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.widgets.FragmentAwareSearchView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static de.welsabex.trailer.activities.STWViewActivityLinkLikeShareTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the search view opens SearchActivity, which shows the matches or the no-results text. */
public class SearchActivityTest extends StandInTestBase {

    @Test
    public void submittedQueryShowsMatchesOrNoResults() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentAwareSearchView searchView = (FragmentAwareSearchView) main.findViewById(R.id.searchView);
        searchView.setSearchableInfo(searchableInfo(main));

        // A query of only spaces starts nothing, so no search intent is recorded.
        searchView.setQuery("   ", true);
        assertNull(shadowOf(main).getNextStartedActivity());

        searchView.setQuery("comet", true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        assertEquals("comet", intent.getStringExtra(SearchManager.QUERY));
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records a started activity without launching it, so the recorded intent is
        // fed to a new SearchActivity here.
        Activity found = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = find(found.findViewById(R.id.fragmentContainer), RecyclerView.class);
        // The results load asynchronously; waiting for a non-empty adapter keeps the count from
        // being read before they arrive.
        waitFor("the results", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Paper Comet", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, found.findViewById(R.id.tvNoResults).getVisibility());

        // "star wars" matches nothing, so instead of a list the no-results text has to become
        // visible.
        Activity none = Robolectric.buildActivity(SearchActivity.class, new Intent(Intent.ACTION_SEARCH)
            .putExtra(SearchManager.QUERY, "star wars")).setup().get();
        waitFor("the no-results text", () -> none.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
    }
}
