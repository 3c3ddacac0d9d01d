/*
 * AppDrawerViewModel over a real AppRepository (in-memory Room, shadowed PackageManager): the
 * favourite toggling and launching (the search filter is tested through the drawer screen).
 */
package com.app.proxiodesktop.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.app.proxiodesktop.data.room.ProxioDatabase
import com.app.proxiodesktop.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Checks AppDrawerViewModel against an AppRepository backed by an in-memory Room database and by
 * launcher activities registered on Robolectric's shadow PackageManager. setUp installs three
 * packages, each with one exported activity answering MAIN with the LAUNCHER category, so the
 * repository has apps to list. The tests never read the apps flow once; they go through await,
 * which blocks the test thread until a matching value arrives or five seconds pass, so a state
 * that never shows up fails with a timeout instead of hanging.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AppDrawerViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the DAOs run on the test thread. JUnit makes a new instance for
     * each test, so every test gets its own empty database, which tearDown closes.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ProxioDatabase::class.java).allowMainThreadQueries().build()
    private val repo = AppRepository(context, db.favoriteAppDao(), db.recentAppDao())

    @Before
    fun setUp() {
        // The unconfined main dispatcher runs coroutines started on Dispatchers.Main at once on
        // the calling thread, so they do not wait on a looper while runBlocking holds the test
        // thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        for ((pkg, label) in listOf("org.cam" to "Camera", "org.calc" to "Calculator", "org.maps" to "Maps")) {
            // The same ApplicationInfo is given to the package and its activity, so both name the
            // same package.
            val app = ApplicationInfo().apply { packageName = pkg }
            val pm = shadowOf(context.packageManager)
            pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
            pm.addOrUpdateActivity(ActivityInfo().apply {
                packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = label; applicationInfo = app; exported = true
            })
            // Without this MAIN/LAUNCHER filter, a query for launcher activities would not find
            // the activity.
            pm.addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"),
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    private fun <T> Flow<T>.await(condition: (T) -> Boolean) = runBlocking { withTimeout(5_000) { first(condition) } }

    @Test
    fun toggleFavoriteReloadsTheFlag() {
        val vm = AppDrawerViewModel(repo)
        // Apps load asynchronously, so the list must be non-empty before Camera is picked from it.
        val camera = vm.apps.await { it.isNotEmpty() }.first { it.appName == "Camera" }
        vm.toggleFavorite(camera)
        vm.apps.await { apps -> apps.single { it.appName == "Camera" }.isFavorite }
        // The captured camera still has isFavorite false, yet the test expects this second call to
        // clear the flag.
        vm.toggleFavorite(camera)
        vm.apps.await { apps -> apps.none { it.isFavorite } }
    }

    @Test
    fun launchStartsANewTaskAndRecordsTheApp() {
        val vm = AppDrawerViewModel(repo)
        val maps = vm.apps.await { it.isNotEmpty() }.first { it.appName == "Maps" }
        vm.launchApp(context, maps)
        val started = shadowOf(context).nextStartedActivity
        assertEquals("org.maps", started.component?.packageName)
        // Masking with and keeps only the NEW_TASK bit, which a start from a non-Activity context
        // like this Application needs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // The recent entry is written asynchronously; single() also checks that exactly one app
        // was recorded.
        assertEquals("Maps", repo.getRecentApps().await { it.isNotEmpty() }.single().appName)
    }
}
