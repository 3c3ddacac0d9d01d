/*
 * The screens as a user reaches them: the app starts at the splash, goes to the desktop, and
 * each test opens one screen by its desktop icon, or through Settings, through the real navigation
 * host, Hilt view models and repositories, acts once and checks what comes back.
 */
package com.app.proxiodesktop.ui.screens

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.app.proxiodesktop.MainActivity
import com.app.proxiodesktop.data.datastore.ProxioPreferences
import com.app.proxiodesktop.ui.awaitTrue
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class ScreensTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read through the rule on each use rather than held in a field.
     */
    private val activity get() = rule.activity

    /** Lets the splash hand over to the desktop, then taps the desktop icon with this label. */
    private fun open(label: String) {
        rule.mainClock.advanceTimeBy(3_000)
        rule.waitForIdle()
        // onNodeWithText expects exactly one match, so the label must appear only once on the
        // desktop.
        rule.onNodeWithText(label).performClick()
        rule.waitForIdle()
    }

    private fun text(text: String): SemanticsNodeInteraction = rule.onNodeWithText(text)

    /**
     * Polls in real time until the node exists. With description set, it matches content
     * descriptions instead, which is used for images that have no text.
     */
    private fun waitFor(text: String, description: Boolean = false) = rule.awaitTrue {
        val node = if (description) rule.onNodeWithContentDescription(text) else text(text)
        node.assertExists()
    }

    /**
     * Replacing rather than appending clears whatever the field held. It expects a single editable
     * text node on screen.
     */
    private fun type(input: String) = rule.onNode(hasSetTextAction()).performTextReplacement(input)

    @Test
    fun appDrawerSearchFiltersInstalledApps() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The two launcher entries are registered before the screen opens, since the drawer's view
        // model reads the installed apps once, when it is made.
        listOf("Calculator", "Notes").forEach { name ->
            shadowOf(activity.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
                nonLocalizedLabel = name
                activityInfo = ActivityInfo().apply {
                    // Each entry gets its own package name, so the two apps stay distinct.
                    packageName = "com.test.${name.lowercase()}"
                    this.name = "Main"
                    applicationInfo = ApplicationInfo().apply { packageName = "com.test.${name.lowercase()}" }
                }
            })
        }
        open("Apps")
        // Apps load asynchronously, so the list is awaited before the search is typed.
        waitFor("Notes")

        // Lower-case "calc" still keeps Calculator, because the drawer filter ignores case.
        type("calc")

        text("Calculator").assertExists()
        text("Notes").assertDoesNotExist()
    }

    @Test
    fun fileManagerCreatesFolderAndListsIt() {
        open("Files")
        rule.onNodeWithContentDescription("New Folder").performClick()
        text("Folder name").performTextInput("Docs")
        text("Create").performClick()

        waitFor("Docs")
        // The folder is looked for under the external files directory, or under filesDir when that
        // is null.
        val root = activity.getExternalFilesDir(null) ?: activity.filesDir
        assertTrue(File(root, "Docs").isDirectory)
    }

    @Test
    fun fileManagerShowsRefusedEmptyFolderName() {
        open("Files")
        rule.onNodeWithContentDescription("New Folder").performClick()
        // Create is pressed with the name field left empty.
        text("Create").performClick()

        waitFor("Could not create folder")
    }

    @Test
    fun settingSurvivesNewViewModel() {
        open("Settings")
        text("Light").performClick()
        // The choice reaches the stored settings on another thread, so the selection is awaited in
        // real time.
        rule.awaitTrue { text("Light").assertIsSelected() }
        // Back pops the Settings entry and returns to the desktop, whose Settings icon is tapped
        // next.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()

        // Popping the screen cleared its view model; this one reads the stored settings anew.
        text("Settings").performClick()
        rule.awaitTrue { text("Light").assertIsSelected() }
    }

    /** Opens Settings, then the link with this label at the end of its list. */
    private fun openFromSettings(label: String) {
        open("Settings")
        // Entries near the end of the list may not be composed until scrolled to, so the list is
        // scrolled first.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        text(label).performClick()
        rule.waitForIdle()
    }

    @Test
    fun wallpaperPresetIsStored() {
        openFromSettings("Wallpaper")
        text("Forest").performClick()

        val prefs = ProxioPreferences(activity)
        // A separate ProxioPreferences reads the stored settings. Running runBlocking inside
        // awaitTrue retries the read until the write lands.
        rule.awaitTrue { assertEquals("forest.png", runBlocking { prefs.settings.first().wallpaperUri }) }
    }

    @Test
    fun notificationCenterListsNotificationsAndCloses() {
        openFromSettings("Notifications")
        // The heading counts the listed notifications.
        text("Notifications (3)").assertExists()
        text("Desktop Mode Active").assertExists()

        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitForIdle()
        text("Notification Center").assertDoesNotExist()
        // Closing the center returns to Settings.
        text("Settings").assertExists()
    }

    @Test
    fun boostShowsItsMessage() {
        open("Performance")
        text("Boost").performClick()

        // The message is checked straight after the click, without waiting.
        text("Optimizing memory...").assertExists()
    }

    @Test
    fun typedAddressLoadsInWebViewWithHttps() {
        open("Browser")
        type("example.com")
        rule.onNodeWithContentDescription("Go").performClick()

        // The WebView is an Android view inside Compose, so it is found by walking the view tree.
        // Its shadow records the last URL it loaded.
        val webView = findWebView(activity.window.decorView)!!
        assertEquals("https://example.com", shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Searches depth-first: a WebView returns itself, a group returns its first child's match, and
     * any other view returns null.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    @Test
    fun terminalAnswersCommand() {
        open("Terminal")
        type("echo hello")
        // The IME action submits the command.
        rule.onNode(hasSetTextAction()).performImeAction()

        // The echo output shows up as a text node of its own.
        text("hello").assertExists()
    }

    @Test
    fun terminalRefusesLeavingFilesDirAndUnknownCommand() {
        open("Terminal")
        listOf("cd ..", "frobnicate").forEach {
            type(it)
            rule.onNode(hasSetTextAction()).performImeAction()
        }

        text("cd: no such folder: ..").assertExists()
        text("frobnicate: command not found").assertExists()
        // The prompt still shows the home folder after the refused cd.
        text("~ $").assertExists()
    }

    @Test
    fun galleryListsImageAndShowsItLarge() {
        // With the read permission granted before opening, the gallery queries media instead of
        // showing its request button.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Queries to MediaStore's authority now reach OneImageProvider.
        Robolectric.setupContentProvider(OneImageProvider::class.java, MediaStore.AUTHORITY)
        open("Gallery")

        waitFor("cat.jpg", description = true)
        rule.onNodeWithContentDescription("cat.jpg").performClick()
        // A Close control is expected on the large view.
        rule.onNodeWithContentDescription("Close").assertExists()
    }

    @Test
    fun galleryWithoutPermissionAsksForIt() {
        open("Gallery")
        text("Grant Permission").performClick()

        // Without a grant, the button asks for READ_MEDIA_IMAGES, and the shadow activity records
        // that request.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
    }

    /** MediaStore with one image, answering any query with its row in the asked column order. */
    class OneImageProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets one row, with _ID 1 and "cat.jpg" in every other asked column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(projection!!.map { if (it == MediaStore.Images.Media._ID) 1L else "cat.jpg" }) }
        /**
         * Type lookups and writes do nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
