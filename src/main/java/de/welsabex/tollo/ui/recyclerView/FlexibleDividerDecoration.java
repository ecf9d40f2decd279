package de.welsabex.tollo.ui.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of one color next to each item the visibility provider shows, or next to every
 * item without a provider. The line is a stroke of the given size, so size 0 draws a hairline
 * and takes no room; it is drawn over the items so that such a hairline stays visible.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must give the same answer for offsets and drawing, or lines overlap items or leave empty
     * gaps.
     */
    public interface VisibilityProvider {
        boolean isDividerVisible(int position, RecyclerView parent);
    }

    protected final int mSize;
    private final Paint mPaint = new Paint();
    private final VisibilityProvider mVisibilityProvider;

    protected FlexibleDividerDecoration(Builder builder) {
        mSize = builder.mSize;
        mVisibilityProvider = builder.mVisibilityProvider;
        mPaint.setColor(builder.mColor);
        // A stroke width of 0 is Android's hairline: one pixel wide at any scale.
        mPaint.setStrokeWidth(builder.mSize);
    }

    /**
     * Sets the line's start and end points for the given child into the array (x1, y1, x2, y2).
     */
    protected abstract void getDividerLine(View child, RecyclerView parent, float[] line);

    /**
     * Leaves room for the line on the side where it is drawn.
     */
    protected abstract void setItemOffsets(Rect outRect);

    private boolean isDividerVisible(int position, RecyclerView parent) {
        // NO_POSITION means the child is not bound to an adapter item, so it gets neither a line
        // nor room.
        return position != RecyclerView.NO_POSITION
                && (mVisibilityProvider == null || mVisibilityProvider.isDividerVisible(position, parent));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // One array serves every child; getDividerLine overwrites all four entries each time.
        final float[] line = new float[4];
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (isDividerVisible(parent.getChildAdapterPosition(child), parent)) {
                getDividerLine(child, parent, line);
                c.drawLine(line[0], line[1], line[2], line[3], mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isDividerVisible(parent.getChildAdapterPosition(view), parent)) {
            setItemOffsets(outRect);
        } else {
            // No line means no room is reserved either.
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Setters return the concrete builder, so they chain in any order before build.
     */
    public static abstract class Builder<T extends Builder<T>> {
        /**
         * Defaults: a black line one pixel wide, visible next to every item.
         */
        private int mColor = Color.BLACK;
        private int mSize = 1;
        private VisibilityProvider mVisibilityProvider;

        public Builder(Context context) {
        }

        @SuppressWarnings("unchecked")
        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        /**
         * Line width in pixels.
         */
        @SuppressWarnings("unchecked")
        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }
    }
}
