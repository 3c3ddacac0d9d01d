/*
 * Holds one immutable snapshot of a file-browser screen: folder, items, visited paths, search,
 * selection, sort order and error.
 */
package com.app.proxiodesktop.viewmodel

import com.app.proxiodesktop.models.FileItem

/**
 * Defaults mean loading with no folder; selectedFiles, a Set, keeps no duplicates.
 */
data class FileManagerUiState(
    val isLoading: Boolean = true,
    val currentPath: String = "",
    val files: List<FileItem> = emptyList(),
    val pathHistory: List<String> = emptyList(),
    val searchQuery: String = "",
    val selectedFiles: Set<String> = emptySet(),
    val sortBy: FileSortOrder = FileSortOrder.NAME,
    val showHidden: Boolean = false,
    val errorMessage: String? = null
)
