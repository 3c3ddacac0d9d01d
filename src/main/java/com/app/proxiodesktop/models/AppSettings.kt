/*
 * Groups the desktop's appearance and launch preferences, each with a default, so AppSettings() is
 * a complete setup.
 */
package com.app.proxiodesktop.models

data class AppSettings(
    val theme: AppTheme = AppTheme.DARK,
    val wallpaperUri: String = "",
    val accentColor: Long = 0xFF1A73E8,
    val taskbarPosition: TaskbarPosition = TaskbarPosition.BOTTOM,
    val autoLaunch: Boolean = false,
    val iconSize: IconSize = IconSize.MEDIUM
)
