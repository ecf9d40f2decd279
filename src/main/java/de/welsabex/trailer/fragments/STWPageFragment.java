/*
 * Shows one content page in a RecyclerView. The page id stored by createInstance is passed to the
 * injected presenter in onCreateView. Presenter and fragment are then bound to the layout.
 * getRecyclerView exposes the layout's list, so the base class can install a grid or list setup
 * when the presenter requests one.
 */
package de.welsabex.trailer.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.welsabex.trailer.R;
import de.welsabex.trailer.TrailersApp;
import de.welsabex.trailer.databinding.FragmentStwviewBinding;
import de.welsabex.trailer.internal.di.components.DaggerMoviesPresenterComponent;
import de.welsabex.trailer.internal.di.modules.MoviesPresenterModule;
import de.welsabex.trailer.presenter.STWPagePresenter;

import javax.inject.Inject;

public class STWPageFragment extends STWViewFragment<STWPagePresenter> {


    @Inject
    STWPagePresenter mPresenter;

    protected FragmentStwviewBinding mBinding;

    public static STWPageFragment createInstance(String pageId) {
        STWPageFragment frag = new STWPageFragment();
        Bundle args = new Bundle();
        // This key is read back in onCreateView.
        args.putString("pageid", pageId);
        frag.setArguments(args);
        return frag;
    }


    @Override
    protected STWPagePresenter onCreatePresenter() {
        // Builds a component and fills mPresenter, which is returned as this fragment's presenter.
        DaggerMoviesPresenterComponent.builder()
            .applicationComponent(((TrailersApp)getContext().getApplicationContext()).getApplicationComponent())
            .moviesPresenterModule(new MoviesPresenterModule())
            .build()
            .inject(this);

        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getPresenter().setPageId(getArguments().getString("pageid"));
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_stwview, container, false);

        // A vertical list is the starting manager; if the grid setup is chosen it replaces this
        // with its own GridLayoutManager.
        mBinding.contentView.setLayoutManager(new LinearLayoutManager(getContext()));

        mBinding.setStwViewPresenter(getPresenter());
        mBinding.setView(this);

        return mBinding.getRoot();
    }

    @Override
    RecyclerView getRecyclerView() {
        return mBinding.contentView;
    }

}
