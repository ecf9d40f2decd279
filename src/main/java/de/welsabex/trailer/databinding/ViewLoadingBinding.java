/*
 * Shows or hides a ProgressBar according to an LREPresenter's isLoading flag. The presenter is
 * registered as observed field slot 0. Its property change events therefore reach onFieldChange,
 * which sets a dirty bit, and the base class requests a rebind. executeBindings reads getIsLoading
 * and sets the bar to VISIBLE or GONE. Setting a new presenter and calling invalidateAll go
 * through the same dirty-bit path.
 */
package de.welsabex.trailer.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welsabex.de.tollo.BR;

public class ViewLoadingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ProgressBar loadingView;
    // variables
    private de.welsabex.trailer.presenter.LREPresenter mPresenter;

    public ViewLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable field slot is reserved; slot 0 holds the presenter.
        super(bindingComponent, root, 1);
        // The ProgressBar is the only mapped view and sits at index 0, the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.loadingView = (android.widget.ProgressBar) bindings[0];
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit and falls inside executeBindings' 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.presenter :
                setPresenter((de.welsabex.trailer.presenter.LREPresenter) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(de.welsabex.trailer.presenter.LREPresenter presenter) {
        // Registering at slot 0 replaces the previous presenter's registration, so only the
        // current presenter's changes arrive.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public de.welsabex.trailer.presenter.LREPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot ever registered, so every other id falls through to
                // false.
                return onChangePresenter((de.welsabex.trailer.presenter.LREPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.welsabex.trailer.presenter.LREPresenter Presenter, int fieldId) {
        switch (fieldId) {
            // BR._all reports that every property may have changed, so the whole presenter is
            // marked dirty.
            case BR._all: { // all fields
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // isLoading is the only individual property that matters here; any other field id
            // returns false and causes no rebind.
            case BR.isLoading: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean presenterIsLoading = false;
        de.welsabex.trailer.presenter.LREPresenter presenter = mPresenter;
        int presenterIsLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // The presenter is registered again on each pass, which keeps observation tied to the
            // object actually being bound.
            updateRegistration(0, presenter);


                // With a null presenter, presenterIsLoading stays false and the bar is hidden.
                if (presenter != null) {
                    // read presenter.isLoading
                    presenterIsLoading = presenter.getIsLoading();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(presenterIsLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read presenter.isLoading ? View.VISIBLE : View.GONE
                presenterIsLoadingViewVISIBLEViewGONE = ((presenterIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x7 covers the presenter bit, the isLoading bit and the invalidate-all bit.
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingView.setVisibility(presenterIsLoadingViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.isLoading
        flag 2 (0x4L): null
    flag mapping end*/
    public static ViewLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewLoadingBinding>inflate(inflater, de.welsabex.trailer.R.layout.view_loading, root, attachToRoot, bindingComponent);
    }
    public static ViewLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewLoadingBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(de.welsabex.trailer.R.layout.view_loading, null, false), bindingComponent);
    }
    public static ViewLoadingBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewLoadingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag does not match this layout's tag, throwing RuntimeException
        // before mapping.
        if (!"layout/view_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLoadingBinding(bindingComponent, view);
    }
}
