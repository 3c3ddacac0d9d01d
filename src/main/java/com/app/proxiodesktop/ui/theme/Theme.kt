/*
 * The app's Material 3 theme: a dark colour scheme built from the Proxio colours.
 */
package com.app.proxiodesktop.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here keep darkColorScheme's defaults. The on-colours are white, except
 * onSurfaceVariant, a grey for text drawn on surfaceVariant (the card colour).
 */
private val ProxioColorScheme = darkColorScheme(
    primary = ProxioBlue,
    onPrimary = Color.White,
    secondary = ProxioAccent,
    background = ProxioDarkBg,
    onBackground = Color.White,
    surface = ProxioDarkSurface,
    onSurface = Color.White,
    surfaceVariant = ProxioDarkCard,
    onSurfaceVariant = Color(0xFF90A4AE)
)

@Composable
fun ProxioDesktopTheme(content: @Composable () -> Unit) {
    // Only the colour scheme is passed, so typography and shapes stay Material 3 defaults.
    MaterialTheme(colorScheme = ProxioColorScheme, content = content)
}
