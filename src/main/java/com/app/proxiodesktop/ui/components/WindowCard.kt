/*
 * Draws one app window on the desktop: a dark rounded card with a title bar (icon, app name and
 * minimize, maximize and close buttons) over the caller's content. The card sits at the window's
 * stored offset and size, given in dp, or fills the screen above the taskbar when maximized, and
 * its zIndex comes from the window so the last raised window draws and takes touches on top. Any
 * touch on the card first calls onFocus; dragging the title bar moves the window.
 */
package com.app.proxiodesktop.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CropSquare
import androidx.compose.material.icons.filled.FilterNone
import androidx.compose.material.icons.filled.Minimize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.app.proxiodesktop.models.WindowState

/** Height kept free at the bottom of the screen for the taskbar. */
private const val TASKBAR_SPACE_DP = 56f

/**
 * The shown size is the window's size cut down to the screen area above the taskbar, and the
 * shown offset is kept inside that area, so a window opened larger than a phone screen still shows
 * its title bar buttons. onDrag gets the new offset in dp: the shown offset when the drag started
 * plus the whole drag so far, which the caller stores as the window's offset.
 */
@Composable
fun WindowCard(
    window: WindowState,
    onClose: () -> Unit,
    onMinimize: () -> Unit,
    onMaximize: () -> Unit,
    onFocus: () -> Unit,
    onDrag: (Float, Float) -> Unit,
    screenWidthDp: Float,
    screenHeightDp: Float,
    content: @Composable () -> Unit
) {
    val areaHeight = screenHeightDp - TASKBAR_SPACE_DP
    val width = if (window.isMaximized) screenWidthDp else minOf(window.width, screenWidthDp)
    val height = if (window.isMaximized) areaHeight else minOf(window.height, areaHeight)
    val x = if (window.isMaximized) 0f else window.offsetX.coerceIn(0f, screenWidthDp - width)
    val y = if (window.isMaximized) 0f else window.offsetY.coerceIn(0f, areaHeight - height)

    // The pointer handlers live as long as the window; these keep them reading the latest offset
    // and callbacks instead of the ones from the first composition.
    val currentX by rememberUpdatedState(x)
    val currentY by rememberUpdatedState(y)
    val currentOnFocus by rememberUpdatedState(onFocus)
    val currentOnDrag by rememberUpdatedState(onDrag)
    val shape = RoundedCornerShape(if (window.isMaximized) 0.dp else 12.dp)

    Column(
        modifier = Modifier
            .zIndex(window.zIndex.toFloat())
            .offset(x.dp, y.dp)
            .size(width.dp, height.dp)
            .clip(shape)
            .background(Color(0xFF131929))
            .border(1.dp, Color(0x1AFFFFFF), shape)
            // The Initial pass sees the press before the buttons and title bar below take it, so a
            // press anywhere on the window raises it, whatever the press then does.
            .pointerInput(window.id) {
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    currentOnFocus()
                }
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(Color(0xFF1E2538))
                .pointerInput(window.id) {
                    var start = Offset.Zero
                    var dragged = Offset.Zero
                    detectDragGestures(
                        onDragStart = {
                            start = Offset(currentX, currentY)
                            dragged = Offset.Zero
                        }
                    ) { change, amount ->
                        change.consume()
                        dragged += amount
                        currentOnDrag(start.x + dragged.x.toDp().value, start.y + dragged.y.toDp().value)
                    }
                }
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            DrawableImage(window.icon, Modifier.size(18.dp))
            Text(
                window.appName,
                style = MaterialTheme.typography.titleSmall,
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            TitleButton(Icons.Default.Minimize, "Minimize", Color(0xFF90A4AE), onMinimize)
            TitleButton(
                if (window.isMaximized) Icons.Default.FilterNone else Icons.Default.CropSquare,
                "Maximize",
                Color(0xFF90A4AE),
                onMaximize
            )
            TitleButton(Icons.Default.Close, "Close", Color(0xFFEF5350), onClose)
        }
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            content()
        }
    }
}

/** A small title-bar icon button; the label is the icon's content description. */
@Composable
private fun TitleButton(icon: ImageVector, label: String, tint: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.size(36.dp)) {
        Icon(icon, contentDescription = label, tint = tint, modifier = Modifier.size(16.dp))
    }
}
