/*
 * Supplies PerformanceRepository objects to Dagger by reading a Context from its provider and
 * passing it to the PerformanceRepository constructor.
 */
package com.app.proxiodesktop.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceRepository_Factory implements Factory<PerformanceRepository> {
  private final Provider<Context> contextProvider;

  public PerformanceRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PerformanceRepository get() {
    // Each call resolves the Context afresh and constructs a separate PerformanceRepository, so
    // callers needing one shared instance must rely on scoping elsewhere.
    return newInstance(contextProvider.get());
  }

  public static PerformanceRepository_Factory create(Provider<Context> contextProvider) {
    return new PerformanceRepository_Factory(contextProvider);
  }

  public static PerformanceRepository newInstance(Context context) {
    return new PerformanceRepository(context);
  }
}
