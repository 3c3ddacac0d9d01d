/*
 * Holds one notification's id, title, text, source app name, timestamp and optional icon.
 */
package com.app.proxiodesktop.models

import android.graphics.drawable.Drawable

data class NotificationItem(
    val id: Int,
    val title: String,
    val text: String,
    val appName: String,
    val timestamp: Long,
    val icon: Drawable? = null
)
