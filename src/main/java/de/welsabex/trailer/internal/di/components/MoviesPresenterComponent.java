/*
 * Fragment-scoped component that depends on ApplicationComponent and uses MoviesPresenterModule.
 * It inherits the service accessors and provides inject methods that set presenters on three
 * fragment types.
 */
package de.welsabex.trailer.internal.di.components;

import dagger.Component;

import de.welsabex.trailer.fragments.STWImagesViewerFragment;
import de.welsabex.trailer.fragments.STWPageFragment;
import de.welsabex.trailer.fragments.STWSearchFragment;
import de.welsabex.trailer.internal.di.PerFragment;
import de.welsabex.trailer.internal.di.modules.MoviesPresenterModule;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = MoviesPresenterModule.class)
public interface MoviesPresenterComponent extends ApplicationComponent{
    void inject(STWSearchFragment fragment);
    void inject(STWImagesViewerFragment fragment);
    void inject(STWPageFragment fragment);
}
