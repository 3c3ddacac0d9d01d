/*
 * Reads and writes user settings kept in a Preferences DataStore reached through
 * context.dataStore. The settings flow turns each stored snapshot into an AppSettings and fills in
 * defaults for any absent key. Each update method writes a single key, and every write makes the
 * flow emit a fresh AppSettings to its collectors. The class is a Hilt singleton that holds only
 * the application context.
 */
package com.app.proxiodesktop.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.app.proxiodesktop.models.AppSettings
import com.app.proxiodesktop.models.AppTheme
import com.app.proxiodesktop.models.IconSize
import com.app.proxiodesktop.models.TaskbarPosition
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The single DataStore of the process, kept in the file proxio_settings.preferences_pb.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "proxio_settings")

@Singleton
class ProxioPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Enum settings are stored as their name strings, so these key names and the enum constant
     * names together make up the stored format.
     */
    private object Keys {
        val THEME           = stringPreferencesKey("theme")
        val ACCENT_COLOR    = longPreferencesKey("accent_color")
        val WALLPAPER_URI   = stringPreferencesKey("wallpaper_uri")
        val TASKBAR_POSITION = stringPreferencesKey("taskbar_position")
        val AUTO_LAUNCH     = booleanPreferencesKey("auto_launch")
        val ICON_SIZE       = stringPreferencesKey("icon_size")
    }

    /**
     * If reading fails with an IOException, empty preferences are used instead, so collectors get
     * all the defaults, for example theme DARK and position BOTTOM. Any other exception still ends
     * the flow.
     */
    val settings: Flow<AppSettings> = context.dataStore.data
        .catch { e ->
            if (e is IOException) emit(emptyPreferences()) else throw e
        }
        .map { prefs ->
            AppSettings(
                theme            = AppTheme.valueOf(prefs[Keys.THEME] ?: "DARK"),
                accentColor      = prefs[Keys.ACCENT_COLOR] ?: 0xFF1A73E8L,
                wallpaperUri     = prefs[Keys.WALLPAPER_URI] ?: "",
                taskbarPosition  = TaskbarPosition.valueOf(prefs[Keys.TASKBAR_POSITION] ?: "BOTTOM"),
                autoLaunch       = prefs[Keys.AUTO_LAUNCH] ?: false,
                iconSize         = IconSize.valueOf(prefs[Keys.ICON_SIZE] ?: "MEDIUM"),
            )
        }

    /**
     * Each update runs its own edit transaction, which changes only its own key and leaves the
     * other stored values as they are.
     */
    suspend fun updateTheme(theme: AppTheme) {
        context.dataStore.edit { it[Keys.THEME] = theme.name }
    }

    suspend fun updateWallpaperUri(uri: String) {
        context.dataStore.edit { it[Keys.WALLPAPER_URI] = uri }
    }

    suspend fun updateAccentColor(color: Long) {
        context.dataStore.edit { it[Keys.ACCENT_COLOR] = color }
    }

    suspend fun updateTaskbarPosition(position: TaskbarPosition) {
        context.dataStore.edit { it[Keys.TASKBAR_POSITION] = position.name }
    }

    suspend fun updateAutoLaunch(enabled: Boolean) {
        context.dataStore.edit { it[Keys.AUTO_LAUNCH] = enabled }
    }

    suspend fun updateIconSize(size: IconSize) {
        context.dataStore.edit { it[Keys.ICON_SIZE] = size.name }
    }
}
