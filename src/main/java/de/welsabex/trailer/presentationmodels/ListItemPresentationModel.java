/*
 * Holds the values a list row binds; setters only store, and getters return what was stored or
 * null. ViewListSectionBinding reads getTitle only during a pass and observes no fields, so a
 * title changed after binding appears only after setPresentationModel or invalidateAll.
 */
package de.welsabex.trailer.presentationmodels;

import de.welsabex.trailer.network.ImageRequest;

/**
 * Row model for section titles, teasers, rows with image or icon and video cards.
 */
public class ListItemPresentationModel extends BaseItemPresentationModel {

    private String mTitle;
    private String mSubtitle;
    private String mText;
    private ImageRequest mImageRequest;
    /**
     * Kept apart from mImageRequest, and either one may stay null.
     */
    private ImageRequest mIcon;

    public ListItemPresentationModel(String id)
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

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public ImageRequest getImageRequest() {
        return mImageRequest;
    }

    public void setImageRequest(ImageRequest imageRequest) {
        this.mImageRequest = imageRequest;
    }

    public ImageRequest getIcon() {
        return mIcon;
    }

    public void setIcon(ImageRequest icon) {
        this.mIcon = icon;
    }
}
