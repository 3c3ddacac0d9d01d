/*
 * Fills the injected fields of a DisplayService that already exists. injectMembers pulls a
 * DisplayManager from the provider and writes it into the service's displayManager field.
 */
package com.app.proxiodesktop.services;

import android.hardware.display.DisplayManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayService_MembersInjector implements MembersInjector<DisplayService> {
  private final Provider<DisplayManager> displayManagerProvider;

  public DisplayService_MembersInjector(Provider<DisplayManager> displayManagerProvider) {
    this.displayManagerProvider = displayManagerProvider;
  }

  public static MembersInjector<DisplayService> create(
      Provider<DisplayManager> displayManagerProvider) {
    return new DisplayService_MembersInjector(displayManagerProvider);
  }

  @Override
  public void injectMembers(DisplayService instance) {
    // The provider is read on every injection, so injecting the same service twice reassigns the
    // field.
    injectDisplayManager(instance, displayManagerProvider.get());
  }

  public static void injectDisplayManager(DisplayService instance,
      DisplayManager displayManager) {
    // This is a plain field write, so displayManager must stay non-private and visible from this
    // package for the assignment to compile.
    instance.displayManager = displayManager;
  }
}
