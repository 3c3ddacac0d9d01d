/*
 * Registers FileManagerViewModel in Hilt's ViewModel maps. KeyModule contributes a true entry
 * keyed by the class, and BindsModule maps the same key to the FileManagerViewModel instance as a
 * ViewModel.
 */
package com.app.proxiodesktop.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FileManagerViewModel_HiltModules {
  /**
   * The private constructor keeps the outer holder class from being instantiated.
   */
  private FileManagerViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FileManagerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FileManagerViewModel.class)
    public abstract ViewModel binds(FileManagerViewModel vm);
  }
}
