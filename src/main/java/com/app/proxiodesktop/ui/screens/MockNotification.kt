/*
 * Holds the text fields and icon that describe one displayed notification.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector

data class MockNotification(
    val app: String,
    val title: String,
    val body: String,
    val time: String,
    val icon: ImageVector,
)
