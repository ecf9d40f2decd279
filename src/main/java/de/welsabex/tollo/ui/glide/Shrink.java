/*
 * Scales an image so its height equals the requested height, keeping its aspect ratio and ignoring
 * the requested width. It logs the requested size on each call.
 */
package de.welsabex.tollo.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class Shrink extends BitmapTransformation {
    private boolean mShrinkToHeight = true;
    private int mFillColor = 0;
    /**
     * This is the Glide cache key; the boolean constructor replaces it with "ScaleDown" followed
     * by the flag, e.g. ScaleDowntrue.
     */
    private String mId = "Shrink";

    public Shrink(Context context) {
        super(context);
    }

    public Shrink(Context context, boolean shrinkToHeight) {
        super(context);
        this.mShrinkToHeight = shrinkToHeight;
        // shrinkToHeight only goes into this id; transform always shrinks to height.
        mId = "ScaleDown" + shrinkToHeight;
    }

    public Shrink(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Log.d("Shrink","out height="+outHeight+" width:"+outWidth);
        // The result's width follows the source's aspect ratio, so it can differ from outWidth.
        return Utils.shrinkToHeight(toTransform,pool,outWidth,outHeight);
    }

    @Override
    public String getId() {
        return mId;
    }
}
