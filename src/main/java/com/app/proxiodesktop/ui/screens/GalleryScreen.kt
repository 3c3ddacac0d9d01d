/*
 * Shows the device's images from MediaStore as a grid of Coil thumbnails, newest first. Reading
 * them needs READ_MEDIA_IMAGES from API 33 on and READ_EXTERNAL_STORAGE before; without it the
 * screen shows why and a button that asks for it, and a grant loads the images. Tapping a
 * thumbnail shows that image large over the grid until closed. The permission flag, the loaded
 * images and the one shown large are this screen's own state.
 */
package com.app.proxiodesktop.ui.screens

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.app.proxiodesktop.R
import com.app.proxiodesktop.ui.theme.ProxioBlue

/** One image of the device: its content URI and its file name, which also describes it. */
private data class GalleryImage(val uri: Uri, val name: String)

/**
 * The permission flag decides whether the prompt or the grid is drawn, the launcher callback is
 * the only thing that changes that flag afterwards, and the effect keyed on the flag fills the
 * image list that the grid reads.
 */
@Composable
fun GalleryScreen(navController: NavController) {
    val context = LocalContext.current
    /**
     * TIRAMISU is API 33, where image access moved to its own media permission, so the name to
     * check and to request is picked at run time and the same value is used in both places.
     */
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    /**
     * remember keeps the first check for as long as the screen stays composed; after that, only
     * the launcher result at the next step changes it.
     */
    var granted by remember {
        mutableStateOf(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
    }
    /**
     * The callback receives true on a grant and false on a denial; false keeps the prompt on
     * screen so the button can ask again.
     */
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        granted = it
    }
    /**
     * Stays empty until loadImages returns, so a granted screen first shows an empty grid.
     */
    var images by remember { mutableStateOf<List<GalleryImage>>(emptyList()) }
    /**
     * Null means no large view; a thumbnail tap sets it, and the Close button or back clears it.
     */
    var shown by remember { mutableStateOf<GalleryImage?>(null) }

    // Runs when the screen opens and again when a grant arrives.
    LaunchedEffect(granted) {
        // A denial makes granted false and skips the load, so any list already loaded is kept.
        if (granted) images = loadImages(context)
    }
    /**
     * Back closes the large image first; with nothing shown the handler is disabled, so back
     * reaches navigation and leaves the screen.
     */
    BackHandler(enabled = shown != null) { shown = null }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0E1A))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF131929))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Popping the back stack returns to whichever screen opened this one.
            IconButton(onClick = { navController.popBackStack() }, content = backIcon)
            Text(
                text = stringResource(R.string.gallery_title),
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
                modifier = Modifier.weight(1f)
            )
        }

        // Without the permission, the prompt takes the place of the grid below the top bar.
        if (!granted) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
            ) {
                Text(stringResource(R.string.permission_required), color = Color(0xFF90A4AE))
                // Launching shows the system permission dialog; its answer comes back through the
                // callback set up above.
                Button(
                    onClick = { permissionLauncher.launch(permission) },
                    colors = ButtonDefaults.buttonColors(containerColor = ProxioBlue)
                ) {
                    Text(stringResource(R.string.grant_permission))
                }
            }
        } else {
            // Adaptive fits as many columns as allow each to be at least 120dp wide; a 400dp-wide
            // screen, less 16dp padding on each side and 8dp between columns, gets two columns of
            // about 180dp.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(120.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Lazy grid keys must be unique; each URI is built from a distinct row ID, so item
                // state stays with its image when the list is reloaded.
                items(images, key = { it.uri }) { image ->
                    AsyncImage(
                        model = image.uri,
                        contentDescription = image.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFF131929))
                            .clickable { shown = image }
                    )
                }
            }
        }
    }

    /**
     * Drawn after the Column in the same scope, so it paints over the whole screen, top bar
     * included.
     */
    shown?.let { image ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // Fit shows the whole image letterboxed on black, where the thumbnails use Crop to
            // fill their squares.
            AsyncImage(
                model = image.uri,
                contentDescription = image.name,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize()
            )
            // TopEnd puts the button in the top right corner over the image.
            IconButton(
                onClick = { shown = null },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
            ) {
                Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
            }
        }
    }
}

/**
 * Queries the images collection for ID and display name, newest first, and turns each ID back
 * into a content URI; an empty list when the query gives no cursor.
 */
private fun loadImages(context: Context): List<GalleryImage> {
    // Filled row by row and returned as is; stays empty when there is no cursor or no rows.
    val images = mutableListOf<GalleryImage>()
    // The same base URI is used for the query and for rebuilding each item's URI, so the two
    // always match.
    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // Only the ID and the name are read, which keeps each row small.
    val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME)
    // DATE_ADDED DESC puts the newest first; the order among images with the same date is left to
    // the provider.
    val sort = "${MediaStore.Images.Media.DATE_ADDED} DESC"
    // query may return null, which skips the block; use closes the cursor even when reading
    // throws.
    context.contentResolver.query(collection, projection, null, null, sort)?.use { cursor ->
        val idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val nameCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
        // The cursor starts before the first row, so moveToNext reads every row and is false at
        // once on an empty result.
        while (cursor.moveToNext()) {
            // withAppendedId adds the ID as the last path segment; row ID 42 gives the collection
            // URI followed by "/42".
            images += GalleryImage(ContentUris.withAppendedId(collection, cursor.getLong(idCol)), cursor.getString(nameCol))
        }
    }
    return images
}
