/*
 * Binds the view_error layout to an LREPresenter: the container is shown only while the presenter
 * reports an error, and the retry button sends clicks to the presenter's onRetry. Setters and
 * change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object lock and updates only the views those bits touch. The
 * presenter is observed as slot 0, so a hasError notification sets 0x2 and reruns the visibility
 * step without touching the click listener. The static inflate and bind helpers create instances
 * after checking the root's layout tag.
 */
package de.welsabex.trailer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.welsabex.trailer.R;

import welsabex.de.tollo.BR;

public class ViewErrorBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps tvError's id to slot 2 so mapBindings places it in bindings[2]; executeBindings never
     * writes to tvError, which is why its tag is left alone below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvError, 2);
    }
    // views
    public final android.widget.Button btnRetry;
    public final android.widget.LinearLayout errorView;
    public final android.widget.TextView tvError;
    // variables
    private de.welsabex.trailer.presenter.LREPresenter mPresenter;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag bits: 0x1 presenter, 0x2 presenter.hasError, 0x4 initial binding
    private long mDirtyFlags = -1L;

    public ViewErrorBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, presenter) fills.
        super(bindingComponent, root, 1);
        // mapBindings collects 3 views: the tagged root and button at their tag indexes, and
        // tvError through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnRetry = (android.widget.Button) bindings[1];
        // Clears the binding tag that mapBindings used to find this view.
        this.btnRetry.setTag(null);
        this.errorView = (android.widget.LinearLayout) bindings[0];
        this.errorView.setTag(null);
        this.tvError = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // invalidateAll sets 0x4, so the first pass runs every step even with no presenter:
        // errorView becomes GONE and the button gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 is inside every mask executeBindings
                // tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.presenter :
                setPresenter((de.welsabex.trailer.presenter.LREPresenter) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(de.welsabex.trailer.presenter.LREPresenter Presenter) {
        // Points slot 0 at the new presenter, so hasError notifications come from this object and
        // not from the one it replaces.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 falls inside both the listener mask 0x5 and the visibility mask 0x7, so a new
            // presenter refreshes both.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public de.welsabex.trailer.presenter.LREPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.welsabex.trailer.presenter.LREPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.welsabex.trailer.presenter.LREPresenter Presenter, int fieldId) {
        switch (fieldId) {
            // BR._all means any property may have changed, so it is treated like a new presenter
            // (0x1), which also rebuilds the click listener.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // hasError affects only visibility, so its bit 0x2 lies outside the listener mask 0x5;
            // returning true tells the base class to rebind.
            case BR.hasError: {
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
            // Reading and clearing under the lock means bits set during the view updates stay for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean presenterHasError = false;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        int presenterHasErrorViewVISIBLEViewGONE = 0;
        de.welsabex.trailer.presenter.LREPresenter presenter = mPresenter;

        if ((dirtyFlags & 0x7L) != 0) {
                    // Re-registers on every pass so slot 0 always follows the current mPresenter.
                    updateRegistration(0, presenter);
                    // Example: a hasError-only change gives dirtyFlags 0x2, and 0x2 & 0x5 = 0, so
                    // the listener is neither rebuilt nor reapplied.
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (presenter != null) {
                            // read (presenter)::onRetry
                            androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(presenter));
                        }
                    }
                    if (presenter != null) {
                        // read presenter.hasError
                        presenterHasError = presenter.getHasError();
                    }
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (presenterHasError) {
                            dirtyFlags |= 0x10L;
                        } else {
                            dirtyFlags |= 0x8L;
                        }
                    }


                    // read presenter.hasError ? View.VISIBLE : View.GONE
                    presenterHasErrorViewVISIBLEViewGONE = presenterHasError ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnRetry.setOnClickListener(androidViewViewOnCl);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.errorView.setVisibility(presenterHasErrorViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.welsabex.trailer.presenter.LREPresenter value;
        /**
         * Returns null for a null model, so the caller's result can go straight to
         * setOnClickListener and clear the listener.
         */
        public OnClickListenerImpl setValue(de.welsabex.trailer.presenter.LREPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is installed only when setValue
            // returned this.
            this.value.onRetry(arg0); 
        }
    }
    public static ViewErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewErrorBinding>inflate(inflater, R.layout.view_error, root, attachToRoot, bindingComponent);
    }
    public static ViewErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewErrorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no layout params are applied, then goes through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.view_error, null, false), bindingComponent);
    }
    public static ViewErrorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, reporting the tag it found.
        if (!"layout/view_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewErrorBinding(bindingComponent, view);
    }
}
