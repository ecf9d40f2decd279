package de.welsabex.trailer.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class to send events to google analytics. It handles several {@link Tracker}.
 */
public class GATrackerFactory
{
    private Map<String,TrackerFacade> mTrackers;
    private GATrackerFactoryConfig mConfig;

    /**
     * Create a new factory.
     * @param config Factory configuration
     */
    public GATrackerFactory(GATrackerFactoryConfig config)
    {
        mTrackers = new HashMap<>();
        mConfig = config;
    }

    /**
     * Never throws. A null throwable gives the fixed text "Exception was null", and an IOException
     * on close falls back to toString(). The result looks like "{java.lang.Error: x}
     * java.lang.Error: x\n\tat ...".
     */
    private static String getStacktrace(Throwable throwable)
    {
        if (throwable == null)
        {
            return "Exception was null";
        }
        try
        {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            try
            {
                throwable.printStackTrace(printWriter);
                return String.format("{%s} %s", throwable.toString(), result.toString());
            } finally
            {
                printWriter.close();
                result.close();
            }
        } catch (IOException exception)
        {
            return throwable.toString();
        }
    }

    /**
     * Get Tracker by configuration id
     * @param trackerId Tracker to get
     * @return Tracker
     */
    public TrackerFacade getTracker(String trackerId)
    {
        // Trackers are created lazily and cached per id, so each id builds one native tracker. An
        // unknown id yields a null config and the TrackerFacade constructor then fails. The map is
        // not synchronized.
        if(!mTrackers.containsKey(trackerId))
        {
            GATrackerConfig trackerCfg = mConfig.getTrackerConfigs().get(trackerId);
            mTrackers.put(trackerId, new TrackerFacade(mConfig.getContext(), trackerCfg));
        }
        return mTrackers.get(trackerId);
    }

    private static class GATrackerConfig
    {
        private final Map<String,String> mScreenMapping;
        private final Set<String> mExcludedScreens;
        private final boolean mEnableExceptionReporting;
        private final String mId;
        private final String mApiKey;
        private final int mSampleRate;

        private GATrackerConfig(Builder builder)
        {
            mApiKey = builder.mApiKey;
            mId = builder.mId;
            mSampleRate = builder.mSampleRate;
            mEnableExceptionReporting = builder.mEnableExceptionReporting;
            mExcludedScreens = builder.mExcludedScreens;
            mScreenMapping = builder.mScreenMapping;
        }

        public String getTrackerId()
        {
            return mId;
        }

        public String getApiKey(){return mApiKey;}

        public int getSampleRate(){return mSampleRate;}

        public boolean isExceptionReportingEnabled(){return mEnableExceptionReporting;}

        public Map<String, String> getScreenNameMapping(){return mScreenMapping;}

        public Set<String> getExcludedScreens(){return mExcludedScreens;}

        public static class Builder
        {
            /**
             * Defaults: no mapping, no exclusions, 100 percent sampling, exception reporting off.
             */
            private Map<String,String> mScreenMapping = new HashMap<>();
            private Set<String> mExcludedScreens = new HashSet<>();
            private int mSampleRate = 100;
            private boolean mEnableExceptionReporting = false;
            private final GATrackerFactoryConfig.Builder mFactoryCfgBuilder;
            private final String mId;
            private final String mApiKey;

            public Builder(String trackerId, String apiKey, GATrackerFactoryConfig.Builder factoryCfgBuilder)
            {
                mId = trackerId;
                mApiKey = apiKey;
                mFactoryCfgBuilder = factoryCfgBuilder;
            }

            /**
             * We want human readable activity names in the tracker so we can map activity class names to other strings.
             * @param screen The name of the activity
             * @param name The new name displayed in the tracker.
             * @return Builder
             */
            public Builder screenMapping(String screen, String name)
            {
                mScreenMapping.put(screen, name);
                return this;
            }

            /**
             * The activity, given by name, will not be tracked.
             * @param screen The name of the activity
             * @return Builder
             */
            public Builder excludedScreens(String screen)
            {
                mExcludedScreens.add(screen);
                return this;
            }

            /**
             * Finally, we want to (or not) to track exceptions.
             * @param enable Whether exceptions are reported
             * @return Builder
             */
            public Builder enableExceptionReporting(boolean enable)
            {
                this.mEnableExceptionReporting = enable;
                return this;
            }

            public Builder sampleRate(int rate)
            {
                this.mSampleRate = rate;
                return this;
            }

