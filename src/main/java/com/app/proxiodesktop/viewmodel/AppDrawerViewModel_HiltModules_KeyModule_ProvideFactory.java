/*
 * Exposes AppDrawerViewModel's KeyModule entry, the constant true, as a Dagger Factory backed by
 * one shared instance.
 */
package com.app.proxiodesktop.viewmodel;

import dagger.internal.Factory;

public final class AppDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppDrawerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is initialised on first access, so the JVM's class-initialisation
    // rules create INSTANCE lazily and exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppDrawerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AppDrawerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppDrawerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
