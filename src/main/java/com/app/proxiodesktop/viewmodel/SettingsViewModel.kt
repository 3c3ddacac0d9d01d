/*
 * Exposes the stored app settings to the UI as a StateFlow and writes each change back through
 * ProxioPreferences. Every setter launches a coroutine that updates one preference. The new value
 * reaches observers only when preferences.settings emits again.
 */
package com.app.proxiodesktop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.proxiodesktop.data.datastore.ProxioPreferences
import com.app.proxiodesktop.models.AppSettings
import com.app.proxiodesktop.models.AppTheme
import com.app.proxiodesktop.models.IconSize
import com.app.proxiodesktop.models.TaskbarPosition

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the app's global settings.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val preferences: ProxioPreferences
) : ViewModel() {

    /**
     * While nothing collects this flow, upstream collection stops five seconds after the last
     * subscriber leaves. Until preferences.settings emits, readers see the default AppSettings().
     */
    val settings: StateFlow<AppSettings> = preferences.settings
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = AppSettings()
        )

    /**
     * This call does not wait for the write. Because the work runs in viewModelScope, an update
     * still pending when the ViewModel is cleared is cancelled.
     */
    fun setTheme(theme: AppTheme) {
        viewModelScope.launch { preferences.updateTheme(theme) }
    }

    /**
     * The uri is passed through unchecked, so an empty string is stored as given.
     */
    fun setWallpaper(uri: String) {
        viewModelScope.launch { preferences.updateWallpaperUri(uri) }
    }

    fun setAccentColor(color: Long) {
        viewModelScope.launch { preferences.updateAccentColor(color) }
    }

    fun setTaskbarPosition(position: TaskbarPosition) {
        viewModelScope.launch { preferences.updateTaskbarPosition(position) }
    }

    fun setAutoLaunch(enabled: Boolean) {
        viewModelScope.launch { preferences.updateAutoLaunch(enabled) }
    }

    /**
     * Rapid calls each start their own coroutine, so the order in which the writes finish is up to
     * ProxioPreferences.
     */
    fun setIconSize(size: IconSize) {
        viewModelScope.launch { preferences.updateIconSize(size) }
    }
}
