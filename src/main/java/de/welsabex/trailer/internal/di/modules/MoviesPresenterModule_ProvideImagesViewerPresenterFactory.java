/*
 * Supplies an STWImagesViewerPresenter. Each get obtains a MovieDataService from its provider and
 * passes it to the module's provideImagesViewerPresenter. The factory holds no instance, so
 * whether callers share one presenter depends on how it is wrapped. A Provider of this type is
 * what the images viewer fragment's members injector reads.
 */
package de.welsabex.trailer.internal.di.modules;

import dagger.internal.Factory;

import de.welsabex.trailer.presenter.STWImagesViewerPresenter;
import de.welsabex.trailer.services.MovieDataService;

import javax.inject.Provider;

public final class MoviesPresenterModule_ProvideImagesViewerPresenterFactory implements Factory<STWImagesViewerPresenter> {
  private final MoviesPresenterModule module;
  private final Provider<MovieDataService> serviceProvider;

  public MoviesPresenterModule_ProvideImagesViewerPresenterFactory(MoviesPresenterModule module, Provider<MovieDataService> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override 
  public STWImagesViewerPresenter get() {  
    STWImagesViewerPresenter provided = module.provideImagesViewerPresenter(serviceProvider.get());
    // A null presenter from the module is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<STWImagesViewerPresenter> create(MoviesPresenterModule module, Provider<MovieDataService> serviceProvider) {  
    return new MoviesPresenterModule_ProvideImagesViewerPresenterFactory(module, serviceProvider);
  }
}
