package de.welsabex.trailer.activities;

import android.support.v7.widget.RecyclerView;

import de.welsabex.trailer.StandInTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends StandInTestBase {

    @Test
    public void startPageShowsSectionsAndTiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        waitFor("the start page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
