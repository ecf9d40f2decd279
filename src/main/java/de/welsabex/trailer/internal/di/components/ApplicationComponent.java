/*
 * Singleton Dagger component built from ApplicationModule that exposes MovieDataService and
 * UserService to components that depend on it.
 */
package de.welsabex.trailer.internal.di.components;

import dagger.Component;

import de.welsabex.trailer.internal.di.modules.ApplicationModule;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent  {
    MovieDataService movieDataService();
    UserService userService();
}
