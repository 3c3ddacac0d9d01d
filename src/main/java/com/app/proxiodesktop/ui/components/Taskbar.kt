/*
 * The desktop's bottom bar, 48.dp high on a near-opaque dark fill. From start to end it holds the
 * start button, one tab per open window, the notifications button, the battery level and the clock
 * with the date under it. It shows only what the caller passes and reports every tap back through
 * the callbacks; it keeps no state of its own.
 */
package com.app.proxiodesktop.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryChargingFull
import androidx.compose.material.icons.filled.BatteryStd
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.app.proxiodesktop.models.WindowState
import com.app.proxiodesktop.ui.theme.ProxioBlue

/**
 * onWindowTabClick gets the id of the tapped window; the caller decides whether that restores or
 * raises it. The notifications button is tinted with the accent while the panel is open.
 */
@Composable
fun Taskbar(
    currentTime: String,
    currentDate: String,
    batteryLevel: Int,
    isCharging: Boolean,
    openWindows: List<WindowState>,
    isNotificationPanelOpen: Boolean,
    onStartMenuToggle: () -> Unit,
    onWindowTabClick: (String) -> Unit,
    onNotificationToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(0xF20A0E1A))
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IconButton(onClick = onStartMenuToggle) {
            Icon(Icons.Default.GridView, contentDescription = "Start", tint = ProxioBlue)
        }

        // weight(1f) gives the tabs all width the fixed items leave; the row scrolls sideways when
        // there are more tabs than fit.
        LazyRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(openWindows, key = { it.id }) { window ->
                WindowTab(window) { onWindowTabClick(window.id) }
            }
        }

        IconButton(onClick = onNotificationToggle) {
            Icon(
                Icons.Default.Notifications,
                contentDescription = "Notifications",
                tint = if (isNotificationPanelOpen) ProxioBlue else Color.White
            )
        }

        // The charging icon carries a bolt, which is the charging mark; its description says so
        // for screen readers.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                if (isCharging) Icons.Default.BatteryChargingFull else Icons.Default.BatteryStd,
                contentDescription = if (isCharging) "Charging" else "Battery",
                tint = Color(0xFF90A4AE),
                modifier = Modifier.size(18.dp)
            )
            Text("$batteryLevel%", style = MaterialTheme.typography.labelMedium, color = Color.White)
        }

        Column(horizontalAlignment = Alignment.End) {
            Text(currentTime, style = MaterialTheme.typography.labelLarge, color = Color.White)
            Text(currentDate, style = MaterialTheme.typography.labelSmall, color = Color(0xFF90A4AE))
        }
    }
}

/**
 * A tab shows the window's icon and app name over a short accent bar. A minimized window's tab is
 * dimmed to half opacity and drawn without the bar, so it reads as not on screen.
 */
@Composable
private fun WindowTab(window: WindowState, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .alpha(if (window.isMinimized) 0.5f else 1f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0x22FFFFFF))
            .clickable(onClick = onClick)
            .padding(start = 10.dp, end = 10.dp, top = 6.dp, bottom = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            DrawableImage(window.icon, Modifier.size(16.dp))
            Text(
                window.appName,
                style = MaterialTheme.typography.labelMedium,
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Box(
            modifier = Modifier
                .width(16.dp)
                .height(2.dp)
                .background(if (window.isMinimized) Color.Transparent else ProxioBlue)
        )
    }
}
