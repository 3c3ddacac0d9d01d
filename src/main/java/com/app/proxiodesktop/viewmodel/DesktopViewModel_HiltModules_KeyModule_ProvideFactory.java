/*
 * Exposes DesktopViewModel's KeyModule value, the constant true, as a Dagger Factory with one
 * lazily created shared instance.
 */
package com.app.proxiodesktop.viewmodel;

import dagger.internal.Factory;

public final class DesktopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DesktopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE lives in a nested class, so it is created on first use under the JVM's once-only
    // class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DesktopViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DesktopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesktopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
