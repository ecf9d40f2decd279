/*
 * Runs the Glide bitmap transformations CropXY, ScaleDown and Shrink, and
 * Utils.getCircularBitmapImage, on bitmaps painted in one colour with a rectangle in another. Each
 * check reads the colour at a chosen pixel whose place in the source can be worked out from the
 * sizes. The native graphics mode makes drawing and scaling real.
 */
package de.welsabex.tollo.ui.glide;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransformationsTest {

    /**
     * This pool keeps no bitmaps, so each bitmap a transformation asks for is newly made.
     */
    private final BitmapPool pool = new BitmapPoolAdapter();

    /** A bitmap of w x h in the first colour, with the rectangle [left, top, right, bottom) in the second. */
    private static Bitmap bitmap(int w, int h, int color, int left, int top, int right, int bottom, int inner) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        Paint paint = new Paint();
        paint.setColor(inner);
        // The default Paint fills without anti-aliasing, so the edges are exact; an empty
        // rectangle, as in the ScaleDown test, draws nothing.
        new Canvas(b).drawRect(left, top, right, bottom, paint);
        return b;
    }

    private Bitmap apply(BitmapTransformation transformation, Bitmap source, int w, int h) {
        // A transformation may return the very source bitmap, which Shrink does when there is
        // nothing to do.
        return transformation.transform(BitmapResource.obtain(source, pool), w, h).get();
    }

    private static void assertSize(int w, int h, Bitmap b) {
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    @Test
    public void cropXYCentersWideImagesAndKeepsTheUpperPartOfTallOnes() {
        // rows 0-49 red, the rest blue: a center crop would start at row 50, CropXY starts at row 37
        Bitmap tall = apply(new CropXY(pool), bitmap(100, 200, Color.BLUE, 0, 0, 100, 50, Color.RED), 100, 100);
        assertSize(100, 100, tall);
        // Row 5 of the result is row 37 + 5 = 42 of the source, which is still red; row 20 is row
        // 57, which is blue, while a center crop would make even row 5 blue.
        assertEquals(Color.RED, tall.getPixel(50, 5));
        assertEquals(Color.BLUE, tall.getPixel(50, 20));

        // The red columns 50-149 are exactly the centered 100, so a centered crop is red from edge
        // to edge, and columns 2 and 97 test both sides.
        Bitmap wide = apply(new CropXY(pool), bitmap(200, 100, Color.BLUE, 50, 0, 150, 100, Color.RED), 100, 100);
        assertEquals(Color.RED, wide.getPixel(2, 50));
        assertEquals(Color.RED, wide.getPixel(97, 50));
    }

    @Test
    public void scaleDownFitsTheImageIntoTheScaledBoxOnTheFillColor() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap source = bitmap(100, 50, Color.RED, 0, 0, 0, 0, 0);
        // The box is 0.5 of the 200x200 target, and the result keeps the full target size with the
        // fill colour around the image.
        Bitmap filled = apply(new ScaleDown(app, 0.5f, Color.BLUE), source, 200, 200);
        // the 100x100 box takes the image at 100x50, centered at (50, 75)
        assertSize(200, 200, filled);
        // An opaque fill needs no alpha, so the result can use RGB_565; the transparent fill below
        // needs ARGB_8888.
        assertEquals(Bitmap.Config.RGB_565, filled.getConfig());
        assertEquals(Color.RED, filled.getPixel(100, 100));
        // (51, 76) is one pixel inside the image's top-left corner, while (100, 70) lies above the
        // image and (45, 100) to its left.
        assertEquals(Color.RED, filled.getPixel(51, 76));
        assertEquals(Color.BLUE, filled.getPixel(100, 70));
        assertEquals(Color.BLUE, filled.getPixel(45, 100));

        Bitmap clear = apply(new ScaleDown(app, 0.5f, Color.TRANSPARENT), source, 200, 200);
        assertEquals(Bitmap.Config.ARGB_8888, clear.getConfig());
        assertEquals(Color.TRANSPARENT, clear.getPixel(100, 70));
    }

    @Test
    public void shrinkScalesToTheHeightOnly() {
        Bitmap source = bitmap(80, 60, Color.GREEN, 0, 0, 40, 60, Color.RED);
        // Only the height counts: 60 to 30 halves the size, so the width goes from 80 to 40 and
        // the requested 500 is ignored.
        Bitmap shrunk = apply(new Shrink(pool), source, 500, 30);
        assertSize(40, 30, shrunk);
        // The red left half, columns 0-39, becomes columns 0-19, so column 5 is red and column 35
        // is green.
        assertEquals(Color.RED, shrunk.getPixel(5, 15));
        assertEquals(Color.GREEN, shrunk.getPixel(35, 15));
        // When the height already matches, the source comes back unchanged.
        assertSame(source, apply(new Shrink(pool), source, 500, 60));
    }

    @Test
    public void circularCutsACircleFromTheCenteredSquare() {
        // columns 20-79 red: the centered 60x60 square
        Bitmap source = bitmap(100, 60, Color.BLUE, 20, 0, 80, 60, Color.RED);
        // The shorter side, 60, sets the size of the centered square, so columns 20-79 of the
        // source become the 60x60 result.
        Bitmap circle = Utils.getCircularBitmapImage(source);
        assertSize(60, 60, circle);
        assertEquals(Color.RED, circle.getPixel(30, 30));
        // With its center at (30, 30) and a radius of 30, (5, 30) is inside the circle and the
        // corner (1, 1) is outside it, so it is transparent.
        assertEquals(Color.RED, circle.getPixel(5, 30));
        assertEquals(Color.TRANSPARENT, circle.getPixel(1, 1));
        // The call recycles its input, so a caller must not use the source afterwards.
        assertTrue(source.isRecycled());
    }
}
