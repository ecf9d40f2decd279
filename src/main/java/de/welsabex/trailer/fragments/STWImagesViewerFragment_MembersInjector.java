/*
 * Fills the presenter field of an STWImagesViewerFragment. injectMembers first runs the injector
 * for the fragment's supertypes and then sets mPresenter from the provider, so no supertype
 * injection can overwrite it. create and the constructor only store the two collaborators, and
 * their null checks are asserts that run only when assertions are enabled.
 */
package de.welsabex.trailer.fragments;

import dagger.MembersInjector;

import de.welsabex.trailer.presenter.STWImagesViewerPresenter;

import javax.inject.Provider;

public final class STWImagesViewerFragment_MembersInjector implements MembersInjector<STWImagesViewerFragment> {
  private final MembersInjector<? super STWImagesViewerFragment> supertypeInjector;
  private final Provider<STWImagesViewerPresenter> mPresenterProvider;

  public STWImagesViewerFragment_MembersInjector(MembersInjector<? super STWImagesViewerFragment> supertypeInjector, Provider<STWImagesViewerPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(STWImagesViewerFragment instance) {  
    // A null fragment fails here, before either injector is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<STWImagesViewerFragment> create(MembersInjector<? super STWImagesViewerFragment> supertypeInjector, Provider<STWImagesViewerPresenter> mPresenterProvider) {  
    return new STWImagesViewerFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
