/*
 * Hands every fragment lifecycle step to a PresenterControllerDelegate, which holds the presenter.
 * Subclasses only supply onCreatePresenter, which reaches the delegate wrapped in a
 * PresenterFactory. Resume, view creation and state saving run after the fragment's own step.
 * Pause, view teardown and destroy run before it. getPresenter reads straight through the
 * delegate.
 */
package de.welsabex.tollo.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment that gets its presenter from the application's PresenterCache, creating it in onCreate
 * so it exists before onCreateView, and attaches itself as the view once the view is created.
 */
public abstract class PresenterControllerFragment<V, P extends Presenter<V>> extends Fragment implements HasPresenter<P> {

    private final PresenterControllerDelegate<P> mPresenterDelegate = new PresenterControllerDelegate<>();

    /**
     * Reached only through the anonymous factory handed to the delegate in onCreate.
     */
    protected abstract P onCreatePresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the hosting Application to implement PresenterCache, as TrailersApp does;
        // any other Application throws ClassCastException here.
        mPresenterDelegate.onCreate((PresenterCache) getActivity().getApplication(), savedInstanceState, new PresenterFactory<P>() {
            @NonNull
            @Override
            public P createPresenter() {
                return onCreatePresenter();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is passed as the view, together with the freshly created view
        // hierarchy.
        mPresenterDelegate.onCreateView(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenterDelegate.onResume();
    }

    @Override
    public void onPause() {
        mPresenterDelegate.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenterDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        mPresenterDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mPresenterDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public P getPresenter() {
        return mPresenterDelegate.getPresenter();
    }
}
