/*
 * Fits the whole image, uncropped, into a box that is a fraction of the requested size. It centers
 * that box on a canvas of the full requested size, which is filled with a color or left
 * transparent.
 */
package de.welsabex.tollo.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ScaleDown extends BitmapTransformation  {
    private float mScaleFactor = 1f;
    private int mFillColor = Color.TRANSPARENT;
    private String mId = "ScaleDown";

    public ScaleDown(Context context) {
        super(context);
    }
    public ScaleDown(Context context, float scaleFactor,int fillColor) {
        super(context);
        this.mScaleFactor = scaleFactor;
        this.mFillColor = fillColor;
        // The factor and color go into the id, so each setting gets its own Glide cache key.
        mId="ScaleDown"+mScaleFactor+"c"+fillColor;
    }

    public ScaleDown(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: an output of 100x100 with factor 0.8 gives an 80x80 box; the cast truncates any
        // fraction.
        int boxWidth = (int) (outWidth * mScaleFactor);
        int boxHeight = (int) (outHeight * mScaleFactor);
        return  Utils.scaleDown(toTransform,pool,outWidth, outHeight, boxWidth, boxHeight, mFillColor);
    }

    @Override public String getId() {
        return mId;
    }
}
