package de.welsabex.tollo.mvp;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Keeps the attached view; getView returns null while none is attached. The other lifecycle calls
 * do nothing here.
 */
public abstract class BasePresenter<V> extends BaseObservable implements Presenter<V> {

    /**
     * The presenter can outlive its view, so this reference is dropped on detach.
     */
    private V mView;

    @Override
    public void attachView(V mvpView) {
        mView = mvpView;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public V getView() {
        // Null before attachView and after detachView; callers must check before use.
        return mView;
    }
}
