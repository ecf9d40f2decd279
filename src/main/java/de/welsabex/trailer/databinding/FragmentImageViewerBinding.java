/*
 * Binds the image viewer layout, which holds a root FrameLayout, a TouchViewPager, a close button
 * and the included error and loading layouts, to a presenter and a fragment. The presenter and its
 * Images list are observed, and each change sets a bit in mDirtyFlags: 0x1 for the images list,
 * 0x2 for the presenter, 0x4 for the view and 0x8 for a full invalidation. executeBindings reads
 * and clears those bits, then updates only what they cover. That means the close listener, the
 * presenter passed to both included bindings, and the images with the selected index passed to the
 * pager through ImagePagerBindings.setImages.
 */
package de.welsabex.trailer.databinding;

import android.view.View;

import de.welsabex.trailer.fragments.STWImagesViewerFragment;
import de.welsabex.trailer.internal.binding.ImagePagerBindings;
import de.welsabex.trailer.network.ImageRequest;
import de.welsabex.trailer.presenter.STWImagesViewerPresenter;

import welsabex.de.tollo.BR;

public class FragmentImageViewerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five bound views; the root at index 0 includes view_error and view_loading, which land
        // at indices 3 and 4 of the bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_error", "view_loading"},
            new int[] {3, 4},
            new int[] {de.welsabex.trailer.R.layout.view_error,
                de.welsabex.trailer.R.layout.view_loading});
        // No views are looked up by id alone; every view comes from the tagged bindings array.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageButton btnClose;
    private final android.widget.FrameLayout mboundView0;
    private final de.welsabex.trailer.databinding.ViewErrorBinding mboundView01;
    private final de.welsabex.trailer.databinding.ViewLoadingBinding mboundView02;
    public final de.welsabex.tollo.ui.TouchViewPager pager;
    // variables
    private STWImagesViewerPresenter mPresenter;
    private STWImagesViewerFragment mView;
    /**
     * Created once and reused on every rebind, with only its target fragment swapped.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag
    private  long mDirtyFlags = -1;

    public FragmentImageViewerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: id 0 is the images list and id 1 is the
        // presenter, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree and fills a five-element array indexed by the layout's binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.ImageButton) bindings[2];
        // Clears the binding tag once the view has been mapped.
        this.btnClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (de.welsabex.trailer.databinding.ViewErrorBinding) bindings[3];
        this.mboundView02 = (de.welsabex.trailer.databinding.ViewLoadingBinding) bindings[4];
        this.pager = (de.welsabex.tollo.ui.TouchViewPager) bindings[1];
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing it in. 0x8 falls inside every mask that
                // executeBindings tests (0xf, 0xc and 0xa), so every binding is reapplied.
                mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own dirty flags, so they have to be invalidated
        // separately.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or if either included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an unknown variable id so the caller can tell that nothing was set.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.presenter :
                setPresenter((STWImagesViewerPresenter) variable);
                break;
            case BR.view :
                setView((STWImagesViewerFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(STWImagesViewerPresenter Presenter) {
        // Observes the new presenter under local id 1; a change to it then arrives in
        // onFieldChange.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public STWImagesViewerPresenter getPresenter() {
        return mPresenter;
    }
    public void setView(STWImagesViewerFragment View) {
        // The view is not observed, so only its own setter marks 0x4; later changes inside the
        // fragment apply on the next rebind.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public STWImagesViewerFragment getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is whatever Images list was registered during the last
                // executeBindings.
                return onChangeImagesPresen((android.databinding.ObservableArrayList<ImageRequest>) object, fieldId);
            case 1 :
                return onChangePresenter((STWImagesViewerPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImagesPresen(android.databinding.ObservableArrayList<ImageRequest> ImagesPresenter, int fieldId) {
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
     * A change to the whole presenter marks 0x2, while a change to only its Images property marks
     * just 0x1, so the included bindings are left alone.
     */
    private boolean onChangePresenter(STWImagesViewerPresenter Presenter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.Images: {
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
        // Copies and clears the flags inside the lock, so a change arriving mid-binding sets bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedIndexView = 0;
        android.view.View.OnClickListener androidViewViewOnCli = null;
        STWImagesViewerPresenter presenter = mPresenter;
        STWImagesViewerFragment view = mView;
        android.databinding.ObservableArrayList<de.welsabex.trailer.network.ImageRequest> ImagesPresenter = null;

        // 0xf covers every bit, so any dirty state re-registers the presenter and its current
        // Images list and reads the selected index.
        if ((dirtyFlags & 0xfL) != 0) {

                updateRegistration(1, presenter);

                if (presenter != null) {
                    // read presenter.Images
                    ImagesPresenter = presenter.Images;
                }
                // Re-registering follows a replaced Images list. A null presenter leaves
                // ImagesPresenter null, which drops the observation.
                updateRegistration(0, ImagesPresenter);


                if (view != null) {
                    // read view.selectedIndex
                    selectedIndexView = view.mSelectedIndex;
                }
            // 0xc means either the view changed (0x4) or everything was invalidated (0x8).
            if ((dirtyFlags & 0xcL) != 0) {

                    // setValue returns null for a null fragment, so the button's listener is
                    // cleared in that case.
                    if (view != null) {
                        // read (view)::onClose
                        androidViewViewOnCli = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(view));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // For example, setting only the view gives flags 0x4. 0x4 & 0xc is nonzero, so the
            // listener is updated. 0x4 & 0xa is zero, so the includes are untouched. 0x4 & 0xf is
            // nonzero, so the pager is rebound.
            this.btnClose.setOnClickListener(androidViewViewOnCli);
        }
        // 0xa means either the presenter changed (0x2) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView01.setPresenter(presenter);
            this.mboundView02.setPresenter(presenter);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Images and selected index are passed together. The pager is therefore rebound
            // whenever any flag is set, including a view-only change.
            ImagePagerBindings.setImages(this.pager, ImagesPresenter, selectedIndexView);
        }
        // Lets the included bindings apply their own pending changes in the same pass.
        mboundView01.executePendingBindings();
        mboundView02.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private STWImagesViewerFragment value;
        /**
         * Returning null for a null fragment keeps a listener with no target off the button.
         */
        public OnClickListenerImpl setValue(STWImagesViewerFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the fragment's onClose.
            this.value.onClose(arg0); 
        }
    }
    public static FragmentImageViewerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImageViewerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentImageViewerBinding>inflate(inflater, de.welsabex.trailer.R.layout.fragment_image_viewer, root, attachToRoot, bindingComponent);
    }
    public static FragmentImageViewerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImageViewerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the root through bind.
        return bind(inflater.inflate(de.welsabex.trailer.R.layout.fragment_image_viewer, null, false), bindingComponent);
    }
    public static FragmentImageViewerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImageViewerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view is rejected with a
        // RuntimeException instead of being mis-bound.
        if (!"layout/fragment_image_viewer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImageViewerBinding(bindingComponent, view);
    }
}
