/*
 * Shows the stored settings from SettingsViewModel.settings as rows of choices: theme, accent
 * colour, taskbar position, auto launch and icon size. Each choice calls the matching setter,
 * which persists it; the highlight moves only when the stored settings emit the new value. Two
 * entries at the end open the wallpaper picker and the notification centre.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.app.proxiodesktop.R
import com.app.proxiodesktop.models.AppTheme
import com.app.proxiodesktop.models.IconSize
import com.app.proxiodesktop.models.TaskbarPosition
import com.app.proxiodesktop.ui.navigation.Screen
import com.app.proxiodesktop.viewmodel.SettingsViewModel

/**
 * The accent colours offered, as ARGB values in the Long form AppSettings stores; the first is
 * the default accent.
 */
private val accentColors = listOf(0xFF1A73E8, 0xFF00BCD4, 0xFF4CAF50, 0xFFFF9800, 0xFFE91E63, 0xFF9C27B0)

/**
 * Every row reads its field from the one collected settings value and writes through a setter, so
 * nothing is held locally.
 */
@Composable
fun SettingsScreen(
    navController: NavController,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // Each emission of the stored settings recomposes the rows, which is what moves the highlights
    // and the switch.
    val settings by viewModel.settings.collectAsState()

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
            IconButton(onClick = { navController.popBackStack() }, content = backIcon)
            Text(
                text = stringResource(R.string.settings_title),
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
                modifier = Modifier.weight(1f)
            )
        }

        // Each setting sits in its own item, in the order they appear on screen.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                // entries lists the constants in declaration order, which sets the chip order; the
                // setter is passed as onSelect.
                ChoiceRow("Theme", AppTheme.entries, settings.theme, viewModel::setTheme)
            }
            item {
                Column {
                    SettingLabel("Accent colour")
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // A colour is highlighted only when it equals the stored Long exactly, so
                        // a stored colour not in this list highlights none.
                        accentColors.forEach { color ->
                            val selected = settings.accentColor == color
                            // An unselected swatch gets a zero-width transparent border, so all
                            // swatches keep the same 32dp size.
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape)
                                    .background(Color(color))
                                    .border(if (selected) 3.dp else 0.dp, if (selected) Color.White else Color.Transparent, CircleShape)
                                    .clickable { viewModel.setAccentColor(color) }
                            )
                        }
                    }
                }
            }
            item {
                // Same pattern as the theme row, with TaskbarPosition constants.
                ChoiceRow("Taskbar position", TaskbarPosition.entries, settings.taskbarPosition, viewModel::setTaskbarPosition)
            }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Auto launch on external display", color = Color.White, modifier = Modifier.weight(1f))
                    // The switch passes its new checked value straight to the setter, and it flips
                    // only when the stored value comes back.
                    Switch(checked = settings.autoLaunch, onCheckedChange = viewModel::setAutoLaunch)
                }
            }
            item {
                // Same pattern as the theme row, with IconSize constants.
                ChoiceRow("Icon size", IconSize.entries, settings.iconSize, viewModel::setIconSize)
            }
            item {
                // navigate pushes the picker onto the back stack, so back returns to this screen.
                LinkRow(stringResource(R.string.wallpaper_title)) { navController.navigate(Screen.WallpaperPicker.route) }
            }
            item {
                LinkRow(stringResource(R.string.notifications_title)) { navController.navigate(Screen.NotificationCenter.route) }
            }
        }
    }
}

/**
 * The shared caption style above each group of choices.
 */
@Composable
private fun SettingLabel(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        color = Color(0xFF90A4AE),
        modifier = Modifier.padding(bottom = 8.dp)
    )
}

/**
 * A label over one chip per enum value, named like "Bottom"; the chip of the stored value is
 * selected.
 */
@Composable
private fun <T : Enum<T>> ChoiceRow(label: String, values: List<T>, current: T, onSelect: (T) -> Unit) {
    // onSelect receives the tapped constant itself, so the caller's setter gets a typed value.
    Column {
        SettingLabel(label)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The label lower-cases the name and then capitalises its first letter; a constant
            // named TOP reads "Top", and any underscores stay in the label.
            values.forEach { value ->
                FilterChip(
                    selected = value == current,
                    onClick = { onSelect(value) },
                    label = { Text(value.name.lowercase().replaceFirstChar { it.uppercase() }, color = Color.White) }
                )
            }
        }
    }
}

/**
 * A full-width row that opens another screen.
 */
@Composable
private fun LinkRow(text: String, onClick: () -> Unit) {
    // Clipping comes before the background and click so both follow the rounded corners; padding
    // after clickable makes the whole padded row the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF131929))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = Color.White, modifier = Modifier.weight(1f))
        // The chevron only decorates the row, so it has no content description.
        Icon(Icons.Default.ChevronRight, contentDescription = null, tint = Color(0xFF607D8B))
    }
}
