/*
 * Backs a gallery row that keeps its image models in an observable list, so a bound child list
 * updates when images are added. A click on an image comes back through onOpenImageGallery. That
 * method turns the image into its position in the list and sends the position, with the click
 * action's data, to the command. The nested factory builds the view holder for each child image.
 */
package de.welsabex.trailer.presentationmodels;

import android.databinding.ObservableArrayList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.welsabex.tollo.binding.DataBindingViewHolder;
import de.welsabex.tollo.binding.DataBindingViewHolderFactory;
import de.welsabex.trailer.databinding.ViewGalleryImageBinding;
import de.welsabex.trailer.viewholder.GalleryImageViewHolder;

import java.util.List;

public class GalleryItemPresentationModel extends BaseItemPresentationModel {

    /**
     * Assigned only in the constructor, so the same observable instance stays bound.
     */
    private ObservableArrayList<GalleryImagePresentationModel> mImageRequests;

    public GalleryItemPresentationModel(String id) {
        super(id);
        mImageRequests = new ObservableArrayList<>();
    }

    public ObservableArrayList<GalleryImagePresentationModel> getImageRequests() {
        return mImageRequests;
    }

    public void setImageRequests(List<GalleryImagePresentationModel> imageRequests) {
        // Appends rather than replaces, so a second call adds the new images after the existing
        // ones.
        mImageRequests.addAll(imageRequests);
    }

    public void onOpenImageGallery(GalleryImagePresentationModel selectedItem)
    {
        if (mModelCommand != null && mClickedAction != null)
        {
            // indexOf compares with equals, which the image model leaves as identity, so only an
            // image from this list gets a position; any other image gives -1.
            mModelCommand.onOpenImageGallery(getClickedAction().data, mImageRequests.indexOf(selectedItem));
        }
    }

    private DataBindingViewHolderFactory mVHFactory = new ViewHolderFactory();
    public DataBindingViewHolderFactory getViewHolderFactory() {
        return mVHFactory;
    }

    private static class ViewHolderFactory implements DataBindingViewHolderFactory
    {
        @Override
        public DataBindingViewHolder createViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The view type is ignored, so every child gets the same holder whatever its
            // aspect-ratio view type.
            return new GalleryImageViewHolder(ViewGalleryImageBinding.inflate(inflater, parent, false));
        }
    }
}
