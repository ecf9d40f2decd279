/*
 * Binds a ListItemPresentationModel to the teaser layout: the model's text goes into the TextView,
 * and a click on the root FrameLayout is passed to the model's onClicked. Setting the model or
 * calling invalidateAll marks dirty bits and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock and writes the text and the click listener in one pass. Every
 * static inflate and bind path ends in the constructor. The constructor maps both views from the
 * root and invalidates everything, so the first pass always runs.
 */
package de.welsabex.trailer.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welsabex.de.tollo.BR;

public class ViewListTeaserBinding extends android.databinding.ViewDataBinding  {

    /**
     * This layout has no included layouts and no id-only views, so mapBindings gets null for both
     * tables.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Mapped from index 1 of the bindings array.
     */
    public final android.widget.TextView tvText;
    // variables
    private de.welsabex.trailer.presentationmodels.ListItemPresentationModel mPresentationModel;
    // listeners
    private OnClickListenerImpl mViewOnClickListener;

    public ViewListTeaserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is 0 because no observable fields are registered, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Two views are mapped: index 0 is the root FrameLayout and index 1 is the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvText = (android.widget.TextView) bindings[1];
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR. Bit 0x2 falls inside
                // executeBindings' 0x3 mask, so text and listener are rewritten even when no model
                // has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.presentationModel. An object of another type under that id throws
     * ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.presentationModel :
                setPresentationModel((de.welsabex.trailer.presentationmodels.ListItemPresentationModel) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresentationModel(de.welsabex.trailer.presentationmodels.ListItemPresentationModel presentationModel) {
        // The model is stored but not observed, so later changes inside it show up only when it is
        // set again or invalidateAll runs.
        this.mPresentationModel = presentationModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public de.welsabex.trailer.presentationmodels.ListItemPresentationModel getPresentationModel() {
        return mPresentationModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no property change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock, so a flag set while binding runs
            // survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presentationModelText = null;
        de.welsabex.trailer.presentationmodels.ListItemPresentationModel presentationModel = mPresentationModel;
        android.view.View.OnClickListener presentationModelOnClickedAndroidViewViewAndroidOnClickListener = null;

        // Either bit 0x1 (a new model) or bit 0x2 (invalidate all) triggers the read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both locals stay null, so the block below clears the text and
                // removes the click listener.
                if (presentationModel != null) {
                    // read presentationModel.text
                    presentationModelText = presentationModel.getText();

                    if (mViewOnClickListener == null) {
                        mViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null model; otherwise it returns the shared
                    // listener, now aimed at this model.
                    presentationModelOnClickedAndroidViewViewAndroidOnClickListener = mViewOnClickListener.setValue(presentationModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(presentationModelOnClickedAndroidViewViewAndroidOnClickListener);
            this.tvText.setText(presentationModelText);
        }
    }
    /**
     * Forwards each click to whichever model was last passed to setValue; it holds only one model
     * at a time.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.welsabex.trailer.presentationmodels.ListItemPresentationModel value;
        public OnClickListenerImpl setValue(de.welsabex.trailer.presentationmodels.ListItemPresentationModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0); 
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presentationModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static ViewListTeaserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewListTeaserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewListTeaserBinding>inflate(inflater, de.welsabex.trailer.R.layout.view_list_teaser, root, attachToRoot, bindingComponent);
    }
    public static ViewListTeaserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewListTeaserBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the result through bind.
        return bind(inflater.inflate(de.welsabex.trailer.R.layout.view_list_teaser, null, false), bindingComponent);
    }
    public static ViewListTeaserBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewListTeaserBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag is accepted, so a view from another
        // layout fails here with a RuntimeException before any view mapping happens.
        if (!"layout/view_list_teaser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewListTeaserBinding(bindingComponent, view);
    }
}
