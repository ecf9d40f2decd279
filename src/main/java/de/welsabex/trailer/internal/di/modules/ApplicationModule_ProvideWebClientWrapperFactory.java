/*
 * Supplies the web client wrapper. Each get takes a context from the context provider and passes
 * it to the module's provideWebClientWrapper. Only the module and the context provider are stored,
 * so anything kept between calls is kept by whatever wraps this factory.
 */
package de.welsabex.trailer.internal.di.modules;

import android.content.Context;

import dagger.internal.Factory;

import de.welsabex.trailer.network.WebClientWrapper;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWebClientWrapperFactory implements Factory<WebClientWrapper> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideWebClientWrapperFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public WebClientWrapper get() {  
    WebClientWrapper provided = module.provideWebClientWrapper(contextProvider.get());
    // A null wrapper from the module stops here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WebClientWrapper> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideWebClientWrapperFactory(module, contextProvider);
  }
}
