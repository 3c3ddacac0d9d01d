/*
 * The desktop view model's window rules, run on the real view model with real repositories over an
 * in-memory Room database.
 */
package com.app.proxiodesktop.viewmodel

import android.content.Context
import android.hardware.display.DisplayManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.app.proxiodesktop.data.datastore.ProxioPreferences
import com.app.proxiodesktop.data.room.ProxioDatabase
import com.app.proxiodesktop.models.AppInfo
import com.app.proxiodesktop.repository.AppRepository
import com.app.proxiodesktop.repository.DisplayRepository
import com.app.proxiodesktop.repository.PerformanceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Builds the view model as Hilt would, from real repositories over an in-memory database. */
private fun newDesktopViewModel(): Pair<DesktopViewModel, AppRepository> {
    val ctx = ApplicationProvider.getApplicationContext<Context>()
    val db = Room.inMemoryDatabaseBuilder(ctx, ProxioDatabase::class.java).allowMainThreadQueries().build()
    val apps = AppRepository(ctx, db.favoriteAppDao(), db.recentAppDao())
    val display = DisplayRepository(ctx.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
    // The AppRepository is returned alongside the view model; the tests in this file use only the
    // view model.
    return DesktopViewModel(apps, display, PerformanceRepository(ctx), ProxioPreferences(ctx)) to apps
}

/** An app without an icon, as the recents give them; also used by DesktopScreenTest. */
internal fun app(name: String) = AppInfo("com.test.${name.lowercase()}", name, null)

@RunWith(AndroidJUnit4::class)
class DesktopViewModelTest {

    // A fresh test instance per test means each test starts with no open windows and its own
    // in-memory database.
    private val vm = newDesktopViewModel().first

    @Test
    fun secondOpenOfVisibleAppBringsItForwardInsteadOfAddingWindow() {
        vm.openWindow(app("Calc"))
        vm.openWindow(app("Notes"))
        // Calc is still open and not minimized, so this call must leave two windows in their
        // opening order and only move Calc above Notes.
        vm.openWindow(app("Calc"))

        val windows = vm.openWindows.value
        assertEquals(listOf("Calc", "Notes"), windows.map { it.appName })
        // maxBy on zIndex picks the window drawn on top.
        assertEquals("Calc", windows.maxBy { it.zIndex }.appName)
    }

    @Test
    fun restoreOfMinimizedWindowShowsItOnTop() {
        vm.openWindow(app("Calc"))
        vm.openWindow(app("Notes"))
        // The first window is Calc, since windows stay in the order they were opened.
        val calc = vm.openWindows.value.first().id

        vm.minimizeWindow(calc)
        // Minimizing flags Calc only; the window stays in the list.
        assertEquals(listOf(true, false), vm.openWindows.value.map { it.isMinimized })
        vm.restoreWindow(calc)

        val windows = vm.openWindows.value
        assertFalse(windows.any { it.isMinimized })
        // Notes was on top after being opened last, so restoring must also lift Calc above it.
        assertEquals(calc, windows.maxBy { it.zIndex }.id)
    }

    @Test
    fun closeOfUnknownIdChangesNothing() {
        vm.openWindow(app("Calc"))
        val before = vm.openWindows.value

        vm.closeWindow("no-such-window")

        // Closing an id that no window has must leave the list equal to the snapshot taken before.
        assertEquals(before, vm.openWindows.value)
    }
}
