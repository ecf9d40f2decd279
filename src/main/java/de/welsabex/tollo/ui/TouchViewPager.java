/*
 * A ViewPager with the code and the XML-inflation constructors, so it can be built either way; it
 * adds nothing else.
 */
package de.welsabex.tollo.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the image viewer.
 */
public class TouchViewPager extends ViewPager {

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
