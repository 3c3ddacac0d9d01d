/*
 * One quick-settings toggle: an icon above a one-line label on a rounded tile. An on tile is
 * filled with the ProxioBlue accent and drawn in white; an off tile is a faint translucent grey
 * with grey icon and label. The tile is a switch for accessibility, so its on/off state is
 * announced and testable.
 */
package com.app.proxiodesktop.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.app.proxiodesktop.ui.theme.ProxioBlue

/**
 * The tile holds no state: each tap calls onClick, and the caller flips the flag it passes back
 * as isOn. Four 62.dp tiles with 8.dp gaps fit a row of the 320.dp quick-settings panel.
 */
@Composable
fun QuickSettingTile(
    label: String,
    icon: ImageVector,
    isOn: Boolean,
    onClick: () -> Unit
) {
    val contentColor = if (isOn) Color.White else Color(0xFF90A4AE)
    Column(
        modifier = Modifier
            .width(62.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (isOn) ProxioBlue else Color(0x22FFFFFF))
            .toggleable(value = isOn, role = Role.Switch, onValueChange = { onClick() })
            .padding(vertical = 10.dp, horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Icon(icon, contentDescription = null, tint = contentColor, modifier = Modifier.size(22.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = contentColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
