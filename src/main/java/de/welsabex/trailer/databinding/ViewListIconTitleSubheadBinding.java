/*
 * Binds a list row, a clickable RelativeLayout with an icon frame, image, title and subtitle, to a
 * ListItemPresentationModel. Nothing on the model is observed, so the views change only after
 * setPresentationModel (bit 0x1) or invalidateAll (bit 0x2) requests a rebind. executeBindings
 * then reads the title, subtitle, icon and a click listener from the model. It hides the icon
 * frame, title or subtitle with View.GONE whenever the matching value is null or empty. The static
 * inflate and bind factories create instances after checking the root tag.
 */
package de.welsabex.trailer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.welsabex.trailer.presentationmodels.ListItemPresentationModel;

import welsabex.de.tollo.BR;

public class ViewListIconTitleSubheadBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  public final android.widget.FrameLayout imageframe;
  public final android.widget.ImageView imvImage;
  private final android.widget.RelativeLayout mboundView0;
  public final android.widget.TextView tvSubtitle;
  public final android.widget.TextView tvTitle;
  // variables
  private ListItemPresentationModel mPresentationModel;
  // listeners
  private OnClickListenerImpl mOnClickListener;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ViewListIconTitleSubheadBinding(DataBindingComponent bindingComponent, View root) {
    // Reserves zero observed-field slots, so no property of the model is watched for changes.
    super(bindingComponent, root, 0);
    // There are five bound views: 0 the root layout, 1 the icon frame, 2 the image, 3 the title
    // and 4 the subtitle, matching the casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.imageframe = (android.widget.FrameLayout) bindings[1];
    this.imageframe.setTag(null);
    this.imvImage = (android.widget.ImageView) bindings[2];
    this.imvImage.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSubtitle = (android.widget.TextView) bindings[4];
    this.tvSubtitle.setTag(null);
    this.tvTitle = (android.widget.TextView) bindings[3];
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Forces the first bind, which with no model yet hides the icon frame, title and subtitle.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and 0x1 a new model. The assignment also replaces the
        // start value of -1.
        mDirtyFlags = 0x2L;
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
        setPresentationModel((ListItemPresentationModel) variable);
        return true;
    }
    return false;
  }

  public void setPresentationModel(ListItemPresentationModel presentationModel) {
    // A null model is accepted; the next bind then hides all three optional parts and removes the
    // row's click listener.
    this.mPresentationModel = presentationModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }
  public ListItemPresentationModel getPresentationModel() {
    return mPresentationModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so every notification is reported as unhandled and causes no
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are taken and cleared under the lock, so a setPresentationModel during the writes below
    // schedules a new pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String presentationModelSubtitle = null;
    boolean presentationModelIconJavaLangObjectNull = false;
    java.lang.String presentationModelTitle = null;
    de.welsabex.trailer.network.ImageRequest presentationModelIcon = null;
    int presentationModelSubtitleTvSubtitleAndroidStringEmptyViewGONEViewVISIBLE = 0;
    android.view.View.OnClickListener presentationModelOnClickedAndroidViewViewPresentationModelClick = null;
    int presentationModelTitleTvTitleAndroidStringEmptyViewGONEViewVISIBLE = 0;
    int presentationModelIconImageframeAndroidViewViewGONEImageframeAndroidViewViewVISIBLE = 0;
    de.welsabex.trailer.presentationmodels.ListItemPresentationModel presentationModel = mPresentationModel;

    // Either bit (0x3) re-reads every value; this layout has no partial update.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model the strings, the icon and the listener all stay null, so the
        // visibility checks below all resolve to GONE.
        if (presentationModel != null) {
          // read presentationModel.subtitle
          presentationModelSubtitle = presentationModel.getSubtitle();
          // read presentationModel.title
          presentationModelTitle = presentationModel.getTitle();
          // read presentationModel.icon
          presentationModelIcon = presentationModel.getIcon();


          if (mOnClickListener == null) {
            mOnClickListener = new OnClickListenerImpl();
          }
          // Reuses one listener instance across binds and points it at the current model.
          presentationModelOnClickedAndroidViewViewPresentationModelClick = mOnClickListener.setValue(presentationModel);
        }
      // read presentationModel.icon == null
      presentationModelIconJavaLangObjectNull = presentationModelIcon == null;
        if((dirtyFlags & 0x3L) != 0) {
            if(presentationModelIconJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(android.text.TextUtils.isEmpty(presentationModelSubtitle)) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(android.text.TextUtils.isEmpty(presentationModelTitle)) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // The whole frame is hidden, not just the image: a null icon gives GONE, and any non-null
        // ImageRequest gives VISIBLE.
        presentationModelIconImageframeAndroidViewViewGONEImageframeAndroidViewViewVISIBLE = presentationModelIconJavaLangObjectNull ? View.GONE : View.VISIBLE;
        // TextUtils.isEmpty is true for null or a zero-length string. For example, subtitle ""
        // gives GONE and "Drama" gives VISIBLE, while " " also gives VISIBLE because a space has
        // length 1.
        presentationModelSubtitleTvSubtitleAndroidStringEmptyViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(presentationModelSubtitle) ? View.GONE : View.VISIBLE;
        // The title follows the same rule: null or "" hides tvTitle.
        presentationModelTitleTvTitleAndroidStringEmptyViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(presentationModelTitle) ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.imageframe.setVisibility(presentationModelIconImageframeAndroidViewViewGONEImageframeAndroidViewViewVISIBLE);
      // The icon request is passed even when it is null, leaving that case to ImageRequestBinding.
      de.welsabex.trailer.internal.binding.ImageRequestBinding.setImageUrl(this.imvImage, presentationModelIcon);
      this.mboundView0.setOnClickListener(presentationModelOnClickedAndroidViewViewPresentationModelClick);
      // Text is written even when the view is about to be hidden, so stale text from a previous
      // model does not linger.
      this.tvSubtitle.setText(presentationModelSubtitle);
      this.tvSubtitle.setVisibility(presentationModelSubtitleTvSubtitleAndroidStringEmptyViewGONEViewVISIBLE);
      this.tvTitle.setText(presentationModelTitle);
      this.tvTitle.setVisibility(presentationModelTitleTvTitleAndroidStringEmptyViewGONEViewVISIBLE);
    }
  }
  public static ViewListIconTitleSubheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ViewListIconTitleSubheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewListIconTitleSubheadBinding>inflate(inflater, de.welsabex.trailer.R.layout.view_list_icon_title_subhead, root, attachToRoot, bindingComponent);
  }
  public static ViewListIconTitleSubheadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ViewListIconTitleSubheadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(de.welsabex.trailer.R.layout.view_list_icon_title_subhead, null, false), bindingComponent);
  }
  public static ViewListIconTitleSubheadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ViewListIconTitleSubheadBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view carrying this layout's root tag is accepted; anything else throws before a
    // binding is built.
    if (!"layout/view_list_icon_title_subhead_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewListIconTitleSubheadBinding(bindingComponent, view);
  }
  public static class OnClickListenerImpl implements View.OnClickListener{
    private ListItemPresentationModel value;
    public OnClickListenerImpl setValue(ListItemPresentationModel value) {
      this.value = value;
      // A null model yields a null listener, so a row bound to a null model gets no click handler
      // at all.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClicked(arg0);
    }
  }
}
