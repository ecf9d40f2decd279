/*
 * Builds the shared dynamic-app-bar layout with a plain toolbar. Then, for a fresh ACTION_SEARCH
 * launch, it titles the screen with the query and adds a STWSearchFragment for it.
 */
package de.welsabex.trailer.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.welsabex.trailer.R;
import de.welsabex.trailer.common.AppAnalyticsTracker;
import de.welsabex.trailer.databinding.ActivityDynamicAppbarBinding;
import de.welsabex.trailer.databinding.ViewAppbarToolbarBinding;
import de.welsabex.trailer.fragments.STWSearchFragment;

import java.io.UnsupportedEncodingException;

/**
 * The searchable activity: shows the results for the query of an ACTION_SEARCH intent.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as STWViewActivity. Its app-bar container starts empty, so the toolbar is
        // inflated and attached into it before becoming the action bar.
        ActivityDynamicAppbarBinding binding =
            DataBindingUtil.setContentView(this, R.layout.activity_dynamic_appbar);
        ViewAppbarToolbarBinding toolbarBinding =
            ViewAppbarToolbarBinding.inflate(getLayoutInflater(), binding.appbarContainer, true);
        setSupportActionBar(toolbarBinding.toolbar);

        Intent intent = getIntent();
        // Any other action, or a restore, adds no fragment; after a restore the manager brings
        // back the earlier one.
        if (savedInstanceState == null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // Null when the intent lacks the extra; it is passed on unchanged to setTitle and
            // createInstance.
            String query = intent.getStringExtra(SearchManager.QUERY);
            setTitle(query);
            // createInstance declares UnsupportedEncodingException, so the transaction sits in a
            // try block.
            try {
                getSupportFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(), STWSearchFragment.createInstance(query))
                    .commit();
            } catch (UnsupportedEncodingException e) {
                // Rethrown unchecked, so an encoding failure ends the activity with a crash
                // instead of showing an empty screen.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume.
        AppAnalyticsTracker.getInstance().sendScreenName(getClass().getSimpleName());
    }
}
