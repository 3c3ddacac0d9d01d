/*
 * Registers DesktopViewModel in Hilt's ViewModel maps. KeyModule adds a true entry under the class
 * key, and BindsModule maps the same key to the DesktopViewModel instance typed as ViewModel.
 */
package com.app.proxiodesktop.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DesktopViewModel_HiltModules {
  /**
   * The private constructor prevents instances of the outer holder class.
   */
  private DesktopViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(DesktopViewModel.class)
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
    @LazyClassKey(DesktopViewModel.class)
    public abstract ViewModel binds(DesktopViewModel vm);
  }
}
