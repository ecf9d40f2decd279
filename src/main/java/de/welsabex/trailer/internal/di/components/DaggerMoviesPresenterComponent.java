/*
 * Implements MoviesPresenterComponent by building a graph of providers and members injectors once,
 * in initialize. The two services come from the parent ApplicationComponent on every request. The
 * three presenters come from MoviesPresenterModule factories that take those service providers.
 * Each inject method then sets a presenter on one fragment type. A Builder must be given an
 * ApplicationComponent before build, while the module falls back to a default instance.
 */
package de.welsabex.trailer.internal.di.components;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.welsabex.trailer.fragments.STWImagesViewerFragment;
import de.welsabex.trailer.fragments.STWImagesViewerFragment_MembersInjector;
import de.welsabex.trailer.fragments.STWPageFragment;
import de.welsabex.trailer.fragments.STWPageFragment_MembersInjector;
import de.welsabex.trailer.fragments.STWSearchFragment;
import de.welsabex.trailer.fragments.STWSearchFragment_MembersInjector;
import de.welsabex.trailer.internal.di.modules.MoviesPresenterModule;
import de.welsabex.trailer.internal.di.modules.MoviesPresenterModule_ProvidePagePresenterFactory;
import de.welsabex.trailer.internal.di.modules.MoviesPresenterModule_ProvideSearchPresenterFactory;
import de.welsabex.trailer.internal.di.modules.MoviesPresenterModule_ProvideImagesViewerPresenterFactory;
import de.welsabex.trailer.presenter.STWImagesViewerPresenter;
import de.welsabex.trailer.presenter.STWPagePresenter;
import de.welsabex.trailer.presenter.STWSearchPresenter;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

import javax.inject.Provider;

public final class DaggerMoviesPresenterComponent implements MoviesPresenterComponent {
  /**
   * Each get() asks the parent ApplicationComponent again instead of holding a service instance
   * here.
   */
  private Provider<MovieDataService> movieDataServiceProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<STWSearchPresenter> provideSearchPresenterProvider;

  /**
   * Sets the search presenter on a fragment when inject(STWSearchFragment) is called.
   */
  private MembersInjector<STWSearchFragment> sTWSearchFragmentMembersInjector;

  private Provider<STWImagesViewerPresenter> provideImagesViewerPresenterProvider;

  private MembersInjector<STWImagesViewerFragment> sTWImagesViewerFragmentMembersInjector;

  private Provider<STWPagePresenter> providePagePresenterProvider;

  private MembersInjector<STWPageFragment> sTWPageFragmentMembersInjector;

  private DaggerMoviesPresenterComponent(Builder builder) {
    // Only checked when assertions are enabled; build() always passes a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The anonymous Factory copies builder.applicationComponent into a field when it is created. A
    // null from the parent throws NullPointerException, because the component method is not marked
    // @Nullable.
    this.movieDataServiceProvider =
        new Factory<MovieDataService>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public MovieDataService get() {
            MovieDataService provided = applicationComponent.movieDataService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same delegation and null check as the MovieDataService provider, for UserService.
    this.userServiceProvider =
        new Factory<UserService>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserService get() {
            UserService provided = applicationComponent.userService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The service providers must already be assigned here, since the factories receive them as
    // arguments. Search and page presenters take both services.
    this.provideSearchPresenterProvider =
        MoviesPresenterModule_ProvideSearchPresenterFactory.create(
            builder.moviesPresenterModule, movieDataServiceProvider, userServiceProvider);

    // noOp() is used for the supertype injector, so only the presenter field supplied by
    // provideSearchPresenterProvider is injected.
    this.sTWSearchFragmentMembersInjector =
        STWSearchFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideSearchPresenterProvider);

    // The image viewer presenter receives only the MovieDataService provider.
    this.provideImagesViewerPresenterProvider =
        MoviesPresenterModule_ProvideImagesViewerPresenterFactory.create(
            builder.moviesPresenterModule, movieDataServiceProvider);

    this.sTWImagesViewerFragmentMembersInjector =
        STWImagesViewerFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideImagesViewerPresenterProvider);

    this.providePagePresenterProvider =
        MoviesPresenterModule_ProvidePagePresenterFactory.create(
            builder.moviesPresenterModule, movieDataServiceProvider, userServiceProvider);

    this.sTWPageFragmentMembersInjector =
        STWPageFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            providePagePresenterProvider);
  }

  @Override
  public MovieDataService movieDataService() {
    // Delegates through the provider, so each call reaches the parent component's
    // movieDataService().
    return movieDataServiceProvider.get();
  }

  @Override
  public UserService userService() {
    return userServiceProvider.get();
  }

  @Override
  public void inject(STWSearchFragment fragment) {
    // Must run before the fragment uses its presenter, because the presenter field is set only
    // here.
    sTWSearchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(STWImagesViewerFragment fragment) {
    sTWImagesViewerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(STWPageFragment fragment) {
    sTWPageFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the module and parent component; the setters return this for chaining.
   */
  public static final class Builder {
    private MoviesPresenterModule moviesPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MoviesPresenterComponent build() {
      // The module is optional; a default MoviesPresenterModule is created when none was set.
      if (moviesPresenterModule == null) {
        this.moviesPresenterModule = new MoviesPresenterModule();
      }
      // The parent component is mandatory, because both service providers read from it.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMoviesPresenterComponent(this);
    }

    public Builder moviesPresenterModule(MoviesPresenterModule moviesPresenterModule) {
      // Passing null fails immediately with the argument name, so the module can be left unset
      // only by never calling this setter.
      if (moviesPresenterModule == null) {
        throw new NullPointerException("moviesPresenterModule");
      }
      this.moviesPresenterModule = moviesPresenterModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
