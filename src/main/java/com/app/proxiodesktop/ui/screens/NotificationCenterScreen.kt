/*
 * Renders a mock notification shade: a header with a close button, a three-column grid of six
 * quick-setting tiles, and a list of fixed sample notifications drawn by NotificationCard. Tile
 * on/off flags live only in remembered state inside NotificationCenterScreen. Tapping a tile flips
 * its flag, which recomposes the grid with new colors; no setting outside the screen is touched.
 * The notification list is built once and handed card by card to NotificationCard, and closing
 * pops the navigation back stack.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Battery3Bar
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DesktopWindows
import androidx.compose.material.icons.filled.DoNotDisturb
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.Flight
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.app.proxiodesktop.ui.theme.ProxioBlue

@Composable
fun NotificationCenterScreen(navController: NavController) {
    // Each flag is held with remember, not rememberSaveable, so flips survive recomposition but
    // fall back to these defaults whenever the screen leaves and re-enters composition, such as
    // after closing and reopening it.
    var wifiOn by remember { mutableStateOf(true) }
    var btOn by remember { mutableStateOf(false) }
    var torchOn by remember { mutableStateOf(false) }
    var dndOn by remember { mutableStateOf(false) }
    var rotationOn by remember { mutableStateOf(true) }
    var airplaneOn by remember { mutableStateOf(false) }

    // Built once when the screen enters composition and reused on every recomposition; the header
    // count and the empty-state branch below both read this same list.
    val notifications = remember {
        listOf(
            MockNotification(
                app = "Proxio Desktop",
                title = "Desktop Mode Active",
                body = "External display not detected. Running in phone mode.",
                time = "Just now",
                icon = Icons.Default.DesktopWindows
            ),
            MockNotification(
                app = "System",
                title = "Storage Notice",
                body = "You have used 75% of your storage space.",
                time = "2 min ago",
                icon = Icons.Default.Storage
            ),
            MockNotification(
                app = "Battery",
                title = "Battery Optimization",
                body = "Battery saver mode is available.",
                time = "5 min ago",
                icon = Icons.Default.Battery3Bar
            )
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0E1A)) // Dark background
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF131929))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // popBackStack returns to whichever destination opened this screen; its Boolean result
            // is ignored.
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    tint = Color.White
                )
            }
            // weight(1f) makes the title take all row width left after the close button and the
            // 12.dp spacing.
            Text(
                text = "Notification Center",
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
                modifier = Modifier.weight(1f)
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Quick Settings Grid
            item {
                // A vertically scrolling grid inside a vertically scrolling LazyColumn item would
                // be measured with unbounded height and fail at layout, so the fixed 240.dp height
                // bounds it. Six tiles in three fixed columns make two rows; if they outgrow
                // 240.dp the grid scrolls within that height.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .height(240.dp)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(4.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Icon, label and state of each tile, paired with its toggle action
                    val tiles = listOf(
                        Triple(Icons.Default.Wifi, "Wi-Fi", wifiOn) to { wifiOn = !wifiOn },
                        Triple(Icons.Default.Bluetooth, "Bluetooth", btOn) to { btOn = !btOn },
                        Triple(Icons.Default.FlashOn, "Torch", torchOn) to { torchOn = !torchOn },
                        Triple(Icons.Default.DoNotDisturb, "DND", dndOn) to { dndOn = !dndOn },
                        Triple(Icons.Default.ScreenRotation, "Rotation", rotationOn) to { rotationOn = !rotationOn },
                        Triple(Icons.Default.Flight, "Airplane", airplaneOn) to { airplaneOn = !airplaneOn }
                    )
                    // The list is rebuilt each time this content recomposes, so isEnabled is the
                    // current flag value. Each toggle lambda writes the delegated state, and that
                    // write triggers the recomposition that repaints the tile.
                    tiles.forEach { (tile, onToggle) ->
                        val (icon, label, isEnabled) = tile
                        // One grid item per tile, in list order, so Wi-Fi, Bluetooth and Torch
                        // fill the first row and DND, Rotation and Airplane the second.
                        item {
                            // clip comes before background so the fill gets the 12.dp rounded
                            // corners, and padding comes after so the 12.dp inset lies inside the
                            // colored area.
                            Column(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(Color(0xFF334155))
                                    .padding(12.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // Only this 48.dp button reacts to taps; the label below is not
                                // clickable. Enabled tiles get a 15% alpha ProxioBlue fill,
                                // disabled ones a solid slate fill.
                                IconButton(
                                    onClick = onToggle,
                                    modifier = Modifier
                                        .size(48.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(
                                            if (isEnabled) ProxioBlue.copy(alpha = 0.15f) else Color(0xFF475569)
                                        )
                                ) {
                                    // The icon has no description of its own; the label Text below
                                    // is what names the tile.
                                    Icon(
                                        imageVector = icon,
                                        contentDescription = null,
                                        tint = if (isEnabled) ProxioBlue else Color(0xFF94A3B8),
                                        modifier = Modifier.size(22.dp)
                                    )
                                }
                                Text(
                                    text = label,
                                    style = MaterialTheme.typography.labelSmall,
                                    color = Color(0xFF94A3B8)
                                )
                            }
                        }
                    }
                }
            }

            // Divider
            item { HorizontalDivider(color = Color(0xFF334155)) }

            // Notifications header
            item {
                // The count comes from the list size, so with the three sample entries it reads
                // "Notifications (3)".
                Text(
                    text = "Notifications (${notifications.size})",
                    style = MaterialTheme.typography.titleSmall,
                    color = Color.White
                )
            }

            // Notifications List
            items(notifications) { notification ->
                NotificationCard(notification = notification)
            }

            // Reached only when the list is empty, in which case items(notifications) above emits
            // no cards and this single placeholder row appears instead.
            if (notifications.isEmpty()) {
                item {
                    Text(
                        text = "No notifications",
                        color = Color(0xFF94A3B8),
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Lays out one notification as a rounded card: a tinted 40.dp icon badge on the left and a text
 * column on the right with app name and time on one line, then title and body. It reads every
 * field it shows from the given MockNotification and holds no state.
 */
@Composable
private fun NotificationCard(notification: MockNotification) {
    // Alignment.Top keeps the badge level with the first text line when the body wraps over
    // several lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF131929))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A fixed 40.dp square with the 22.dp icon centered, so badges line up across cards
        // whatever the text length.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(ProxioBlue.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = notification.icon,
                contentDescription = null,
                tint = ProxioBlue,
                modifier = Modifier.size(22.dp)
            )
        }
        // weight(1f) gives the text column all width left after the badge and the 12.dp spacing,
        // so long titles and bodies wrap instead of widening the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // SpaceBetween pins the app name to the left edge and the time to the right edge of
            // the column.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = notification.app,
                    style = MaterialTheme.typography.labelSmall,
                    color = ProxioBlue
                )
                Text(
                    text = notification.time,
                    style = MaterialTheme.typography.labelSmall,
                    color = Color(0xFF455A64)
                )
            }
            Text(
                text = notification.title,
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White
            )
            Text(
                text = notification.body,
                style = MaterialTheme.typography.bodySmall,
                color = Color(0xFF607D8B)
            )
        }
    }
}
