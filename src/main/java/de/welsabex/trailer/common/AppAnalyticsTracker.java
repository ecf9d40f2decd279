/*
 * Sends app analytics through the single tracker registered as "default" in a GATrackerFactory.
 * init must run before any send method, because it builds the factory configuration and fetches
 * the connectivity service; until then mTrackerFactory is null. The factory creates the underlying
 * tracker lazily on the first getTracker call and reuses it afterwards. Exceptions are sorted by
 * type and network state before they are sent.
 */
package de.welsabex.trailer.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.welsabex.trailer.activities.ImageViewerActivity;
import de.welsabex.trailer.activities.MainActivity;
import de.welsabex.trailer.activities.STWViewActivity;
import de.welsabex.trailer.activities.SearchActivity;
import de.welsabex.trailer.activities.YouTubePlayerActivity;
import de.welsabex.trailer.network.WebClientException;

import java.util.Map;

/**
 * Wrapper for {@link GATrackerFactory}. It can be used as Singleton. This class holds the logic to start the real
 * tracker to track everything.
 */
public class AppAnalyticsTracker
{
    private static final String DEFAULT_TRACKER = "default";
    private GATrackerFactory mTrackerFactory;
    private static AppAnalyticsTracker mAnalyticsTracker;
    private ConnectivityManager mConnectivityManager;
    private AppAnalyticsTracker()
    {

    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls; the
     * check and the assignment are not synchronized.
     */
    public static AppAnalyticsTracker getInstance()
    {
        if (mAnalyticsTracker == null)
        {
            mAnalyticsTracker = new AppAnalyticsTracker();
        }
        return mAnalyticsTracker;
    }

    public void init(Context ctx)
    {
        // Screen mappings rename activity simple names. Excluded screens are skipped by the
        // single-argument sendScreenName. Exception reporting is disabled on the underlying
        // tracker.
        mTrackerFactory
            = new GATrackerFactory(new GATrackerFactory.GATrackerFactoryConfig.Builder(ctx).trackerConfig(DEFAULT_TRACKER, "UA-XXXXXXXX-X")
                                                                          .screenMapping(ImageViewerActivity.class.getSimpleName(), "Imageviewer")
                                                                          .screenMapping(SearchActivity.class.getSimpleName(), "Search")
                                                                          .screenMapping(YouTubePlayerActivity.class.getSimpleName(),
                                                                              "Videoplayer")
                                                                          .excludedScreens(MainActivity.class.getSimpleName())
                                                                          .excludedScreens(STWViewActivity.class.getSimpleName())
                                                                          .enableExceptionReporting(false)
                                                                          .addConfig()
                                                                          .build());
        // Kept only so sendException can tell a failed request made while offline from other
        // request failures.
        mConnectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void sendScreenName(String name, Map<String, String> hitBuilder)
    {
        mTrackerFactory.getTracker(DEFAULT_TRACKER).sendScreenName(name, hitBuilder);
    }

    /**
     * The facade drops excluded screens, maps the name, strips "Activity" when no mapping exists,
     * and lowercases the result. For example, "SearchActivity" is sent as "search",
     * "DetailActivity" as "detail", and "MainActivity" is not sent at all.
     */
    public void sendScreenName(String activityName)
    {
        mTrackerFactory.getTracker(DEFAULT_TRACKER).sendScreenName(activityName);
    }

    /**
     * A WebClientException while offline becomes a "Warning" event, and while connected it becomes
     * an "Error" event carrying the localized message. Any other throwable becomes an "Error"
     * event carrying the full stack trace text.
     */
    public void sendException(Throwable throwable)
    {
        if (throwable instanceof WebClientException)
        {
            NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which counts as not
            // connected.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            if (!isConnected)
            {
                mTrackerFactory.getTracker(DEFAULT_TRACKER).sendEvent("Warning", "Internet connection failed", "");
            } else
            {
                mTrackerFactory.getTracker(DEFAULT_TRACKER).sendError(throwable.getLocalizedMessage());
            }
        } else
        {
            mTrackerFactory.getTracker(DEFAULT_TRACKER).sendErrorWithStack(throwable);
        }
    }

    public void sendUnhandledException(Throwable throwable)
    {
        mTrackerFactory.getTracker(DEFAULT_TRACKER).sendUnhandledException(throwable);
    }

    public void sendEvent(String category, String action, String label)
    {
        mTrackerFactory.getTracker(DEFAULT_TRACKER).sendEvent(category, action, label);
    }

    /**
     * Sends exactly the same event as sendEvent with the same arguments.
     */
    public void sendAdEvent(String category, String action, String label)
    {
        mTrackerFactory.getTracker(DEFAULT_TRACKER).sendEvent(category, action, label);
    }

    /**
     * The caller's hit map is sent unchanged, with the screen name set to "transaction".
     */
    public void sendTransaction(Map<String, String> hitBuilder)
    {
        mTrackerFactory.getTracker(DEFAULT_TRACKER).sendScreenName("transaction", hitBuilder);
    }
}
