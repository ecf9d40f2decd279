package de.welsabex.trailer.common;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.analytics.GoogleAnalytics;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.activities.MainActivity;
import de.welsabex.trailer.activities.YouTubePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What reaches Google Analytics, read from the library's own dry-run log of each hit it would send. */
public class AppAnalyticsTrackerTest extends StandInTestBase {

    private static final String DRY_RUN = "Dry run enabled. Would have sent hit: ";

    private Application app;

    @Before
    public void dryRun() {
        app = RuntimeEnvironment.getApplication();
        // In dry-run mode the library logs each hit instead of sending it, which is what hits()
        // reads.
        GoogleAnalytics.getInstance(app).setDryRun(true);
    }

    private static List<String> hits(String... parts) {
        // A hit matches only if every part appears in the same log message, in any order.
        return ShadowLog.getLogsForTag("GAv4").stream().map(l -> l.msg).filter(m -> m.startsWith(DRY_RUN))
            .filter(m -> Arrays.stream(parts).allMatch(m::contains)).collect(Collectors.toList());
    }

    private static void waitForHit(String... parts) throws InterruptedException {
        waitFor("a hit with " + String.join(" ", parts), () -> !hits(parts).isEmpty());
    }

    @Test
    public void screensClicksErrorsAndCrashesReachAnalytics() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network and the content server down, starting MainActivity must log the
        // connection warning.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.setContentDown(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHit("ea=Internet connection failed, ec=Warning", "t=event");

        // Connectivity is back but the server is still down, so the retry yields a 503 error hit
        // naming the request URL.
        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.btnRetry).performClick();
        waitForHit("ea=Clicked, ec=Action, el=Retry", "t=event");
        waitForHit("ea=code=503 , message=", "url = http://content-service.example/views/movie/home?language=", "ec=Error");

        Robolectric.buildActivity(YouTubePlayerActivity.class, YouTubePlayerActivity.createIntent("v1", app)).setup();
        waitForHit("cd=videoplayer", "t=screenview");
        // MainActivity is excluded: the player's is the only screen view.
        assertEquals(1, hits("t=screenview").size());

        // An uncaught exception on another thread must arrive as a fatal exception hit (exf=1).
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        waitForHit("exd={java.lang.IllegalStateException: boom} java.lang.IllegalStateException: boom", "exf=1", "t=exception");
    }

    @Test
    public void screenNamesAreMappedExcludedOrStrippedAndOtherErrorsCarryTheirStack() throws Exception {
        GATrackerFactory.TrackerFacade tracker = new GATrackerFactory(new GATrackerFactory.GATrackerFactoryConfig.Builder(app)
            .trackerConfig("t", "UA-TEST-1").screenMapping("AboutActivity", "About Us").screenMapping("ListActivity", "")
            .excludedScreens("SplashActivity").addConfig().build()).getTracker("t");
        // SplashActivity is excluded and sends no screen view at all.
        tracker.sendScreenName("SplashActivity");
        tracker.sendScreenName("AboutActivity");
        tracker.sendScreenName("SearchResultActivity");
        tracker.sendScreenName("ListActivity");
        // The last screen sent; the list below expects the other hits in sending order before it.
        waitForHit("cd=list,", "tid=UA-TEST-1");
        List<String> screens = hits("t=screenview", "tid=UA-TEST-1").stream()
            .map(h -> h.replaceAll(".*cd=([^,]*),.*", "$1")).collect(Collectors.toList());
        // Names are lower-cased and lose the "Activity" suffix; AboutActivity uses its mapping,
        // and the empty mapping for ListActivity falls back to the stripped name.
        assertEquals(List.of("about us", "searchresult", "list"), screens);

        AppAnalyticsTracker.getInstance().sendException(new IllegalArgumentException("bad"));
        // Errors other than HTTP ones carry their stack trace after the message, hence the tab and
        // "at ".
        waitForHit("ea={java.lang.IllegalArgumentException: bad} java.lang.IllegalArgumentException: bad\n\tat ", "ec=Error");
    }
}
