/*
 * The desktop jobs, driven through the app as it starts (MainActivity, Hilt, splash, then
 * DesktopScreen with its real DesktopViewModel) on a desktop-sized screen: taskbar, start menu,
 * windows and the quick-settings panel.
 */
package com.app.proxiodesktop.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.app.proxiodesktop.MainActivity
import com.app.proxiodesktop.ui.navigation.Screen
import com.app.proxiodesktop.viewmodel.DesktopViewModel
import com.app.proxiodesktop.viewmodel.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class DesktopScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var vm: DesktopViewModel

    /** Lets the splash hand over, then takes the view model Hilt made for the desktop entry. */
    @Before
    fun reachDesktop() {
        rule.mainClock.advanceTimeBy(3_000)
        rule.waitForIdle()
        vm = ViewModelProvider(rule.activity.navController.getBackStackEntry(Screen.Desktop.route))[DesktopViewModel::class.java]
    }

    private fun click(description: String) = rule.onNodeWithContentDescription(description).performClick()

    /**
     * Waits up to 5 s of real time for state the view model gets from other threads (Room, IO);
     * waitUntil alone counts Robolectric's virtual time, which gives those threads no time to run.
     */
    private fun awaitState(condition: () -> Boolean) = rule.awaitTrue { assertTrue(condition()) }

    private fun window(name: String) = vm.openWindows.value.first { it.appName == name }

    @Test
    fun taskbarShowsClockDateAndBatteryFromViewModel() {
        awaitState { !vm.uiState.value.isLoading }
        val state = vm.uiState.value
        rule.onNodeWithText(state.currentTime).assertIsDisplayed()
        rule.onNodeWithText(state.currentDate).assertIsDisplayed()
        rule.onNodeWithText("${state.batteryLevel}%").assertIsDisplayed()
    }

    @Test
    fun startButtonTogglesMenuClosingPanelAndSearchTakesText() {
        click("Notifications")
        rule.onNodeWithText("Quick Settings").assertIsDisplayed()
        click("Start")
        rule.onNodeWithText("Quick Settings").assertDoesNotExist()
        rule.onNodeWithText("Quick Launch").assertIsDisplayed()
        rule.onNode(hasSetTextAction()).performTextInput("term")
        rule.onNode(hasSetTextAction()).assert(hasText("term"))

        click("Start")
        rule.onNodeWithText("Quick Launch").assertDoesNotExist()
    }

    @Test
    fun quickLaunchTileNavigatesAndClosesMenu() {
        click("Start")
        rule.onNodeWithText("All Apps").performClick()
        rule.waitForIdle()

        assertEquals(Screen.AppDrawer.route, rule.activity.navController.currentDestination?.route)
        assertFalse(vm.uiState.value.isStartMenuOpen)
    }

    @Test
    fun recentAppOpensWindow() {
        // Opening a window records the launch; the window is closed so only the recent entry stays.
        rule.runOnIdle {
            vm.openWindow(app("Calc"))
            vm.closeWindow(vm.openWindows.value.single().id)
        }
        awaitState { vm.uiState.value.recentApps.isNotEmpty() }
        click("Start")
        rule.onNodeWithText("Calc").performClick()

        assertEquals(listOf("Calc"), vm.openWindows.value.map { it.appName })
        rule.onNodeWithContentDescription("Close").assertIsDisplayed()
    }

    @Test
    fun tapFocusesWindowAndTitleBarDragMovesIt() {
        rule.runOnIdle {
            vm.openWindow(app("Alpha"))
            vm.openWindow(app("Beta"))
        }
        // The first plain "Alpha" text is the back window's title, above where Beta starts; the
        // taskbar tab is the clickable one.
        val title = rule.onAllNodes(hasText("Alpha") and !hasClickAction())[0]
        title.performClick()
        rule.runOnIdle { assertEquals("Alpha", vm.openWindows.value.maxBy { it.zIndex }.appName) }

        // A 100 px swipe to the right; the drag starts only once the pointer passes the touch slop.
        title.performTouchInput { swipe(center, center + Offset(100f, 0f)) }
        rule.runOnIdle {
            // Opened at 50,50 dp on an mdpi screen (1 px = 1 dp).
            assertTrue(window("Alpha").offsetX in 100f..150f)
            assertEquals(50f, window("Alpha").offsetY, 1f)
        }
    }

    @Test
    fun windowMinimizesRestoresFromTabMaximizesAndCloses() {
        rule.runOnIdle { vm.openWindow(app("Alpha")) }

        click("Minimize")
        rule.onNodeWithContentDescription("Close").assertDoesNotExist()
        rule.onNodeWithText("Alpha").performClick()
        click("Maximize")
        rule.runOnIdle { assertTrue(!window("Alpha").isMinimized && window("Alpha").isMaximized) }

        click("Close")
        rule.runOnIdle { assertTrue(vm.openWindows.value.isEmpty()) }
        rule.onNodeWithText("Alpha").assertDoesNotExist()
    }

    @Test
    fun notificationButtonTogglesQuickSettingsAndTogglesFlip() {
        click("Notifications")
        val toggles = listOf("Wi-Fi", "Bluetooth", "Torch", "DnD")
        toggles.forEach { rule.onNodeWithText(it).performClick() }

        rule.onNodeWithText("Wi-Fi").assertIsOff()
        toggles.drop(1).forEach { rule.onNodeWithText(it).assertIsOn() }
        click("Notifications")
        rule.onNodeWithText("Quick Settings").assertDoesNotExist()
    }
}
