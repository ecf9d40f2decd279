/*
 * Builds the application-wide object graph from an ApplicationModule and hands out the movie data
 * and user services. The Builder requires the module, and build passes it to the constructor. The
 * constructor's initialize chains the providers: the application context feeds the web client
 * wrapper, which feeds the movie data service, while the user service needs only the module. Each
 * provider is created once per component, and each service is made on first request.
 */
package de.welsabex.trailer.internal.di.components;

import android.content.Context;

import dagger.internal.ScopedProvider;

import de.welsabex.trailer.internal.di.modules.ApplicationModule;
import de.welsabex.trailer.internal.di.modules.ApplicationModule_ProvideMovieDataServiceFactory;
import de.welsabex.trailer.internal.di.modules.ApplicationModule_ProvideUserServiceFactory;
import de.welsabex.trailer.internal.di.modules.ApplicationModule_ProvideWebClientWrapperFactory;
import de.welsabex.trailer.internal.di.modules.ApplicationModule_ProvidesApplicationContextFactory;
import de.welsabex.trailer.network.WebClientWrapper;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> providesApplicationContextProvider;

  private Provider<WebClientWrapper> provideWebClientWrapperProvider;

  private Provider<MovieDataService> provideMovieDataServiceProvider;

  private Provider<UserService> provideUserServiceProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every binding is @Singleton, so each factory is wrapped once in a ScopedProvider.
   */
  private void initialize(final Builder builder) {

    // Fields are assigned in dependency order: the web client line reads
    // providesApplicationContextProvider, and the movie data line reads
    // provideWebClientWrapperProvider. Moving a line above the one it reads would pass a null
    // provider.
    this.providesApplicationContextProvider =
        ScopedProvider.create(
            ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule));

    this.provideWebClientWrapperProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideWebClientWrapperFactory.create(
                builder.applicationModule, providesApplicationContextProvider));

    this.provideMovieDataServiceProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideMovieDataServiceFactory.create(
                builder.applicationModule, provideWebClientWrapperProvider));

    this.provideUserServiceProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideUserServiceFactory.create(builder.applicationModule));
  }

  @Override
  public MovieDataService movieDataService() {
    // The first call also builds the web client wrapper and the application context; later calls
    // return the same service.
    return provideMovieDataServiceProvider.get();
  }

  @Override
  public UserService userService() {
    return provideUserServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Calling build without applicationModule fails here, not at first use.
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
