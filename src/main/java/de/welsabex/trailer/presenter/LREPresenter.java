/*
 * Base presenter that loads one value of type T from an Observable the subclass supplies in
 * onLoad, and hands each result to onLoaded. Loading, refreshing and error flags are bindable
 * properties, and the last result is cached in mLoadedData. attachView starts a load when nothing
 * is cached or the last load failed; otherwise it replays the cached data. loadData runs the work
 * on the io scheduler and delivers on the main thread. It cancels any earlier load first, so only
 * the newest subscription updates the flags and the cache.
 */
package de.welsabex.trailer.presenter;

import android.databinding.Bindable;
import android.view.View;

import de.welsabex.tollo.mvp.BasePresenter;
import de.welsabex.trailer.common.AppAnalyticsTracker;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import welsabex.de.tollo.BR;

public abstract class LREPresenter<V, T> extends BasePresenter<V> {
    private boolean mIsLoading = false;
    private boolean mHasError = false;
    private boolean mIsRefreshing = false;
    protected T mLoadedData;
    private Subscription mLoadingSubscription;

    @Bindable
    public boolean getIsLoading() {
        return mIsLoading;
    }

    public void setIsLoading(boolean mIsLoading) {
        this.mIsLoading = mIsLoading;
        notifyPropertyChanged(BR.isLoading);
    }

    @Bindable
    public boolean getHasError() {
        return mHasError;
    }

    public void setHasError(boolean mHasError) {
        this.mHasError = mHasError;
        notifyPropertyChanged(BR.hasError);
    }

    @Bindable
    public boolean getIsRefreshing() {
        return mIsRefreshing;
    }

    public void setIsRefreshing(boolean mIsRefreshing) {
        this.mIsRefreshing = mIsRefreshing;
        notifyPropertyChanged(BR.isRefreshing);
    }

    protected abstract Observable<T> onLoad(boolean isRefresh);

    public void onRefresh() {
        // A refresh is ignored while either kind of load is running.
        if (getIsLoading() || getIsRefreshing()) return;
        AppAnalyticsTracker.getInstance().sendEvent("Action", "Clicked", "Refresh");
        setIsRefreshing(true);
        loadData(true);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Covers the first attach and recovery after an error; a re-attach with good cached data
        // only replays it, without a new load.
        if (!getIsLoading() && !getIsRefreshing() && (mLoadedData == null || getHasError())) {
            setIsLoading(true);
            loadData(false);
        } else if (mLoadedData != null) {
            onLoaded(mLoadedData);
        }
    }

    public void onRetry(View view) {
        // Unlike onRefresh, a retry always reloads, even during a running load; loadData then
        // cancels the running one.
        if (!getIsRefreshing() && !getIsLoading()) {
            setIsLoading(true);
        }
        AppAnalyticsTracker.getInstance().sendEvent("Action", "Clicked", "Retry");

        setHasError(false);
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        unsubscribeLoading();
        // Work runs on the io scheduler and results arrive on the main thread, so the setters
        // notify bindings from the UI thread.
        mLoadingSubscription = onLoad(isRefresh).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppAnalyticsTracker.getInstance().sendException(e);
                        e.printStackTrace();
                        // mLoadedData keeps its old value here; because hasError is now true, the
                        // next attachView starts a fresh load.
                        setHasError(true);
                        setIsLoading(false);
                        setIsRefreshing(false);
                    }

                    @Override
                    public void onNext(T LoadedData) {
                        setHasError(false);
                        setIsLoading(false);
                        setIsRefreshing(false);
                        // Each emission replaces the cache, so an Observable that emits more than
                        // once updates the screen every time.
                        LREPresenter.this.mLoadedData = LoadedData;
                        LREPresenter.this.onLoaded(LREPresenter.this.mLoadedData);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the subscriber from touching the flags or calling onLoaded after
        // destruction.
        unsubscribeLoading();
    }

    private void unsubscribeLoading() {
        if (mLoadingSubscription != null && !mLoadingSubscription.isUnsubscribed()) {
            mLoadingSubscription.unsubscribe();
        }
    }

    protected abstract void onLoaded(T LoadedData);

}
