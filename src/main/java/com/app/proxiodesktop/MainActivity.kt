/*
 * The launcher activity: starts DisplayService, which watches for external displays, and shows the
 * app's theme around the navigation host, which opens on the splash screen.
 */
package com.app.proxiodesktop

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.app.proxiodesktop.services.DisplayService
import com.app.proxiodesktop.ui.navigation.ProxioNavHost
import com.app.proxiodesktop.ui.theme.ProxioDesktopTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * The navigation host's controller, kept so the host (the start runner, tests) can tell which
     * route is showing.
     */
    lateinit var navController: NavHostController
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startService(Intent(this, DisplayService::class.java))
        setContent {
            ProxioDesktopTheme {
                ProxioNavHost(rememberNavController().also { navController = it })
            }
        }
    }
}
