/*
 * createIntent passes a video id. onCreate makes a WebView the whole content view and loads the
 * YouTube embed URL for that id. onResume and onPause forward to the WebView, so it runs only
 * while the activity is in front.
 */
package de.welsabex.trailer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import de.welsabex.trailer.common.AppAnalyticsTracker;

/**
 * Plays a YouTube video through YouTube's embed page.
 */
public class YouTubePlayerActivity extends AppCompatActivity {
    private static final String EXTRA_VIDEO_ID = "videoid";

    /**
     * Created in onCreate; onResume and onPause rely on it already being set.
     */
    private WebView mWebView;

    public static Intent createIntent(String videoId, Context context) {
        Intent intent = new Intent(context, YouTubePlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        // The embed player needs JavaScript.
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
        mWebView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra(EXTRA_VIDEO_ID));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the onPause call below when the screen comes back.
        mWebView.onResume();
        AppAnalyticsTracker.getInstance().sendScreenName(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        // Stops the playback while the screen is not shown.
        mWebView.onPause();
        super.onPause();
    }
}
