/*
 * Bitmap drawing helpers used by the Glide transformations: a filling crop with a movable focus, a
 * fitting scale into a centered box, a circular crop and a height-only rescale. The crop, fit and
 * rescale helpers reuse a passed-in or pooled bitmap when one is available and create one
 * otherwise. The circular crop always allocates a new bitmap.
 */
package de.welsabex.tollo.ui.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class Utils {
    /**
     * Bilinear filtering smooths scaled pixels, and dithering reduces banding when drawing into
     * lower-depth configs such as RGB_565.
     */
    public static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;

    /**
     * Scales the source uniformly until it covers outWidth x outHeight, centers it, and lets the
     * focus values shift the overflow. Each offset d becomes d + d * focus, so a focus of 0 stays
     * centered and a negative focus moves the offset toward zero.
     */
    public static Bitmap cropXY(Bitmap recycled, Bitmap toCrop, int outWidth, int outHeight, float focusPointX, float focusPointY) {
        if (toCrop == null) {
            return null;
        } else if (toCrop.getWidth() == outWidth && toCrop.getHeight() == outHeight) {
            return toCrop;
        }
        final float scale;
        float dx = 0, dy = 0;
        Matrix m = new Matrix();
        // Comparing cross products avoids division. A relatively wider source matches heights and
        // overflows in x; otherwise it matches widths and overflows in y, which gives a negative
        // offset.
        if (toCrop.getWidth() * outHeight > outWidth * toCrop.getHeight()) {
            scale = outHeight / (float) toCrop.getHeight();
            dx = (outWidth - toCrop.getWidth() * scale) * 0.5f;
        } else {
            scale = outWidth / (float) toCrop.getWidth();
            dy = (outHeight - toCrop.getHeight() * scale) * 0.5f;
        }
        dy += (dy * focusPointY);
        dx += (dx * focusPointX);
        m.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating; for -37.5 this yields -37.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        Bitmap toReuse = recycled == null ? Bitmap.createBitmap(outWidth, outHeight, getSafeConfig(toCrop)) : recycled;

        // We don't add or remove alpha, so keep the alpha setting of the Bitmap we were given.
        TransformationUtils.setAlpha(toCrop, toReuse);

        Canvas canvas = new Canvas(toReuse);
        Paint paint = new Paint(PAINT_FLAGS);
        canvas.drawBitmap(toCrop, m, paint);
        return toReuse;
    }

    public static Bitmap scaleDown(Bitmap toDownScale, BitmapPool pool, int outWidth, int outHeight, int boxWidth, int boxHeight, int fillColor) {
        // Fits the whole source into the boxWidth by boxHeight box; the limiting side matches
        // exactly.
        float ar = (float) toDownScale.getWidth() / (float) toDownScale.getHeight();
        float ar2 = (float) boxWidth / (float) boxHeight;
        Rect dst;
        // Example: a 400x200 source with output 100x100 and an 80x80 box has ar 2 above ar2 1, so
        // dst is 80x40, centered at (10,30).
        if (ar > ar2) {
            dst = new Rect(0, 0, boxWidth, (int) (boxWidth / ar));

        } else {
            dst = new Rect(0, 0, (int) (boxHeight * ar), boxHeight);
        }
        dst.offsetTo((outWidth - dst.width()) / 2, (outHeight - dst.height()) / 2);
        // A transparent fill color keeps alpha via ARGB_8888; any other color is opaque, so
        // RGB_565 halves the memory.
        Bitmap result = pool.get(outWidth, outHeight, (fillColor == Color.TRANSPARENT) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, (fillColor == Color.TRANSPARENT) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(result);
        // Only an opaque color is painted; with a transparent fill the target stays as the pool or
        // createBitmap returned it.
        if (fillColor != Color.TRANSPARENT) {
            canvas.drawColor(fillColor);
        }
        Rect src = new Rect(0, 0, toDownScale.getWidth(), toDownScale.getHeight());
        canvas.drawBitmap(toDownScale, src, dst, new Paint(PAINT_FLAGS));
        return result;
    }

    /**
     * Crops the centered square of side min(width, height) and draws it as an antialiased circle
     * into a new ARGB_8888 bitmap, transparent outside the circle. The source is recycled on every
     * path: either right after the square is cut, or as squaredBitmap at the end when createBitmap
     * returns the source itself. Callers must not use the source afterwards.
     */
    public static Bitmap getCircularBitmapImage(Bitmap source){
        int targetWidth = Math.min(source.getWidth(), source.getHeight() );
        int left = (source.getWidth() - targetWidth)/2;
        int top = (source.getHeight() - targetWidth)/2;

        // Crop to a centered square
        Bitmap squaredBitmap =
                Bitmap.createBitmap(source, left, top,targetWidth,targetWidth);
        if (squaredBitmap != source) {
            source.recycle();
        }
        // Now the Bitmap contains a square image. Make it Circular.
        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float radius = targetWidth/2f;
        canvas.drawCircle(radius, radius, radius, paint );
        squaredBitmap.recycle();
        return bitmap;
    }

    /**
     * Rescales both axes by outHeight / height; e.g. 300x600 scaled to height 200 gives 100x200,
     * and a factor above 1 enlarges. A factor of exactly 1 returns the source object unchanged.
     */
    public static Bitmap shrinkToHeight(Bitmap toShrink, BitmapPool pool, int outWidth, int outHeight) {
        Bitmap toReuse = toShrink;
        float scaleY;
        scaleY = (float) outHeight / (float) toShrink.getHeight();
        if (scaleY != 1) {
            int scaledWidth = Math.round(toShrink.getWidth() * scaleY);

            Rect src, dst;
            dst = new Rect(0, 0, scaledWidth, outHeight);
            Bitmap recycled = pool.get(scaledWidth, outHeight,
                    Utils.getSafeConfig(toShrink));
            toReuse = recycled;

            if (toReuse == null) {
                toReuse = Bitmap.createBitmap(scaledWidth, outHeight, Utils.getSafeConfig(toShrink));
            }
            Canvas canvas = new Canvas(toReuse);
            Paint paint = new Paint(PAINT_FLAGS);
            src = new Rect(0, 0, toShrink.getWidth(), toShrink.getHeight());
            canvas.drawBitmap(toShrink, src, dst, paint);
            if (recycled != null && recycled != toReuse) {
                recycled.recycle();
            }
            return toReuse;
        } else {
            return toShrink;
        }
    }

    /**
     * Some bitmaps report a null config; ARGB_8888 is used then, so creation and pool lookups
     * always get a valid config.
     */
    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

}
