/*
 * Turns a decoded Bitmap into a VibrantSwatchBitmap by generating a Palette and taking the vibrant
 * swatch's color and its matching title text color. When no such swatch is found, it falls back to
 * the defaults given to the constructor. The result is wrapped in a VibrantSwatchBitmapResource
 * together with the bitmap pool.
 */
package de.welsabex.tollo.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * An {@link ResourceTranscoder} that converts
 * {@link Bitmap}s into {@link VibrantSwatchBitmap}s.
 */
public class VibrantSwatchBitmapTranscoder implements ResourceTranscoder<Bitmap, VibrantSwatchBitmap> {

    private final BitmapPool mBitmapPool;
    /**
     * These are the colors used when the palette is null or has no vibrant swatch.
     */
    private final int mDefaultTextColor;
    private final int mDefaultBackgroundColor;

    /**
     * Uses the shared BitmapPool of the Glide instance for this context.
     */
    public VibrantSwatchBitmapTranscoder(Context context, int defaultTextColor, int defaultBackgroundColor) {
        this(Glide.get(context).getBitmapPool(), defaultTextColor, defaultBackgroundColor);
    }

    public VibrantSwatchBitmapTranscoder(BitmapPool bitmapPool, int defaultTextColor, int defaultBackgroundColor) {
        this.mBitmapPool = bitmapPool;
        this.mDefaultBackgroundColor=defaultBackgroundColor;
        this.mDefaultTextColor=defaultTextColor;
    }

    @Override
    public Resource<VibrantSwatchBitmap> transcode(Resource<Bitmap> toTranscode) {
        Palette palette = Palette.from(toTranscode.get()).generate();
        int textColor=mDefaultTextColor;
        int backgroundColor=mDefaultBackgroundColor;
        // Example: an image with no vibrant swatch keeps both defaults, while a found swatch
        // replaces both colors together. Text and background therefore always come from the same
        // source.
        if (palette != null) {
            Palette.Swatch vibrant = palette.getVibrantSwatch();
            if (vibrant != null) {
                textColor = vibrant.getTitleTextColor();
                backgroundColor = vibrant.getRgb();
            }
        }
        VibrantSwatchBitmap result = new VibrantSwatchBitmap(toTranscode.get(), palette,textColor,backgroundColor);
        return new VibrantSwatchBitmapResource(result, mBitmapPool);
    }

    @Override
    public String getId() {
        return "";
    }
}
