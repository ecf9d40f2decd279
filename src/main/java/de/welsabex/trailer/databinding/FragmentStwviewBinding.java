/*
 * Binds the fragment_stwview layout to an STWPagePresenter and an STWViewFragment. It pushes
 * refresh state, list items, list visibility and the item view-holder factory into the views, and
 * passes the presenter to two included layouts. Setters and observed changes only set bits in
 * mDirtyFlags. executeBindings later reads and clears those bits and updates just the views whose
 * mask matches. Three sources are observed: the fragment's ViewHolderFactory field under local id
 * 0, the presenter under id 1 and its Items list under id 2.
 */
package de.welsabex.trailer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.welsabex.tollo.binding.DataBindingViewHolderFactory;
import de.welsabex.trailer.R;
import de.welsabex.trailer.fragments.STWViewFragment;
import de.welsabex.trailer.internal.binding.RecyclerViewBindings;
import de.welsabex.trailer.presentationmodels.BaseItemPresentationModel;
import de.welsabex.trailer.presenter.STWPagePresenter;
import de.welsabex.trailer.widgets.MySwipeRefreshLayout;

import welsabex.de.tollo.BR;

public class FragmentStwviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView contentView;
    @NonNull
    private final ViewErrorBinding viewErrorBinding;
    @NonNull
    private final ViewLoadingBinding viewLoadingBinding;
    @NonNull
    public final MySwipeRefreshLayout vRefresh;
    /**
     * Built on first need in executeBindings and reused afterwards; only the presenter it holds
     * changes.
     */
    private OnRefreshListenerImpl mRefreshListener;
    private STWPagePresenter mStwViewPresenter;
    private STWViewFragment mView;
    /**
     * Bits: 1 the fragment's ViewHolderFactory field, 2 presenter, 4 Items, 8 view, 16
     * isRefreshing, 32 hasError, 64 full invalidation. The initial all-ones value is replaced by
     * 64 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sViewsWithIds = null;
        // The includes live inside the FrameLayout at index 1 and use slots 3 and 4, giving five
        // slots in total.
        sIncludes.setIncludes(1, new String[]{"view_error", "view_loading"}, new int[]{3, 4}, new int[]{R.layout.view_error, R.layout.view_loading});
    }

    public FragmentStwviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed local fields, ids 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Slot 0 is the root swipe layout, 1 the FrameLayout, 2 the list, and 3 and 4 the included
        // bindings.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentView = (RecyclerView) bindings[2];
        // Clearing the tags drops the markers mapBindings relied on to locate these views.
        this.contentView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.viewErrorBinding = (ViewErrorBinding) bindings[3];
        this.viewLoadingBinding = (ViewLoadingBinding) bindings[4];
        this.vRefresh = (MySwipeRefreshLayout) bindings[0];
        this.vRefresh.setTag(null);
        this.setRootTag(root);
        // Forces a complete first pass, so views are set even while both variables are still null.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 alone suffices, because every mask checked in executeBindings contains it.
            this.mDirtyFlags = 64L;
        }
        // The included layouts track their own dirty state and are invalidated on their own.
        this.viewErrorBinding.invalidateAll();
        this.viewLoadingBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * True while this binding or either included binding has work left.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        if (this.viewErrorBinding.hasPendingBindings()) return true;
        if (this.viewLoadingBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than stwViewPresenter and view return false.
        switch (variableId) {
            case BR.stwViewPresenter:
                this.setStwViewPresenter((STWPagePresenter) variable);
                break;
            case BR.view:
                this.setView((STWViewFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStwViewPresenter(@Nullable STWPagePresenter StwViewPresenter) {
        // Transfers observation to the new presenter. With null, the old presenter simply stops
        // being observed.
        this.updateRegistration(1, StwViewPresenter);
        this.mStwViewPresenter = StwViewPresenter;
        synchronized (this) {
            // Bit 2 appears in every presenter mask, so all presenter-derived values and the
            // listener are recomputed.
            this.mDirtyFlags |= 2L;
        }
        super.requestRebind();
    }

    @Nullable
    public STWPagePresenter getStwViewPresenter() {
        return this.mStwViewPresenter;
    }

    public void setView(@Nullable STWViewFragment View) {
        // Only the fragment's ViewHolderFactory field is observed, and it is registered during
        // executeBindings.
        this.mView = View;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        super.requestRebind();
    }

    @Nullable
    public STWViewFragment getView() {
        return this.mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match those used in updateRegistration. true requests a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewHolderFactory((ObservableField) object, fieldId);
            case 1:
                return this.onChangeStwViewPresenter((STWPagePresenter) object, fieldId);
            case 2:
                return this.onChangeItems((ObservableArrayList<BaseItemPresentationModel>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewHolderFactory(@NonNull ObservableField<DataBindingViewHolderFactory> viewHolderFactory, int fieldId) {
        switch (fieldId) {
            // A new value in the field sets bit 1, which leads to reading the factory again.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeStwViewPresenter(STWPagePresenter StwViewPresenter, int fieldId) {
        // Property ids without a case here, including showNoResult, return false and cause no rebind.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            // Items and a change inside the item list share bit 4.
            case BR.Items:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            case BR.hasError:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                    return true;
                }
            case BR.isRefreshing:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeItems(@NonNull ObservableArrayList<BaseItemPresentationModel> items, int fieldId) {
        switch (fieldId) {
            // Changes to the list's contents arrive with the _all id and set bit 4, so setItems is
            // called again.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so updates made during the pass set new bits
            // rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableArrayList<BaseItemPresentationModel> items = null;
        SwipeRefreshLayout.OnRefreshListener stwViewPresenterOnRefreshListener = null;
        DataBindingViewHolderFactory view_ViewHolderFactoryGet = null;
        ObservableField<DataBindingViewHolderFactory> view_ViewHolderFactory = null;

        boolean hasError = false;
        int stwViewPresenterHasErrorViewGONEViewVISIBLE = 0;

        boolean stwViewPresenter_IsRefreshing = false;

        // Locals keep the pass consistent if a setter runs on another thread meanwhile.
        STWPagePresenter StwViewPresenter = this.mStwViewPresenter;
        STWViewFragment view = this.mView;
        // 118 = 2|4|16|32|64, which covers any bit that depends on the presenter. Re-registering
        // keeps the observer after a full invalidation.
        if ((118L & dirtyFlags) != 0L) {
            this.updateRegistration(1, StwViewPresenter);
            // 82 = 2|16|64. Without a presenter the indicator is set to not refreshing.
            if ((82L & dirtyFlags) != 0L) {
                if (StwViewPresenter != null) {
                    stwViewPresenter_IsRefreshing = StwViewPresenter.getIsRefreshing();
                }
            }

            // 70 = 2|4|64. Registering under id 2 follows a replaced list. A null presenter gives
            // a null list and unregisters it.
            if ((70L & dirtyFlags) != 0L) {
                if (StwViewPresenter != null) {
                    items = StwViewPresenter.Items;
                }
                this.updateRegistration(2, items);
            }
            // 66 = 2|64. With a null presenter the listener remains null, so the swipe layout's
            // listener is removed below.
            if ((66L & dirtyFlags) != 0L) {
                if (StwViewPresenter != null) {
                    if (mRefreshListener == null) {
                        mRefreshListener = new OnRefreshListenerImpl();
                    }
                    stwViewPresenterOnRefreshListener = mRefreshListener.setValue(StwViewPresenter);
                }
            }

            // 98 = 2|32|64. An error sets the list to GONE; otherwise it is VISIBLE.
            if ((98L & dirtyFlags) != 0L) {

                if (StwViewPresenter != null) {
                    hasError = StwViewPresenter.getHasError();
                }
                if ((98L & dirtyFlags) != 0L) {
                    if (hasError) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                if (hasError) {
                    stwViewPresenterHasErrorViewGONEViewVISIBLE = View.GONE;
                } else {
                    stwViewPresenterHasErrorViewGONEViewVISIBLE = View.VISIBLE;
                }
            }
        }

        // 73 = 1|8|64 covers a new fragment or a new value in its factory field. The field is
        // re-registered under id 0, and a missing fragment or field passes a null factory.
        if ((73L & dirtyFlags) != 0L) {

            if (view != null) {
                view_ViewHolderFactory = view.ViewHolderFactory;
            }
            this.updateRegistration(0, view_ViewHolderFactory);

            if (view_ViewHolderFactory != null) {
                view_ViewHolderFactoryGet = view_ViewHolderFactory.get();
            }
        }
        // Each view write is gated by the same mask that computed its value.
        if ((98L & dirtyFlags) != 0L) {
            this.contentView.setVisibility(stwViewPresenterHasErrorViewGONEViewVISIBLE);
        }
        if ((70L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setItems(this.contentView, items);
        }
        if ((73L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setViewHolderFactory(this.contentView, view_ViewHolderFactoryGet);
        }
        // The presenter is handed straight to the included layouts, which do their own binding.
        if ((66L & dirtyFlags) != 0L) {
            this.viewErrorBinding.setPresenter(StwViewPresenter);
            this.viewLoadingBinding.setPresenter(StwViewPresenter);
            this.vRefresh.setOnRefreshListener(stwViewPresenterOnRefreshListener);
        }
        if ((82L & dirtyFlags) != 0L) {
            this.vRefresh.setRefreshing(stwViewPresenter_IsRefreshing);
        }
        // Flushes the included layouts now, so they reflect the presenter within this pass.
        this.viewErrorBinding.executePendingBindings();
        this.viewLoadingBinding.executePendingBindings();
    }

    @NonNull
    public static FragmentStwviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentStwviewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStwviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // The view is attached to root only when attachToRoot is true. Otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.<FragmentStwviewBinding>inflate(inflater, R.layout.fragment_stwview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStwviewBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentStwviewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStwviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and then reuses bind, so the tag check still applies.
        return FragmentStwviewBinding.bind(inflater.inflate(R.layout.fragment_stwview, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentStwviewBinding bind(@NonNull View view) {
        return FragmentStwviewBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStwviewBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root carrying the fragment_stwview layout tag is accepted. Any other tag, or
        // none, throws a RuntimeException.
        if (!"layout/fragment_stwview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStwviewBinding(bindingComponent, view);
    }

    /**
     * A single reusable instance forwards each refresh gesture to the presenter it holds.
     */
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private STWPagePresenter value;

        public OnRefreshListenerImpl setValue(STWPagePresenter value) {
            this.value = value;
            // null in, null out, so the result can be passed straight to setOnRefreshListener to
            // clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // Only installed after setValue received a non-null presenter, so value is set
            // whenever this runs.
            this.value.onRefresh();
        }
    }
}
