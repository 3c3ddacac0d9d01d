/*
 * Lists the three selectable themes; AppSettings defaults to DARK.
 */
package com.app.proxiodesktop.models

enum class AppTheme {
    DARK,
    LIGHT,
    AMOLED
}
