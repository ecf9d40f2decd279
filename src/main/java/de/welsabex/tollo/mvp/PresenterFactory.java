/*
 * Creates a new presenter when the cache has none.
 */
package de.welsabex.tollo.mvp;

import android.support.annotation.NonNull;

public interface PresenterFactory<P> {
    @NonNull
    P createPresenter();
}
