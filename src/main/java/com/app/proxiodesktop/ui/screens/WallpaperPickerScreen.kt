/*
 * Shows a full-screen wallpaper chooser with four kinds of choice: the default, six gradient
 * presets, up to 20 of the device's newest images, or any image picked through the system content
 * picker. Every choice is written to SettingsViewModel.setWallpaper as a string and is also copied
 * into the local selectedUri, which drives the highlight. An empty string means default, a preset
 * becomes its lowercased, underscored name plus ".png", and images become their content URI
 * strings. The gallery list is filled once by loadMedia when the screen first composes.
 */
package com.app.proxiodesktop.ui.screens

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.app.proxiodesktop.ui.theme.ProxioBlue
import com.app.proxiodesktop.viewmodel.SettingsViewModel

/**
 * Each preset pairs a display name with the two colors of its gradient. The name also produces the
 * saved key: "Deep Ocean" becomes "deep_ocean.png". Renaming a preset therefore changes its key,
 * so a previously saved value will no longer match it.
 */
private val builtInWallpapers: List<Pair<String, List<Color>>> = listOf(
    "Deep Ocean"  to listOf(Color(0xFF0A0E1A), Color(0xFF0D1B3E)),
    "Midnight"    to listOf(Color(0xFF1A0A2E), Color(0xFF16213E)),
    "Forest"      to listOf(Color(0xFF0A1A0E), Color(0xFF0D2B1A)),
    "Sunset"      to listOf(Color(0xFF2E0A0A), Color(0xFF3D1F0D)),
    "Aurora"      to listOf(Color(0xFF0A1A1A), Color(0xFF0D2B2B)),
    "Galaxy"      to listOf(Color(0xFF0A0A1A), Color(0xFF1A0A2E))
)

@Composable
fun WallpaperPickerScreen(
    navController: NavController,
    settingsViewModel: SettingsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val settings by settingsViewModel.settings.collectAsState()
    var galleryImages by remember { mutableStateOf<List<Uri>>(emptyList()) }
    // Keyed on settings.wallpaperUri, so the highlight takes the stored value once it arrives and
    // whenever it changes; between those, a click moves it at once.
    var selectedUri by remember(settings.wallpaperUri) { mutableStateOf(settings.wallpaperUri) }

    // GetContent gives null when the user cancels, and in that case nothing changes. Otherwise the
    // returned URI string is stored exactly as it comes back.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            selectedUri = it.toString()
            settingsViewModel.setWallpaper(it.toString())
        }
    }

    LaunchedEffect(Unit) {
        // The Unit key makes this run once each time the screen enters composition. loadMedia
        // returns every image ID sorted newest first, so take(20) keeps the 20 most recently added
        // images.
        galleryImages = loadMedia(context, false).take(20)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFF0A0E1A))) {
        Row(
            modifier = Modifier.fillMaxWidth().background(Color(0xFF131929)).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.Default.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Text("Wallpaper", style = MaterialTheme.typography.headlineSmall, color = Color.White, modifier = Modifier.weight(1f))
            TextButton(onClick = { imagePicker.launch("image/*") }) {
                Icon(Icons.Default.Add, contentDescription = null, tint = ProxioBlue)
                Spacer(Modifier.width(4.dp))
                Text("Browse", color = ProxioBlue)
            }
        }

        LazyVerticalGrid(
            columns = GridCells.Adaptive(160.dp),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Default
            item {
                // An empty string means the default, and clicking this option stores "".
                WallpaperOption(isSelected = selectedUri.isEmpty(), onClick = {
                    selectedUri = ""
                    settingsViewModel.setWallpaper("")
                }) {
                    Box(modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f).background(Color(0xFF0A0E1A)))
                    Text("Default", style = MaterialTheme.typography.labelSmall, color = Color.White, modifier = Modifier.padding(4.dp))
                }
            }
            // Each Pair is destructured into its name and colors. Selection compares against the
            // same derived key that onClick saves, so the two expressions must stay identical. The
            // preview only paints the gradient; no ".png" file is loaded here.
            items(builtInWallpapers) { (name, colors) ->
                WallpaperOption(isSelected = selectedUri == name.lowercase().replace(" ", "_") + ".png", onClick = {
                    val wp = name.lowercase().replace(" ", "_") + ".png"
                    selectedUri = wp
                    settingsViewModel.setWallpaper(wp)
                }) {
                    Box(
                        modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f)
                            .background(Brush.linearGradient(colors))
                    )
                    Text(name, style = MaterialTheme.typography.labelSmall, color = Color.White, modifier = Modifier.padding(4.dp))
                }
            }
            // Gallery
            items(galleryImages) { uri ->
                val wp = uri.toString()
                // This option is highlighted only when the stored string exactly equals this URI's
                // toString(). An image chosen through Browse that arrives as a differently formed
                // URI will therefore not highlight here.
                WallpaperOption(isSelected = selectedUri == wp, onClick = {
                    selectedUri = wp
                    settingsViewModel.setWallpaper(wp)
                }) {
                    AsyncImage(model = uri, contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f), contentScale = ContentScale.Crop)
                }
            }
        }
    }
}

/**
 * Draws a 16:9 card with 12dp rounded corners and makes the whole card clickable. When selected,
 * it adds a 3dp ProxioBlue border and a check badge. When not selected, the border has 0dp width
 * and a transparent color.
 */
@Composable
private fun WallpaperOption(isSelected: Boolean, onClick: () -> Unit, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16 / 9f)
            .clip(RoundedCornerShape(12.dp))
            .border(if (isSelected) 3.dp else 0.dp, if (isSelected) ProxioBlue else Color.Transparent, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
    // Check badge drawn over the option when selected
    if (isSelected) {
        // The badge container has the same full width and 16:9 ratio as the card. With TopEnd
        // alignment, this places the check in the card's top-right corner when both are laid out
        // from the same origin.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f), contentAlignment = Alignment.TopEnd) {
            // A 22dp box clipped with an 11dp corner radius, half its size, forms a circle.
            Box(modifier = Modifier.padding(6.dp).size(22.dp).clip(RoundedCornerShape(11.dp)).background(ProxioBlue), contentAlignment = Alignment.Center) {
                Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(14.dp), tint = Color.White)
            }
        }
    }
}

/**
 * Queries the images collection, or the videos collection when videos is true, asking only for _ID
 * and sorting by DATE_ADDED descending. Each ID is turned back into a content URI by appending it
 * to the collection URI. If query returns null, the result is an empty list.
 */
private fun loadMedia(context: Context, videos: Boolean): List<Uri> {
    val uris = mutableListOf<Uri>()
    val collection = if (videos) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(MediaStore.MediaColumns._ID)
    val sort = "${MediaStore.MediaColumns.DATE_ADDED} DESC"
    // use closes the cursor even if reading a row throws an exception.
    context.contentResolver.query(collection, projection, null, null, sort)?.use { cursor ->
        val idCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
        while (cursor.moveToNext()) {
            uris.add(ContentUris.withAppendedId(collection, cursor.getLong(idCol)))
        }
    }
    return uris
}
