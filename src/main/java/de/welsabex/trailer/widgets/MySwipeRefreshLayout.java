package de.welsabex.trailer.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The list sits in a FrameLayout beside the error and loading views, so the base class would ask
 * the FrameLayout whether it can scroll; this asks the RecyclerView inside it instead, so a pull
 * refreshes only at the top of the list.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // The first RecyclerView found inside any direct FrameLayout child decides; other children
        // are passed over.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof FrameLayout) {
                final ViewGroup frame = (ViewGroup) child;
                for (int j = 0; j < frame.getChildCount(); j++) {
                    if (frame.getChildAt(j) instanceof RecyclerView) {
                        // -1 asks about the upward direction: true while content lies above the
                        // visible top.
                        return ViewCompat.canScrollVertically(frame.getChildAt(j), -1);
                    }
                }
            }
        }
        // With no such RecyclerView, the base class rule applies.
        return super.canChildScrollUp();
    }
}
