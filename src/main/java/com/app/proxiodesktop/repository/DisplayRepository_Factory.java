/*
 * Supplies DisplayRepository objects to Dagger by fetching a DisplayManager from its provider and
 * handing it to the DisplayRepository constructor.
 */
package com.app.proxiodesktop.repository;

import android.hardware.display.DisplayManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayRepository_Factory implements Factory<DisplayRepository> {
  private final Provider<DisplayManager> displayManagerProvider;

  public DisplayRepository_Factory(Provider<DisplayManager> displayManagerProvider) {
    this.displayManagerProvider = displayManagerProvider;
  }

  @Override
  public DisplayRepository get() {
    // The provider is asked again on each call, so every get() constructs a new repository around
    // whatever DisplayManager the provider returns.
    return newInstance(displayManagerProvider.get());
  }

  public static DisplayRepository_Factory create(Provider<DisplayManager> displayManagerProvider) {
    return new DisplayRepository_Factory(displayManagerProvider);
  }

  public static DisplayRepository newInstance(DisplayManager displayManager) {
    return new DisplayRepository(displayManager);
  }
}
