/*
 * Serves values by string key from two bounded LruCache layers and falls back to a supplied
 * creating Observable. It also merges concurrent requests for the same key. getOrCreate builds a
 * chain that tries memory, then the second cache, then creation, takes the first fresh
 * CachedObject and unwraps its value. Hits in the second cache are copied into memory, and created
 * values go into both. While a chain runs it sits in mInflight, so callers for that key share one
 * Observable until it terminates.
 */
package de.welsabex.trailer.services;

import android.util.Log;
import android.util.LruCache;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ObjectCache<T> {


    /**
     * Maps each key to the shared fetch still running for it; entries are added and removed while
     * holding this map's lock.
     */
    private final ConcurrentHashMap<String, Observable<T>> mInflight = new ConcurrentHashMap<>();
    private LruCache<String, CachedObject<T>> mMemCache;
    private LruCache<String, CachedObject<T>> mDiskCache;

    public ObjectCache() {
        // With LruCache's default sizing each entry counts as one, so each layer holds at most 10
        // entries.
        mMemCache = new LruCache<>(10);
        mDiskCache = new LruCache<>(10);
    }

    public ObjectCache(int maxSizeMem, int maxSizeDisk) {
        mMemCache = new LruCache<>(maxSizeMem);
        mDiskCache = new LruCache<>(maxSizeDisk);
    }

    public Observable<T> getOrCreate(final String key, boolean refresh, Observable<CachedObject<T>> createValueObservable) {

        Log.d("CACHER", "getorcreate " + key);
        // Lookup and insertion happen under one lock, so two callers racing on a key cannot both
        // build a fetch.
        synchronized (mInflight) {
            Observable<T> response = mInflight.get(key);
            if (response != null) {
                Log.d("CACHER", "inflight " + key);
                return response;
            }
            else {
                Observable<CachedObject<T>> findCachedValueObservable;

                // A refresh skips both caches, but the created value still passes through
                // createNew and replaces the cached entries.
                if(refresh) {
                    findCachedValueObservable = createNew(key, createValueObservable);
                }
                else{
                    // try memory first, then disk, then create a new value
                    findCachedValueObservable = Observable.concat(
                            memory(key),
                            disk(key),
                            createNew(key, createValueObservable)
                    );
                }

                // first stops at the first fresh entry and unsubscribes from the rest of concat,
                // so creation is not subscribed on a cache hit; if nothing qualifies, first
                // signals a NoSuchElementException.
                Observable<T> fetchObservable = findCachedValueObservable
                    .first(new Func1<CachedObject, Boolean>() {
                        @Override
                        public Boolean call(CachedObject data) {
                            return data != null && data.isUpToDate();
                        }
                    })
                    .map(new Func1<CachedObject<T>, T>() {
                        @Override
                        public T call(CachedObject<T> cachedObject) {
                            return cachedObject.mValue;
                        }
                    })
                    .finallyDo(new Action0() {
                        @Override
                        public void call() {
                            Log.d("CACHER", "remove key" + key);
                            synchronized (mInflight) {
                                mInflight.remove(key);
                            }
                        }
                    })
                    .share();

                mInflight.put(key, fetchObservable);
                response = fetchObservable;
            }
            return response;
        }
    }

    /**
     * Emits whatever memory holds for the key, possibly null, then completes; the read happens on
     * the io scheduler.
     */
    private Observable<CachedObject<T>> memory(final String key) {
        Observable<CachedObject<T>> mem = Observable.create(new Observable.OnSubscribe<CachedObject<T>>() {
            @Override
            public void call(Subscriber<? super CachedObject<T>> subscriber) {
                CachedObject<T> data = mMemCache.get(key);
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
        return mem.compose(this.<T>logSource("MEMORY"));
    }

    private Observable<CachedObject<T>> disk(final String key) {
        Observable<CachedObject<T>> disk = Observable.create(new Observable.OnSubscribe<CachedObject<T>>() {
            @Override
            public void call(Subscriber<? super CachedObject<T>> subscriber) {
                CachedObject<T> data = mDiskCache.get(key);
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        });
        // A hit here is promoted to memory even if stale; the freshness check in getOrCreate still
        // skips it.
        return disk.doOnNext(new Action1<CachedObject<T>>() {
            @Override
            public void call(CachedObject<T> data) {
                if(data != null) {
                    mMemCache.put(key, data);
                }
            }
        }).compose(this.<T>logSource("DISK"));
    }

    private Observable<CachedObject<T>> createNew(final String key, Observable<CachedObject<T>> createValueObservable) {
        // Only non-null created values are stored, and they go into both layers so later calls hit
        // memory first.
        return createValueObservable.doOnNext(new Action1<CachedObject<T>>() {
            @Override
            public void call(CachedObject<T> data) {
                if (data != null) {
                    mMemCache.put(key, data);
                    mDiskCache.put(key, data);
                }
            }
        }).compose(this.<T>logSource("NETWORK"));
    }

    /**
     * For each emission, logs whether the named source had nothing, stale data or a fresh hit, and
     * passes items through unchanged.
     */
    private Observable.Transformer<CachedObject<T>, CachedObject<T>> logSource(final String source) {
        return new Observable.Transformer<CachedObject<T>, CachedObject<T>>() {
            @Override
            public Observable<CachedObject<T>> call(Observable<CachedObject<T>> dataObservable) {
                return dataObservable.doOnNext(new Action1<CachedObject<T>>() {
                    @Override
                    public void call(CachedObject<T> data) {
                        if (data == null) {
                            Log.d("CACHER", source + " does not have any data.");
                        } else if (!data.isUpToDate()) {
                            Log.d("CACHER", source + " has stale data.");
                        } else {
                            Log.d("CACHER", source + " has the data you are looking for!");
                        }
                    }
                });
            }
        };
    }
}
