/*
 * Exposes FileManagerViewModel's KeyModule entry, the constant true, as a Dagger Factory backed by
 * one shared instance.
 */
package com.app.proxiodesktop.viewmodel;

import dagger.internal.Factory;

public final class FileManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FileManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers creating INSTANCE until first access, and JVM class initialisation
    // guarantees that happens once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FileManagerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FileManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
