/*
 * Opens movie page 1001 in STWViewActivity and taps its rows and header buttons, then checks the
 * intents that were started and the likes the server saved. The openPage and row helpers are also
 * used by ImageViewerActivityTest. A like is checked both as the selected state of btnLike and as
 * the likes array in the installation the server stored.
 */
package de.welsabex.trailer.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-8 on the page of movie 1001: open a link, like / unlike, share. */
public class STWViewActivityLinkLikeShareTest extends StandInTestBase {

    /** Starts STWViewActivity for the page and waits for its rows. */
    static RecyclerView openPage(Activity[] out, String pageId) throws InterruptedException {
        // The built activity goes back through out[0], since the method returns the list.
        out[0] = Robolectric.buildActivity(STWViewActivity.class,
            STWViewActivity.createIntent(RuntimeEnvironment.getApplication(), pageId, "list")).setup().get();
        // The search starts at fragmentContainer, so only the page fragment's list is found.
        RecyclerView list = find(out[0].findViewById(R.id.fragmentContainer), RecyclerView.class);
        waitFor(pageId, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling only asks for a layout; idling the main looper runs that layout, and without
        // it the holder lookup is null and the call throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void openUrlRowStartsBrowser() throws Exception {
        Activity[] activity = new Activity[1];
        RecyclerView list = openPage(activity, "views/movie/1001");
        // row 12: "Official site" in the Links section
        row(list, 12).performClick();
        // The click may reach the started activity later, so the test waits by peeking without
        // taking it.
        waitFor("the browser intent", () -> shadowOf(activity[0]).peekNextStartedActivity() != null);
        // Taking this intent leaves the next check to see only the cast row's intent.
        Intent intent = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://www.example.com/movies/1001"), intent.getData());

        // row 8: a cast row without actions of its own takes its section's openurl
        row(list, 8).performClick();
        waitFor("the cast link", () -> shadowOf(activity[0]).peekNextStartedActivity() != null);
        assertEquals(Uri.parse("http://www.example.com/movies/1001/cast"), shadowOf(activity[0]).getNextStartedActivity().getData());
    }

    @Test
    public void likeIsSavedAndShownOnLaterPagesUntilUnliked() throws Exception {
        Activity[] activity = new Activity[1];
        // Row 0 is the header with the like and share buttons.
        View like = row(openPage(activity, "views/movie/1001"), 0).findViewById(R.id.btnLike);
        assertFalse(like.isSelected());
        like.performClick();
        waitFor("the like shown", like::isSelected);
        // String.valueOf gives "null" while no installation has likes, so the wait lasts until the
        // server holds exactly this one id.
        waitFor("the saved like", () -> "[\"1001\"]".equals(String.valueOf(likes())));

        // A new page has to read the like back, not only show the click.
        View later = row(openPage(activity, "views/movie/1001"), 0).findViewById(R.id.btnLike);
        assertTrue(later.isSelected());
        later.performClick();
        waitFor("the unlike shown", () -> !later.isSelected());
        waitFor("the removed like", () -> "[]".equals(String.valueOf(likes())));
        // A third page shows the like gone too.
        assertFalse(row(openPage(activity, "views/movie/1001"), 0).findViewById(R.id.btnLike).isSelected());
    }

    private JsonArray likes() {
        // Returns the first installation that has a likes field, or null if none has.
        for (JsonObject installation : server.installations().values()) {
            if (installation.has("likes")) {
                return installation.getAsJsonArray("likes");
            }
        }
        return null;
    }

    @Test
    public void shareOffersChooserWithText() throws Exception {
        Activity[] activity = new Activity[1];
        row(openPage(activity, "views/movie/1001"), 0).findViewById(R.id.btnShare).performClick();
        // Read at once without waiting, so the chooser is started during the click.
        Intent chooser = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("The Clockwork Harbor – watch the trailer: http://www.example.com/movies/1001",
            share.getStringExtra(Intent.EXTRA_TEXT));
        // Only the chooser was started, not the send intent as well.
        assertNull(shadowOf(activity[0]).getNextStartedActivity());
    }
}
