/*
 * Represents one picture in a gallery row and carries its image request and aspect ratio. A click
 * hands the model back to the owning gallery, which works out its position. The owner passed to
 * the constructor must be non-null, because onClick calls it without a check.
 */
package de.welsabex.trailer.presentationmodels;

import android.view.View;

import de.welsabex.tollo.binding.BindableModel;
import de.welsabex.trailer.network.ImageRequest;

public class GalleryImagePresentationModel implements BindableModel {

    private GalleryItemPresentationModel mGalleryItemPresentationModel;
    private ImageRequest mImageRequest;
    private float mAspectRatio;

    public GalleryImagePresentationModel(GalleryItemPresentationModel galleryItemPresentationModel)
    {
        this.mGalleryItemPresentationModel = galleryItemPresentationModel;
    }

    @Override
    public int getViewType() {
        // The view type is the ratio times 100, truncated: 1.5 gives 150, 1.777 gives 177, and an
        // unset ratio gives 0.
        return (int) (mAspectRatio * 100);
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.mAspectRatio = aspectRatio;
    }

    public ImageRequest getImageRequest() {
        return mImageRequest;
    }

    public void setImageRequest(ImageRequest imageRequest) {
        this.mImageRequest = imageRequest;
    }

    public void onClick(View v)
    {
        mGalleryItemPresentationModel.onOpenImageGallery(this);
    }
}
