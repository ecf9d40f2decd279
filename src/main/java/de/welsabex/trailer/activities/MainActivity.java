/*
 * Inflates activity_main through data binding and makes its toolbar the action bar. It points the
 * search view at SearchActivity's searchable configuration. On first creation it adds a
 * STWPageFragment for the Config start page into the fragment container.
 */
package de.welsabex.trailer.activities;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.welsabex.trailer.Config;
import de.welsabex.trailer.R;
import de.welsabex.trailer.common.AppAnalyticsTracker;
import de.welsabex.trailer.databinding.ActivityMainBinding;
import de.welsabex.trailer.fragments.STWPageFragment;

/**
 * Start screen: the start page below a toolbar with the search view.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept for the activity's lifetime; only onCreate reads it.
     */
    private ActivityMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Must follow setContentView, because the toolbar exists only once the binding has
        // inflated the layout.
        setSupportActionBar(mBinding.toolbar);

        // Submitted queries go straight to SearchActivity.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The searchable info is looked up under SearchActivity's component, not this activity's.
        mBinding.searchView.setSearchableInfo(
            searchManager.getSearchableInfo(new ComponentName(this, SearchActivity.class)));

        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(mBinding.fragmentContainer.getId(), STWPageFragment.createInstance(Config.START_PAGE_ID))
                .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so each return to the start screen counts.
        AppAnalyticsTracker.getInstance().sendScreenName(getClass().getSimpleName());
    }
}
