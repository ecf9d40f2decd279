/*
 * Binding adapters for the "items" and "viewHolderFactory" attributes that work in either order.
 * If items arrive before an adapter exists, they are stored in a view tag under KEY.
 * setViewHolderFactory then builds a DataBindingAdapter from that tag. Once an adapter exists,
 * later items go straight to it.
 */
package de.welsabex.trailer.internal.binding;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import de.welsabex.tollo.binding.BindableModel;
import de.welsabex.tollo.binding.DataBindingAdapter;
import de.welsabex.tollo.binding.DataBindingViewHolderFactory;

import java.util.Collection;

public class RecyclerViewBindings {
    /**
     * Tag key under which items wait until an adapter is created.
     */
    public static final int KEY = -123;


    @BindingAdapter(value = {"items"})
    public static <T extends BindableModel> void setItems(RecyclerView recyclerView, Collection<T> items) {
        if (recyclerView.getAdapter() != null) {
            // Assumes any adapter already on the view is a DataBindingAdapter; any other type
            // throws ClassCastException.
            final DataBindingAdapter<T> adapter = (DataBindingAdapter<T>) recyclerView.getAdapter();
            adapter.setItems(items);
        } else {
            recyclerView.setTag(KEY, items);
        }
    }

    @BindingAdapter(value = {"viewHolderFactory"})
    public static <T> void setViewHolderFactory(RecyclerView recyclerView, final DataBindingViewHolderFactory holderFactory) {
        // Does nothing if an adapter already exists or the factory is null. The tagged items are
        // null if the items binding has not run yet.
        if (recyclerView.getAdapter() == null && holderFactory != null) {
            final Collection<T> items = (Collection<T>) recyclerView.getTag(KEY);
            recyclerView.setAdapter(new DataBindingAdapter<>(recyclerView.getContext(), items, holderFactory));
        }
    }

}
