/*
 * Gives access to the apps on the device: the launchable apps from the PackageManager, their
 * launch intents, the favourites and the recently launched apps kept in Room.
 */
package com.app.proxiodesktop.repository

import android.content.Context
import android.content.Intent
import com.app.proxiodesktop.data.room.dao.FavoriteAppDao
import com.app.proxiodesktop.data.room.dao.RecentAppDao
import com.app.proxiodesktop.data.room.entity.FavoriteAppEntity
import com.app.proxiodesktop.data.room.entity.RecentAppEntity
import com.app.proxiodesktop.models.AppInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Singleton
class AppRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val favoriteAppDao: FavoriteAppDao,
    private val recentAppDao: RecentAppDao
) {

    /**
     * Newest launch first; emits again whenever a launch is recorded.
     */
    fun getRecentApps(): Flow<List<RecentAppEntity>> = recentAppDao.getRecentApps()

    /**
     * Stores the app with the current time, or refreshes its row if it is already there.
     */
    suspend fun recordAppLaunch(appInfo: AppInfo) {
        recentAppDao.upsert(RecentAppEntity(appInfo.packageName, appInfo.appName, System.currentTimeMillis()))
    }

    /**
     * The apps with a launcher activity, one per package, sorted by name ignoring case. Labels and
     * icons are loaded on the IO dispatcher.
     */
    suspend fun getInstalledApps(): List<AppInfo> = withContext(Dispatchers.IO) {
        val pm = context.packageManager
        val favorites = favoriteAppDao.getFavoritePackageNames().toSet()
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        pm.queryIntentActivities(launcherIntent, 0)
            .distinctBy { it.activityInfo.packageName }
            .map {
                AppInfo(
                    packageName = it.activityInfo.packageName,
                    appName = it.loadLabel(pm).toString(),
                    icon = it.loadIcon(pm),
                    isFavorite = it.activityInfo.packageName in favorites
                )
            }
            .sortedBy { it.appName.lowercase() }
    }

    /**
     * Removes the package from the favourites, or adds it if it was not one.
     */
    suspend fun toggleFavorite(packageName: String) {
        if (favoriteAppDao.delete(packageName) == 0) favoriteAppDao.insert(FavoriteAppEntity(packageName))
    }

    /**
     * Null when the package has no launcher activity (or is not installed).
     */
    fun getLaunchIntent(packageName: String): Intent? =
        context.packageManager.getLaunchIntentForPackage(packageName)
}
