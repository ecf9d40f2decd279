/*
 * Supplies the application context by asking the module on every get; the result is checked but
 * not stored.
 */
package de.welsabex.trailer.internal.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationContextFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public Context get() {  
    Context provided = module.providesApplicationContext();
    // A null context throws here, so building the web client wrapper, which needs this context,
    // fails too.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {  
    return new ApplicationModule_ProvidesApplicationContextFactory(module);
  }
}
