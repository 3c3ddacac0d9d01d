/*
 * Samples the device's state for the performance dashboard and the taskbar: RAM from
 * ActivityManager, storage of the data partition from StatFs, battery from the sticky
 * ACTION_BATTERY_CHANGED broadcast, and a CPU estimate from this process's CPU time.
 */
package com.app.proxiodesktop.repository

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.os.SystemClock
import com.app.proxiodesktop.models.PerformanceStats
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton
class PerformanceRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Emits a sample at once and then every REFRESH_MS while collected, read on the IO dispatcher.
     * Android does not let apps read system-wide CPU load, so cpuUsageEstimate is the share of all
     * cores this process used since the previous sample (since process start for the first one).
     */
    val performanceStats: Flow<PerformanceStats> = flow {
        var lastCpuMs = 0L
        var lastWallMs = Process.getStartElapsedRealtime()
        while (true) {
            val cpuMs = Process.getElapsedCpuTime()
            val wallMs = SystemClock.elapsedRealtime()
            val cores = Runtime.getRuntime().availableProcessors()
            val cpu = ((cpuMs - lastCpuMs) * 100 / (maxOf(1L, wallMs - lastWallMs) * cores)).toInt()
            lastCpuMs = cpuMs
            lastWallMs = wallMs
            emit(readStats(cpu.coerceIn(0, 100)))
            delay(REFRESH_MS)
        }
    }.flowOn(Dispatchers.IO)

    private fun readStats(cpuUsageEstimate: Int): PerformanceStats {
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        val storage = StatFs(Environment.getDataDirectory().path)
        // Passing no receiver only reads the last sticky battery broadcast; null if none was sent.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        return PerformanceStats(
            ramUsedMb = (memory.totalMem - memory.availMem) / MB,
            ramTotalMb = memory.totalMem / MB,
            storageFreeGb = storage.availableBytes.toFloat() / GB,
            storageTotalGb = storage.totalBytes.toFloat() / GB,
            batteryLevel = level * 100 / scale,
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL,
            cpuUsageEstimate = cpuUsageEstimate
        )
    }

    private companion object {
        const val REFRESH_MS = 3_000L
        const val MB = 1024L * 1024
        const val GB = 1024f * 1024 * 1024
    }
}
