/*
 * Builds the desktop home screen: a wallpaper, a fixed column of shortcut icons, a floating card
 * for each open window that is not minimized, an animated start menu and quick-settings panel, and
 * a bottom-aligned taskbar. State comes from the two DesktopViewModel flows, uiState and
 * openWindows. Every window, menu or panel action goes back to the view model, and every shortcut
 * goes to the NavController. This file keeps only the menu search text and the quick-toggle flags
 * as its own state. All layers are children of one Box, so later children draw over earlier ones,
 * and the panels and icon column leave 56.dp free at the bottom so they stay above the edge where
 * the taskbar is aligned.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.DoNotDisturb
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.app.proxiodesktop.models.AppInfo
import com.app.proxiodesktop.ui.components.DesktopIconItem
import com.app.proxiodesktop.ui.components.DrawableImage
import com.app.proxiodesktop.ui.components.GlassCard
import com.app.proxiodesktop.ui.components.ProxioSearchBar
import com.app.proxiodesktop.ui.components.QuickSettingTile
import com.app.proxiodesktop.ui.components.Taskbar
import com.app.proxiodesktop.ui.components.WindowCard
import com.app.proxiodesktop.ui.navigation.Screen
import com.app.proxiodesktop.ui.theme.ProxioBlue
import com.app.proxiodesktop.viewmodel.DesktopViewModel

/**
 * Each frame is built from the view model's current state. Both start menu and notification panel
 * use slideInVertically and slideOutVertically with the offset lambda returning the full height,
 * so they slide in from just below their bottom-aligned spot and fade at the same time. A taskbar
 * tab click restores the window if it is minimized; otherwise it brings the window to the front,
 * which also happens when the id matches no open window, because firstOrNull then yields null and
 * the null-safe check is false.
 */
