/*
 * Lists the three icon-size choices; AppSettings defaults to MEDIUM.
 */
package com.app.proxiodesktop.models

enum class IconSize {
    SMALL,
    MEDIUM,
    LARGE
}
