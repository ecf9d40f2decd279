/*
 * Sizes a FrameLayout as a fraction of the space its parent offers, with width and height each
 * scaled from either the parent's width or its height. The fractions and axes come from layout
 * attributes or the setters and are kept in fields. onMeasure reads those fields and turns any
 * non-exact spec into an exact one before FrameLayout measures the children.
 */
package de.welsabex.tollo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import welsabex.de.tollo.R;

/**
 * A viewport that can be resized relative to its parent.
 */
public class RelativeSizeViewport extends FrameLayout {
    /**
     * These are the axis selectors stored in mWidthRelativeTo and mHeightRelativeTo. onMeasure
     * only tests for RELATIVE_TO_HEIGHT, so any other value means the parent's width.
     */
    public static int RELATIVE_TO_WIDTH = 0;
    public static int RELATIVE_TO_HEIGHT = 1;
    /**
     * With these defaults the view is as wide as the parent's width and as tall as the parent's
     * height.
     */
    int mWidthRelativeTo = RELATIVE_TO_WIDTH;
    int mHeightRelativeTo = RELATIVE_TO_HEIGHT;
    float mRelativeWidth = 1.f;
    float mRelativeHeight = 1.f;

    public RelativeSizeViewport(Context context) {
        super(context);
    }

    public RelativeSizeViewport(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeSizeViewport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.RelativeSizeViewport_Layout, 0, 0);
        // Each attribute falls back to the current field value when it is absent. The TypedArray
        // is recycled afterwards, as obtainStyledAttributes requires.
        mWidthRelativeTo = styledAttributes.getInt(R.styleable.RelativeSizeViewport_Layout_width_relative_to, mWidthRelativeTo);
        mRelativeWidth = styledAttributes.getFloat(R.styleable.RelativeSizeViewport_Layout_relative_width, mRelativeWidth);
        mHeightRelativeTo = styledAttributes.getInt(R.styleable.RelativeSizeViewport_Layout_height_relative_to, mHeightRelativeTo);
        mRelativeHeight = styledAttributes.getFloat(R.styleable.RelativeSizeViewport_Layout_relative_height, mRelativeHeight);
        styledAttributes.recycle();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false lets children show their pressed state at once, instead of after the tap
        // delay used in scrolling containers.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An EXACTLY spec from the parent wins; only AT_MOST and UNSPECIFIED specs are replaced.
        // Example: a parent offering at most 1080x1920, with height relative to width at 0.5625,
        // gives (int) 607.5 = 607, never less than getMinimumHeight(). Under UNSPECIFIED the
        // offered size may be 0, which leaves only the minimum.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int w = Math.max(getMinimumWidth(), mWidthRelativeTo == RELATIVE_TO_HEIGHT ? (int) (parentHeight * mRelativeWidth) : (int) (parentWidth * mRelativeWidth));
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int h = Math.max(getMinimumHeight(), mHeightRelativeTo == RELATIVE_TO_HEIGHT ? (int) (parentHeight * mRelativeHeight) : (int) (parentWidth * mRelativeHeight));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Adjust the width relative to the parent
     */
    public void setRelativeWidth(float mRelativeWidth) {
        // This setter does not call requestLayout, so the new fraction takes effect at the next
        // measure pass.
        this.mRelativeWidth = mRelativeWidth;
    }

    /**
     * Adjust the height relative to the parent
     */
    public void setRelativeHeight(float mRelativeHeight) {
        // Like setRelativeWidth, the new value only applies at the next measure.
        this.mRelativeHeight = mRelativeHeight;
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    // Override to allow type-checking of LayoutParams.
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new FrameLayout.LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FrameLayout.LayoutParams;
    }
}
