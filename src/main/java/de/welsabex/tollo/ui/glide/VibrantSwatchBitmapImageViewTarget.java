/*
 * Displays a VibrantSwatchBitmap in an ImageView by setting only its bitmap; the palette and
 * colors are not applied here.
 */
package de.welsabex.tollo.ui.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class VibrantSwatchBitmapImageViewTarget extends ImageViewTarget<VibrantSwatchBitmap> {
    public VibrantSwatchBitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override protected void setResource(VibrantSwatchBitmap resource) {
        view.setImageBitmap(resource.getBitmap());
    }
}
