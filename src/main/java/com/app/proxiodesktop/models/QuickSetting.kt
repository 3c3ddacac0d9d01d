/*
 * Immutable toggle entry holding an id, a label, separate on and off icons, and an enabled flag.
 */
package com.app.proxiodesktop.models

data class QuickSetting(
    val id: String,
    val label: String,
    val iconOn: Int,
    val iconOff: Int,
    val isEnabled: Boolean
)
