/*
 * Shows the app name and a loading line for a moment, then goes to the desktop and removes itself
 * from the back stack, so back from the desktop leaves the app instead of returning here.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.app.proxiodesktop.R
import com.app.proxiodesktop.ui.navigation.Screen
import com.app.proxiodesktop.ui.theme.ProxioBlue
import kotlinx.coroutines.delay

/**
 * Both the timed navigation and the branding are drawn on the first frame; nothing here waits on
 * real loading work.
 */
@Composable
fun SplashScreen(navController: NavController) {
    // Keyed on Unit, it starts once when the splash enters composition; if the splash leaves
    // first, the coroutine is cancelled and no navigation happens.
    LaunchedEffect(Unit) {
        // 1,200 ms is 1.2 seconds of splash before moving on.
        delay(1_200)
        // inclusive = true pops the splash route itself as well as anything above it, so the
        // desktop becomes the new base of the stack.
        navController.navigate(Screen.Desktop.route) {
            popUpTo(Screen.Splash.route) { inclusive = true }
        }
    }

    // The column is centred both ways on the dark background.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0E1A)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.app_name),
                style = MaterialTheme.typography.headlineLarge,
                color = Color.White
            )
            CircularProgressIndicator(color = ProxioBlue)
            Text(
                text = stringResource(R.string.splash_loading),
                style = MaterialTheme.typography.bodyMedium,
                color = Color(0xFF90A4AE)
            )
        }
    }
}
