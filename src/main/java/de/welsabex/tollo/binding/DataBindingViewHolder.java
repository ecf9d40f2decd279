package de.welsabex.tollo.binding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A view holder that is handed its model on each bind.
 */
public abstract class DataBindingViewHolder<T> extends RecyclerView.ViewHolder {

    public DataBindingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called again each time a recycled holder is rebound, so it must overwrite all state from the
     * previous model.
     */
    public abstract void onBindView(T o);
}
