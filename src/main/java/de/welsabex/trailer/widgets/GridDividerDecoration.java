package de.welsabex.trailer.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves one dp on every side of each grid tile, which puts two dp between neighbouring tiles.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // One dp in pixels, rounded: density 2.625 gives 3 px, and 1.5 gives 2 px.
        final int space = Math.round(parent.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
