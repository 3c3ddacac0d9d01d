/*
 * Defines composable lambdas that each draw one Material icon with no size modifier, so each gets
 * the default icon size. Each carries a text description for screen readers and is created once as
 * a top-level val.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Icon lambdas used by [FileManagerScreen].
 */
internal val fileManagerBackIcon: @Composable () -> Unit = {
    Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
    )
}

/**
 * Sort and new-folder share one grey tint, so they appear as a matching pair.
 */
internal val sortIcon: @Composable () -> Unit = {
    Icon(
            imageVector = Icons.Default.Sort,
            contentDescription = "Sort",
            tint = Color(0xFF90A4AE)
    )
}

internal val newFolderIcon: @Composable () -> Unit = {
    Icon(
            imageVector = Icons.Default.CreateNewFolder,
            contentDescription = "New Folder",
            tint = Color(0xFF90A4AE)
    )
}

/**
 * The red tint sets delete apart from the grey icons as the one destructive action.
 */
internal val deleteIcon: @Composable () -> Unit = {
    Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Delete",
            tint = Color(0xFFEF5350)
    )
}
