/*
 * Opens movie page 1001 with the helpers of STWViewActivityLinkLikeShareTest, taps a gallery image
 * and then builds ImageViewerActivity from the intent that tap started. Robolectric records
 * started activities but does not launch them, so the viewer is built by hand.
 */
package de.welsabex.trailer.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static de.welsabex.trailer.activities.STWViewActivityLinkLikeShareTest.openPage;
import static de.welsabex.trailer.activities.STWViewActivityLinkLikeShareTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: a gallery image opens the viewer at that image; position survives recreation; close. */
public class ImageViewerActivityTest extends StandInTestBase {

    @Test
    public void galleryTapOpensViewerAtImageAndKeepsPosition() throws Exception {
        // A one-element array lets openPage return the list and also hand back the activity it
        // built.
        Activity[] page = new Activity[1];
        // row 2: the gallery of "Pictures" (4 images); tap its second image
        RecyclerView images = row(openPage(page, "views/movie/1001"), 2).findViewById(R.id.rcvImages);
        // Position 1 is the second image, so the viewer must open at item 1.
        row(images, 1).performClick();
        Intent intent = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ImageViewerActivity> viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup();
        // The adapter is filled in the background, so the test waits for it.
        waitFor("the images", () -> pager(viewer).getAdapter() != null && pager(viewer).getAdapter().getCount() > 0);
        assertEquals(4, pager(viewer).getAdapter().getCount());
        assertEquals(1, pager(viewer).getCurrentItem());

        // Position 3 differs from the intent's position 1, so after recreation only saved state
        // can restore it.
        pager(viewer).setCurrentItem(3);
        viewer.recreate();
        waitFor("the recreated pager", () -> pager(viewer).getAdapter() != null && pager(viewer).getAdapter().getCount() > 0);
        assertEquals(4, pager(viewer).getAdapter().getCount());
        assertEquals(3, pager(viewer).getCurrentItem());

        viewer.get().findViewById(R.id.btnClose).performClick();
        assertTrue(viewer.get().isFinishing());
    }

    private static ViewPager pager(ActivityController<ImageViewerActivity> viewer) {
        // The pager is looked up on each call because recreation replaces the activity and its
        // views.
        return (ViewPager) viewer.get().findViewById(R.id.pager);
    }
}
