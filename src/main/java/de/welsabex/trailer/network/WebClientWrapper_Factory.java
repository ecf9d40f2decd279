/*
 * Dagger Factory for WebClientWrapper's @Inject constructor. Each get() builds a new wrapper from
 * the current Context and Cache values and keeps no instance, so any sharing has to come from
 * elsewhere.
 */
package de.welsabex.trailer.network;

import android.content.Context;

import com.squareup.okhttp.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebClientWrapper_Factory implements Factory<WebClientWrapper> {
  private final Provider<Context> contextProvider;
  private final Provider<Cache> cacheProvider;

  public WebClientWrapper_Factory(Provider<Context> contextProvider, Provider<Cache> cacheProvider) {  
    // These null checks run only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public WebClientWrapper get() {  
    return new WebClientWrapper(contextProvider.get(), cacheProvider.get());
  }

  public static Factory<WebClientWrapper> create(Provider<Context> contextProvider, Provider<Cache> cacheProvider) {  
    return new WebClientWrapper_Factory(contextProvider, cacheProvider);
  }
}
