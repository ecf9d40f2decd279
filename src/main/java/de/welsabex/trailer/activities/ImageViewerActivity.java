/*
 * createIntent packs a page id and an image index into extras. On first creation, onCreate reads
 * them back and places a STWImagesViewerFragment in the window's content view. onResume reports
 * the screen to analytics.
 */
package de.welsabex.trailer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.welsabex.trailer.common.AppAnalyticsTracker;
import de.welsabex.trailer.fragments.STWImagesViewerFragment;

/**
 * Shows the images of a page full screen, starting at the selected one.
 */
public class ImageViewerActivity extends AppCompatActivity {
    /**
     * createIntent and onCreate share these keys, so the extras written and read always match.
     */
    private static final String EXTRA_PAGE_ID = "pageid";
    private static final String EXTRA_SELECTED_INDEX = "selectedindex";

    public static Intent createIntent(String pageId, int selectedIndex, Context context) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(EXTRA_PAGE_ID, pageId);
        intent.putExtra(EXTRA_SELECTED_INDEX, selectedIndex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore the fragment manager re-adds the fragment, and
        // adding it again would stack a second viewer.
        if (savedInstanceState == null) {
            // A missing index falls back to 0, the first image; a missing page id arrives as null.
            getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, STWImagesViewerFragment.newInstance(
                    getIntent().getStringExtra(EXTRA_PAGE_ID),
                    getIntent().getIntExtra(EXTRA_SELECTED_INDEX, 0)))
                .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every return to the foreground, not only on first creation.
        AppAnalyticsTracker.getInstance().sendScreenName(getClass().getSimpleName());
    }
}
