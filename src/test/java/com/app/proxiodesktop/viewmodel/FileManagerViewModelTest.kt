/*
 * The branches of FileManagerViewModel over a real FileRepository: history for navigateUp, the
 * sort orders and the search filter.
 */
package com.app.proxiodesktop.viewmodel

import androidx.test.core.app.ApplicationProvider
import com.app.proxiodesktop.repository.FileRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Drives FileManagerViewModel over a FileRepository rooted at the directory getRootDirectory
 * returns for the Robolectric application. setUp puts one folder and three files of 10, 5 and 1
 * bytes with distinct modification times into that root, so each sort order yields a different
 * listing. Each test builds a view model, waits through awaitPath until uiState shows the root
 * loaded, then checks names() right after one call, so sorting and search are expected to be in
 * uiState.value with no further waiting.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FileManagerViewModelTest {

    private val repo = FileRepository(ApplicationProvider.getApplicationContext())
    /**
     * Subfolder paths are built by appending to this absolute path, as in "$root/Docs".
     */
    private val root = repo.getRootDirectory().absolutePath

    @Before
    fun setUp() {
        // Unconfined main lets the view model's main-dispatcher work finish inside each call, so
        // names() can be read at once.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        File(root, "Docs").mkdir()
        // Sizes are b 10, a 5 and c 1 bytes; times put a (3,000,000) newest, then c (2,000,000),
        // then b (1,000,000).
        File(root, "b.txt").apply { writeText("1234567890"); setLastModified(1_000_000) }
        File(root, "a.png").apply { writeText("12345"); setLastModified(3_000_000) }
        File(root, "c.mp3").apply { writeText("1"); setLastModified(2_000_000) }
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun FileManagerViewModel.awaitPath(path: String) = runBlocking {
        // Both checks are needed: a state with the right path may still be loading and hold the
        // old listing.
        withTimeout(5_000) { uiState.first { it.currentPath == path && !it.isLoading } }
    }

    private fun FileManagerViewModel.names() = uiState.value.files.map { it.name }

    @Test
    fun navigateUpReturnsThroughHistoryAndStopsAtRoot() {
        val vm = FileManagerViewModel(repo)
        vm.awaitPath(root)
        // At the root with no history there is nowhere to go up to.
        assertFalse(vm.canNavigateUp())
        vm.navigateTo("$root/Docs")
        vm.awaitPath("$root/Docs")
        assertTrue(vm.canNavigateUp())
        vm.navigateUp()
        vm.awaitPath(root)
        assertFalse(vm.canNavigateUp())
        // After going back, the root listing is reloaded with the folder first and the files by
        // name.
        assertEquals(listOf("Docs", "a.png", "b.txt", "c.mp3"), vm.names())
    }

    @Test
    fun sortOrdersKeepFoldersFirst() {
        val vm = FileManagerViewModel(repo)
        vm.awaitPath(root)
        // Worked orders: SIZE is b, a, c by size descending; DATE is a, c, b newest first; TYPE is
        // mp3, png, txt by extension; the folder leads in all.
        val expected = mapOf(
            FileSortOrder.SIZE to listOf("Docs", "b.txt", "a.png", "c.mp3"),
            FileSortOrder.DATE to listOf("Docs", "a.png", "c.mp3", "b.txt"),
            FileSortOrder.TYPE to listOf("Docs", "c.mp3", "a.png", "b.txt"),
            FileSortOrder.NAME to listOf("Docs", "a.png", "b.txt", "c.mp3")
        )
        expected.forEach { (order, names) ->
            vm.setSortOrder(order)
            // The order's name is the assertion message, so a failure tells which sort broke.
            assertEquals(order.name, names, vm.names())
        }
    }

    @Test
    fun searchNarrowsAndClearingItShowsAllFilesAgain() {
        val vm = FileManagerViewModel(repo)
        vm.awaitPath(root)
        // "B.T" matching only b.txt means the filter is expected to ignore case and match a
        // substring.
        vm.updateSearch("B.T")
        assertEquals(listOf("b.txt"), vm.names())
        // An empty query brings back the full list in the current NAME order.
        vm.updateSearch("")
        assertEquals(listOf("Docs", "a.png", "b.txt", "c.mp3"), vm.names())
    }
}
