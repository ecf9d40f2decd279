/*
 * Runs PaletteBitmapTranscoder and VibrantSwatchBitmapTranscoder on solid 40x40 bitmaps. The
 * native graphics mode lets the palette read real pixels. A saturated colour gives a vibrant
 * swatch and grey gives none, and that decides whether the swatch colours or the transcoder's
 * defaults are used.
 */
package de.welsabex.tollo.ui.glide;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTranscodersTest {

    // channels the palette's 5-bit quantisation keeps exactly
    private static final int VIBRANT_RED = 0xFFF80000;
    private static final int GREY = 0xFF808080;

    /**
     * 1 << 20 is a cap of 1 MiB, and one 40x40 ARGB_8888 bitmap takes 6400 bytes, so a recycled
     * bitmap fits and stays in the pool.
     */
    private final BitmapPool pool = new LruBitmapPool(1 << 20);

    private static Bitmap solid(int color) {
        // The size and config must match the pool lookup in the first test, or the pool would not
        // return this bitmap.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void paletteTranscoderPairsTheBitmapWithItsPaletteAndPoolsItOnRecycle() {
        Bitmap red = solid(VIBRANT_RED);
        PaletteBitmapResource resource = (PaletteBitmapResource) new PaletteBitmapTranscoder(pool)
            .transcode(BitmapResource.obtain(red, pool));
        assertSame(red, resource.get().getBitmap());
        assertEquals(VIBRANT_RED, resource.get().getPalette().getVibrantSwatch().getRgb());
        // Recycling hands the bitmap back to the pool, and getting the same object by size and
        // config shows it was pooled, not just dropped.
        resource.recycle();
        assertSame(red, pool.get(40, 40, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void vibrantSwatchTranscoderTakesTheSwatchColorsOrTheDefaultsAndItsTargetShowsTheBitmap() {
        // The defaults are 1 for the text and 2 for the background, and no swatch would give
        // either value, so they show when the defaults were used.
        VibrantSwatchBitmapTranscoder transcoder = new VibrantSwatchBitmapTranscoder(pool, 1, 2);
        Bitmap red = solid(VIBRANT_RED);
        VibrantSwatchBitmap vibrant = transcoder.transcode(BitmapResource.obtain(red, pool)).get();
        assertSame(red, vibrant.getBitmap());
        // With a vibrant swatch, the background is the swatch's own colour and the text is its
        // title text colour.
        assertEquals(VIBRANT_RED, vibrant.getBackgroundColor());
        assertEquals(vibrant.getPalette().getVibrantSwatch().getTitleTextColor(), vibrant.getTextColor());
        assertNotEquals(1, vibrant.getTextColor());

        VibrantSwatchBitmap grey = transcoder.transcode(BitmapResource.obtain(solid(GREY), pool)).get();
        // Grey has no vibrant swatch, so both colours fall back to the defaults.
        assertNull(grey.getPalette().getVibrantSwatch());
        assertEquals(1, grey.getTextColor());
        assertEquals(2, grey.getBackgroundColor());

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // No transition is passed; the target has to show the pair's bitmap, which the view then
        // holds as a BitmapDrawable.
        new VibrantSwatchBitmapImageViewTarget(view).onResourceReady(vibrant, null);
        assertSame(red, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
