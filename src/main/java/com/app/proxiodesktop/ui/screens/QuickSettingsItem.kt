/*
 * Draws a "Quick Settings" heading and six toggle tiles in two rows, four then two. Each tile
 * shows and flips one Boolean that the caller owns as a MutableState. A tap therefore writes
 * straight back to the caller's state, and Compose recomposes every reader of it, this content
 * included.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AirplanemodeActive
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.DoNotDisturb
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.app.proxiodesktop.ui.components.QuickSettingTile

class QuickSettingsItem(
    private val wifiOn: MutableState<Boolean>,
    private val btOn: MutableState<Boolean>,
    private val torchOn: MutableState<Boolean>,
    private val rotationOn: MutableState<Boolean>,
    private val airplaneOn: MutableState<Boolean>,
    private val dndOn: MutableState<Boolean>
) {
    /**
     * Being a member extension on LazyItemScope, it can only be called inside a lazy list item
     * with a QuickSettingsItem instance in scope.
     */
    @Composable
    fun LazyItemScope.Content() {
        Text(
            "Quick Settings",
            style = MaterialTheme.typography.titleMedium,
            color = Color.White
        )

        Spacer(Modifier.height(10.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each tile reads a state's value for its on look, and its click lambda negates that
            // same state. For example, Wi-Fi true becomes false after one tap, and reading
            // wifiOn.value here triggers recomposition.
            QuickSettingTile("Wi-Fi", Icons.Default.Wifi, wifiOn.value) { wifiOn.value = !wifiOn.value }
            QuickSettingTile("Bluetooth", Icons.Default.Bluetooth, btOn.value) { btOn.value = !btOn.value }
            QuickSettingTile("Torch", Icons.Default.FlashlightOn, torchOn.value) { torchOn.value = !torchOn.value }
            QuickSettingTile("Rotation", Icons.Default.ScreenRotation, rotationOn.value) { rotationOn.value = !rotationOn.value }
        }
        // The gap between the rows is 8 dp, narrower than the 10 dp under the heading.
        Spacer(Modifier.height(8.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // This row holds only two tiles, so they sit at the start with 8 dp between them
            // rather than filling the width.
            QuickSettingTile("Airplane", Icons.Default.AirplanemodeActive, airplaneOn.value) { airplaneOn.value = !airplaneOn.value }
            QuickSettingTile("DnD", Icons.Default.DoNotDisturb, dndOn.value) { dndOn.value = !dndOn.value }
        }
    }
}
