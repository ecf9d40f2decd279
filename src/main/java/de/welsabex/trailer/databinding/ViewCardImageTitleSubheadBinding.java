/*
 * Binds a ListItemPresentationModel to the card layout. The image request goes to the ImageView,
 * the title to the TextView, and a click anywhere on the card root calls the model's onClicked.
 * Setting the model sets bit 0x1 and schedules a pass; executeBindings reads the image request,
 * title and click target and applies them together. Unlike the list row binding, this one reads no
 * subtitle. No model property is observed, so a change inside the model shows only after the model
 * is set again or invalidateAll runs.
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
 * Binds view_card_image_title_subhead, the video card: thumbnail and title of the model; a click
 * on the card goes to onClicked.
 */
public class ViewCardImageTitleSubheadBinding extends ViewDataBinding {
    /**
     * There are no includes and no id-only views; all three views are found by binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView imvImage;
    /**
     * The card root; it carries the click listener, so the whole card is the touch target.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvTitle;
    // variables
    private de.welsabex.trailer.presentationmodels.ListItemPresentationModel mPresentationModel;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag bits: 0x1 presentationModel, 0x2 initial binding
    private long mDirtyFlags = -1L;

    /**
     * Three slots: 0 is the root, 1 the image and 2 the title. A layout with other view types at
     * those slots fails the casts.
     */
    public ViewCardImageTitleSubheadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imvImage = (android.widget.ImageView) bindings[1];
        this.imvImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        // Stores the binding on the root so it can be found from that view.
        setRootTag(root);
        // Sets the initial bit, so the first pass runs and gives each view its empty-model value
        // before any model arrives.
        invalidateAll();
    }

    /**
     * 0x2 alone is enough, because executeBindings tests 0x3 and treats both bits the same.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules a single pass; more requests before it runs are merged into that pass.
        requestRebind();
    }

    /**
     * True between a setter or invalidateAll and the next executeBindings.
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
                setPresentationModel((de.welsabex.trailer.presentationmodels.ListItemPresentationModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The next pass then clears the title, passes a null request to setImageUrl
     * and removes the card's click listener.
     */
    public void setPresentationModel(de.welsabex.trailer.presentationmodels.ListItemPresentationModel PresentationModel) {
        this.mPresentationModel = PresentationModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public de.welsabex.trailer.presentationmodels.ListItemPresentationModel getPresentationModel() {
        return mPresentationModel;
    }

    /**
     * Nothing is observed, so this returns false for every slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and resets the flags under the lock, then works on the local copy. Bits set during
     * this pass wait for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titlePresentationModel = null;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        de.welsabex.trailer.network.ImageRequest imvImageImageRequest = null;
        de.welsabex.trailer.presentationmodels.ListItemPresentationModel presentationModel = mPresentationModel;

        // Runs for the initial pass and for a new model alike, and both refresh the image, title
        // and listener.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (presentationModel != null) {
                        // read presentationModel.imageRequest
                        imvImageImageRequest = presentationModel.getImageRequest();
                        // read presentationModel.title
                        titlePresentationModel = presentationModel.getTitle();


                        // read (presentationModel)::onClicked
                        androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(presentationModel));
                    }
        }
        // With a null model the locals keep their defaults, so the previous model's image, title
        // and listener are replaced, not left in place.
        if ((dirtyFlags & 0x3L) != 0) {
            de.welsabex.trailer.internal.binding.ImageRequestBinding.setImageUrl(this.imvImage, imvImageImageRequest);
            this.mboundView0.setOnClickListener(androidViewViewOnCl);
            this.tvTitle.setText(titlePresentationModel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The click target. The cached instance is pointed at the new model on each pass that has
         * one.
         */
        private de.welsabex.trailer.presentationmodels.ListItemPresentationModel value;
        /**
         * Returns null for a null model, so setOnClickListener receives null instead of a listener
         * with nothing to call.
         */
        public OnClickListenerImpl setValue(de.welsabex.trailer.presentationmodels.ListItemPresentationModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value cannot be null here: the instance is installed only after setValue received a
         * model, and a null-model pass removes it from the card without touching value.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0); 
        }
    }
    /**
     * Uses the default DataBindingComponent; the view is attached to root only when attachToRoot
     * is true.
     */
    public static ViewCardImageTitleSubheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the card layout and creates the binding for it.
     */
    public static ViewCardImageTitleSubheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewCardImageTitleSubheadBinding>inflate(inflater, R.layout.view_card_image_title_subhead, root, attachToRoot, bindingComponent);
    }
    public static ViewCardImageTitleSubheadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflated with no parent, so no parent layout params apply; bind then checks the root tag.
     */
    public static ViewCardImageTitleSubheadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_card_image_title_subhead, null, false), bindingComponent);
    }
    public static ViewCardImageTitleSubheadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException, naming the tag it found, unless the view carries this layout's
     * root binding tag.
     */
    public static ViewCardImageTitleSubheadBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_card_image_title_subhead_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCardImageTitleSubheadBinding(bindingComponent, view);
    }
}
