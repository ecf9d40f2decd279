/*
 * Plain holder of header data: each setter stores its value with no change notification, so a
 * binding sees new values only when it is rebound. The id goes to BaseItemPresentationModel. Every
 * other field starts null, except the aspect ratio, which starts at 0f until setImageAspectRatio
 * is called.
 */
package de.welsabex.trailer.presentationmodels;

import de.welsabex.trailer.network.ImageRequest;

/**
 * Model of a page's header: backdrop, poster, title and subtitle, with the like, share and click
 * actions of its base.
 */
public class HeaderItemPresentationModel extends BaseItemPresentationModel {

    private String mTitle;
    private String mSubtitle;
    private ImageRequest mImageRequest;
    private ImageRequest mPosterImageRequest;
    /**
     * Stored as given, with no range check, and 0f until it is set.
     */
    private float mImageAspectRatio;

    public HeaderItemPresentationModel(String id)
    {
        super(id);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
    }

    public ImageRequest getImageRequest() {
        return mImageRequest;
    }

    public void setImageRequest(ImageRequest imageRequest) {
        this.mImageRequest = imageRequest;
    }

    public ImageRequest getPosterImageRequest() {
        return mPosterImageRequest;
    }

    public void setPosterImageRequest(ImageRequest posterImageRequest) {
        this.mPosterImageRequest = posterImageRequest;
    }

    public float getImageAspectRatio() {
        return mImageAspectRatio;
    }

    public void setImageAspectRatio(float imageAspectRatio) {
        this.mImageAspectRatio = imageAspectRatio;
    }
}
