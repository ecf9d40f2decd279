/*
 * Dagger module that creates the page, search and image-viewer presenters from the services. The
 * provide methods have no scope, so each injection gets a new presenter, while the services passed
 * in are the ones ApplicationModule marks @Singleton.
 */
package de.welsabex.trailer.internal.di.modules;

import dagger.Provides;

import de.welsabex.trailer.presenter.STWImagesViewerPresenter;
import de.welsabex.trailer.presenter.STWPagePresenter;
import de.welsabex.trailer.presenter.STWSearchPresenter;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

@dagger.Module
public class MoviesPresenterModule {

    public MoviesPresenterModule() {
    }

    @Provides
    public STWPagePresenter providePagePresenter(MovieDataService service,UserService userService) {
        return new STWPagePresenter(service,userService);
    }

    @Provides
    public STWSearchPresenter provideSearchPresenter(MovieDataService service,UserService userService) {
        return new STWSearchPresenter(service,userService);
    }


    /**
     * The image viewer takes only the movie data service, not the user service.
     */
    @Provides
    public STWImagesViewerPresenter provideImagesViewerPresenter(MovieDataService service) {
        return new STWImagesViewerPresenter(service);
    }
}
