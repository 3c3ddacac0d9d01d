/*
 * The app's colours, with the same values as res/values/colors.xml.
 */
package com.app.proxiodesktop.ui.theme

import androidx.compose.ui.graphics.Color

val ProxioBlue = Color(0xFF1A73E8)
val ProxioBlueDark = Color(0xFF0D47A1)
val ProxioBlueLight = Color(0xFF64B5F6)
val ProxioAccent = Color(0xFF00BCD4)
val ProxioDarkBg = Color(0xFF0A0E1A)
val ProxioDarkSurface = Color(0xFF131929)
val ProxioDarkCard = Color(0xFF1E2538)
