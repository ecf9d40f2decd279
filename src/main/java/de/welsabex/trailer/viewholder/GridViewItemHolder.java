package de.welsabex.trailer.viewholder;

import android.databinding.ViewDataBinding;

import de.welsabex.tollo.binding.DataBindingViewHolder;
import de.welsabex.trailer.presentationmodels.GridItemPresentationModel;

import welsabex.de.tollo.BR;

/**
 * Serves both grid cell layouts; the model is set by variable id on whichever binding was inflated.
 */
public class GridViewItemHolder extends DataBindingViewHolder<GridItemPresentationModel> {

    private ViewDataBinding mBinding;

    public GridViewItemHolder(ViewDataBinding binding){
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }

    @Override
    public void onBindView(GridItemPresentationModel o) {
        // If the inflated layout has no presentationModel variable, setVariable returns false and
        // the model is dropped silently.
        mBinding.setVariable(BR.presentationModel, o);
        // Binds now, not on the next frame.
        mBinding.executePendingBindings();
    }
}
