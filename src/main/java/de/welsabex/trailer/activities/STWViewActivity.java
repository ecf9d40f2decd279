package de.welsabex.trailer.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.welsabex.trailer.R;
import de.welsabex.trailer.common.AppAnalyticsTracker;
import de.welsabex.trailer.databinding.ActivityDynamicAppbarBinding;
import de.welsabex.trailer.databinding.ViewAppbarCollapsingToolbarBinding;
import de.welsabex.trailer.databinding.ViewAppbarToolbarBinding;
import de.welsabex.trailer.fragments.STWPageFragment;
import de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel;

/**
 * Shows one page; the app bar is a plain toolbar until the page delivers a header.
 */
public class STWViewActivity extends AppCompatActivity {
    private static final String EXTRA_ID = "id";

    private ActivityDynamicAppbarBinding mBinding;
    /**
     * Not kept across recreation: a new instance shows the plain toolbar until the page calls
     * setHeader again.
     */
    private ViewAppbarCollapsingToolbarBinding mHeaderBinding;

    /**
     * The view type is not passed on: the page itself asks for its layout.
     */
    public static Intent createIntent(Context context, String id, String viewType) {
        Intent intent = new Intent(context, STWViewActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_appbar);
        ViewAppbarToolbarBinding toolbarBinding =
            ViewAppbarToolbarBinding.inflate(getLayoutInflater(), mBinding.appbarContainer, true);
        // The plain toolbar stays the action bar until setHeader replaces it.
        setSupportActionBar(toolbarBinding.toolbar);

        // After recreation the fragment manager restores the page; adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(mBinding.fragmentContainer.getId(),
                    STWPageFragment.createInstance(getIntent().getStringExtra(EXTRA_ID)))
                .commit();
        }
    }

    /**
     * Replaces the plain toolbar with the collapsing one on the first call; later calls (e.g. after
     * a refresh) only rebind it.
     */
    public void setHeader(HeaderItemPresentationModel header) {
        if (mHeaderBinding == null) {
            // Removes the plain toolbar so the container holds only one bar.
            mBinding.appbarContainer.removeAllViews();
            mHeaderBinding = ViewAppbarCollapsingToolbarBinding.inflate(
                getLayoutInflater(), mBinding.appbarContainer, true);
            // The action bar must point at the new toolbar, because the old one has been removed.
            setSupportActionBar(mHeaderBinding.toolbar);
        }
        mHeaderBinding.setPresentationModel(header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalyticsTracker.getInstance().sendScreenName(getClass().getSimpleName());
    }
}
