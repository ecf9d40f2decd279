/*
 * Runs a movie search as a page. createInstance turns the query into a page id, and everything
 * after that matches the page fragment. onCreateView passes the page id to the injected presenter,
 * binds presenter and fragment to the search layout, and exposes the list to the base class. For
 * example, the query "star wars" becomes the page id "views/movie/search/star+wars", because
 * URLEncoder encodes a space as "+".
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
import de.welsabex.trailer.databinding.FragmentSearchBinding;
import de.welsabex.trailer.internal.di.components.DaggerMoviesPresenterComponent;
import de.welsabex.trailer.internal.di.modules.MoviesPresenterModule;
import de.welsabex.trailer.presenter.STWSearchPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

public class STWSearchFragment extends STWViewFragment<STWSearchPresenter> {

    @Inject
    STWSearchPresenter mPresenter;

    protected FragmentSearchBinding mBinding;

    /**
     * The checked exception comes from URLEncoder.encode. UTF-8 is a charset every Java platform
     * must support.
     */
    public static STWSearchFragment createInstance(String query) throws UnsupportedEncodingException {
        STWSearchFragment frag = new STWSearchFragment();
        Bundle args = new Bundle();
        args.putString("pageid", String.format("views/movie/search/%s", URLEncoder.encode(query, "UTF-8")));
        // The raw query is stored next to the encoded page id; this class reads only the page id.
        args.putString("query", query);
        frag.setArguments(args);
        return frag;
    }


    @Override
    protected STWSearchPresenter onCreatePresenter() {
        DaggerMoviesPresenterComponent.builder()
            .applicationComponent(((TrailersApp)getContext().getApplicationContext()).getApplicationComponent())
            .moviesPresenterModule(new MoviesPresenterModule())
            .build()
            .inject(this);

        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter gets the encoded search path as its page id.
        getPresenter().setPageId(getArguments().getString("pageid"));
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_search, container, false);

        // A vertical list is the starting manager; the grid setup replaces it if chosen.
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
