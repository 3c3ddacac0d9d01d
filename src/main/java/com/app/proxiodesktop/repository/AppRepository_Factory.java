/*
 * Builds AppRepository objects for Dagger. It reads a Context, a FavoriteAppDao and a RecentAppDao
 * from their providers and passes them to the AppRepository constructor.
 */
package com.app.proxiodesktop.repository;

import android.content.Context;

import com.app.proxiodesktop.data.room.dao.FavoriteAppDao;
import com.app.proxiodesktop.data.room.dao.RecentAppDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  /**
   * The providers are stored unresolved, so no dependency is fetched until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FavoriteAppDao> favoriteAppDaoProvider;

  private final Provider<RecentAppDao> recentAppDaoProvider;

  public AppRepository_Factory(Provider<Context> contextProvider,
      Provider<FavoriteAppDao> favoriteAppDaoProvider,
      Provider<RecentAppDao> recentAppDaoProvider) {
    this.contextProvider = contextProvider;
    this.favoriteAppDaoProvider = favoriteAppDaoProvider;
    this.recentAppDaoProvider = recentAppDaoProvider;
  }

  @Override
  public AppRepository get() {
    // All three providers are queried on every call, in constructor order, and the call routes
    // through newInstance so both paths build the repository the same way.
    return newInstance(contextProvider.get(), favoriteAppDaoProvider.get(), recentAppDaoProvider.get());
  }

  public static AppRepository_Factory create(Provider<Context> contextProvider,
      Provider<FavoriteAppDao> favoriteAppDaoProvider,
      Provider<RecentAppDao> recentAppDaoProvider) {
    return new AppRepository_Factory(contextProvider, favoriteAppDaoProvider, recentAppDaoProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a repository without any
   * providers.
   */
  public static AppRepository newInstance(Context context, FavoriteAppDao favoriteAppDao,
      RecentAppDao recentAppDao) {
    return new AppRepository(context, favoriteAppDao, recentAppDao);
  }
}
