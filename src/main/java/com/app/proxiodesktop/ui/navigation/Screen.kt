/*
 * Defines the closed set of navigation destinations; each singleton carries the string route that
 * identifies its screen.
 */
package com.app.proxiodesktop.ui.navigation

/**
 * Because the class is sealed, a `when` over Screen can be exhaustive without an else branch.
 */
sealed class Screen(val route: String) {
    object Splash : Screen("splash")
    object Desktop : Screen("desktop")
    object AppDrawer : Screen("app_drawer")
    object FileManager : Screen("file_manager")
    object Settings : Screen("settings")
    object PerformanceDashboard : Screen("performance_dashboard")
    object NotificationCenter : Screen("notification_center")
    object WallpaperPicker : Screen("wallpaper_picker")
    object Browser : Screen("browser")
    object Terminal : Screen("terminal")
    object Gallery : Screen("gallery")
}
