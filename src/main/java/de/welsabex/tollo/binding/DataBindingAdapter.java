package de.welsabex.tollo.binding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows a copy of the given items; each item must be a BindableModel, whose view type picks the
 * holder the factory builds.
 */
public class DataBindingAdapter<T> extends RecyclerView.Adapter<DataBindingViewHolder> {

    /**
     * A copy of the caller's collection, so later changes to that collection show only after
     * setItems.
     */
    private final List<T> mItems = new ArrayList<>();
    private final DataBindingViewHolderFactory mFactory;

    /**
     * A null collection starts the adapter empty.
     */
    public DataBindingAdapter(Context context, Collection<T> items, DataBindingViewHolderFactory factory) {
        mFactory = factory;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setItems(Collection<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Every change redraws the whole list, with no per-item animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Throws ClassCastException for any item that is not a BindableModel.
        return ((BindableModel) mItems.get(position)).getViewType();
    }

    @Override
    public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mFactory.createViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(DataBindingViewHolder holder, int position) {
        // Unchecked because the holder type is raw; the factory must build a holder that accepts
        // this item's type.
        holder.onBindView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
