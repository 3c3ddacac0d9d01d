/*
 * Builds DesktopViewModel objects for Dagger from four dependencies: AppRepository,
 * DisplayRepository, PerformanceRepository and ProxioPreferences, each read from its own provider.
 * get() resolves all four and hands them to newInstance, which calls the constructor. create()
 * wraps existing providers into a new factory.
 */
package com.app.proxiodesktop.viewmodel;

import com.app.proxiodesktop.data.datastore.ProxioPreferences;
import com.app.proxiodesktop.repository.AppRepository;
import com.app.proxiodesktop.repository.DisplayRepository;
import com.app.proxiodesktop.repository.PerformanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DesktopViewModel_Factory implements Factory<DesktopViewModel> {
  /**
   * The providers are held unresolved, so none of the repositories or preferences is obtained
   * until get() is called.
   */
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<DisplayRepository> displayRepositoryProvider;

  private final Provider<PerformanceRepository> performanceRepositoryProvider;

  private final Provider<ProxioPreferences> preferencesProvider;

  public DesktopViewModel_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<DisplayRepository> displayRepositoryProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider,
      Provider<ProxioPreferences> preferencesProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.displayRepositoryProvider = displayRepositoryProvider;
    this.performanceRepositoryProvider = performanceRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DesktopViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order. If one of them throws, the remaining providers are not queried and no view model is
    // built.
    return newInstance(appRepositoryProvider.get(), displayRepositoryProvider.get(), performanceRepositoryProvider.get(), preferencesProvider.get());
  }

  /**
   * Only wraps the given providers and does not call them, so creating the factory is cheap.
   */
  public static DesktopViewModel_Factory create(
      Provider<AppRepository> appRepositoryProvider,
      Provider<DisplayRepository> displayRepositoryProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider,
      Provider<ProxioPreferences> preferencesProvider) {
    return new DesktopViewModel_Factory(appRepositoryProvider, displayRepositoryProvider, performanceRepositoryProvider, preferencesProvider);
  }

  /**
   * Lets code that already holds all four dependencies construct the view model directly,
   * bypassing the providers.
   */
  public static DesktopViewModel newInstance(AppRepository appRepository,
      DisplayRepository displayRepository, PerformanceRepository performanceRepository,
      ProxioPreferences preferences) {
    return new DesktopViewModel(appRepository, displayRepository, performanceRepository, preferences);
  }
}
