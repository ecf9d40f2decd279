/*
 * Binds a GalleryImagePresentationModel to its generated view binding for one RecyclerView row.
 */
package de.welsabex.trailer.viewholder;

import de.welsabex.tollo.binding.DataBindingViewHolder;
import de.welsabex.trailer.databinding.ViewGalleryImageBinding;
import de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel;

public class GalleryImageViewHolder extends DataBindingViewHolder<GalleryImagePresentationModel> {

    private ViewGalleryImageBinding mBinding;

    public GalleryImageViewHolder(ViewGalleryImageBinding binding){
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewGalleryImageBinding getBinding() {
        return mBinding;
    }

    @Override
    public void onBindView(GalleryImagePresentationModel o) {
        mBinding.setPresentationModel(o);
        // Forces the binding to apply now, so the view shows the new model before it is measured
        // and not on a later frame.
        mBinding.executePendingBindings();
    }
}
