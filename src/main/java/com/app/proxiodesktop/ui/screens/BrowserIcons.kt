/*
 * Defines top-level composable lambdas that each draw one Material icon with a fixed size and
 * tint, so callers can pass them as ready-made content slots. Each is a plain val created once, so
 * every read returns the same lambda instance.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.app.proxiodesktop.ui.theme.ProxioBlue

/**
 * Icon lambdas used by [BrowserScreen].
 */

internal val browserBackIcon: @Composable () -> Unit = {
    Icon(
            Icons.Default.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF90A4AE)
    )
}

/**
 * Uses the back icon's 20.dp size and grey tint, so the two render alike.
 */
internal val refreshIcon: @Composable () -> Unit = {
    Icon(
            Icons.Default.Refresh,
            contentDescription = "Refresh",
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF90A4AE)
    )
}

/**
 * A null contentDescription marks this icon as decorative, so accessibility services skip it. At
 * 16.dp and green, it is smaller than the action icons.
 */
internal val lockIcon: @Composable () -> Unit = {
    Icon(
            Icons.Default.Lock,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF66BB6A)
    )
}

/**
 * The tint comes from the shared ProxioBlue theme value rather than a literal colour, so it
 * follows any change to that value. Screen readers announce it as "Go".
 */
internal val goIcon: @Composable () -> Unit = {
    Icon(
            Icons.Default.Send,
            contentDescription = "Go",
            modifier = Modifier.size(18.dp),
            tint = ProxioBlue
    )
}
