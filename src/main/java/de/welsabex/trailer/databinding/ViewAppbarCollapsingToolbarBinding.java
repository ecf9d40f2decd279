/*
 * Binds a HeaderItemPresentationModel to the collapsing page header: backdrop and poster images,
 * title, subtitle, the backdrop's click handler and the relative height of the viewport around the
 * backdrop. Setting the model only marks dirty bit 0x1 and requests a rebind. The views change
 * later, in executeBindings, which reads each model getter once and pushes the results out. The
 * static inflate and bind methods create the binding; its constructor maps the layout's views into
 * fields and marks the initial bit, so the first pass fills every view. No model property is
 * observed, so a change inside the model shows only after setPresentationModel or invalidateAll
 * runs again.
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
 * Binds view_appbar_collapsing_toolbar to a page header: the backdrop's height follows the image
 * aspect ratio and a click on it goes to onClicked; poster, title and subtitle sit below it.
 */
public class ViewAppbarCollapsingToolbarBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar's resource id to binding slot 1, so mapBindings finds that view by its id
     * instead of by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    // views
    public final android.widget.ImageView backdrop;
    /**
     * Root LinearLayout in slot 0; this file uses it only to clear its binding tag.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * Wraps the backdrop; executeBindings sets its relative height from the image aspect ratio.
     */
    private final de.welsabex.tollo.ui.RelativeSizeViewport mboundView2;
    public final android.widget.ImageView poster;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    /**
     * Found through its id, not through a binding tag, so the constructor leaves its tag alone.
     */
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel mPresentationModel;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag bits: 0x1 presentationModel, 0x2 initial binding
    private long mDirtyFlags = -1L;

    /**
     * Seven slots: 0 is the root, 1 the toolbar found by id, and 2 to 6 the tagged views. Each
     * cast must match the view type the layout has at that slot, or a ClassCastException is thrown
     * here.
     */
    public ViewAppbarCollapsingToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backdrop = (android.widget.ImageView) bindings[3];
        // Once a tagged view is mapped, its tag is cleared; every tagged view below gets the same
        // step.
        this.backdrop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (de.welsabex.tollo.ui.RelativeSizeViewport) bindings[2];
        this.mboundView2.setTag(null);
        this.poster = (android.widget.ImageView) bindings[4];
        this.poster.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[6];
        this.subtitle.setTag(null);
        this.title = (android.widget.TextView) bindings[5];
        this.title.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the initial bit, so the first pass runs even before any model is set and gives each
        // view its empty-model value.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them. 0x2 alone is enough, because
     * executeBindings tests 0x3 and does the same work for either bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now; several requests before the next
        // pass are merged into one pass.
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until executeBindings zeroes the flags.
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
     * Returns false for any id other than presentationModel. A value of another type for that id
     * throws ClassCastException at the cast.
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
     * Null is accepted. The next pass then clears both texts, removes the backdrop listener, hides
     * the poster and falls back to the 0.5625 relative height.
     */
    public void setPresentationModel(de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel PresentationModel) {
        this.mPresentationModel = PresentationModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel getPresentationModel() {
        return mPresentationModel;
    }

    /**
     * No observable is registered, so this returns false for every slot and never schedules a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock. A setter called during this pass sets fresh bits
     * and gets its own later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float imageAspectRatioPresentationModel = 0f;
        float imageAspectRatioPresentationModelInt0 = 0f;
        java.lang.String subtitlePresentationModel = null;
        java.lang.String titlePresentationModel = null;
        int posterImageRequestPresentationModelJavaLangObjectNullViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        de.welsabex.trailer.network.ImageRequest imageRequestPresentationModel = null;
        de.welsabex.trailer.network.ImageRequest posterImageRequestPresentationModel = null;
        // The model is read into a local once, so the whole pass uses one model even if the setter
        // runs meanwhile.
        de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel presentationModel = mPresentationModel;

        // Example: an aspect ratio of 2.0 gives a relative height of 1 / 2.0 = 0.5, and a ratio of
        // 1.5 gives about 0.667. A ratio of 0 or below, or a null model, gives 0.5625.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (presentationModel != null) {
                        // read presentationModel.imageRequest
                        imageRequestPresentationModel = presentationModel.getImageRequest();
                        // read presentationModel.posterImageRequest
                        posterImageRequestPresentationModel = presentationModel.getPosterImageRequest();
                        // read presentationModel.imageAspectRatio
                        imageAspectRatioPresentationModel = presentationModel.getImageAspectRatio();
                        // read presentationModel.title
                        titlePresentationModel = presentationModel.getTitle();
                        // read presentationModel.subtitle
                        subtitlePresentationModel = presentationModel.getSubtitle();


                        // read (presentationModel)::onClicked
                        androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(presentationModel));
                    }
                // A header without backdrop has ratio 0 and keeps the 16:9 height.
                imageAspectRatioPresentationModelInt0 = (imageAspectRatioPresentationModel > 0) ? (1f / imageAspectRatioPresentationModel) : (0.5625f);
                // A missing poster request, including the one a null model leaves, removes the
                // poster from layout with GONE instead of leaving an empty gap.
                posterImageRequestPresentationModelJavaLangObjectNullViewGONEViewVISIBLE = (posterImageRequestPresentationModel == null) ? (View.GONE) : (View.VISIBLE);
        }
        // With a null model every local keeps its default, so the old model's texts, images and
        // listener are replaced, not kept.
        if ((dirtyFlags & 0x3L) != 0) {
            de.welsabex.trailer.internal.binding.ImageRequestBinding.setImageUrl(this.backdrop, imageRequestPresentationModel);
            // Gets null when there is no model, so a click never reaches a listener that has no
            // model.
            this.backdrop.setOnClickListener(androidViewViewOnCl);
            this.mboundView2.setRelativeHeight(imageAspectRatioPresentationModelInt0);
            de.welsabex.trailer.internal.binding.ImageRequestBinding.setImageUrl(this.poster, posterImageRequestPresentationModel);
            this.poster.setVisibility(posterImageRequestPresentationModelJavaLangObjectNullViewGONEViewVISIBLE);
            this.subtitle.setText(subtitlePresentationModel);
            this.title.setText(titlePresentationModel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model the click goes to. One instance is cached in the binding and pointed at each
         * new model by setValue.
         */
        private de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel value;
        /**
         * Returns null for a null model, so the view gets no listener. Otherwise it returns this,
         * so the cached instance can be passed straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value is non-null here: the instance is installed only after setValue received a model,
         * and a null-model pass removes the listener from the view without calling setValue.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0); 
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    public static ViewAppbarCollapsingToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds the binding; the view is attached to root
     * only when attachToRoot is true.
     */
    public static ViewAppbarCollapsingToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewAppbarCollapsingToolbarBinding>inflate(inflater, R.layout.view_appbar_collapsing_toolbar, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses the default DataBindingComponent and no parent view.
     */
    public static ViewAppbarCollapsingToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewAppbarCollapsingToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no parent layout params are applied; the result still goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_appbar_collapsing_toolbar, null, false), bindingComponent);
    }
    public static ViewAppbarCollapsingToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view that carries this layout's root binding tag. Any other view throws a
     * RuntimeException naming the tag it found.
     */
    public static ViewAppbarCollapsingToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_appbar_collapsing_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAppbarCollapsingToolbarBinding(bindingComponent, view);
    }
}
