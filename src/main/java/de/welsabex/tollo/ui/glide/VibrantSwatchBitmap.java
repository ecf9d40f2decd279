/*
 * Immutable holder that pairs a bitmap with its Palette and the text and background colors picked
 * for it.
 */
package de.welsabex.tollo.ui.glide;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

public class VibrantSwatchBitmap {

    private final Bitmap mBitmap;
    private final Palette mPalette;
    /**
     * As filled by VibrantSwatchBitmapTranscoder, these colors come from the vibrant swatch when
     * one exists and from the transcoder's defaults otherwise.
     */
    private final int mTextColor;
    private final int mBackgroundColor;

    public VibrantSwatchBitmap(Bitmap bitmap, Palette palette, int textColor,int backgroundColor) {
        this.mBitmap = bitmap;
        this.mPalette = palette;
        this.mTextColor = textColor;
        this.mBackgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Palette getPalette() {
        return mPalette;
    }
}
