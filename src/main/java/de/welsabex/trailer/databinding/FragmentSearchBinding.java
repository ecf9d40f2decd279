/*
 * Binds the fragment_search layout to an STWSearchPresenter and an STWViewFragment. Setters and
 * observed property changes only set bits in mDirtyFlags. executeBindings later reads those bits
 * and pushes presenter state into the swipe-refresh layout, the RecyclerView, the no-results text
 * and two included layouts. Three sources are observed: the fragment's ViewHolderFactory field
 * under local id 0, the presenter under id 1 and its Items list under id 2, and onFieldChange maps
 * each notification to a bit. Each view update is gated by a mask of the bits it depends on, so
 * one changed property rewrites only its own views.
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
import android.widget.TextView;

import de.welsabex.tollo.binding.DataBindingViewHolderFactory;
import de.welsabex.trailer.R;
import de.welsabex.trailer.fragments.STWViewFragment;
import de.welsabex.trailer.internal.binding.RecyclerViewBindings;
import de.welsabex.trailer.presentationmodels.BaseItemPresentationModel;
import de.welsabex.trailer.presenter.STWSearchPresenter;
import de.welsabex.trailer.widgets.MySwipeRefreshLayout;

import welsabex.de.tollo.BR;

public class FragmentSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView contentView;
    @NonNull
    public final MySwipeRefreshLayout vRefresh;
    @NonNull
    public final TextView tvNoResults;
    @NonNull
    private final ViewErrorBinding viewErrorBinding;
    @NonNull
    private final ViewLoadingBinding viewLoadingBinding;
    /**
     * Created lazily in executeBindings and then reused; only the presenter it holds is swapped
     * when the presenter changes.
     */
    private OnRefreshListenerImpl mRefreshListener;
    private STWSearchPresenter mStwViewPresenter;
    private STWViewFragment mView;
    /**
     * One bit per dirty source: 1 the fragment's ViewHolderFactory field, 2 presenter, 4 Items, 8
     * view, 16 isRefreshing, 32 hasError, 64 showNoResult, 128 full invalidation. The field starts
     * with every bit set, but the constructor's call to invalidateAll replaces that with 128.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sViewsWithIds = null;
        // The two included layouts sit inside the view at index 1, the FrameLayout, and take slots
        // 4 and 5, which is why the constructor maps six slots.
        sIncludes.setIncludes(1, new String[]{"view_error", "view_loading"}, new int[]{4, 5}, new int[]{R.layout.view_error, R.layout.view_loading});
    }

    public FragmentSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observed local fields, ids 0 to 2, as used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Slot 0 is the root swipe layout, 1 the FrameLayout, 2 the list, 3 the no-results text,
        // and 4 and 5 the included bindings.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentView = (RecyclerView) bindings[2];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.contentView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.viewErrorBinding = (ViewErrorBinding) bindings[4];
        this.viewLoadingBinding = (ViewLoadingBinding) bindings[5];
        this.tvNoResults = (TextView) bindings[3];
        this.tvNoResults.setTag(null);
        this.vRefresh = (MySwipeRefreshLayout) bindings[0];
        this.vRefresh.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass fills all views, even before any variable is
        // set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because bit 128 is part of every mask tested in
            // executeBindings.
            this.mDirtyFlags = 128L;
        }
        // The included layouts keep their own dirty flags, so they are invalidated separately.
        this.viewErrorBinding.invalidateAll();
        this.viewLoadingBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending bindings exist while this binding or either included binding still has dirty bits.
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
        // Only stwViewPresenter and view are accepted. Any other id returns false so the caller can tell the
        // variable is not part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            case BR.stwViewPresenter:
                this.setStwViewPresenter((STWSearchPresenter) variable);
                break;
            case BR.view:
                this.setView((STWViewFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStwViewPresenter(@Nullable STWSearchPresenter StwViewPresenter) {
        // Moves the observer from the old presenter to the new one so its property changes reach
        // onChangeStwViewPresenter. A null presenter only drops the old registration.
        this.updateRegistration(1, StwViewPresenter);
        this.mStwViewPresenter = StwViewPresenter;
        synchronized (this) {
            // Bit 2 is in every presenter mask, so a new presenter recomputes all derived values,
            // including the refresh listener.
            this.mDirtyFlags |= 2L;
        }
        super.requestRebind();
    }

    @Nullable
    public STWSearchPresenter getStwViewPresenter() {
        return this.mStwViewPresenter;
    }

    public void setView(@Nullable STWViewFragment View) {
        // The fragment itself is not observed. Only its ViewHolderFactory field is, and that field
        // is registered in executeBindings under id 0.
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
        // localFieldId is the id passed to updateRegistration. Returning true tells the caller
        // that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewHolderFactory((ObservableField) object, fieldId);
            case 1:
                return this.onChangeStwViewPresenter((STWSearchPresenter) object, fieldId);
            case 2:
                return this.onChangeItems((ObservableArrayList<BaseItemPresentationModel>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewHolderFactory(@NonNull ObservableField<DataBindingViewHolderFactory> viewHolderFactory, int fieldId) {
        switch (fieldId) {
            // Setting a new value on the field maps to bit 1, which makes executeBindings read the
            // factory again.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeStwViewPresenter(STWSearchPresenter StwViewPresenter, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            // Items shares bit 4 with a change inside the item list, so either one re-reads
            // Items and re-registers it.
            case BR.Items:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            // Each presenter property has its own bit, so only its dependent view is rewritten.
            // For example, hasError sets 32, and only the list visibility (mask 162) is
            // recomputed.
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
            case BR.showNoResult:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeItems(@NonNull ObservableArrayList<BaseItemPresentationModel> items, int fieldId) {
        switch (fieldId) {
            // List changes are reported with the _all id. Bit 4 makes setItems run again, even
            // though the list object is the same.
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
            // The flags are copied and cleared under the lock. A change arriving while views are
            // updated therefore sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableArrayList<BaseItemPresentationModel> items = null;
        SwipeRefreshLayout.OnRefreshListener stwViewPresenterOnRefreshListener = null;
        DataBindingViewHolderFactory view_ViewHolderFactoryGet = null;
        ObservableField<DataBindingViewHolderFactory> view_ViewHolderFactory = null;

        boolean showNoResult = false;
        boolean hasError = false;
        int stwViewPresenterShowNoResultViewVISIBLEViewGONE = 0;
        int stwViewPresenterHasErrorViewGONEViewVISIBLE = 0;

        boolean stwViewPresenter_IsRefreshing = false;

        // The fields are read into locals once, so the whole pass works with one presenter and one
        // view.
        STWSearchPresenter StwViewPresenter = this.mStwViewPresenter;
        STWViewFragment view = this.mView;
        // 246 = 2|4|16|32|64|128, which is any presenter-related bit. Re-registering here means a
        // full invalidation also restores the presenter's observer.
        if ((246L & dirtyFlags) != 0L) {
            this.updateRegistration(1, StwViewPresenter);
            // 146 = 2|16|128. With no presenter, the refresh indicator is switched off.
            if ((146L & dirtyFlags) != 0L) {
                if (StwViewPresenter != null) {
                    stwViewPresenter_IsRefreshing = StwViewPresenter.getIsRefreshing();
                }
            }

            // 134 = 2|4|128. Registering under id 2 moves the observer to a replaced list. A null
            // presenter yields a null list, which removes the registration.
            if ((134L & dirtyFlags) != 0L) {
                if (StwViewPresenter != null) {
                    items = StwViewPresenter.Items;
                }
                this.updateRegistration(2, items);
            }
            // 130 = 2|128, so only a new presenter or a full invalidation rebuilds the listener.
            // With a null presenter the listener stays null, and setOnRefreshListener below then
            // clears it.
            if ((130L & dirtyFlags) != 0L) {
                if (StwViewPresenter != null) {
                    if (mRefreshListener == null) {
                        mRefreshListener = new OnRefreshListenerImpl();
                    }
                    stwViewPresenterOnRefreshListener = mRefreshListener.setValue(StwViewPresenter);
                }
            }

            // 194 = 2|64|128. The no-result text is VISIBLE when there are no results and GONE
            // otherwise. A null presenter means the text is hidden.
            if ((194L & dirtyFlags) != 0L) {

                if (StwViewPresenter != null) {
                    showNoResult = StwViewPresenter.getShowNoResult();
                }
                if ((194L & dirtyFlags) != 0L) {
                    if (showNoResult) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if (showNoResult) {
                    stwViewPresenterShowNoResultViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                    stwViewPresenterShowNoResultViewVISIBLEViewGONE = View.GONE;
                }
            }
            // 162 = 2|32|128. The list is hidden on error and shown otherwise, so a null presenter
            // leaves it VISIBLE.
            if ((162L & dirtyFlags) != 0L) {

                if (StwViewPresenter != null) {
                    hasError = StwViewPresenter.getHasError();
                }
                if ((162L & dirtyFlags) != 0L) {
                    if (hasError) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                if (hasError) {
                    stwViewPresenterHasErrorViewGONEViewVISIBLE = View.GONE;
                } else {
                    stwViewPresenterHasErrorViewGONEViewVISIBLE = View.VISIBLE;
                }
            }
        }

        // 137 = 1|8|128 covers a new fragment or a new value in its ViewHolderFactory field. The
        // field is re-registered so later sets arrive as bit 1. A null fragment or field passes a
        // null factory on.
        if ((137L & dirtyFlags) != 0L) {

            if (view != null) {
                view_ViewHolderFactory = view.ViewHolderFactory;
            }
            this.updateRegistration(0, view_ViewHolderFactory);

            if (view_ViewHolderFactory != null) {
                view_ViewHolderFactoryGet = view_ViewHolderFactory.get();
            }
        }
        // View writes follow the reads, and each one is gated by the mask that computed its value.
        if ((162L & dirtyFlags) != 0L) {
            this.contentView.setVisibility(stwViewPresenterHasErrorViewGONEViewVISIBLE);
        }
        if ((134L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setItems(this.contentView, items);
        }
        if ((137L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setViewHolderFactory(this.contentView, view_ViewHolderFactoryGet);
        }
        // The included layouts receive the presenter directly rather than observing it through
        // this binding.
        if ((130L & dirtyFlags) != 0L) {
            this.viewErrorBinding.setPresenter(StwViewPresenter);
            this.viewLoadingBinding.setPresenter(StwViewPresenter);
            this.vRefresh.setOnRefreshListener(stwViewPresenterOnRefreshListener);
        }
        if ((194L & dirtyFlags) != 0L) {
            this.tvNoResults.setVisibility(stwViewPresenterShowNoResultViewVISIBLEViewGONE);
        }
        if ((146L & dirtyFlags) != 0L) {
            this.vRefresh.setRefreshing(stwViewPresenter_IsRefreshing);
        }
        // Runs the included layouts' pending bindings in this same pass, so they reflect the
        // presenter just passed to them.
        this.viewErrorBinding.executePendingBindings();
        this.viewLoadingBinding.executePendingBindings();
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentSearchBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // root supplies layout parameters, and the view is added to it only when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentSearchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the same tag check applies.
        return FragmentSearchBinding.bind(inflater.inflate(R.layout.fragment_search, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view) {
        return FragmentSearchBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from fragment_search. Any other view, including an
        // untagged one, fails with a RuntimeException.
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }

    /**
     * A single instance forwards swipe-to-refresh gestures to whichever presenter it currently
     * holds.
     */
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private STWSearchPresenter value;

        public OnRefreshListenerImpl setValue(STWSearchPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnRefreshListener and so remove the listener.
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // value is non-null whenever this instance is installed, because executeBindings calls
            // setValue only with a non-null presenter.
            this.value.onRefresh();
        }
    }
}
