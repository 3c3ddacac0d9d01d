/*
 * Starts the app in its host, Robolectric (the README's start command; surefire runs it only when
 * named with -Dtest=StartApp): launches MainActivity through the real ProxioApplication, lets the
 * splash hand over to the desktop, prints the route it reached and saves a screenshot of the screen
 * as target/proxio-desktop.png.
 */
package com.app.proxiodesktop

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class StartApp {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        composeRule.mainClock.advanceTimeBy(3_000)
        composeRule.waitForIdle()
        println("Route reached: " + composeRule.activity.navController.currentDestination?.route)
        val file = File("target/proxio-desktop.png")
        val view = composeRule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        composeRule.runOnUiThread { view.draw(Canvas(bitmap)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
