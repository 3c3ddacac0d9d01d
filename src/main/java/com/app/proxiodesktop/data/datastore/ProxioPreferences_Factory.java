/*
 * Dagger factory that builds a ProxioPreferences from a provided Context.
 */
package com.app.proxiodesktop.data.datastore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProxioPreferences_Factory implements Factory<ProxioPreferences> {
  private final Provider<Context> contextProvider;

  public ProxioPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProxioPreferences get() {
    // Creates a new ProxioPreferences on every call and asks the provider for the Context each
    // time.
    return newInstance(contextProvider.get());
  }

  public static ProxioPreferences_Factory create(Provider<Context> contextProvider) {
    return new ProxioPreferences_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context.
   */
  public static ProxioPreferences newInstance(Context context) {
    return new ProxioPreferences(context);
  }
}
