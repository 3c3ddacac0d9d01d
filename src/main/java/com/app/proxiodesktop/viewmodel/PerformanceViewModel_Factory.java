/*
 * Builds PerformanceViewModel objects for Dagger by resolving a PerformanceRepository from its
 * provider and passing it to the PerformanceViewModel constructor.
 */
package com.app.proxiodesktop.viewmodel;

import com.app.proxiodesktop.repository.PerformanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceViewModel_Factory implements Factory<PerformanceViewModel> {
  /**
   * Kept as a provider so the repository is obtained only when a view model is requested.
   */
  private final Provider<PerformanceRepository> performanceRepositoryProvider;

  public PerformanceViewModel_Factory(
      Provider<PerformanceRepository> performanceRepositoryProvider) {
    this.performanceRepositoryProvider = performanceRepositoryProvider;
  }

  @Override
  public PerformanceViewModel get() {
    // Every call asks the provider again and constructs a new view model, so sharing one
    // repository depends on the provider's scope.
    return newInstance(performanceRepositoryProvider.get());
  }

  public static PerformanceViewModel_Factory create(
      Provider<PerformanceRepository> performanceRepositoryProvider) {
    return new PerformanceViewModel_Factory(performanceRepositoryProvider);
  }

  /**
   * Lets callers holding a repository build the view model without a provider.
   */
  public static PerformanceViewModel newInstance(PerformanceRepository performanceRepository) {
    return new PerformanceViewModel(performanceRepository);
  }
}
