/*
 * Binds a presenter's life to a fragment's callbacks and keeps it in a PresenterCache under an id,
 * so a recreated fragment gets the same presenter. onCreate must run first, because every other
 * method uses the presenter it sets. The id goes into the bundle on save and is read back on the
 * next onCreate.
 */
package de.welsabex.tollo.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class PresenterControllerDelegate<P extends Presenter>
{
    private static final String PRESENTER_INDEX_KEY = "presenter-index";
 
    private boolean isDestroyedBySystem;
    private long presenterId;
 
    private PresenterCache cache;
    private P mPresenter;
 
    public void onCreate(PresenterCache cache, Bundle savedInstance, PresenterFactory<P> factory)
    {
        this.cache = cache;
 
        // A fresh start gets a new id and a restore reuses the saved one. A bundle lacking the key
        // yields 0 from getLong.
        if (savedInstance == null)
            presenterId = cache.generateId();
        else
            presenterId = savedInstance.getLong(PRESENTER_INDEX_KEY);
 
        mPresenter = cache.getPresenter(presenterId);
 
        // Null means nothing is cached under this id, so a new presenter is created and stored for
        // later recreation.
        if (mPresenter == null)
        {
            mPresenter = factory.createPresenter();
            cache.setPresenter(presenterId, mPresenter);
        }
 
       mPresenter.onCreate(savedInstance);
    }
 
    public void onCreateView(Fragment controller, View view)
    {
        //Controller is our view (MVP)
        try
        {
            // The fragment is tried first. The view is tried only if attaching the fragment throws
            // ClassCastException.
            mPresenter.attachView(controller);
        }
        catch (ClassCastException e1)
        {
            //Controller doesn't implement the view interface, fall back to the view
            try
            {
                mPresenter.attachView(view);
            }
            catch (ClassCastException e2)
            {
                throw new RuntimeException("Either your view or fragment needs to implement the view interface " +
                        "expected by " + mPresenter.getClass().getSimpleName() + ".");
            }
        }
    }
 
    public P getPresenter()
    {
        return mPresenter;
    }
 
    public void onResume()
    {
        isDestroyedBySystem = false;
        mPresenter.onResume();
    }
 
    public void onPause()
    {
        mPresenter.onPause();
    }
 
    public void onSaveInstanceState(Bundle outState)
    {
        isDestroyedBySystem = true;
 
        outState.putLong(PRESENTER_INDEX_KEY, presenterId);
        mPresenter.onSaveInstanceState(outState);
    }
 
    public void onDestroyView()
    {
        mPresenter.detachView();
    }
 
    public void onDestroy()
    {
        // After a save with no later onResume, the presenter stays cached for reuse. Otherwise it
        // is removed from the cache and destroyed.
        if (!isDestroyedBySystem)
        {
            cache.setPresenter(presenterId, null);
            mPresenter.onDestroy();
        }
    }
 
}
