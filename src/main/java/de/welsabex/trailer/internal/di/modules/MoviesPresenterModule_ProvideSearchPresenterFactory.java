/*
 * Dagger Factory that exposes MoviesPresenterModule.provideSearchPresenter as a Provider. Every
 * get() draws current values from the movie and user service providers, hands them to the module
 * and returns what it builds. The factory holds no presenter itself, so each call creates a new
 * one.
 */
package de.welsabex.trailer.internal.di.modules;

import dagger.internal.Factory;

import de.welsabex.trailer.presenter.STWSearchPresenter;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

import javax.inject.Provider;

public final class MoviesPresenterModule_ProvideSearchPresenterFactory implements Factory<STWSearchPresenter> {
  private final MoviesPresenterModule module;
  private final Provider<MovieDataService> serviceProvider;
  private final Provider<UserService> userServiceProvider;

  public MoviesPresenterModule_ProvideSearchPresenterFactory(MoviesPresenterModule module, Provider<MovieDataService> serviceProvider, Provider<UserService> userServiceProvider) {  
    // The null checks on the module and providers run only with assertions enabled; without them,
    // a null surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override 
  public STWSearchPresenter get() {  
    STWSearchPresenter provided = module.provideSearchPresenter(serviceProvider.get(), userServiceProvider.get());
    // A null from the module is rejected because the provide method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<STWSearchPresenter> create(MoviesPresenterModule module, Provider<MovieDataService> serviceProvider, Provider<UserService> userServiceProvider) {  
    return new MoviesPresenterModule_ProvideSearchPresenterFactory(module, serviceProvider, userServiceProvider);
  }
}
