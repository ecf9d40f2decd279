/*
 * Gives FlexibleDividerDecoration its vertical geometry: the stroke sits just right of each child,
 * and that child's right offset reserves size pixels for it. Instances come only from the nested
 * Builder.
 */
package de.welsabex.tollo.ui.recyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A vertical line to the right of each item, as high as the item.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void getDividerLine(View child, RecyclerView parent, float[] line) {
        // The stroke is centred on x. For example, right 300 and size 2 give x 301, covering 300
        // to 302 inside the reserved gap.
        final float x = child.getRight() + child.getTranslationX() + mSize / 2f;
        line[0] = x;
        // Top and bottom follow the vertical translation, so the line stays as tall as the moving
        // item.
        line[1] = child.getTop() + child.getTranslationY();
        line[2] = x;
        line[3] = child.getBottom() + child.getTranslationY();
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        // The right inset matches the stroke width.
        outRect.set(0, 0, mSize, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
