/*
 * The app's Room database, holding the favourite and recent apps. Room generates the
 * implementation; di.AppModule builds the single instance and hands out its DAOs.
 */
package com.app.proxiodesktop.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.app.proxiodesktop.data.room.dao.FavoriteAppDao
import com.app.proxiodesktop.data.room.dao.RecentAppDao
import com.app.proxiodesktop.data.room.entity.FavoriteAppEntity
import com.app.proxiodesktop.data.room.entity.RecentAppEntity

@Database(
    entities = [FavoriteAppEntity::class, RecentAppEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ProxioDatabase : RoomDatabase() {
    abstract fun favoriteAppDao(): FavoriteAppDao
    abstract fun recentAppDao(): RecentAppDao
}
