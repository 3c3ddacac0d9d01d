/*
 * Wallpaper entry where both uri and resId may be null, and resId defaults to null.
 */
package com.app.proxiodesktop.models

data class WallpaperItem(
    val id: String,
    val name: String,
    val uri: String?,
    val isBuiltIn: Boolean,
    val resId: Int? = null
)
