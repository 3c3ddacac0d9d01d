/*
 * Holds the state behind the desktop shell as two flows: general UI state (clock, external
 * display, battery, wallpaper and theme, recent apps, menus and search) and the list of open
 * windows. Init starts long-running collectors in viewModelScope, and each one copies only its own
 * fields into uiState, so fields set by the others are kept. Window methods find their target by
 * id in the list. They share windowZCounter as a stacking counter: every raise takes a new, higher
 * zIndex, so the last window raised sorts on top.
 */
package com.app.proxiodesktop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.proxiodesktop.data.datastore.ProxioPreferences
import com.app.proxiodesktop.models.AppInfo
import com.app.proxiodesktop.models.WindowState
import com.app.proxiodesktop.repository.AppRepository
import com.app.proxiodesktop.repository.DisplayRepository
import com.app.proxiodesktop.repository.PerformanceRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DesktopViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val displayRepository: DisplayRepository,
    private val performanceRepository: PerformanceRepository,
    private val preferences: ProxioPreferences
) : ViewModel() {

    private val _uiState = MutableStateFlow(DesktopUiState())
    val uiState: StateFlow<DesktopUiState> = _uiState.asStateFlow()

    private val _openWindows = MutableStateFlow<List<WindowState>>(emptyList())
    val openWindows: StateFlow<List<WindowState>> = _openWindows.asStateFlow()

    /**
     * Grows by one on every open, restore or bring-to-front and is never lowered or reset, so
     * zIndex values only increase and closed windows leave gaps.
     */
    private var windowZCounter = 0

    /**
     * Each launched coroutine keeps running until viewModelScope is cancelled.
     */
    init {
        startClock()
        observeDisplayState()
        observePerformance()
        observeSettings()
        loadRecentApps()
    }

    private fun startClock() {
        viewModelScope.launch {
            while (true) {
                val now = Date()
                _uiState.update {
                    it.copy(
                        currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(now),
                        currentDate = SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(now)
                    )
                }
                // The clock refreshes every 30 seconds, so the shown minute can trail the real one
                // by up to 30 seconds.
                delay(30_000)
            }
        }
    }

    private fun observeDisplayState() {
        viewModelScope.launch {
            displayRepository.externalDisplayConnected.collect { connected ->
                _uiState.update { it.copy(externalDisplayConnected = connected) }
            }
        }
    }

    private fun observePerformance() {
        viewModelScope.launch {
            // isLoading is cleared only here, when the first performance stats arrive.
            performanceRepository.performanceStats.collect { stats ->
                _uiState.update { it.copy(batteryLevel = stats.batteryLevel, isCharging = stats.isCharging, isLoading = false) }
            }
        }
    }

    private fun observeSettings() {
        viewModelScope.launch {
            preferences.settings.collect { settings ->
                _uiState.update {
                    it.copy(
                        wallpaperUri = settings.wallpaperUri,
                        theme = settings.theme
                    )
                }
            }
        }
    }

    private fun loadRecentApps() {
        viewModelScope.launch {
            appRepository.getRecentApps().collect { recents ->
                _uiState.update { state ->
                    state.copy(recentApps = recents.map {
                        // Recents are rebuilt with a null icon, so icons never reach recentApps
                        // from this path.
                        AppInfo(
                            packageName = it.packageName,
                            appName = it.appName,
                            icon = null,
                            lastUsed = it.lastUsed
                        )
                    })
                }
            }
        }
    }

    /**
     * Toggling the start menu always closes the notification panel, and toggleNotificationPanel
     * does the reverse, so toggling one never leaves both open.
     */
    fun toggleStartMenu() {
        _uiState.update {
            it.copy(
                isStartMenuOpen = !it.isStartMenuOpen,
                isNotificationPanelOpen = false
            )
        }
    }

    fun closeStartMenu() {
        _uiState.update { it.copy(isStartMenuOpen = false) }
    }

    fun toggleNotificationPanel() {
        _uiState.update {
            it.copy(
                isNotificationPanelOpen = !it.isNotificationPanelOpen,
                isStartMenuOpen = false
            )
        }
    }

    /**
     * Opens an app in a new window.
     * If a non-minimized window of the app is already open, brings it to front instead of opening a duplicate.
     */
    fun openWindow(appInfo: AppInfo) {
        // The launch is recorded even when an existing window is only brought forward.
        viewModelScope.launch {
            appRepository.recordAppLaunch(appInfo)
        }

        // The id joins the package name with the current millisecond time, and it goes unused when
        // an existing window is found.
        val windowId = "${appInfo.packageName}_${System.currentTimeMillis()}"

        // Check if already open
        val existing = _openWindows.value.find { it.packageName == appInfo.packageName && !it.isMinimized }
        // Only a window that is not minimized matches, so opening an app whose only window is
        // minimized adds a second window for that package.
        if (existing != null) {
            bringToFront(existing.id)
            return
        }

        windowZCounter++
        val newWindow = WindowState(
            id = windowId,
            appName = appInfo.appName,
            packageName = appInfo.packageName,
            icon = appInfo.icon,
            offsetX = (_openWindows.value.size * 30 + 50).toFloat(),
            offsetY = (_openWindows.value.size * 30 + 50).toFloat(),
            zIndex = windowZCounter
        )
        _openWindows.update { it + newWindow }
        // The start menu is closed only on this path, not when the early return brings an existing
        // window forward.
        _uiState.update { it.copy(isStartMenuOpen = false) }
    }

    fun closeWindow(windowId: String) {
        // An unknown id leaves the list unchanged.
        _openWindows.update { windows -> windows.filter { it.id != windowId } }
    }

    fun minimizeWindow(windowId: String) {
        _openWindows.update { windows ->
            windows.map { if (it.id == windowId) it.copy(isMinimized = true) else it }
        }
    }

    fun restoreWindow(windowId: String) {
        // This does the same as bringToFront: it clears isMinimized and assigns the next zIndex.
        // The counter still advances if no window has the id.
        windowZCounter++
        _openWindows.update { windows ->
            windows.map { if (it.id == windowId) it.copy(isMinimized = false, zIndex = windowZCounter) else it }
        }
    }

    fun maximizeWindow(windowId: String) {
        // Each call flips isMaximized, so calling it twice restores the previous state.
        _openWindows.update { windows ->
            windows.map { if (it.id == windowId) it.copy(isMaximized = !it.isMaximized) else it }
        }
    }

    fun bringToFront(windowId: String) {
        windowZCounter++
        _openWindows.update { windows ->
            windows.map { if (it.id == windowId) it.copy(isMinimized = false, zIndex = windowZCounter) else it }
        }
    }

    fun updateWindowPosition(windowId: String, x: Float, y: Float) {
        // Coordinates are stored as given with no clamping, and maximize or minimize flags are not
        // touched.
        _openWindows.update { windows ->
            windows.map { if (it.id == windowId) it.copy(offsetX = x, offsetY = y) else it }
        }
    }

    fun updateSearchQuery(query: String) {
        // isSearchActive follows whether the query is empty: "" gives false, but a lone space
        // gives true because nothing is trimmed.
        _uiState.update { it.copy(searchQuery = query, isSearchActive = query.isNotEmpty()) }
    }

    fun clearSearch() {
        _uiState.update { it.copy(searchQuery = "", isSearchActive = false) }
    }
}
