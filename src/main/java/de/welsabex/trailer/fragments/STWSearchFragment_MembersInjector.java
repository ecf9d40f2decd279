/*
 * Sets mPresenter of an STWSearchFragment from the presenter provider. injectMembers does this
 * only after delegating to the supertype injector, which keeps the field from being overwritten.
 * create wraps the constructor, which stores both collaborators; the null asserts there take
 * effect only with assertions enabled.
 */
package de.welsabex.trailer.fragments;

import dagger.MembersInjector;

import de.welsabex.trailer.presenter.STWSearchPresenter;

import javax.inject.Provider;

public final class STWSearchFragment_MembersInjector implements MembersInjector<STWSearchFragment> {
  private final MembersInjector<? super STWSearchFragment> supertypeInjector;
  private final Provider<STWSearchPresenter> mPresenterProvider;

  public STWSearchFragment_MembersInjector(MembersInjector<? super STWSearchFragment> supertypeInjector, Provider<STWSearchPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(STWSearchFragment instance) {  
    // A null fragment fails here, with nothing injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<STWSearchFragment> create(MembersInjector<? super STWSearchFragment> supertypeInjector, Provider<STWSearchPresenter> mPresenterProvider) {  
    return new STWSearchFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
