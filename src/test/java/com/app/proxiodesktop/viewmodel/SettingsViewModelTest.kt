/*
 * Each SettingsViewModel setter writes through ProxioPreferences into the DataStore, and a fresh
 * ProxioPreferences reads all of them back.
 */
package com.app.proxiodesktop.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.app.proxiodesktop.data.datastore.ProxioPreferences
import com.app.proxiodesktop.models.AppSettings
import com.app.proxiodesktop.models.AppTheme
import com.app.proxiodesktop.models.IconSize
import com.app.proxiodesktop.models.TaskbarPosition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @Test
    fun everySetterPersists() = runBlocking {
        val vm = SettingsViewModel(ProxioPreferences(ApplicationProvider.getApplicationContext()))
        vm.setTheme(AppTheme.AMOLED)
        vm.setWallpaper("content://wall/1")
        vm.setAccentColor(0xFF00FF00)
        vm.setTaskbarPosition(TaskbarPosition.TOP)
        vm.setAutoLaunch(true)
        vm.setIconSize(IconSize.LARGE)
        // The setters' coroutines start on the main looper; the writes then finish on DataStore's own threads.
        shadowOf(Looper.getMainLooper()).idle()

        val expected = AppSettings(AppTheme.AMOLED, "content://wall/1", 0xFF00FF00, TaskbarPosition.TOP, true, IconSize.LARGE)
        val reread = ProxioPreferences(ApplicationProvider.getApplicationContext()).settings
        withTimeout(5_000) { reread.first { it == expected } }
        Unit
    }
}
