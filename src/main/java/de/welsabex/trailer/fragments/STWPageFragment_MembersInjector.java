/*
 * Fills mPresenter of an STWPageFragment with whatever the presenter provider returns. The work is
 * done after the supertype injector has run on the same instance, so the field is set last. The
 * constructor and create just keep both collaborators; their asserts check for null only when
 * assertions are enabled.
 */
package de.welsabex.trailer.fragments;

import dagger.MembersInjector;

import de.welsabex.trailer.presenter.STWPagePresenter;

import javax.inject.Provider;

public final class STWPageFragment_MembersInjector implements MembersInjector<STWPageFragment> {
  private final MembersInjector<? super STWPageFragment> supertypeInjector;
  private final Provider<STWPagePresenter> mPresenterProvider;

  public STWPageFragment_MembersInjector(MembersInjector<? super STWPageFragment> supertypeInjector, Provider<STWPagePresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(STWPageFragment instance) {  
    // A null fragment is refused before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<STWPageFragment> create(MembersInjector<? super STWPageFragment> supertypeInjector, Provider<STWPagePresenter> mPresenterProvider) {  
    return new STWPageFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
