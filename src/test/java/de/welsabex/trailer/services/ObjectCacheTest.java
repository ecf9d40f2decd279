/*
 * Checks the object cache both through the movie data service and on its own: one fetch per page
 * and language, refresh going past the cached value, memory eviction falling back to the disk
 * level, expiry forcing a new fetch, and callers during an open fetch sharing it.
 */
package de.welsabex.trailer.services;

import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.TrailersApp;
import de.welsabex.trailer.models.STWView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

public class ObjectCacheTest extends StandInTestBase {

    /**
     * Counts GETs whose logged host and path start with the given page, query included, so
     * views/movie/1001?language=de and ?language=en are counted apart.
     */
    private long fetches(String path) {
        return server.requests().stream().filter(r -> r.startsWith("GET content-service.example/" + path)).count();
    }

    @Test
    public void aPageIsFetchedOncePerUrlAndRefreshGoesPastTheCache() throws Exception {
        MovieDataService service = ((TrailersApp) RuntimeEnvironment.getApplication()).getApplicationComponent().movieDataService();
        Observable<STWView> first = service.getSTWView("views/movie/1001", "de", false);
        Observable<STWView> second = service.getSTWView("views/movie/1001", "de", false);
        // The same page and language give the same Observable, and both subscribers plus a later
        // blocking read get one STWView object from a single fetch.
        assertSame(first, second);
        TestSubscriber<STWView> a = new TestSubscriber<>();
        TestSubscriber<STWView> b = new TestSubscriber<>();
        first.subscribe(a);
        second.subscribe(b);
        a.awaitTerminalEvent(10, TimeUnit.SECONDS);
        b.awaitTerminalEvent(10, TimeUnit.SECONDS);
        STWView page = a.getOnNextEvents().get(0);
        assertSame(page, b.getOnNextEvents().get(0));
        assertSame(page, service.getSTWView("views/movie/1001", "de", false).toBlocking().single());
        assertEquals(1, fetches("views/movie/1001?language=de"));

        service.getSTWView("views/movie/1001", "en", false).toBlocking().single();
        assertEquals(1, fetches("views/movie/1001?language=en"));

        // Refresh skips the cached page: a new object and a second fetch for de.
        STWView refreshed = service.getSTWView("views/movie/1001", "de", true).toBlocking().single();
        assertNotSame(page, refreshed);
        assertEquals(2, fetches("views/movie/1001?language=de"));
    }

    private static Observable<CachedObject<String>> counted(AtomicInteger count, String value, long expiresInMs) {
        // fromCallable runs only on subscription, so the counter moves only when the cache really
        // fetches; the suffix numbers fetches across all keys, e.g. a1 first, then b2 as the
        // second fetch.
        return Observable.fromCallable(() -> new CachedObject<>(value + count.incrementAndGet(), expiresInMs));
    }

    @Test
    public void freshValuesComeFromMemoryOrDiskAndStaleOnesAreFetchedAgain() throws Exception {
        ObjectCache<String> cache = new ObjectCache<>(1, 3);
        AtomicInteger count = new AtomicInteger();
        assertEquals("a1", cache.getOrCreate("a", false, counted(count, "a", 60000)).toBlocking().single());
        assertEquals("a1", cache.getOrCreate("a", false, counted(count, "a", 60000)).toBlocking().single());
        // "b" pushes "a" out of the one-entry memory level; the disk level still has it.
        assertEquals("b2", cache.getOrCreate("b", false, counted(count, "b", 60000)).toBlocking().single());
        // Still a1, so the disk level answered without another fetch.
        assertEquals("a1", cache.getOrCreate("a", false, counted(count, "a", 60000)).toBlocking().single());

        // Expires after 50 ms; after the 80 ms sleep the stale value is fetched again and comes
        // back as c4.
        assertEquals("c3", cache.getOrCreate("c", false, counted(count, "c", 50)).toBlocking().single());
        Thread.sleep(80);
        assertEquals("c4", cache.getOrCreate("c", false, counted(count, "c", 50)).toBlocking().single());
    }

    @Test
    public void requestsInFlightShareOneFetchAndRefreshStoresItsResult() throws Exception {
        ObjectCache<String> cache = new ObjectCache<>();
        PublishSubject<CachedObject<String>> network = PublishSubject.create();
        AtomicInteger subscriptions = new AtomicInteger();
        Observable<CachedObject<String>> fetch = network.doOnSubscribe(subscriptions::incrementAndGet);
        Observable<String> one = cache.getOrCreate("k", false, fetch);
        assertSame(one, cache.getOrCreate("k", true, fetch));
        TestSubscriber<String> s1 = new TestSubscriber<>();
        TestSubscriber<String> s2 = new TestSubscriber<>();
        one.subscribe(s1);
        one.subscribe(s2);
        // A PublishSubject hands items only to current subscribers, so the value is sent only once
        // the cache has subscribed.
        waitFor("the fetch", network::hasObservers);
        // No onCompleted is sent, yet both subscribers are expected to terminate, so the cache
        // must end the stream after the first value.
        network.onNext(new CachedObject<>("v", 60000));
        s1.awaitTerminalEvent(10, TimeUnit.SECONDS);
        s2.awaitTerminalEvent(10, TimeUnit.SECONDS);
        s1.assertValue("v");
        s2.assertValue("v");
        // One subscription to the source shows that both subscribers and the refresh request made
        // while the fetch was open shared a single fetch.
        assertEquals(1, subscriptions.get());

        assertEquals("w", cache.getOrCreate("k", true, Observable.just(new CachedObject<>("w", 60000))).toBlocking().single());
        // The erroring source proves this read comes from the value the refresh stored.
        assertEquals("w", cache.getOrCreate("k", false, Observable.error(new AssertionError("fetched"))).toBlocking().single());
    }
}
