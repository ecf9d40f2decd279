/*
 * Connects a HeaderItemPresentationModel to a like button and a share button. Besides the model,
 * the binding observes the model's isLiked ObservableBoolean through local slot 0. A change there
 * sets bit 0x1 through onChangeIsLikedPrese and schedules a pass that refreshes only btnLike's
 * selected state. A new model (0x2) or invalidation (0x4) also re-registers isLiked and rebuilds
 * both click listeners. The two small listener classes forward clicks to the model, one class per
 * button.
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
 * Binds view_list_like_share: btnLike calls onLike and is selected while the observable isLiked
 * is true; btnShare calls onShare.
 */
public class ViewListLikeShareBinding extends ViewDataBinding {
    /**
     * There are no includes and no id map; binding tags locate all three views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.Button btnLike;
    public final android.widget.Button btnShare;
    /**
     * Root layout, used here only to clear its binding tag.
     */
    private final android.widget.LinearLayout mboundView0;
    // variables
    private de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel mPresentationModel;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * A separate class and cache for share, so both buttons can point at the same model but call
     * different methods.
     */
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    // dirty flag bits: 0x1 presentationModel.isLiked, 0x2 presentationModel, 0x4 initial binding
    private long mDirtyFlags = -1L;

    /**
     * Three view slots: 0 is the root, 1 the like button and 2 the share button.
     */
    public ViewListLikeShareBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 watches the model's isLiked ObservableBoolean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnLike = (android.widget.Button) bindings[1];
        this.btnLike.setTag(null);
        this.btnShare = (android.widget.Button) bindings[2];
        this.btnShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on the root view for later lookup.
        setRootTag(root);
        // Sets the initial bit, so the first pass registers isLiked and installs the listeners.
        invalidateAll();
    }

    /**
     * 0x4 alone suffices, because the pass tests 0x7 and 0x6 and both contain it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while a set, an isLiked change or an invalidation is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than presentationModel. A value of another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.presentationModel :
                setPresentationModel((de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only 0x2. The pass then moves the isLiked registration to the new model's observable
     * and rebuilds the listeners.
     */
    public void setPresentationModel(de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel PresentationModel) {
        this.mPresentationModel = PresentationModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Schedules the pass instead of binding now; several sets before it are merged into one
        // pass.
        super.requestRebind();
    }
    public de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel getPresentationModel() {
        return mPresentationModel;
    }

    /**
     * Slot 0 is the only registered observable; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLikedPrese((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles only BR._all, the id an ObservableBoolean reports when its value changes. Returning
     * true makes the base class request a rebind; other field ids return false and are ignored.
     */
    private boolean onChangeIsLikedPrese(android.databinding.ObservableBoolean IsLikedPresentationModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so a like toggle during this pass sets 0x1 again
     * and gets another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsLikedPresentationModelGet = false;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        android.view.View.OnClickListener androidViewViewOnCl1 = null;
        android.databinding.ObservableBoolean isLikedPresentationModel = null;
        de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel presentationModel = mPresentationModel;

        // Example: a toggle of isLiked alone gives flags 0x1. This block re-reads get(), while the
        // 0x6 blocks below are skipped and the listeners stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (presentationModel != null) {
                        // read presentationModel.isLiked
                        isLikedPresentationModel = presentationModel.getIsLiked();
                    }
                    // Also runs for null, so the old model's isLiked is unregistered.
                    updateRegistration(0, isLikedPresentationModel);
                    // Stays false when the model or its isLiked is null, so btnLike is shown
                    // unselected.
                    if (isLikedPresentationModel != null) {
                        // read presentationModel.isLiked.get()
                        IsLikedPresentationModelGet = isLikedPresentationModel.get();
                    }
        }
        // A like-only change (0x1) leaves the listeners untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (presentationModel != null) {
                        // read (presentationModel)::onLike
                        androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(presentationModel));
                        // read (presentationModel)::onShare
                        androidViewViewOnCl1 = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(presentationModel));
                    }
        }
        // With a null model both listeners are null, so both buttons lose their click handlers.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnLike.setOnClickListener(androidViewViewOnCl);
            this.btnShare.setOnClickListener(androidViewViewOnCl1);
        }
        // Runs on any of the three bits, since a new model can bring a different like state.
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnLike.setSelected(IsLikedPresentationModelGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that gets like clicks, re-pointed on each pass that has a model.
         */
        private de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel value;
        /**
         * Returns null for a null model so btnLike gets no listener; otherwise it returns this.
         */
        public OnClickListenerImpl setValue(de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value is non-null here, because the listener is installed only after setValue received a
         * model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLike(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The model that gets share clicks, cached and re-pointed like the like listener.
         */
        private de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel value;
        /**
         * Returns null for a null model so btnShare gets no listener; otherwise it returns this.
         */
        public OnClickListenerImpl1 setValue(de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value is non-null for the same reason as in the like listener.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShare(arg0); 
        }
    }
    /**
     * Uses the default DataBindingComponent; the view is attached to root only when attachToRoot
     * is true.
     */
    public static ViewListLikeShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewListLikeShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewListLikeShareBinding>inflate(inflater, R.layout.view_list_like_share, root, attachToRoot, bindingComponent);
    }
    public static ViewListLikeShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflated with no parent and then tag-checked by bind.
     */
    public static ViewListLikeShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_list_like_share, null, false), bindingComponent);
    }
    public static ViewListLikeShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException, naming the tag it found, unless the view carries this layout's
     * root binding tag.
     */
    public static ViewListLikeShareBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_list_like_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewListLikeShareBinding(bindingComponent, view);
    }
}
