/*
 * Sets up the app-wide services once in onCreate: the Dagger component, analytics, Parse from
 * Config, and Glide's loader for ImageRequest. It then puts a crash reporter in front of the
 * existing uncaught-exception handler. The same object is the PresenterCache. Ids come from a
 * counter and presenters are kept in a map under them, so a presenter lives on across Activity and
 * fragment instances for as long as the process does.
 */
package de.welsabex.trailer;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.parse.Parse;

import de.welsabex.tollo.mvp.PresenterCache;
import de.welsabex.trailer.common.AppAnalyticsTracker;
import de.welsabex.trailer.internal.di.components.ApplicationComponent;
import de.welsabex.trailer.internal.di.components.DaggerApplicationComponent;
import de.welsabex.trailer.internal.di.modules.ApplicationModule;
import de.welsabex.trailer.network.ImageLoaderFactory;
import de.welsabex.trailer.network.ImageRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TrailersApp extends Application implements PresenterCache {

    /**
     * Built in onCreate; getApplicationComponent returns null before that runs.
     */
    private ApplicationComponent mApplicationComponent;

    /**
     * Starts at 0 in each process, so ids are unique only within one process run.
     */
    private long mNextPresenterId = 0;
    /**
     * Holds each presenter strongly until setPresenter is called with null for its id.
     */
    private final Map<Long, Object> mPresenters = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(new ApplicationModule(this))
            .build();

        // Set up before the crash handler below, which reports through the tracker.
        AppAnalyticsTracker.getInstance().init(this);

        Parse.initialize(new Parse.Configuration.Builder(this)
            .applicationId(Config.PARSE_APPLICATION_ID)
            .clientKey(Config.PARSE_CLIENT_KEY)
            .server(Config.PARSE_SERVER_URL)
            .build());

        // Without this loader Glide rejects every load(imageRequest).
        Glide.get(this).register(ImageRequest.class, InputStream.class, new ImageLoaderFactory.Factory());

        // Crashes are reported before the previous handler ends the process.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                AppAnalyticsTracker.getInstance().sendUnhandledException(ex);
                // With no previous handler, the report is the only handling the exception gets.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    @Override
    public long generateId() {
        // Post-increment: the first call returns 0 and the next returns 1.
        return mNextPresenterId++;
    }

    @Override
    public <P> void setPresenter(long presenterId, P presenter) {
        // Storing null removes the entry rather than keeping a null mapping.
        if (presenter == null) {
            mPresenters.remove(presenterId);
        } else {
            mPresenters.put(presenterId, presenter);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <P> P getPresenter(long presenterId) {
        // The cast is unchecked, so a wrong P shows up as ClassCastException where the caller uses
        // the result; an unknown id returns null.
        return (P) mPresenters.get(presenterId);
    }
}
