/*
 * Enumerates the actions a DesktopIcon can carry, from built-in tools to LAUNCH_APP.
 */
package com.app.proxiodesktop.models

enum class DesktopIconAction {
    OPEN_FILE_MANAGER,
    OPEN_BROWSER,
    OPEN_SETTINGS,
    OPEN_APP_DRAWER,
    OPEN_TERMINAL,
    OPEN_GALLERY,
    LAUNCH_APP
}
