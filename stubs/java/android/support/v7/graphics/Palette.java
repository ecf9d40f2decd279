/*
 * Stand-in for the support library's palette-v7 Palette, which no registry serves in any version.
 * It has only the members the app calls and hands the work to androidx.palette.graphics.Palette.
 */
package android.support.v7.graphics;

import android.graphics.Bitmap;

public final class Palette {

    private final androidx.palette.graphics.Palette mPalette;

    private Palette(androidx.palette.graphics.Palette palette) {
        mPalette = palette;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    /**
     * Null when the image has no vibrant color.
     */
    public Swatch getVibrantSwatch() {
        final androidx.palette.graphics.Palette.Swatch swatch = mPalette.getVibrantSwatch();
        return swatch == null ? null : new Swatch(swatch);
    }

    public static final class Builder {
        private final androidx.palette.graphics.Palette.Builder mBuilder;

        private Builder(Bitmap bitmap) {
            mBuilder = androidx.palette.graphics.Palette.from(bitmap);
        }

        /**
         * Works on the calling thread.
         */
        public Palette generate() {
            return new Palette(mBuilder.generate());
        }
    }

    public static final class Swatch {
        private final androidx.palette.graphics.Palette.Swatch mSwatch;

        private Swatch(androidx.palette.graphics.Palette.Swatch swatch) {
            mSwatch = swatch;
        }

        public int getRgb() {
            return mSwatch.getRgb();
        }

        public int getTitleTextColor() {
            return mSwatch.getTitleTextColor();
        }
    }
}
