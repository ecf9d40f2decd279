/*
 * Gives FlexibleDividerDecoration its horizontal geometry: the stroke sits just below each child,
 * and that child's bottom offset reserves size pixels for it. Instances come only from the nested
 * Builder, because the constructor is private.
 */
package de.welsabex.tollo.ui.recyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A horizontal line under each item, across the list's width inside its padding.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void getDividerLine(View child, RecyclerView parent, float[] line) {
        // The line follows the child's translation, so it moves with animated items. The stroke is
        // centred on y, so adding half the size puts its top at the child's bottom. For example,
        // bottom 200 and size 4 give y 202, a stroke from 200 to 204.
        final float y = child.getBottom() + child.getTranslationY() + mSize / 2f;
        line[0] = parent.getPaddingLeft();
        line[1] = y;
        line[2] = parent.getWidth() - parent.getPaddingRight();
        line[3] = y;
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        // The bottom inset matches the stroke height, so the line lands in this gap.
        outRect.set(0, 0, 0, mSize);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
