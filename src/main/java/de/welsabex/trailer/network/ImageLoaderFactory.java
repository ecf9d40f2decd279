/*
 * Glide model loader that turns an ImageRequest into the URL to fetch. For size-aware requests it
 * appends a width parameter sized to the target. The nested Factory gives every loader it builds
 * the same 100-entry ModelCache, so a model requested again at the same size reuses the computed
 * GlideUrl.
 */
package de.welsabex.trailer.network;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class ImageLoaderFactory extends BaseGlideUrlLoader<ImageRequest> {

    public ImageLoaderFactory(Context context, ModelCache<ImageRequest, GlideUrl> modelCache) {
        super(context, modelCache);
    }

    @Override
    protected String getUrl(ImageRequest imageRequest, int width, int height) {
        String url = null;
        if(!TextUtils.isEmpty(imageRequest.getFilename())){
            // The size is 0.8 of the larger of width and height*4/3. For 300x400 that is max(300,
            // 533.3) = 533.3, times 0.8 gives 426 after truncation, and the loop below raises it
            // to 512.
            int imageSize = (int) (0.8 * Math.max(width, (double) height * 4 / 3));

            // Round the requested width up to the next power of two, starting at 32
            int roundedWidth = 32;
            while (roundedWidth < imageSize) {
                roundedWidth *= 2;
            }
            if (imageRequest.isSizeAware()) {
                // Chooses the separator: a filename that already has a query string, as every
                // base-URL request does, gets &width=…, and a bare path gets ?width=….
                int questionMarkPositionInURI = imageRequest.getFilename().lastIndexOf('?');
                url = String.format("%s%swidth=%d", imageRequest.getFilename(),
                        questionMarkPositionInURI >= 0 ? '&' : '?', roundedWidth);
            } else {
                url = imageRequest.getFilename();
            }
        }
        // Null when the filename is null or empty.
        return url;
    }

    public static class Factory implements ModelLoaderFactory<ImageRequest, InputStream> {

        private final ModelCache<ImageRequest, GlideUrl> modelCache = new ModelCache<ImageRequest, GlideUrl>(100);

        @Override
        public ModelLoader<ImageRequest, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new ImageLoaderFactory(context, modelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
