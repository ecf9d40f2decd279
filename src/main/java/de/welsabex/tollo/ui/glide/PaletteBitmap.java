/*
 * Both values are fixed at construction and never checked, so either may be null;
 * PaletteBitmapResource tests for a null bitmap before pooling it.
 */
package de.welsabex.tollo.ui.glide;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

/**
 * Immutable pairing of a bitmap with its palette.
 */
public class PaletteBitmap {

    private final Bitmap mBitmap;
    private final Palette mPalette;

    public PaletteBitmap(Bitmap bitmap, Palette palette) {
        this.mBitmap = bitmap;
        this.mPalette = palette;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Palette getPalette() {
        return mPalette;
    }
}
