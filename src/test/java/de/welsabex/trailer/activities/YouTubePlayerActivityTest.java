package de.welsabex.trailer.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class YouTubePlayerActivityTest extends StandInTestBase {

    /**
     * Read once per test so the after-hook can put it back; the default selector is JVM-wide and a
     * replaced one would leak into later tests.
     */
    private final ProxySelector mDefaultSelector = ProxySelector.getDefault();

    @After
    public void restoreProxySelector() {
        ProxySelector.setDefault(mDefaultSelector);
    }

    @Test
    public void playButtonOpensPlayerAndGetActionIsResolvedFirstOrCancelled() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.contentView);
        waitFor("the start page", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);
        // Waiting for position 2's holder makes sure both tiles clicked below are laid out.
        waitFor("the first tiles", () -> grid.findViewHolderForAdapterPosition(2) != null);

        // Movie 1001's tile plays its video id at once.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnPlay).performClick();
        assertPlayer(main, "tr1001");

        // Movie 1002's tile has a getAction; from now on content requests are held until released
        // (OkHttp asks the selector with the host only, and only when it opens a connection for a
        // selector it has not seen yet).
        CountDownLatch release = new CountDownLatch(1);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only connections to the content host are held; every other host goes straight to
                // the default selector.
                if ("content-service.example".equals(uri.getHost())) {
                    try {
                        // The timeout lets a held request go ahead after 10 seconds rather than
                        // blocking its thread forever if the test fails first.
                        release.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Keep the interrupt flag set so the interruption is not swallowed.
                        Thread.currentThread().interrupt();
                    }
                }
                return mDefaultSelector.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                mDefaultSelector.connectFailed(uri, sa, ioe);
            }
        });
        View play = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnPlay);
        play.performClick();
        waitFor("the tile to be busy", play::isActivated);
        // A second click while the tile is busy cancels the pending getAction.
        play.performClick();
        waitFor("the tile to be idle", () -> !play.isActivated());
        // Still zero: the request is held in the selector and has not reached the server.
        assertEquals(0, actionRequests());
        release.countDown();
        // The cancelled request still goes out once released; it is counted but must not start the
        // player.
        waitFor("the released request", () -> actionRequests() == 1);
        long until = System.currentTimeMillis() + 500;
        // A fixed 500 ms gives the cancelled request's answer time to come back before checking
        // that nothing was started.
        waitFor("its answer to have come", () -> System.currentTimeMillis() >= until);
        assertNull(shadowOf(main).peekNextStartedActivity());

        // A click after the cancel sends a fresh request, so two in all, and this one's answer
        // opens the player.
        play.performClick();
        assertPlayer(main, "tr1002");
        assertEquals(2, actionRequests());
    }

    private long actionRequests() {
        // Counted by substring, so only requests for movie 1002's action match.
        return server.requests().stream().filter(r -> r.contains("/actions/trailer/1002")).count();
    }

    private void assertPlayer(MainActivity main, String videoId) throws Exception {
        // Peeking waits without consuming; the get below then removes the intent so later checks
        // see only newer starts.
        waitFor("a started activity", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        WebView web = find(player.getWindow().getDecorView(), WebView.class);
        assertEquals("https://www.youtube.com/embed/" + videoId, shadowOf(web).getLastLoadedUrl());
    }
}
