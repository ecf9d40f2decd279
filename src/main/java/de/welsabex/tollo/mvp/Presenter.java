/*
 * Defines the presenter contract: a view is attached and detached, and lifecycle and saved-state
 * callbacks are forwarded from the host.
 */
package de.welsabex.tollo.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface Presenter<V> {

    void attachView(V mvpView);

    void detachView();

    void onCreate(@Nullable Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onSaveInstanceState(@NonNull Bundle outState);

    V getView();

}