@Composable
fun DesktopScreen(
    navController: NavController,
    viewModel: DesktopViewModel = hiltViewModel()
) {
    // collectAsState subscribes to each flow and triggers recomposition on every new value, so
    // window moves and menu toggles in the view model redraw this screen without further wiring.
    val uiState by viewModel.uiState.collectAsState()
    val openWindows by viewModel.openWindows.collectAsState()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // The screen size in dp is passed to every WindowCard together with the drag callback, so
    // window placement works in the same dp units the configuration reports.
    val screenWidthDp = configuration.screenWidthDp.toFloat()
    val screenHeightDp = configuration.screenHeightDp.toFloat()

    // Child order sets the z-order: wallpaper, dimming overlay, icons, windows, start menu,
    // notification panel and, last and on top, the taskbar.
    Box(modifier = Modifier.fillMaxSize()) {
        // --- Wallpaper ---
        if (uiState.wallpaperUri.isNotEmpty()) {
            // A set wallpaper URI is loaded with Coil and cropped to fill the screen; when none is
            // set, a gradient Box and two soft circles are drawn instead.
            AsyncImage(
                model = uiState.wallpaperUri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Default dark gradient wallpaper
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFF0A0E1A),
                                Color(0xFF0D1B3E),
                                Color(0xFF0A1628)
                            )
                        )
                    )
            )
            // Glow orbs
            Canvas(Modifier.fillMaxSize()) {
                // The radius is given in dp and turned into pixels with the DrawScope density, so
                // the orb keeps its size across screens; the centre sits at 20% of the width and
                // 30% of the height, e.g. (216, 720) on a 1080x2400 canvas.
                drawCircle(
                    color = Color(0x0E1A73E8),
                    radius = 400.dp.toPx(),
                    center = Offset(size.width * 0.2f, size.height * 0.3f)
                )
                // The second orb mirrors the first toward the lower right, at 80% of the width and
                // 70% of the height, with a 300.dp radius.
                drawCircle(
                    color = Color(0x0A00BCD4),
                    radius = 300.dp.toPx(),
                    center = Offset(size.width * 0.8f, size.height * 0.7f)
                )
            }
        }

        // Dark overlay for readability
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x33000000))
        )

        // --- Desktop Icons ---
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 56.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // spacedBy(16.dp) puts a fixed gap between icons; the outer Column adds 56.dp at the
            // bottom plus 16.dp on every side, so the list starts 16.dp from the top-left corner.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each shortcut calls navigate with its route, leaving the desktop on the back
                // stack. Seven shortcuts appear here; the start menu's quick launch repeats six of
                // them, and Performance is reachable only from this column.
                DesktopIconItem(
                    label = "Files",
                    imageVector = Icons.Default.Folder,
                    onClick = { navController.navigate(Screen.FileManager.route) }
                )
                DesktopIconItem(
                    label = "Browser",
                    imageVector = Icons.Default.Language,
                    onClick = { navController.navigate(Screen.Browser.route) }
                )
                DesktopIconItem(
                    label = "Settings",
                    imageVector = Icons.Default.Settings,
                    onClick = { navController.navigate(Screen.Settings.route) }
                )
                DesktopIconItem(
                    label = "Gallery",
                    imageVector = Icons.Default.PhotoLibrary,
                    onClick = { navController.navigate(Screen.Gallery.route) }
                )
                DesktopIconItem(
                    label = "Terminal",
                    imageVector = Icons.Default.Terminal,
                    onClick = { navController.navigate(Screen.Terminal.route) }
                )
                DesktopIconItem(
                    label = "Apps",
                    imageVector = Icons.Default.Apps,
                    onClick = { navController.navigate(Screen.AppDrawer.route) }
                )
                DesktopIconItem(
                    label = "Performance",
                    imageVector = Icons.Default.Speed,
                    onClick = { navController.navigate(Screen.PerformanceDashboard.route) }
                )
            }
        }

        // --- Windows ---
        openWindows.filter { !it.isMinimized }.forEach { window ->
            WindowCard(
                window = window,
                onClose = { viewModel.closeWindow(window.id) },
                onMinimize = { viewModel.minimizeWindow(window.id) },
                onMaximize = { viewModel.maximizeWindow(window.id) },
                onFocus = { viewModel.bringToFront(window.id) },
                onDrag = { x, y -> viewModel.updateWindowPosition(window.id, x, y) },
                screenWidthDp = screenWidthDp,
                screenHeightDp = screenHeightDp
            ) {
                // Window content placeholder
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Window content is a centred column showing the app's icon, its name and a
                    // fixed status line, with 12.dp between the rows.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        DrawableImage(window.icon, Modifier.size(64.dp))
                        Text(
                            text = window.appName,
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        Text(
                            text = "App running in window mode",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }

        // --- Start Menu ---
        AnimatedVisibility(
            visible = uiState.isStartMenuOpen,
            modifier = Modifier.align(Alignment.BottomStart),
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // Opening a recent app goes through openWindow and leaves the menu open. A
            // quick-launch route first calls closeStartMenu and then navigates, so the menu flag
            // in the view model is already cleared when the user comes back to this screen.
            StartMenu(
                recentApps = uiState.recentApps,
                onAppClick = { viewModel.openWindow(it) },
                onNavigate = { route ->
                    viewModel.closeStartMenu()
                    navController.navigate(route)
                },
                onDismiss = { viewModel.closeStartMenu() }
            )
        }

        // --- Notification Panel ---
        AnimatedVisibility(
            visible = uiState.isNotificationPanelOpen,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // Dismiss calls toggleNotificationPanel rather than a close method; this works because
            // the panel is only composed while the flag is true, so the toggle always flips it to
            // false.
            NotificationPanel(
                onDismiss = { viewModel.toggleNotificationPanel() }
            )
        }

        // --- Taskbar ---
        Taskbar(
            currentTime = uiState.currentTime,
            currentDate = uiState.currentDate,
            batteryLevel = uiState.batteryLevel,
            isCharging = uiState.isCharging,
            openWindows = openWindows,
            isNotificationPanelOpen = uiState.isNotificationPanelOpen,
            onStartMenuToggle = { viewModel.toggleStartMenu() },
            onWindowTabClick = { windowId ->
                val window = openWindows.firstOrNull { it.id == windowId }
                if (window?.isMinimized == true) viewModel.restoreWindow(windowId)
                else viewModel.bringToFront(windowId)
            },
            onNotificationToggle = { viewModel.toggleNotificationPanel() },
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * A fixed 360x500.dp box with 8.dp start padding and 56.dp bottom padding, placed by the caller at
 * the bottom-start corner, so the card itself is 352.dp wide and 444.dp tall.
 */
@Composable
private fun StartMenu(
    recentApps: List<AppInfo>,
    onAppClick: (AppInfo) -> Unit,
    onNavigate: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The query is kept here and passed back into the search bar on each change. It lives only
    // while the menu is composed: AnimatedVisibility drops its content after the exit animation,
    // so reopening the menu starts with an empty field.
    var searchQuery by remember { mutableStateOf("") }

    Box(
        modifier = Modifier
            .width(360.dp)
            .height(500.dp)
            .padding(start = 8.dp, bottom = 56.dp)
    ) {
        // Children are stacked from top to bottom in order: search, quick launch, recent apps, a
        // flexible gap and the power row.
        GlassCard(
            modifier = Modifier.fillMaxSize(),
            cornerRadius = 16.dp
        ) {
            // Search
            ProxioSearchBar(
                query = searchQuery,
                onQueryChange = { searchQuery = it },
                placeholder = "Search apps & files...",
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(16.dp))

            // Quick Launch
            Text(
                "Quick Launch",
                style = MaterialTheme.typography.labelLarge,
                color = Color(0xFF607D8B)
            )
            Spacer(Modifier.height(8.dp))

            // Each Triple holds the icon, the label and the navigation route. The list is rebuilt
            // on every recomposition and destructured in that order inside the grid.
            val quickItems = listOf(
                Triple(Icons.Default.Folder, "Files", Screen.FileManager.route),
                Triple(Icons.Default.Language, "Browser", Screen.Browser.route),
                Triple(Icons.Default.Terminal, "Terminal", Screen.Terminal.route),
                Triple(Icons.Default.PhotoLibrary, "Gallery", Screen.Gallery.route),
                Triple(Icons.Default.Apps, "All Apps", Screen.AppDrawer.route),
                Triple(Icons.Default.Settings, "Settings", Screen.Settings.route),
            )

            // Three fixed columns hold the six quick items in two rows; the 160.dp height bounds
            // the lazy grid, which cannot take unbounded height inside a vertical parent.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.height(160.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The lambda destructures each Triple into icon, label and route, and a click
                // hands the route to onNavigate, which closes the menu before navigating.
                items(quickItems) { (icon, label, route) ->
                    DesktopIconItem(
                        label = label,
                        imageVector = icon,
                        onClick = { onNavigate(route) }
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // Recent Apps
            if (recentApps.isNotEmpty()) {
                Text(
                    "Recent",
                    style = MaterialTheme.typography.labelLarge,
                    color = Color(0xFF607D8B)
                )
                Spacer(Modifier.height(8.dp))
                // At most the first three entries of recentApps are shown, in the order the view
                // model gives them; with five recent apps, the last two are left out.
                recentApps.take(3).forEach { app ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onAppClick(app) }
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each row is clipped to rounded corners before clickable, so the click
                        // ripple follows the 8.dp rounding. The padding comes after clickable, so
                        // the padded area also takes the tap.
                        DrawableImage(app.icon, Modifier.size(32.dp))
                        Text(
                            app.appName,
                            style = MaterialTheme.typography.bodyMedium,
                            color = Color.White
                        )
                    }
                }
            }

            // weight(1f) takes all height left over in the card, which pushes the divider and
            // power row to the bottom however many recent apps are shown.
            Spacer(Modifier.weight(1f))

            // Power options
            Divider(color = Color(0x1AFFFFFF))
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each of the three buttons only calls onDismiss, which the caller wires to
                // closeStartMenu.
                PowerButton(Icons.Default.Lock, "Lock") { onDismiss() }
                PowerButton(Icons.Default.Refresh, "Restart") { onDismiss() }
                PowerButton(Icons.Default.ExitToApp, "Exit") { onDismiss() }
            }
        }
    }
}

/**
 * A small icon-over-label button. Clip comes before clickable so the ripple is rounded, and
 * padding comes after it so the whole padded area responds to taps.
 */
@Composable
private fun PowerButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The label doubles as the icon's content description, so screen readers read the same
        // text that is shown.
        Icon(icon, contentDescription = label, modifier = Modifier.size(18.dp), tint = Color(0xFF90A4AE))
        Text(label, style = MaterialTheme.typography.labelSmall, color = Color(0xFF607D8B))
    }
}

/**
 * A 320x400.dp box with 8.dp end padding and 56.dp bottom padding, aligned by the caller to the
 * bottom-end corner. It holds a header with a close button, four quick toggles and a short list of
 * notifications.
 */
@Composable
private fun NotificationPanel(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .width(320.dp)
            .height(400.dp)
            .padding(end = 8.dp, bottom = 56.dp)
    ) {
        GlassCard(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Quick Settings", style = MaterialTheme.typography.titleSmall, color = Color.White)
                // The ExpandMore icon serves as the close control; onDismiss comes from the
                // caller, which toggles the panel flag off.
                IconButton(onClick = onDismiss, modifier = Modifier.size(24.dp)) {
                    Icon(Icons.Default.ExpandMore, "Close", tint = Color(0xFF90A4AE))
                }
            }
            Spacer(Modifier.height(12.dp))

            // Quick toggles
            var wifiOn by remember { mutableStateOf(true) }
            // The toggle flags are local remembered state that never reaches the view model. They
            // return to their starting values (Wi-Fi on, the rest off) each time the panel is
            // composed again after being hidden.
            var btOn by remember { mutableStateOf(false) }
            var torchOn by remember { mutableStateOf(false) }
            var dndOn by remember { mutableStateOf(false) }

            // Each tile gets its label, icon and current flag, and its click lambda flips that
            // flag, which recomposes the tile with the new state.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                QuickSettingTile("Wi-Fi", Icons.Default.Wifi, wifiOn) { wifiOn = !wifiOn }
                QuickSettingTile("Bluetooth", Icons.Default.Bluetooth, btOn) { btOn = !btOn }
                QuickSettingTile("Torch", Icons.Default.FlashlightOn, torchOn) { torchOn = !torchOn }
                QuickSettingTile("DnD", Icons.Default.DoNotDisturb, dndOn) { dndOn = !dndOn }
            }

            Spacer(Modifier.height(16.dp))
            Divider(color = Color(0x1AFFFFFF))
            Spacer(Modifier.height(12.dp))

            Text("Notifications", style = MaterialTheme.typography.labelLarge, color = Color(0xFF607D8B))
            Spacer(Modifier.height(8.dp))

            // The notification list is a fixed pair of sender and message strings built on every
            // recomposition; the first value is shown as the sender line in the accent colour.
            val notifications = listOf(
                "System" to "Desktop mode active",
                "ProxioDesktop" to "External display not detected"
            )
            // Each pair is destructured into sender and message and drawn as a rounded tinted row,
            // with a 6.dp spacer after every row, including the last one.
            notifications.forEach { (app, msg) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0x22FFFFFF))
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Notifications, null, Modifier.size(16.dp), tint = ProxioBlue)
                    Column {
                        Text(app, style = MaterialTheme.typography.labelSmall, color = ProxioBlue)
                        Text(msg, style = MaterialTheme.typography.bodySmall, color = Color.White)
                    }
                }
                Spacer(Modifier.height(6.dp))
            }
        }
    }
}
