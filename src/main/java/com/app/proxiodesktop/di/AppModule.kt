/*
 * Singleton bindings that no @Inject constructor gives: the system DisplayManager, the Room
 * database and its two DAOs.
 */
package com.app.proxiodesktop.di

import android.content.Context
import android.hardware.display.DisplayManager
import androidx.room.Room
import com.app.proxiodesktop.data.room.ProxioDatabase
import com.app.proxiodesktop.data.room.dao.FavoriteAppDao
import com.app.proxiodesktop.data.room.dao.RecentAppDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideDisplayManager(@ApplicationContext context: Context): DisplayManager =
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): ProxioDatabase =
        Room.databaseBuilder(context, ProxioDatabase::class.java, "proxio_desktop.db").build()

    @Provides
    fun provideFavoriteAppDao(database: ProxioDatabase): FavoriteAppDao = database.favoriteAppDao()

    @Provides
    fun provideRecentAppDao(database: ProxioDatabase): RecentAppDao = database.recentAppDao()
}
