/*
 * Dagger Factory that exposes MoviesPresenterModule.providePagePresenter as a Provider. Each get()
 * takes a value from both service providers, passes them to the module and returns the new
 * presenter. It is built once through create() or the constructor, and get() can then be called
 * any number of times.
 */
package de.welsabex.trailer.internal.di.modules;

import dagger.internal.Factory;

import de.welsabex.trailer.presenter.STWPagePresenter;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

import javax.inject.Provider;

public final class MoviesPresenterModule_ProvidePagePresenterFactory implements Factory<STWPagePresenter> {
  private final MoviesPresenterModule module;
  private final Provider<MovieDataService> serviceProvider;
  private final Provider<UserService> userServiceProvider;

  public MoviesPresenterModule_ProvidePagePresenterFactory(MoviesPresenterModule module, Provider<MovieDataService> serviceProvider, Provider<UserService> userServiceProvider) {  
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument shows up later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override 
  public STWPagePresenter get() {  
    STWPagePresenter provided = module.providePagePresenter(serviceProvider.get(), userServiceProvider.get());
    // The module method is not @Nullable, so a null result fails here at once instead of being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<STWPagePresenter> create(MoviesPresenterModule module, Provider<MovieDataService> serviceProvider, Provider<UserService> userServiceProvider) {  
    return new MoviesPresenterModule_ProvidePagePresenterFactory(module, serviceProvider, userServiceProvider);
  }
}
