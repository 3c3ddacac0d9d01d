/*
 * Holds the file browser's screen state in one StateFlow and changes it only through copy-based
 * updates. Navigation, folder creation and deletion run in viewModelScope coroutines. They ask
 * FileRepository for a directory listing, sort it, and write it back with the new path. Create and
 * delete end by listing the current path again through refresh. A stack of visited paths in
 * pathHistory lets navigateUp return to the previous directory, while selection and sort changes
 * act at once on the state already held, and search filters the directory's last full listing.
 */
package com.app.proxiodesktop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.proxiodesktop.models.FileItem
import com.app.proxiodesktop.repository.FileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FileManagerViewModel @Inject constructor(
    private val fileRepository: FileRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(FileManagerUiState())
    val uiState: StateFlow<FileManagerUiState> = _uiState.asStateFlow()

    // The current directory's full listing, which search filters instead of the shown files.
    private var listing: List<FileItem> = emptyList()

    /**
     * Starts the first listing at construction, so collectors see the default state until that
     * coroutine writes the root listing.
     */
    init {
        navigateTo(fileRepository.getRootDirectory().absolutePath)
    }

    // ─── Navigation ───────────────────────────────────────────────────────────

    fun navigateTo(path: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val files = fileRepository.listFiles(path).also { listing = it }
            // The old path goes onto pathHistory only when there is one and the target differs:
            // going from /a to /b adds /a, while the first listing (from "") and listing /b again,
            // as refresh does, leave the history unchanged. Any previous selection, search query
            // and error are cleared, since the full listing is shown.
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    currentPath = path,
                    files = sortFiles(files, state.sortBy),
                    pathHistory = if (path != state.currentPath && state.currentPath != "")
                        state.pathHistory + state.currentPath else state.pathHistory,
                    selectedFiles = emptySet(),
                    searchQuery = "",
                    errorMessage = null
                )
            }
        }
    }

    fun navigateUp() {
        // The path to return to is read before launching, and the entry is dropped inside the
        // update once the listing arrives.
        val state = _uiState.value
        if (state.pathHistory.isNotEmpty()) {
            val prev = state.pathHistory.last()
            viewModelScope.launch {
                val files = fileRepository.listFiles(prev).also { listing = it }
                _uiState.update {
                    it.copy(
                        currentPath = prev,
                        files = sortFiles(files, it.sortBy),
                        pathHistory = it.pathHistory.dropLast(1),
                        selectedFiles = emptySet(),
                        searchQuery = ""
                    )
                }
            }
        }
    }

    /**
     * True exactly when navigateUp would act.
     */
    fun canNavigateUp(): Boolean = _uiState.value.pathHistory.isNotEmpty()

    // ─── CRUD ─────────────────────────────────────────────────────────────────

    fun createFolder(name: String) {
        viewModelScope.launch {
            val currentPath = _uiState.value.currentPath
            val ok = fileRepository.createFolder(currentPath, name)
            if (ok) refresh()
            else _uiState.update { it.copy(errorMessage = "Could not create folder") }
        }
    }

    /**
     * Deletes the selected paths one after another, then lists the directory again; refresh goes
     * through navigateTo, which also empties the selection.
     */
    fun deleteSelected() {
        viewModelScope.launch {
            _uiState.value.selectedFiles.forEach { path ->
                fileRepository.deleteFile(path)
            }
            refresh()
        }
    }

    // ─── Selection ────────────────────────────────────────────────────────────

    fun toggleSelection(path: String) {
        // Works on a copy of the set, so the set already held in the flow is never changed in
        // place; toggling the same path twice removes it again.
        _uiState.update { state ->
            val selected = state.selectedFiles.toMutableSet()
            if (selected.contains(path)) selected.remove(path) else selected.add(path)
            state.copy(selectedFiles = selected)
        }
    }

    fun clearSelection() = _uiState.update { it.copy(selectedFiles = emptySet()) }

    // ─── Search ───────────────────────────────────────────────────────────────

    fun updateSearch(query: String) = _uiState.update { state ->
        val all = sortFiles(listing, state.sortBy)
        val filtered = if (query.isBlank()) {
            all
        } else {
            // Matches the query as a case-insensitive substring of each name, checked against the
            // directory's full listing, so a shorter or blank query shows the other files again.
            all.filter { it.name.contains(query, ignoreCase = true) }
        }
        state.copy(searchQuery = query, files = filtered)
    }

    // ─── Sorting ──────────────────────────────────────────────────────────────

    fun setSortOrder(order: FileSortOrder) = _uiState.update { state ->
        state.copy(sortBy = order, files = sortFiles(state.files, order))
    }

    fun formatSize(bytes: Long) = fileRepository.formatFileSize(bytes)

    private fun refresh() = navigateTo(_uiState.value.currentPath)

    // Directories come first, sorted by name; regular files follow in the chosen order.
    private fun sortFiles(files: List<FileItem>, order: FileSortOrder): List<FileItem> {
        // Each group keeps its incoming order until sorted; NAME order on [b.txt, Docs, a.txt]
        // gives [Docs, a.txt, b.txt], while SIZE and DATE put the largest or newest file first.
        val (dirs, regularFiles) = files.partition { it.isDirectory }
        val sorted = when (order) {
            FileSortOrder.NAME -> regularFiles.sortedBy { it.name.lowercase() }
            FileSortOrder.SIZE -> regularFiles.sortedByDescending { it.size }
            FileSortOrder.DATE -> regularFiles.sortedByDescending { it.lastModified }
            FileSortOrder.TYPE -> regularFiles.sortedBy { it.mimeType }
        }
        return dirs.sortedBy { it.name.lowercase() } + sorted
    }
}
