/*
 * Holds the performance screen's state: latest stats, a boost flag and a status message.
 */
package com.app.proxiodesktop.viewmodel

import com.app.proxiodesktop.models.PerformanceStats

data class PerformanceUiState(
    val stats: PerformanceStats? = null,
    val isBoosting: Boolean = false,
    val boostMessage: String = ""
)
