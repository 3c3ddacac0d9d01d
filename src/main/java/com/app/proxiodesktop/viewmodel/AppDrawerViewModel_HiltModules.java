/*
 * Registers AppDrawerViewModel in Hilt's ViewModel maps. KeyModule contributes a true entry keyed
 * by the class, and BindsModule maps the same class key to the AppDrawerViewModel instance,
 * exposed as a ViewModel.
 */
package com.app.proxiodesktop.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppDrawerViewModel_HiltModules {
  /**
   * The private constructor keeps the outer holder class from being instantiated.
   */
  private AppDrawerViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AppDrawerViewModel.class)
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
    @LazyClassKey(AppDrawerViewModel.class)
    public abstract ViewModel binds(AppDrawerViewModel vm);
  }
}
