/*
 * Runs each repository's job against the Robolectric-shadowed system: Room in memory, the real
 * file system, shadowed memory, storage, battery and displays.
 */
package com.app.proxiodesktop.repository

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.app.proxiodesktop.data.room.ProxioDatabase
import com.app.proxiodesktop.models.AppInfo
import com.app.proxiodesktop.models.PerformanceStats
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun recentAppsAreNewestFirstAndRelaunchRefreshesTheRow() = runBlocking {
        // The database lives only in memory for this test. Main-thread queries are allowed because
        // runBlocking drives the DAO calls from the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, ProxioDatabase::class.java).allowMainThreadQueries().build()
        val repo = AppRepository(context, db.favoriteAppDao(), db.recentAppDao())
        for (pkg in listOf("a.mail", "b.maps", "a.mail")) {
            repo.recordAppLaunch(AppInfo(pkg, pkg.uppercase(), null))
            // The pause gives each launch a distinct time, so a tie cannot decide the newest-first
            // order.
            Thread.sleep(5)
        }
        // Three launches leave two rows: the second a.mail launch refreshes its row, and its later
        // time puts it ahead of b.maps.
        assertEquals(listOf("a.mail" to "A.MAIL", "b.maps" to "B.MAPS"),
            repo.getRecentApps().first().map { it.packageName to it.appName })
        db.close()
    }

    @Test
    fun filesAreListedCreatedAndDeleted() = runBlocking {
        val repo = FileRepository(context)
        val root = repo.getRootDirectory().absolutePath
        File(root, "note.txt").writeText("hello")
        assertTrue(repo.createFolder(root, "Docs"))
        // Creating a folder that already exists returns false.
        assertFalse(repo.createFolder(root, "Docs"))
        File(root, "Docs/inner.txt").writeText("x")

        val items = repo.listFiles(root).associateBy { it.name }
        assertEquals(setOf("note.txt", "Docs"), items.keys)
        assertTrue(items.getValue("Docs").isDirectory)
        with(items.getValue("note.txt")) {
            // "hello" written as UTF-8 is 5 bytes.
            assertEquals(5L, size)
            assertEquals("text/plain", mimeType)
            assertEquals("$root/note.txt", path)
        }

        // Docs still holds inner.txt, so the listing that follows shows that the delete removes a
        // folder together with its contents.
        repo.deleteFile("$root/Docs")
        assertEquals(listOf("note.txt"), repo.listFiles(root).map { it.name })
    }

    @Test
    fun performanceStatsComeFromTheSystem() = runBlocking {
        val gb = 1024L * 1024 * 1024
        val am = context.getSystemService(ActivityManager::class.java)
        // 4 GB total and 1 GB available give 3072 MB used of 4096 MB, the first two expected
        // fields.
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4 * gb; availMem = gb })
        // The arguments are the total, free and available block counts for the data directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024 * 1024, 0, 256 * 1024)
        // Sent sticky, so a later read of ACTION_BATTERY_CHANGED gets this intent. Level 40 of
        // scale 80 gives the expected 50 %, and the charging status gives true.
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 40)
            .putExtra(BatteryManager.EXTRA_SCALE, 80)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))

        val stats = PerformanceRepository(context).performanceStats.first()
        // StatFs blocks are 4 KB: 1M blocks = 4 GB in all, 256K available = 1 GB free.
        assertEquals(PerformanceStats(3072, 4096, 1f, 4f, 50, true, stats.cpuUsageEstimate), stats)
        // The CPU estimate is copied into the expected value, so only its 0–100 range is checked.
        assertTrue(stats.cpuUsageEstimate in 0..100)
    }

    @Test
    fun externalDisplayFollowsSecondaryDisplays() {
        val repo = DisplayRepository(context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
        val seen = mutableListOf<Boolean>()
        // Unconfined runs the collector on this thread at once. The first value is recorded before
        // any display is added, and each later one as the looper delivers it.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            repo.externalDisplayConnected.collect { seen += it }
        }
        val id = ShadowDisplayManager.addDisplay("w1920dp-h1080dp")
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDisplayManager.removeDisplay(id)
        shadowOf(Looper.getMainLooper()).idle()
        job.cancel()
        // No external display at first, one after the add, and none after the remove.
        assertEquals(listOf(false, true, false), seen)
    }
}
