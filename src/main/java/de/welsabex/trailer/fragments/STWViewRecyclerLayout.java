/*
 * Lets each recycler setup return the view holder factory used for its adapter.
 */
package de.welsabex.trailer.fragments;

import de.welsabex.tollo.binding.DataBindingViewHolderFactory;

public interface STWViewRecyclerLayout {
    DataBindingViewHolderFactory getFactory();
}
