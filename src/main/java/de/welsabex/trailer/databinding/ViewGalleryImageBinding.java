/*
 * Binds the view_gallery_image layout to a GalleryImagePresentationModel. The image view is loaded
 * from the model's image request, and the surrounding RelativeSizeViewport takes the model's
 * aspect ratio as its relative width and sends its clicks to the model's onClick. No model
 * property is observed, so the views change only when setPresentationModel or invalidateAll sets a
 * dirty bit and executeBindings runs. Every step shares the 0x3 mask, so each pass re-reads and
 * reapplies all three values together. The static inflate and bind helpers create instances after
 * checking the root's layout tag.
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

public class ViewGalleryImageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Both views carry binding tags, so mapBindings finds them without an id table.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView imvImage;
    public final de.welsabex.tollo.ui.RelativeSizeViewport vRelativeSizeViewport;
    // variables
    private de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel mPresentationModel;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag bits: 0x1 presentationModel, 0x2 initial binding
    private long mDirtyFlags = -1L;

    public ViewGalleryImageBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing here registers for change notification, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // bindings[0] is the root viewport and bindings[1] is the image, matching their tag
        // indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imvImage = (android.widget.ImageView) bindings[1];
        this.imvImage.setTag(null);
        this.vRelativeSizeViewport = (de.welsabex.tollo.ui.RelativeSizeViewport) bindings[0];
        this.vRelativeSizeViewport.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass runs even with no model: setImageUrl gets a null request, the
        // click listener is null and the relative width is 0f.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.presentationModel :
                setPresentationModel((de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setPresentationModel(de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel PresentationModel) {
        // There is no updateRegistration call, so later changes inside the model reach the views
        // only after this setter or invalidateAll runs again.
        this.mPresentationModel = PresentationModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel getPresentationModel() {
        return mPresentationModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observed slots, no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the model is null.
        float aspectRatio = 0f;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        de.welsabex.trailer.network.ImageRequest imvImageImageRequest = null;
        de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel presentationModel = mPresentationModel;

        // Example: after setPresentationModel, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so all
        // three values are read again.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (presentationModel != null) {
                        // read presentationModel.imageRequest
                        imvImageImageRequest = presentationModel.getImageRequest();
                        // read presentationModel.aspectRatio
                        aspectRatio = presentationModel.getAspectRatio();


                        // read (presentationModel)::onClick
                        androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(presentationModel));
                    }
        }
        // The image, the listener and the width are written together in the same pass, so they
        // always come from the same model.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, a null request is passed through unchanged.
            de.welsabex.trailer.internal.binding.ImageRequestBinding.setImageUrl(this.imvImage, imvImageImageRequest);
            this.vRelativeSizeViewport.setOnClickListener(androidViewViewOnCl);
            this.vRelativeSizeViewport.setRelativeWidth(aspectRatio);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel value;
        public OnClickListenerImpl setValue(de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the viewport's listener
            // directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reachable after setValue returned this, so value is non-null.
            this.value.onClick(arg0); 
        }
    }
    public static ViewGalleryImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGalleryImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewGalleryImageBinding>inflate(inflater, R.layout.view_gallery_image, root, attachToRoot, bindingComponent);
    }
    public static ViewGalleryImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGalleryImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.view_gallery_image, null, false), bindingComponent);
    }
    public static ViewGalleryImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGalleryImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout's; otherwise the exception names the tag found.
        if (!"layout/view_gallery_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGalleryImageBinding(bindingComponent, view);
    }
}
