/*
 * Holds one app's package, display name, optional icon, favorite flag and last-use time.
 */
package com.app.proxiodesktop.models

import android.graphics.drawable.Drawable

data class AppInfo(
    val packageName: String,
    val appName: String,
    val icon: Drawable?,
    val isFavorite: Boolean = false,
    val lastUsed: Long = 0L
)
