/*
 * Each SettingsViewModel setter writes through ProxioPreferences into the DataStore, and a fresh
 * ProxioPreferences reads all of them back.
 */
package com.app.proxiodesktop.viewmodel

import androidx.test.core.app.ApplicationProvider
import com.app.proxiodesktop.data.datastore.ProxioPreferences
import com.app.proxiodesktop.models.AppSettings
import com.app.proxiodesktop.models.AppTheme
import com.app.proxiodesktop.models.IconSize
import com.app.proxiodesktop.models.TaskbarPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @Test
    fun everySetterPersists() {
        // DataStore runs each edit's transform in the caller's (main) context, so the main
        // dispatcher must not wait on the looper that runBlocking holds.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val vm = SettingsViewModel(ProxioPreferences(ApplicationProvider.getApplicationContext()))
            vm.setTheme(AppTheme.AMOLED)
            vm.setWallpaper("content://wall/1")
            vm.setAccentColor(0xFF00FF00)
            vm.setTaskbarPosition(TaskbarPosition.TOP)
            vm.setAutoLaunch(true)
            vm.setIconSize(IconSize.LARGE)

            val expected = AppSettings(AppTheme.AMOLED, "content://wall/1", 0xFF00FF00, TaskbarPosition.TOP, true, IconSize.LARGE)
            val reread = ProxioPreferences(ApplicationProvider.getApplicationContext()).settings
            runBlocking { withTimeout(5_000) { reread.first { it == expected } } }
        } finally {
            Dispatchers.resetMain()
        }
    }
}
