/*
 * Checks two ways the app starts under Robolectric. When MainActivity is launched, it runs under
 * ProxioApplication, and once the splash hands over, the desktop is the only back-stack entry and
 * its content is drawn. When DisplayService has been created, a newly added secondary display
 * makes it start MainActivity on that display through its launch options.
 */
package com.app.proxiodesktop

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.app.proxiodesktop.services.DisplayService
import com.app.proxiodesktop.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchGoesFromSplashToDesktopThroughHilt() {
        assertTrue(composeRule.activity.application is ProxioApplication)
        // The test clock is virtual, so advancing it lets the splash's timed hand-over run.
        composeRule.mainClock.advanceTimeBy(3_000)
        composeRule.waitForIdle()
        assertEquals(Screen.Desktop.route, composeRule.activity.navController.currentDestination?.route)
        composeRule.onNodeWithText("Files").assertExists()
        // The splash removed itself from the back stack.
        assertFalse(composeRule.runOnUiThread { composeRule.activity.navController.popBackStack() })
    }

    @Test
    fun displayServiceOpensDesktopOnAddedSecondaryDisplay() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupService(DisplayService::class.java)
        // Drops any activities already recorded, so the next one read is the one the new display
        // triggered.
        shadowOf(app).clearNextStartedActivities()
        val displayId = ShadowDisplayManager.addDisplay("w1920dp-h1080dp")
        // Display-added callbacks are posted to the main looper, and idling it delivers them.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivityForResult
        assertEquals(MainActivity::class.java.name, started.intent.component?.className)
        assertEquals(displayId, started.options.getInt("android.activity.launchDisplayId"))
    }
}
