package com.app.proxiodesktop.viewmodel

import com.app.proxiodesktop.models.AppInfo
import com.app.proxiodesktop.models.AppTheme
import com.app.proxiodesktop.models.WindowState

/**
 * The desktop's UI state: open windows, start menu, clock, battery, connectivity, and recent and
 * pinned apps.
 */
data class DesktopUiState(
    val isLoading: Boolean = true,
    val currentTime: String = "",
    val currentDate: String = "",
    val batteryLevel: Int = 100,
    val isCharging: Boolean = false,
    val isWifiConnected: Boolean = false,
    val isStartMenuOpen: Boolean = false,
    val isNotificationPanelOpen: Boolean = false,
    val isSearchActive: Boolean = false,
    val searchQuery: String = "",
    val openWindows: List<WindowState> = emptyList(),
    val wallpaperUri: String = "",
    val theme: AppTheme = AppTheme.DARK,
    val externalDisplayConnected: Boolean = false,
    val recentApps: List<AppInfo> = emptyList(),
    val pinnedApps: List<AppInfo> = emptyList()
)
