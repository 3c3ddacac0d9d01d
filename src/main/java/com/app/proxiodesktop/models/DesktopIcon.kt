/*
 * Describes one desktop shortcut: a label, an optional resource icon or app, and its action.
 */
package com.app.proxiodesktop.models

data class DesktopIcon(
    val id: String,
    val label: String,
    val iconResId: Int? = null,
    val appInfo: AppInfo? = null,
    val action: DesktopIconAction
)
