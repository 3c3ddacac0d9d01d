/*
 * Renders one tile of a start-menu quick-access grid. It takes the icon, label and route triple at
 * the given index and shows the icon, tinted, above the label. When the tile is tapped, it passes
 * the route to the navigation callback.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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
import androidx.compose.ui.unit.dp

import com.app.proxiodesktop.ui.theme.ProxioBlue

@Composable
internal fun LazyGridItemScope.StartMenuQuickItem(
    quickItems: List<Triple<ImageVector, String, String>>,
    onNavigate: (String) -> Unit,
    index: Int,
) {
    // Destructures the Triple in the order icon, label, route; an index outside quickItems throws
    // IndexOutOfBoundsException.
    val (icon, label, route) = quickItems[index]
    // Clip comes before background and clickable, so the translucent fill and the touch ripple
    // both follow the rounded corners; padding comes last, so it sits inside the tappable area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0x22FFFFFF))
            .clickable { onNavigate(route) }
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector        = icon,
            contentDescription = label,
            modifier           = Modifier.size(22.dp),
            tint               = ProxioBlue,
        )
        Text(label, style = MaterialTheme.typography.labelSmall, color = Color.White)
    }
}
