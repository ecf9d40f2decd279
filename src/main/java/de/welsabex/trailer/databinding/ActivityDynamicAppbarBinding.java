/*
 * Binds activity_dynamic_appbar. The constructor maps the tagged view tree into an array by slot
 * and keeps the two containers as fields: slot 0 is the root, 1 the app-bar container, 2 the
 * fragment container. With no variables, the dirty flag only tracks the initial binding, and
 * executeBindings just clears it. The inflate overloads without a component use the default one.
 * The overloads without a parent inflate detached and go through bind, which checks the root's
 * layout tag first.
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
 * Binds activity_dynamic_appbar: no variables; gives the app-bar container and the fragment
 * container.
 */
public class ActivityDynamicAppbarBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the root takes slot 0 without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbarContainer, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }
    // views
    public final android.widget.FrameLayout appbarContainer;
    public final android.widget.FrameLayout fragmentContainer;
    private final android.widget.LinearLayout mboundView0;
    // variables
    // dirty flag bits: 0x1 initial binding
    private long mDirtyFlags = -1L;

    public ActivityDynamicAppbarBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 is the number of observable fields this layout watches.
        super(bindingComponent, root, 0);
        // The array size 3 covers the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appbarContainer = (android.widget.FrameLayout) bindings[1];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is needed only to find this binding; it is cleared here, and
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the initial binding dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to the single initial-binding bit; mDirtyFlags starts at -1 until this runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still scheduled.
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
        // False tells the caller that this layout does not know the variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock, so an invalidateAll on another thread cannot
            // interleave.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static ActivityDynamicAppbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDynamicAppbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from its root.
        return android.databinding.DataBindingUtil.<ActivityDynamicAppbarBinding>inflate(inflater, R.layout.activity_dynamic_appbar, root, attachToRoot, bindingComponent);
    }
    public static ActivityDynamicAppbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDynamicAppbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the root's layout parameters from XML are
        // not applied.
        return bind(inflater.inflate(R.layout.activity_dynamic_appbar, null, false), bindingComponent);
    }
    public static ActivityDynamicAppbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDynamicAppbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; a view from any other layout throws
        // RuntimeException instead of being mapped into the wrong slots.
        if (!"layout/activity_dynamic_appbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDynamicAppbarBinding(bindingComponent, view);
    }
}
