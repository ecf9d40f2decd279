package de.welsabex.trailer.widgets;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * This SearchView implementations displays suggestions like the search dialog and passes through search queries to
 * a searchable activity like a common search dialog.
 * <p/>
 * Ensure that you have a searchable activity e.g.:
 * <p/>
 * <activity android:name=“com.example.Searchable"
 * android:screenOrientation=“portrait"
 * android:configChanges=“keyboardHidden|orientation|screenSize"
 * android:exported="false">
 * <intent-filter>
 * <action android:name="android.intent.action.SEARCH"/>
 * </intent-filter>
 * <meta-data android:name="android.app.searchable"
 * android:resource="@xml/searchable"/>
 * </activity>
 * <p/>
 * And a search configuration xml-file:
 * <pre>
 *  <searchable xmlns:android=“ http://schemas.android.com/apk/res/android"
 *              android:label="@string/app_name"
 *              android:hint="@string/abc_search_hint"/>
 * </pre>
 */
public class FragmentAwareSearchView extends android.support.v7.widget.SearchView implements SearchView.OnQueryTextListener {
    private boolean mCollapseOnSubmit = false;
    private Bundle mSearchActivityIntentExtra;
    private SearchableInfo mSearchable;

    public FragmentAwareSearchView(Context context) {
        super(context);
        init();
    }

    public FragmentAwareSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FragmentAwareSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override public void setSearchableInfo(SearchableInfo searchable) {
        super.setSearchableInfo(searchable);
        // Kept locally because submit needs the threshold and search activity from it.
        mSearchable = searchable;
    }

    private void init() {
        // The view listens to itself; a later setOnQueryTextListener call replaces this and
        // disables launching.
        setOnQueryTextListener(this);
    }

    /**
     * Specify if the SearchView should be collapsed when the query is submitted by one of its callbacks.
     *
     * @param collapse if true collapse the view, if false just clear focus.
     */
    public void setCollapseOnSubmit(boolean collapse) {
        mCollapseOnSubmit = collapse;
    }

    /**
     * Returns an intent extra which will be available in the extras of the search activity's intent.
     *
     * @return the extras
     */
    public Bundle getSearchActivityIntentExtra() {
        return mSearchActivityIntentExtra;
    }

    /**
     * Can be used to set some extras in the intent when starting the search activity.
     *
     * @param searchActivityIntentExtra the extras
     */
    public void setSearchActivityIntentExtra(Bundle searchActivityIntentExtra) {
        mSearchActivityIntentExtra = searchActivityIntentExtra;
    }

    @Override public boolean onQueryTextSubmit(String query) {
        // Submits shorter than the searchable's suggest threshold are swallowed; after trimming, a
        // blank or too-short query starts nothing. Throws if setSearchableInfo was never called,
        // since mSearchable stays null.
        if (!TextUtils.isEmpty(query) && query.trim().length() >= Math.max(1, mSearchable.getSuggestThreshold())) {
            startSearchActivity(Intent.ACTION_SEARCH, null, query);
        }
        // Returning true marks the submit as handled, so the base SearchView never runs its own
        // search launch.
        return true;
    }

    @Override public boolean onQueryTextChange(String newText) {
        return true;
    }

    private void startSearchActivity(String action, Uri data, String query) {
        // Collapse or unfocus before launching so the keyboard and suggestions are dismissed when
        // the activity opens.
        if (mCollapseOnSubmit) {
            onActionViewCollapsed();
        } else {
            clearFocus();
        }
        Intent intent = new Intent(action);
        // Needed because getContext() may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            intent.setData(data);
        }
        if (mSearchActivityIntentExtra != null) {
            for (String key : mSearchActivityIntentExtra.keySet()) {
                // Only String values survive the copy; getString yields null for extras of other
                // types.
                intent.putExtra(key, mSearchActivityIntentExtra.getString(key));
            }
        }
        if (query != null) {
            // Added after the custom extras, so a caller-supplied SearchManager.QUERY key is
            // overwritten by the typed query.
            intent.putExtra(SearchManager.QUERY, query);
        }
        // Explicit component targets the searchable activity directly instead of resolving the
        // SEARCH action.
        intent.setComponent(mSearchable.getSearchActivity());
        getContext().startActivity(intent);
    }
}
