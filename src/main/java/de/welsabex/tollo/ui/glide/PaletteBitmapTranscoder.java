/*
 * Turns a decoded Bitmap into a PaletteBitmap by generating a Palette from it during transcoding.
 * It then wraps the pair in a PaletteBitmapResource together with the bitmap pool.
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
 * {@link Bitmap}s into {@link PaletteBitmap}s.
 */
public class PaletteBitmapTranscoder implements ResourceTranscoder<Bitmap, PaletteBitmap> {

    private final BitmapPool mBitmapPool;

    /**
     * Takes the shared BitmapPool of the Glide instance for this context.
     */
    public PaletteBitmapTranscoder(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public PaletteBitmapTranscoder(BitmapPool bitmapPool) {
        this.mBitmapPool = bitmapPool;
    }

    @Override
    public Resource<PaletteBitmap> transcode(Resource<Bitmap> toTranscode) {
        // Both arguments use the same Bitmap object from the resource. Palette.generate() runs
        // synchronously on the calling thread.
        PaletteBitmap result = new PaletteBitmap(toTranscode.get(), Palette.from(toTranscode.get()).generate());
        return new PaletteBitmapResource(result, mBitmapPool);
    }

    @Override
    public String getId() {
        return "";
    }
}
