/*
 * Draws an app icon held as an Android Drawable, as the package manager hands it out, by turning
 * it into a bitmap once per drawable. With no drawable, as for recent apps and windows rebuilt
 * without an icon, a neutral grey app glyph of the same size is drawn instead.
 */
package com.app.proxiodesktop.ui.components

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

@Composable
fun DrawableImage(drawable: Drawable?, modifier: Modifier = Modifier) {
    if (drawable == null) {
        Icon(Icons.Default.Android, contentDescription = null, modifier = modifier, tint = Color(0xFF90A4AE))
        return
    }
    // toBitmap renders the drawable at its intrinsic size (96 px for one without, such as a plain
    // colour); remember keeps the bitmap across recompositions until another drawable is passed.
    val bitmap = remember(drawable) {
        drawable.toBitmap(drawable.intrinsicWidth.takeIf { it > 0 } ?: 96, drawable.intrinsicHeight.takeIf { it > 0 } ?: 96).asImageBitmap()
    }
    Image(bitmap = bitmap, contentDescription = null, modifier = modifier)
}
