/*
 * Creates a view holder for a parent and a view type.
 */
package de.welsabex.tollo.binding;

import android.view.ViewGroup;

public interface DataBindingViewHolderFactory<T extends DataBindingViewHolder> {
    T createViewHolder(ViewGroup parent, int viewType);
}
