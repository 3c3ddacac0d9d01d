/*
 * Browses the folders under FileRepository's root, the app's own storage, which needs no storage
 * permission on any API level, so the screen never asks for one. Everything shown comes from
 * FileManagerViewModel.uiState: the current path, the search query, the error message and the
 * sorted list of folders and files with size and date. Every action goes back to the view model:
 * tapping a folder opens it, back walks the visited paths and pops the screen once none is left,
 * a long press starts or changes the selection, which the delete icon removes, the sort icon opens
 * a menu over FileSortOrder, and the new-folder icon opens a dialog for the name. The dialog's
 * open flag and typed name are this screen's only own state.
 */
package com.app.proxiodesktop.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.app.proxiodesktop.R
import com.app.proxiodesktop.ui.components.ProxioSearchBar
import com.app.proxiodesktop.ui.theme.ProxioBlue
import com.app.proxiodesktop.viewmodel.FileManagerViewModel
import com.app.proxiodesktop.viewmodel.FileSortOrder
import java.text.DateFormat
import java.util.Date

// combinedClickable, for the long press, is still experimental in this foundation version.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FileManagerScreen(
    navController: NavController,
    viewModel: FileManagerViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    var showSortMenu by remember { mutableStateOf(false) }
    var showNewFolder by remember { mutableStateOf(false) }
    var folderName by remember { mutableStateOf("") }
    val dateFormat = remember { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }

    // The system back goes up the visited folders first, like the top-bar back.
    BackHandler(enabled = state.pathHistory.isNotEmpty()) { viewModel.navigateUp() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0E1A))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF131929))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            IconButton(
                onClick = { if (viewModel.canNavigateUp()) viewModel.navigateUp() else navController.popBackStack() },
                content = fileManagerBackIcon
            )
            Text(
                text = stringResource(R.string.file_manager_title),
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
                modifier = Modifier.weight(1f)
            )
            if (state.selectedFiles.isNotEmpty()) {
                IconButton(onClick = { viewModel.deleteSelected() }, content = deleteIcon)
            }
            // The menu is anchored to this Box, so it opens below the sort icon.
            Box {
                IconButton(onClick = { showSortMenu = true }, content = sortIcon)
                DropdownMenu(expanded = showSortMenu, onDismissRequest = { showSortMenu = false }) {
                    FileSortOrder.entries.forEach { order ->
                        DropdownMenuItem(
                            text = { Text(order.name.lowercase().replaceFirstChar { it.uppercase() }) },
                            onClick = {
                                viewModel.setSortOrder(order)
                                showSortMenu = false
                            }
                        )
                    }
                }
            }
            IconButton(onClick = { showNewFolder = true }, content = newFolderIcon)
        }

        Text(
            text = state.currentPath,
            style = MaterialTheme.typography.bodySmall,
            color = Color(0xFF607D8B),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
        ProxioSearchBar(
            query = state.searchQuery,
            onQueryChange = viewModel::updateSearch,
            placeholder = "Search files...",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
        state.errorMessage?.let {
            Text(text = it, color = Color(0xFFEF5350), modifier = Modifier.padding(16.dp))
        }

        if (state.files.isEmpty() && !state.isLoading) {
            Text(
                text = stringResource(R.string.no_files_found),
                color = Color(0xFF90A4AE),
                modifier = Modifier.padding(16.dp)
            )
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(state.files, key = { it.path }) { file ->
                val selected = file.path in state.selectedFiles
                // While a selection exists a tap changes it; otherwise a tap opens a folder and
                // does nothing on a file.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (selected) ProxioBlue.copy(alpha = 0.2f) else Color.Transparent)
                        .combinedClickable(
                            onClick = {
                                if (state.selectedFiles.isNotEmpty()) viewModel.toggleSelection(file.path)
                                else if (file.isDirectory) viewModel.navigateTo(file.path)
                            },
                            onLongClick = { viewModel.toggleSelection(file.path) }
                        )
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Icon(
                        imageVector = if (file.isDirectory) Icons.Default.Folder else Icons.AutoMirrored.Filled.InsertDriveFile,
                        contentDescription = null,
                        tint = if (file.isDirectory) ProxioBlue else Color(0xFF90A4AE)
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        Text(file.name, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        // Folders carry size 0, so only files show a size.
                        val date = dateFormat.format(Date(file.lastModified))
                        Text(
                            text = if (file.isDirectory) date else "${viewModel.formatSize(file.size)} · $date",
                            style = MaterialTheme.typography.bodySmall,
                            color = Color(0xFF607D8B)
                        )
                    }
                }
            }
        }
    }

    if (showNewFolder) {
        // The name is passed as typed; the view model reports a refused name as its error message.
        AlertDialog(
            onDismissRequest = { showNewFolder = false },
            title = { Text("New Folder") },
            text = {
                OutlinedTextField(
                    value = folderName,
                    onValueChange = { folderName = it },
                    singleLine = true,
                    label = { Text("Folder name") }
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.createFolder(folderName)
                    folderName = ""
                    showNewFolder = false
                }) { Text("Create") }
            },
            dismissButton = {
                TextButton(onClick = { showNewFolder = false }) { Text("Cancel") }
            }
        )
    }
}
