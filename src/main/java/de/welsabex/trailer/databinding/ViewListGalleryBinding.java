/*
 * Binds a gallery row, a root FrameLayout holding a RecyclerView, to a
 * GalleryItemPresentationModel by handing the model's image list and view holder factory to
 * RecyclerViewBindings. The image list is an ObservableArrayList observed in field slot 0. Its
 * notifications set bit 0x1 and rebind only the items, while a new model (0x2) or a full
 * invalidation (0x4) also resets the factory. Bits collect in mDirtyFlags until executeBindings
 * takes them.
 */
package de.welsabex.trailer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel;
import de.welsabex.trailer.presentationmodels.GalleryItemPresentationModel;

import welsabex.de.tollo.BR;

public class ViewListGalleryBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final android.widget.FrameLayout mboundView0;
  public final android.support.v7.widget.RecyclerView rcvImages;
  // variables
  private GalleryItemPresentationModel mPresentationModel;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ViewListGalleryBinding(DataBindingComponent bindingComponent, View root) {
    // Reserves one observed-field slot, used for the model's imageRequests list.
    super(bindingComponent, root, 1);
    // There are two bound views: index 0 is the root frame and 1 the RecyclerView.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rcvImages = (android.support.v7.widget.RecyclerView) bindings[1];
    this.rcvImages.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidation bit, which also replaces the start value of -1.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case BR.presentationModel :
        setPresentationModel((GalleryItemPresentationModel) variable);
        return true;
    }
    return false;
  }

  public void setPresentationModel(GalleryItemPresentationModel presentationModel) {
    // A null model is accepted; the next bind then passes null items and a null factory to the
    // RecyclerView.
    this.mPresentationModel = presentationModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }
  public GalleryItemPresentationModel getPresentationModel() {
    return mPresentationModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 only ever holds the imageRequests list registered in executeBindings.
        return onChangeImageRequest((ObservableArrayList<GalleryImagePresentationModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeImageRequest(ObservableArrayList<GalleryImagePresentationModel> ImageRequestsPresentationModel, int fieldId) {
    switch (fieldId) {
      // Whole-object notifications mark bit 0x1 so the items are rebound; other ids are ignored
      // and return false.
      case BR._all: { // any field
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
    // Takes a snapshot and resets under the lock, so notifications arriving during the writes
    // below set new bits for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    de.welsabex.trailer.presentationmodels.GalleryItemPresentationModel presentationModel = mPresentationModel;
    de.welsabex.tollo.binding.DataBindingViewHolderFactory presentationModelViewHolderFactory = null;
    android.databinding.ObservableArrayList<de.welsabex.trailer.presentationmodels.GalleryImagePresentationModel> presentationModelImageRequests = null;

    // The factory is read only for a new model or a full invalidation. A list change alone gives
    // 0x1 & 0x6 == 0 and leaves it untouched.
    if ((dirtyFlags & 0x6L) != 0) {

        if (presentationModel != null) {
          // read presentationModel.viewHolderFactory
          presentationModelViewHolderFactory = presentationModel.getViewHolderFactory();
        }
    }
      // The list is read on every pass so that the registration in slot 0 always follows the
      // current model's list.
      if ((dirtyFlags & 0x7L) != 0) {

        if (presentationModel != null) {
          // read presentationModel.imageRequests
          presentationModelImageRequests = presentationModel.getImageRequests();
        }
        // Stops observing the previous list and starts observing this one, or observes nothing
        // when the list is null.
        updateRegistration(0, presentationModelImageRequests);
      }
    if ((dirtyFlags & 0x7L) != 0) {

      // When both change in the same pass, the items are handed over before the factory.
      de.welsabex.trailer.internal.binding.RecyclerViewBindings.setItems(this.rcvImages, presentationModelImageRequests);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      de.welsabex.trailer.internal.binding.RecyclerViewBindings.setViewHolderFactory(this.rcvImages, presentationModelViewHolderFactory);
    }
  }
  public static ViewListGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ViewListGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewListGalleryBinding>inflate(inflater, de.welsabex.trailer.R.layout.view_list_gallery, root, attachToRoot, bindingComponent);
  }
  public static ViewListGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ViewListGalleryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(de.welsabex.trailer.R.layout.view_list_gallery, null, false), bindingComponent);
  }
  public static ViewListGalleryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ViewListGalleryBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view carrying this layout's root tag can be bound; anything else throws.
    if (!"layout/view_list_gallery_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewListGalleryBinding(bindingComponent, view);
  }
}
