package de.welsabex.trailer.viewholder;

import android.databinding.ViewDataBinding;

import de.welsabex.tollo.binding.DataBindingViewHolder;
import de.welsabex.trailer.presentationmodels.ListItemPresentationModel;

import welsabex.de.tollo.BR;

/**
 * Serves every list layout bound to a ListItemPresentationModel, so it takes the binding by its
 * base type and sets the model by variable id.
 */
public class ListViewItemHolder extends DataBindingViewHolder<ListItemPresentationModel> {

    private ViewDataBinding mBinding;

    public ListViewItemHolder(ViewDataBinding binding){
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }

    @Override
    public void onBindView(ListItemPresentationModel o) {
        // A layout without a presentationModel variable returns false here and the row stays
        // unbound without an error.
        mBinding.setVariable(BR.presentationModel, o);
        // Binds at once so a recycled row never shows its old model.
        mBinding.executePendingBindings();
    }
}
