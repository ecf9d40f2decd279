/*
 * Binds the view_grid_image layout to a GridItemPresentationModel. The image comes from the
 * model's image request, clicks on the root frame go to onClicked, clicks on the play button go to
 * onPlayVideo, and the model's isBusy ObservableBoolean sets the play button's busy state through
 * ViewBusyBindings.setIsBusy. Only that ObservableBoolean is observed, as slot 0: a change there
 * sets 0x1 and rebinds only the busy state. A new model (0x2) or invalidateAll (0x4) rebinds
 * everything. executeBindings fetches isBusy again and re-registers slot 0 on each such pass, so
 * replacing the model also replaces the watched observable.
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

public class ViewGridImageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageButton btnPlay;
    public final android.widget.ImageView imvImage;
    /**
     * Root FrameLayout that receives the onClicked listener; it has no id, so it is kept private.
     */
    private final android.widget.FrameLayout mboundView0;
    // variables
    private de.welsabex.trailer.presentationmodels.GridItemPresentationModel mPresentationModel;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * A second listener class is needed because the play button calls a different model method
     * than the root frame.
     */
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    // dirty flag bits: 0x1 presentationModel.isBusy, 0x2 presentationModel, 0x4 initial binding
    private long mDirtyFlags = -1L;

    public ViewGridImageBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, used for the isBusy ObservableBoolean, not for the model itself.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnPlay = (android.widget.ImageButton) bindings[2];
        this.btnPlay.setTag(null);
        this.imvImage = (android.widget.ImageView) bindings[1];
        this.imvImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass clears both listeners and applies the not-busy state even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.presentationModel :
                setPresentationModel((de.welsabex.trailer.presentationmodels.GridItemPresentationModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setPresentationModel(de.welsabex.trailer.presentationmodels.GridItemPresentationModel PresentationModel) {
        this.mPresentationModel = PresentationModel;
        synchronized(this) {
            // 0x2 falls inside both the 0x6 mask (image and listeners) and the 0x7 mask (busy
            // state).
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public de.welsabex.trailer.presentationmodels.GridItemPresentationModel getPresentationModel() {
        return mPresentationModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableBoolean returned by getIsBusy, so the object is cast
                // to that type.
                return onChangeIsBusyPresen((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsBusyPresen(android.databinding.ObservableBoolean IsBusyPresentationModel, int fieldId) {
        switch (fieldId) {
            // A change to the watched ObservableBoolean arrives as BR._all and sets 0x1, which
            // only the busy step's 0x7 mask includes.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Stays false when the model or its isBusy is null, so the button is then shown as not
        // busy.
        boolean IsBusyPresentationModelGet = false;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        android.view.View.OnClickListener androidViewViewOnCl1 = null;
        android.databinding.ObservableBoolean isBusyPresentationModel = null;
        de.welsabex.trailer.network.ImageRequest imvImageImageRequest = null;
        de.welsabex.trailer.presentationmodels.GridItemPresentationModel presentationModel = mPresentationModel;

        if ((dirtyFlags & 0x7L) != 0) {
                    if (presentationModel != null) {
                        // read presentationModel.isBusy
                        isBusyPresentationModel = presentationModel.getIsBusy();
                    }
                    // Runs even when isBusyPresentationModel is null, so slot 0 then watches
                    // nothing instead of the previous model's observable.
                    updateRegistration(0, isBusyPresentationModel);
                    if (isBusyPresentationModel != null) {
                        // read presentationModel.isBusy.get()
                        IsBusyPresentationModelGet = isBusyPresentationModel.get();
                    }
        }
        // Example: an isBusy change gives dirtyFlags 0x1, and 0x1 & 0x6 = 0, so the image request
        // and both listeners are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (presentationModel != null) {
                        // read presentationModel.imageRequest
                        imvImageImageRequest = presentationModel.getImageRequest();


                        // read (presentationModel)::onClicked
                        androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(presentationModel));


                        // read (presentationModel)::onPlayVideo
                        androidViewViewOnCl1 = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(presentationModel));
                    }
        }
        // Null listeners and a null request are applied when the model is null, clearing what the
        // previous model left.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnPlay.setOnClickListener(androidViewViewOnCl1);
            de.welsabex.trailer.internal.binding.ImageRequestBinding.setImageUrl(this.imvImage, imvImageImageRequest);
            this.mboundView0.setOnClickListener(androidViewViewOnCl);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Called on every pass that includes 0x1, 0x2 or 0x4, always with a definite boolean.
            de.welsabex.trailer.internal.binding.ViewBusyBindings.setIsBusy(this.btnPlay, IsBusyPresentationModelGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.welsabex.trailer.presentationmodels.GridItemPresentationModel value;
        public OnClickListenerImpl setValue(de.welsabex.trailer.presentationmodels.GridItemPresentationModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the frame's listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only when setValue returned this, so value is non-null.
            this.value.onClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private de.welsabex.trailer.presentationmodels.GridItemPresentationModel value;
        public OnClickListenerImpl1 setValue(de.welsabex.trailer.presentationmodels.GridItemPresentationModel value) {
            this.value = value;
            // Same null rule as the other listener, applied to the play button.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayVideo(arg0); 
        }
    }
    public static ViewGridImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGridImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewGridImageBinding>inflate(inflater, R.layout.view_grid_image, root, attachToRoot, bindingComponent);
    }
    public static ViewGridImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGridImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies bind's tag check.
        return bind(inflater.inflate(R.layout.view_grid_image, null, false), bindingComponent);
    }
    public static ViewGridImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGridImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views whose tag is not this layout's, naming the tag found in the message.
        if (!"layout/view_grid_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGridImageBinding(bindingComponent, view);
    }
}
