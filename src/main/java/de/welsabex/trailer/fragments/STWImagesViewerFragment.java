/*
 * Hosts the image viewer layout for one page and keeps track of which image is selected.
 * newInstance stores the page id and starting index as arguments. onCreatePresenter injects the
 * presenter through a Dagger component built from the application component. onCreateView gives
 * the page id to the presenter and binds presenter and fragment to the layout. It then takes the
 * selected index from saved state when there is one, otherwise from the arguments.
 * onSaveInstanceState stores the pager's current item, so recreation returns to the image being
 * viewed.
 */
package de.welsabex.trailer.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.welsabex.tollo.mvp.PresenterControllerFragment;
import de.welsabex.trailer.R;
import de.welsabex.trailer.TrailersApp;
import de.welsabex.trailer.databinding.FragmentImageViewerBinding;
import de.welsabex.trailer.internal.di.components.DaggerMoviesPresenterComponent;
import de.welsabex.trailer.internal.di.modules.MoviesPresenterModule;
import de.welsabex.trailer.presenter.STWImagesViewerPresenter;

import javax.inject.Inject;

public class STWImagesViewerFragment extends PresenterControllerFragment<STWImagesViewerView, STWImagesViewerPresenter>
    implements STWImagesViewerView {


    @Inject
    STWImagesViewerPresenter mPresenter;

    protected FragmentImageViewerBinding mBinding;
    /**
     * The starting position for the pager, set in onCreateView before the root view is returned.
     */
    public int mSelectedIndex;

    public static STWImagesViewerFragment newInstance(String pageid,int selectedIndex) {
        STWImagesViewerFragment frag = new STWImagesViewerFragment();
        Bundle args = new Bundle();
        // These keys are read back in onCreateView.
        args.putString("pageid", pageid);
        args.putInt("selectedindex", selectedIndex);
        frag.setArguments(args);
        return frag;
    }


    @Override
    protected STWImagesViewerPresenter onCreatePresenter() {
        // Builds a fresh component on each call and fills the injected field. The application
        // context must be a TrailersApp for the cast to succeed.
        DaggerMoviesPresenterComponent.builder()
            .applicationComponent(((TrailersApp)getContext().getApplicationContext()).getApplicationComponent())
            .moviesPresenterModule(new MoviesPresenterModule())
            .build()
            .inject(this);
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page id is given to the presenter before the layout is bound to it.
        getPresenter().setId(getArguments().getString("pageid"));
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_image_viewer, container, false);
        mBinding.setPresenter(getPresenter());
        mBinding.setView(this);

        if (savedInstanceState != null) {
            // Saved state takes priority over the arguments; both default to 0 when the key is
            // missing.
            mSelectedIndex = savedInstanceState.getInt("selectedindex",0);
        } else {
            mSelectedIndex = getArguments().getInt("selectedindex",0);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the pager's current item rather than mSelectedIndex, so swipes made after creation
        // are kept.
        outState.putInt("selectedindex",mBinding.pager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }


    /**
     * Finishes the whole hosting activity, not just this fragment.
     */
    public void onClose(View v) {
        getActivity().finish();
    }
}
