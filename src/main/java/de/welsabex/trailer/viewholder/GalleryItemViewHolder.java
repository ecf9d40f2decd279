/*
 * Holds a gallery row whose binding contains a nested RecyclerView, rcvImages, that scrolls images
 * horizontally, and binds a GalleryItemPresentationModel to it.
 */
package de.welsabex.trailer.viewholder;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import de.welsabex.tollo.binding.DataBindingViewHolder;
import de.welsabex.tollo.ui.recyclerView.VerticalDividerItemDecoration;
import de.welsabex.trailer.databinding.ViewListGalleryBinding;
import de.welsabex.trailer.presentationmodels.GalleryItemPresentationModel;

public class GalleryItemViewHolder extends DataBindingViewHolder<GalleryItemPresentationModel> {

    private ViewListGalleryBinding mBinding;

    public GalleryItemViewHolder(ViewListGalleryBinding binding){
        super(binding.getRoot());
        mBinding = binding;

        // The layout manager and divider are set up once in the constructor; adding the decoration
        // on each bind would stack another divider every time the holder is reused.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.rcvImages.setLayoutManager(layoutManager);
        mBinding.rcvImages.addItemDecoration(new  VerticalDividerItemDecoration.Builder(mBinding.rcvImages.getContext())
                .color(Color.WHITE)
                .size(1)
                .build());
    }

    public ViewListGalleryBinding getBinding() {
        return mBinding;
    }

    @Override
    public void onBindView(GalleryItemPresentationModel o) {
        mBinding.setPresentationModel(o);
        // Applies the new model at once rather than on a later frame, since this holder is reused
        // for other rows.
        mBinding.executePendingBindings();
    }
}
