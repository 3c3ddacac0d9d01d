/*
 * A translucent dark card with rounded corners and a faint light border, the "glass" surface the
 * desktop's start menu and quick-settings panel are drawn on. Its content is laid out in a padded
 * Column, so callers can stack rows and use weight to push items to the bottom.
 */
package com.app.proxiodesktop.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 16.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    val shape = RoundedCornerShape(cornerRadius)
    // The fill is the dark surface colour at about 90% opacity, so the wallpaper shows through a
    // little; the 1.dp border at 10% white marks the card edge against dark wallpapers.
    Column(
        modifier = modifier
            .clip(shape)
            .background(Color(0xE6131929))
            .border(1.dp, Color(0x1AFFFFFF), shape)
            .padding(16.dp),
        content = content
    )
}