            /**
             * Adds the current tracker configuration to the factory configuration
             * @return Factory configuration builder
             */
            public GATrackerFactoryConfig.Builder addConfig()
            {
                // Registers this tracker under its id and returns the factory builder so chaining
                // can continue. A second config with the same id replaces the first.
                return mFactoryCfgBuilder.trackerConfig(new GATrackerConfig(this));
            }
        }
    }

    public static class GATrackerFactoryConfig
    {
        private final Map<String, GATrackerConfig> mTrackerConfigs;
        private final Context mContext;
        private GATrackerFactoryConfig(Builder builder)
        {
            mContext = builder.mContext;
            // The maps are shared with the builders, not copied, so later builder calls would
            // still change a built config.
            mTrackerConfigs = builder.mTrackerConfigs;
        }

        public Context getContext()
        {
            return mContext;
        }

        public Map<String, GATrackerConfig> getTrackerConfigs()
        {
            return mTrackerConfigs;
        }

        public static class Builder
        {
            private final Context mContext;
            private Map<String, GATrackerConfig> mTrackerConfigs;

            public Builder(Context context)
            {
                mTrackerConfigs = new HashMap<>();
                mContext = context;
            }

            /**
             * Private so that configs can only be added through GATrackerConfig.Builder.addConfig.
             */
            private Builder trackerConfig(GATrackerConfig trackerCfg)
            {
                mTrackerConfigs.put(trackerCfg.getTrackerId(), trackerCfg);
                return this;
            }

            /**
             * Create config for another tracker
             * @param name Name of the configuration (or tracker) to handle in factory
             * @param trackerId The Google Tracker ID (UA-xxxxxx)
             * @return Tracker Builder
             */
            public GATrackerConfig.Builder trackerConfig(String name, String trackerId)
            {
                return new GATrackerConfig.Builder(name,trackerId, this);
            }

            /**
             * Get Configuration
             * @return factory config
             */
            public GATrackerFactoryConfig build()
            {
                return new GATrackerFactoryConfig(this);
            }
        }
    }

    /**
     * A facade for {@link Tracker}
     */
    public static class TrackerFacade
    {
        private final Tracker mTracker;
        private final GATrackerConfig mConfig;

        private TrackerFacade(Context context, GATrackerConfig trackerCfg)
        {
            // Settings are applied once here. Changing the config afterwards does not affect a
            // tracker that is already cached.
            mTracker = GoogleAnalytics.getInstance(context).newTracker(trackerCfg.getApiKey());
            mTracker.enableExceptionReporting(trackerCfg.isExceptionReportingEnabled());
            mTracker.setSampleRate(trackerCfg.getSampleRate());
            mConfig = trackerCfg;
        }

        /**
         * [Analytics] Tracked screen views
         */
        public void sendScreenName(String name, Map<String, String> hitBuilder)
        {
            // The screen name stays set on the tracker, so later hits from this tracker carry it
            // too.
            mTracker.setScreenName(name);
            mTracker.send(hitBuilder);
        }

        /**
         * Track a screen view by activity name. The method will write in lower case to analytics. It will summarize everything to one call.
         * @param activityName Simple class name of the activity
         */
        public void sendScreenName(String activityName)
        {
            // Excluded screens send nothing at all.
            if(mConfig.getExcludedScreens().contains(activityName)) return;

            String trackScreenName = mConfig.getScreenNameMapping().get(activityName);
            // With no mapping, every "Activity" substring is removed, e.g. "SearchResultActivity"
            // becomes "searchresult" after lowercasing below. A mapping to an empty string also
            // falls back to this.
            if(TextUtils.isEmpty(trackScreenName))
            {
                trackScreenName = activityName.replace("Activity","");
            }

            sendScreenName(trackScreenName.toLowerCase(),new HitBuilders.ScreenViewBuilder().build());
        }

        /**
         * [Analytics] Tracked errors
         */
        public void sendErrorWithStack(Throwable throwable)
        {
            sendError(getStacktrace(throwable));
        }

        public void sendUnhandledException(Throwable throwable)
        {
            mTracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(getStacktrace(throwable))
                .setFatal(true)
                .build());
        }

        public void sendError(String message)
        {
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Error").setAction(message).build());
        }

        /**
         * [Analytics] Tracked events
         */
        public void sendEvent(String category, String action, String label)
        {
            mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }
    }
}
