/*
 * Binds one grid cell, a root FrameLayout holding an image, a title and a play button, to a
 * GridItemPresentationModel. Setting the model or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and pushes the model's
 * values into the views. The model's isBusy ObservableBoolean is observed in field slot 0, so a
 * busy change alone re-applies only the play button's busy state. Two small listener classes
 * forward clicks on the root and on the play button to the current model.
 */
package de.welsabex.trailer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.welsabex.trailer.presentationmodels.GridItemPresentationModel;

import welsabex.de.tollo.BR;

public class ViewGridTitleImageBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  public final android.widget.ImageButton btnPlay;
  public final android.widget.ImageView imvImage;
  private final android.widget.FrameLayout mboundView0;
  public final android.widget.TextView tvTitle;
  // variables
  private GridItemPresentationModel mPresentationModel;
  // listeners
  private OnClickListenerImpl mOnClickListener;
  /**
   * Listeners are created on the first bind with a non-null model and then reused. Each pass
   * points them at the current model through setValue.
   */
  private OnClickListenerImpl1 mOnClickListener1;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ViewGridTitleImageBinding(DataBindingComponent bindingComponent, View root) {
    // The last argument reserves one observed-field slot; slot 0 is later registered to the
    // model's isBusy observable.
    super(bindingComponent, root, 1);
    // There are four bound views: index 0 is the root frame, 1 the image, 2 the title and 3 the
    // play button, matching the casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.btnPlay = (android.widget.ImageButton) bindings[3];
    this.btnPlay.setTag(null);
    this.imvImage = (android.widget.ImageView) bindings[1];
    this.imvImage.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Forces a complete first bind, so even with no model yet the views get null text, a null
    // image request and no listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 marks an isBusy change, 0x2 a new model and 0x4 a full invalidation. Assigning
        // rather than OR-ing also replaces the constructor's start value of -1.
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
      // Any id other than presentationModel is reported as unhandled by returning false.
      case BR.presentationModel :
        setPresentationModel((GridItemPresentationModel) variable);
        return true;
    }
    return false;
  }

  public void setPresentationModel(GridItemPresentationModel presentationModel) {
    this.mPresentationModel = presentationModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }
  public GridItemPresentationModel getPresentationModel() {
    return mPresentationModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIsBusyPresen((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIsBusyPresen(ObservableBoolean IsBusyPresentationModel, int fieldId) {
    switch (fieldId) {
      // Only whole-object notifications mark bit 0x1 and report a change; any other property id
      // returns false and triggers no rebind.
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
    // Taking and clearing the bits under the lock means a change that arrives while the views are
    // being written sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    de.welsabex.trailer.network.ImageRequest presentationModelImageRequest = null;
    de.welsabex.trailer.presentationmodels.GridItemPresentationModel presentationModel = mPresentationModel;
    java.lang.String presentationModelTitle = null;
    boolean presentationModelIsBusyGet = false;
    android.databinding.ObservableBoolean presentationModelIsBusy = null;
    android.view.View.OnClickListener presentationModelOnClickedAndroidViewViewPresentationModelClick = null;
    android.view.View.OnClickListener presentationModelPlayVideoAndroidViewViewPresentationModelClick1 = null;

    // The mask 0x6 covers a new model or a full invalidation. For example, an isBusy change alone
    // leaves dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so the title, image and listeners are neither
    // read nor rewritten.
    if ((dirtyFlags & 0x6L) != 0) {

        if (presentationModel != null) {
          // read presentationModel.imageRequest
          presentationModelImageRequest = presentationModel.getImageRequest();
          // read presentationModel.title
          presentationModelTitle = presentationModel.getTitle();


          if (mOnClickListener == null) {
            mOnClickListener = new OnClickListenerImpl();
          }
          presentationModelOnClickedAndroidViewViewPresentationModelClick = mOnClickListener.setValue(presentationModel);


          if (mOnClickListener1 == null) {
            mOnClickListener1 = new OnClickListenerImpl1();
          }
          presentationModelPlayVideoAndroidViewViewPresentationModelClick1 = mOnClickListener1.setValue(presentationModel);
        }
    }
      // The mask 0x7 matches any bit, so isBusy is read again on every pass and a replaced model's
      // observable takes over slot 0.
      if ((dirtyFlags & 0x7L) != 0) {

        if (presentationModel != null) {
          // read presentationModel.IsBusy
          presentationModelIsBusy = presentationModel.getIsBusy();
        }
        // Moves slot 0's observation from the previous observable to this one, or drops it when
        // the model or its isBusy is null, which leaves the busy flag false.
        updateRegistration(0, presentationModelIsBusy);


        if (presentationModelIsBusy != null) {
          // read presentationModelIsBusy.get()
          presentationModelIsBusyGet = presentationModelIsBusy.get();
        }
      }
    if ((dirtyFlags & 0x6L) != 0) {

      this.btnPlay.setOnClickListener(presentationModelPlayVideoAndroidViewViewPresentationModelClick1);
      de.welsabex.trailer.internal.binding.ImageRequestBinding.setImageUrl(this.imvImage, presentationModelImageRequest);
      this.mboundView0.setOnClickListener(presentationModelOnClickedAndroidViewViewPresentationModelClick);
      this.tvTitle.setText(presentationModelTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Runs on any dirty bit, so the play button always gets the latest isBusy value read above.
      de.welsabex.trailer.internal.binding.ViewBusyBindings.setIsBusy(this.btnPlay, presentationModelIsBusyGet);
    }
  }
  public static ViewGridTitleImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ViewGridTitleImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewGridTitleImageBinding>inflate(inflater, de.welsabex.trailer.R.layout.view_grid_title_image, root, attachToRoot, bindingComponent);
  }
  public static ViewGridTitleImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ViewGridTitleImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(de.welsabex.trailer.R.layout.view_grid_title_image, null, false), bindingComponent);
  }
  public static ViewGridTitleImageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ViewGridTitleImageBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's root tag, such as a view inflated from a
    // different layout.
    if (!"layout/view_grid_title_image_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewGridTitleImageBinding(bindingComponent, view);
  }
  public static class OnClickListenerImpl implements View.OnClickListener{
    private GridItemPresentationModel value;
    public OnClickListenerImpl setValue(GridItemPresentationModel value) {
      this.value = value;
      // Returning null for a null model lets the binding clear the view's listener instead of
      // installing one that would call a null model.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClicked(arg0);
    }
  }
  /**
   * Follows the same pattern as OnClickListenerImpl, but sends play button clicks to onPlayVideo.
   */
  public static class OnClickListenerImpl1 implements View.OnClickListener{
    private GridItemPresentationModel value;
    public OnClickListenerImpl1 setValue(GridItemPresentationModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onPlayVideo(arg0);
    }
  }
}
