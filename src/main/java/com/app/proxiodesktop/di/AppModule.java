/*
 * Singleton bindings that no @Inject constructor gives: the system DisplayManager, the Room
 * database and its two DAOs. Written in Java so that the Dagger processor, which runs over the
 * Java sources, writes its provider factories.
 */
package com.app.proxiodesktop.di;

import android.content.Context;
import android.hardware.display.DisplayManager;

import androidx.room.Room;

import com.app.proxiodesktop.data.room.ProxioDatabase;
import com.app.proxiodesktop.data.room.dao.FavoriteAppDao;
import com.app.proxiodesktop.data.room.dao.RecentAppDao;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
  private AppModule() {
  }

  @Provides
  @Singleton
  static DisplayManager provideDisplayManager(@ApplicationContext Context context) {
    return (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
  }

  @Provides
  @Singleton
  static ProxioDatabase provideDatabase(@ApplicationContext Context context) {
    return Room.databaseBuilder(context, ProxioDatabase.class, "proxio_desktop.db").build();
  }

  @Provides
  static FavoriteAppDao provideFavoriteAppDao(ProxioDatabase database) {
    return database.favoriteAppDao();
  }

  @Provides
  static RecentAppDao provideRecentAppDao(ProxioDatabase database) {
    return database.recentAppDao();
  }
}
