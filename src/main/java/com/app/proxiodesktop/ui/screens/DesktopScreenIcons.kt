package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Close icon used by [DesktopScreen]. */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
            Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF607D8B)
    )
}
