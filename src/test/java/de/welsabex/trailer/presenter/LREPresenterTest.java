package de.welsabex.trailer.presenter;

import android.databinding.Observable.OnPropertyChangedCallback;

import de.welsabex.trailer.StandInTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import welsabex.de.tollo.BR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LREPresenterTest extends StandInTestBase {

    /** Each load is a subject the test completes; records the refresh flag and what arrives. */
    static class Loads extends LREPresenter<Object, String> {
        /**
         * Written by the presenter's callbacks and read by the test thread while it waits, so a
         * thread-safe list.
         */
        final List<PublishSubject<String>> loads = new CopyOnWriteArrayList<>();
        final List<Boolean> refresh = new CopyOnWriteArrayList<>();
        final List<String> loaded = new CopyOnWriteArrayList<>();

        @Override
        protected Observable<String> onLoad(boolean isRefresh) {
            PublishSubject<String> load = PublishSubject.create();
            loads.add(load);
            refresh.add(isRefresh);
            return load;
        }

        @Override
        protected void onLoaded(String data) {
            loaded.add(data);
        }

        PublishSubject<String> running() throws InterruptedException {
            PublishSubject<String> load = loads.get(loads.size() - 1);
            // A PublishSubject does not replay, so emitting before the presenter subscribes would
            // lose the value.
            waitFor("subscription", load::hasObservers);
            return load;
        }

        String flags() {
            // One letter per flag (loading, refreshing, error), a dash when it is off.
            return (getIsLoading() ? "L" : "-") + (getIsRefreshing() ? "R" : "-") + (getHasError() ? "E" : "-");
        }
    }

    @Test
    public void flagsFollowLoadRefreshErrorAndRetry() throws Exception {
        Loads p = new Loads();
        Set<Integer> notified = new HashSet<>();
        p.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int id) {
                notified.add(id);
            }
        });

        // Attaching starts the first load, not a refresh.
        p.attachView(this);
        assertEquals("L--", p.flags());
        p.onRefresh();
        assertEquals("a refresh while loading starts nothing", 1, p.loads.size());
        p.running().onNext("first");
        waitFor("loaded", () -> p.flags().equals("---"));

        p.onRefresh();
        // A refresh shows R only; the loading flag stays off.
        assertEquals("-R-", p.flags());
        p.running().onError(new RuntimeException("down"));
        waitFor("error", () -> p.flags().equals("--E"));

        // A retry after an error is a plain load, hence the false, true, false refresh flags
        // below.
        p.onRetry(null);
        assertEquals("L--", p.flags());
        p.running().onNext("second");
        waitFor("retried", () -> p.flags().equals("---"));
        assertEquals(Arrays.asList(false, true, false), p.refresh);
        assertEquals(Arrays.asList("first", "second"), p.loaded);
        // the ids the bound layouts listen for
        assertEquals(new HashSet<>(Arrays.asList(BR.isLoading, BR.isRefreshing, BR.hasError)), notified);
    }

    @Test
    public void retryReplacesARunningLoadAndReattachReloadsOnlyAfterAnError() throws Exception {
        Loads p = new Loads();
        p.attachView(this);
        PublishSubject<String> first = p.running();
        // A retry while a load is running starts a new one and drops the old.
        p.onRetry(null);
        p.running().onNext("newer");
        waitFor("loaded", () -> p.flags().equals("---"));
        assertFalse("the older load is dropped", first.hasObservers());

        // Reattaching after a success starts no load and hands over the last result again, hence
        // "newer" twice.
        p.detachView();
        p.attachView(this);
        assertEquals(2, p.loads.size());
        assertEquals(Arrays.asList("newer", "newer"), p.loaded);

        p.onRefresh();
        p.running().onError(new RuntimeException("down"));
        waitFor("error", () -> p.getHasError());
        // Attaching again after an error starts a new load: this is the fourth, after first, retry
        // and refresh.
        p.attachView(this);
        assertEquals(4, p.loads.size());
        assertTrue(p.getIsLoading());
    }
}
