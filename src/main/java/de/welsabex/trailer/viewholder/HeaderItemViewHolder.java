/*
 * Shows a HeaderItemPresentationModel through a ViewListLikeShareBinding. onBindView sets the
 * model and runs executePendingBindings at once, so the row has its new content before the list
 * measures or draws it, not on the next frame.
 */
package de.welsabex.trailer.viewholder;

import de.welsabex.tollo.binding.DataBindingViewHolder;
import de.welsabex.trailer.databinding.ViewListLikeShareBinding;
import de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel;

public class HeaderItemViewHolder extends DataBindingViewHolder<HeaderItemPresentationModel> {

    private ViewListLikeShareBinding mBinding;

    public HeaderItemViewHolder(ViewListLikeShareBinding binding){
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewListLikeShareBinding getBinding() {
        return mBinding;
    }

    @Override
    public void onBindView(HeaderItemPresentationModel o) {
        mBinding.setPresentationModel(o);
        mBinding.executePendingBindings();
    }
}
