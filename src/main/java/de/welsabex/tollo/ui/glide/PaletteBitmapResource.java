/*
 * Lets Glide carry a PaletteBitmap as a Resource: get hands out the wrapped value, getSize reports
 * the bitmap's byte count, and recycle returns the bitmap to the pool.
 */
package de.welsabex.tollo.ui.glide;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

public class PaletteBitmapResource implements Resource<PaletteBitmap> {
    private final PaletteBitmap mPaletteBitmap;
    private final BitmapPool mBitmapPool;

    public PaletteBitmapResource(PaletteBitmap bitmap, BitmapPool bitmapPool) {
        mPaletteBitmap = bitmap;
        mBitmapPool = bitmapPool;
    }

    @Override
    public PaletteBitmap get() {
        return mPaletteBitmap;
    }

    @Override
    public int getSize() {
        // Unlike recycle, there is no null check here: a null PaletteBitmap throws
        // NullPointerException.
        return Util.getBitmapByteSize(mPaletteBitmap.getBitmap());
    }

    @Override
    public void recycle() {
        if (mPaletteBitmap != null && mPaletteBitmap.getBitmap() != null) {
            // Only the bitmap is pooled; the palette is left to the garbage collector.
            mBitmapPool.put(mPaletteBitmap.getBitmap());
        }
    }
}
