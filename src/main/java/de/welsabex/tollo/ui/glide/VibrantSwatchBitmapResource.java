/*
 * Wraps a VibrantSwatchBitmap as a Glide Resource, so Glide can measure it for its memory cache
 * and return the bitmap to the pool on release.
 */
package de.welsabex.tollo.ui.glide;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

public class VibrantSwatchBitmapResource implements Resource<VibrantSwatchBitmap> {
    private final VibrantSwatchBitmap mVibrantSwatchBitmap;
    private final BitmapPool mBitmapPool;

    public VibrantSwatchBitmapResource(VibrantSwatchBitmap bitmap, BitmapPool bitmapPool) {
        mVibrantSwatchBitmap = bitmap;
        mBitmapPool = bitmapPool;
    }

    @Override
    public VibrantSwatchBitmap get() {
        return mVibrantSwatchBitmap;
    }

    @Override
    public int getSize() {
        // The size counts only the bitmap's bytes; the palette and colors are not included.
        return Util.getBitmapByteSize(mVibrantSwatchBitmap.getBitmap());
    }

    @Override
    public void recycle() {
        // After recycle the bitmap belongs to the pool and may be reused, so the held object must
        // not be drawn any more.
        if (mVibrantSwatchBitmap != null && mVibrantSwatchBitmap.getBitmap() != null) {
            mBitmapPool.put(mVibrantSwatchBitmap.getBitmap());
        }
    }
}
