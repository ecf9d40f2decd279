/*
 * Dagger module that supplies app-wide objects: the Application as Context, the two services and
 * the HTTP client wrapper, each @Singleton so a component shares one instance. MovieDataService is
 * built on the WebClientWrapper from this module, and that wrapper keeps its disk cache under the
 * Context's cache directory.
 */
package de.welsabex.trailer.internal.di.modules;

import android.app.Application;
import android.content.Context;

import com.squareup.okhttp.Cache;

import dagger.Provides;

import de.welsabex.trailer.network.WebClientWrapper;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

import java.io.File;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context providesApplicationContext() {
        // The Application itself is returned, so this Context lives as long as the process.
        return application;
    }

    @Provides
    @Singleton
    public MovieDataService provideMovieDataService(WebClientWrapper webClient) {
        return new MovieDataService(webClient);
    }

    @Provides
    @Singleton
    public UserService provideUserService() {
        return new UserService();
    }

    @Provides
    @Singleton
    public WebClientWrapper provideWebClientWrapper(Context context) {
        // 5 * 1024 * 1024 = 5,242,880 bytes for the HTTP response cache.
        int cacheSize = 5*1024*1024;
        File cacheLocation = new File(context.getCacheDir(), "data");
        // Creates the data directory if it is absent and does nothing if it already exists.
        cacheLocation.mkdirs();
        Cache cache = new Cache(cacheLocation, cacheSize);
        return new WebClientWrapper(context, cache);
    }

}
