/*
 * Center-crops a bitmap to fill the requested size, moving the crop toward the top when the source
 * is relatively taller than the target. The target bitmap comes from Glide's pool and is handed
 * back if it goes unused.
 */
package de.welsabex.tollo.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CropXY extends BitmapTransformation  {
    public CropXY(Context context) {
        super(context);
    }

    public CropXY(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap recycled = pool.get(outWidth, outHeight,
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        // Example: 100x200 into 100x100 gives dy = -50, which the -0.25 focus scales to -37.5.
        // Rows from 37 down are shown instead of rows from 50.
        Bitmap result = Utils.cropXY(recycled,toTransform,outWidth, outHeight, 0f,toTransform.getWidth() * outHeight < toTransform.getHeight() * outWidth ? -.25f : 0f);
        // When cropXY returns the source unchanged, the pooled bitmap goes back to the pool, or is
        // recycled if the pool refuses it.
        if (recycled != null && recycled != result && !pool.put(recycled)) {
            recycled.recycle();
        }
        return result;
    }

    @Override public String getId() {
        return "CropXY";
    }
}
