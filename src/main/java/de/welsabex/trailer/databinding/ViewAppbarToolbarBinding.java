/*
 * Wraps view_appbar_toolbar, whose single view is both the root and the toolbar, in a binding with
 * nothing to bind. The constructor maps that view, clears its tag and sets the initial bit;
 * executeBindings then only clears the flags.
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

/**
 * Binds view_appbar_toolbar: no variables; the root is the toolbar.
 */
public class ViewAppbarToolbarBinding extends ViewDataBinding {
    /**
     * There are no includes and no id map, so the root is found by its binding tag alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    // dirty flag bits: 0x1 initial binding
    private long mDirtyFlags = -1L;

    /**
     * One slot: index 0 holds the root toolbar.
     */
    public ViewAppbarToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        // Stores the binding on the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so invalidating just keeps hasPendingBindings true until
                // the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        switch(variableId) {
        }
        return false;
    }

    /**
     * No observable is registered, so this returns false for every slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Zeroing the flags is this pass's only effect: hasPendingBindings turns false, and no view
     * changes because nothing is bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Uses the default DataBindingComponent; the view is attached to root only when attachToRoot
     * is true.
     */
    public static ViewAppbarToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewAppbarToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewAppbarToolbarBinding>inflate(inflater, R.layout.view_appbar_toolbar, root, attachToRoot, bindingComponent);
    }
    public static ViewAppbarToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflated with no parent and then passed through bind, so the tag check applies.
     */
    public static ViewAppbarToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_appbar_toolbar, null, false), bindingComponent);
    }
    /**
     * Uses the default DataBindingComponent.
     */
    public static ViewAppbarToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException, naming the tag it found, unless the view carries this layout's
     * root binding tag.
     */
    public static ViewAppbarToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_appbar_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAppbarToolbarBinding(bindingComponent, view);
    }
}
