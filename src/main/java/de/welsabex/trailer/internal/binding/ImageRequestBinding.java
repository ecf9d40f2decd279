/*
 * Handles the android:src data-binding attribute for an ImageRequest by loading it into the
 * ImageView with Glide.
 */
package de.welsabex.trailer.internal.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.welsabex.trailer.network.ImageRequest;

public class ImageRequestBinding {
    @BindingAdapter({"android:src"})
    public static void setImageUrl(ImageView view, ImageRequest imageRequest) {

        final DrawableTypeRequest request = Glide.with(view.getContext()).load(imageRequest);
        // A null request skips the isFitCenter check and falls back to centerCrop, but it is still
        // the value passed to load.
        if(imageRequest!= null && imageRequest.isFitCenter()) request.fitCenter();
        else request.centerCrop();
        // DiskCacheStrategy.ALL keeps both the source image and the transformed result in Glide's
        // disk cache.
        request.diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }
}
