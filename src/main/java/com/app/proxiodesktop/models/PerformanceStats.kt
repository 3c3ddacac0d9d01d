/*
 * Immutable snapshot of device RAM, storage, battery, charging state and estimated CPU usage.
 */
package com.app.proxiodesktop.models

data class PerformanceStats(
    val ramUsedMb: Long,
    val ramTotalMb: Long,
    val storageFreeGb: Float,
    val storageTotalGb: Float,
    val batteryLevel: Int,
    val isCharging: Boolean,
    val cpuUsageEstimate: Int
)
