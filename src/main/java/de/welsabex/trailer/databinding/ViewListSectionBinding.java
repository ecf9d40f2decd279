/*
 * Connects the view_list_section layout, whose root is a single TextView, to one
 * ListItemPresentationModel variable and copies that model's title into the view. Changes are
 * tracked as bits in mDirtyFlags: setPresentationModel and invalidateAll set bits and request a
 * rebind, then executeBindings takes and clears the bits under the lock and sets the text if
 * either bit was set. The static inflate and bind methods are the entry points, and each ends in
 * the constructor, which maps the root view and schedules the first binding.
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

/**
 * Binds view_list_section: the root TextView shows the section title of the model.
 */
public class ViewListSectionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tvTitle;
    // variables
    private de.welsabex.trailer.presentationmodels.ListItemPresentationModel mPresentationModel;
    // dirty flag bits: 0x1 presentationModel, 0x2 initial binding
    private long mDirtyFlags = -1L;

    public ViewListSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields are declared here, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // With one binding slot and no includes or id-only views, bindings[0] is the root TextView
        // itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvTitle = (android.widget.TextView) bindings[0];
        // Clears the layout marker tag that bind checks, so calling this class's bind again on the
        // same view throws.
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules a first pass even if setPresentationModel is never called; with no model, that
        // pass sets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing them loses nothing, because bit 0x2 alone
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because mDirtyFlags begins at -1L, and turns false once executeBindings
            // has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value under BR.presentationModel that is not a
        // ListItemPresentationModel throws ClassCastException at the cast.
        switch(variableId) {
            case BR.presentationModel :
                setPresentationModel((de.welsabex.trailer.presentationmodels.ListItemPresentationModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setPresentationModel(de.welsabex.trailer.presentationmodels.ListItemPresentationModel PresentationModel) {
        // A null model is accepted, and the next pass then sets null text.
        this.mPresentationModel = PresentationModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only requests a pass, so the text changes when that pass runs, or at once if the caller
        // follows with executePendingBindings.
        super.requestRebind();
    }
    public de.welsabex.trailer.presentationmodels.ListItemPresentationModel getPresentationModel() {
        return mPresentationModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a title changed inside the model shows only after
        // setPresentationModel or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a change made during this pass sets new
            // bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titlePresentationModel = null;
        de.welsabex.trailer.presentationmodels.ListItemPresentationModel presentationModel = mPresentationModel;

        // Example: right after construction the flags are 0x2; 0x2 & 0x3 is nonzero, and with no
        // model the title stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (presentationModel != null) {
                        // read presentationModel.title
                        titlePresentationModel = presentationModel.getTitle();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setText(titlePresentationModel);
        }
    }
    public static ViewListSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewListSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewListSectionBinding>inflate(inflater, R.layout.view_list_section, root, attachToRoot, bindingComponent);
    }
    public static ViewListSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the tag check
     * applies here too.
     */
    public static ViewListSectionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_list_section, null, false), bindingComponent);
    }
    public static ViewListSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewListSectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from view_list_section, and also one already bound here,
        // since the constructor clears the tag.
        if (!"layout/view_list_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewListSectionBinding(bindingComponent, view);
    }
}
