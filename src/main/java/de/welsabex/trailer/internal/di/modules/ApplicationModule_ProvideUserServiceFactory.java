/*
 * Supplies the user service by calling the module's provideUserService on every get; it takes no
 * inputs and caches nothing itself.
 */
package de.welsabex.trailer.internal.di.modules;

import dagger.internal.Factory;

import de.welsabex.trailer.services.UserService;

public final class ApplicationModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserServiceFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public UserService get() {  
    UserService provided = module.provideUserService();
    // A null from the module is refused with a NullPointerException instead of being passed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserService> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideUserServiceFactory(module);
  }
}
