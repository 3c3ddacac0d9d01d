/*
 * Exposes PerformanceViewModel's KeyModule value, the constant true, as a Dagger Factory with a
 * single lazily created instance.
 */
package com.app.proxiodesktop.viewmodel;

import dagger.internal.Factory;

public final class PerformanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PerformanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE sits in a nested class, so it is built on first access and only once, under JVM
    // class-initialisation rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PerformanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PerformanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PerformanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
