/*
 * Supplies the movie data service to the graph. Each get first asks the web client provider for a
 * wrapper and then passes it to the module's provideMovieDataService. The factory keeps no
 * instance itself; any caching comes from a provider wrapped around it, such as the component's
 * ScopedProvider.
 */
package de.welsabex.trailer.internal.di.modules;

import dagger.internal.Factory;

import de.welsabex.trailer.network.WebClientWrapper;
import de.welsabex.trailer.services.MovieDataService;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMovieDataServiceFactory implements Factory<MovieDataService> {
  private final ApplicationModule module;
  private final Provider<WebClientWrapper> webClientProvider;

  public ApplicationModule_ProvideMovieDataServiceFactory(ApplicationModule module, Provider<WebClientWrapper> webClientProvider) {  
    assert module != null;
    this.module = module;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
  }

  @Override 
  public MovieDataService get() {  
    MovieDataService provided = module.provideMovieDataService(webClientProvider.get());
    // A null return from the module method becomes a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MovieDataService> create(ApplicationModule module, Provider<WebClientWrapper> webClientProvider) {  
    return new ApplicationModule_ProvideMovieDataServiceFactory(module, webClientProvider);
  }
}
