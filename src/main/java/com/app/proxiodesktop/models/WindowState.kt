/*
 * Immutable state of one app window; omitted arguments give an 800 by 500 window at offset 100,
 * 100, neither minimized nor maximized, with zIndex 0.
 */
package com.app.proxiodesktop.models

import android.graphics.drawable.Drawable

data class WindowState(
    val id: String,
    val appName: String,
    val packageName: String,
    val icon: Drawable?,
    val offsetX: Float = 100f,
    val offsetY: Float = 100f,
    val width: Float = 800f,
    val height: Float = 500f,
    val isMinimized: Boolean = false,
    val isMaximized: Boolean = false,
    val zIndex: Int = 0
)
