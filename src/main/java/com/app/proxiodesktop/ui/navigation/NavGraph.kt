/*
 * The app's navigation host: one destination for every route in Screen, starting at the splash
 * screen. Each screen gets the NavController, which it uses to move on or pop back.
 */
package com.app.proxiodesktop.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.app.proxiodesktop.ui.screens.AppDrawerScreen
import com.app.proxiodesktop.ui.screens.BrowserScreen
import com.app.proxiodesktop.ui.screens.DesktopScreen
import com.app.proxiodesktop.ui.screens.FileManagerScreen
import com.app.proxiodesktop.ui.screens.GalleryScreen
import com.app.proxiodesktop.ui.screens.NotificationCenterScreen
import com.app.proxiodesktop.ui.screens.PerformanceDashboardScreen
import com.app.proxiodesktop.ui.screens.SettingsScreen
import com.app.proxiodesktop.ui.screens.SplashScreen
import com.app.proxiodesktop.ui.screens.TerminalScreen
import com.app.proxiodesktop.ui.screens.WallpaperPickerScreen

/**
 * The caller creates and holds the NavHostController; this function only maps each route string to
 * its screen, so navigating to a route with no composable entry here fails.
 */
@Composable
fun ProxioNavHost(navController: NavHostController) {
    // The graph opens on Splash for a fresh host, and each later move between screens comes from
    // navController calls made inside those screens.
    NavHost(navController = navController, startDestination = Screen.Splash.route) {
        composable(Screen.Splash.route) { SplashScreen(navController) }
        composable(Screen.Desktop.route) { DesktopScreen(navController) }
        composable(Screen.AppDrawer.route) { AppDrawerScreen(navController) }
        // FileManagerScreen and BrowserScreen first walk back inside themselves, through visited
        // folders or page history, and call popBackStack only when nothing is left.
        composable(Screen.FileManager.route) { FileManagerScreen(navController) }
        composable(Screen.Settings.route) { SettingsScreen(navController) }
        composable(Screen.PerformanceDashboard.route) { PerformanceDashboardScreen(navController) }
        composable(Screen.NotificationCenter.route) { NotificationCenterScreen(navController) }
        composable(Screen.WallpaperPicker.route) { WallpaperPickerScreen(navController) }
        composable(Screen.Browser.route) { BrowserScreen(navController) }
        composable(Screen.Terminal.route) { TerminalScreen(navController) }
        composable(Screen.Gallery.route) { GalleryScreen(navController) }
    }
}
