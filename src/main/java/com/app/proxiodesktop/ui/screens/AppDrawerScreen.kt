/*
 * Shows every installed launchable app as a grid of icons with names under a search bar. The
 * query and the already filtered list both come from AppDrawerViewModel; typing hands each edit
 * back to it. A tap launches the app through the view model, which also records it as recent, and
 * a long press toggles the app's favourite flag, marked with a small star.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.app.proxiodesktop.R
import com.app.proxiodesktop.ui.components.DrawableImage
import com.app.proxiodesktop.ui.components.ProxioSearchBar
import com.app.proxiodesktop.ui.theme.ProxioBlue
import com.app.proxiodesktop.viewmodel.AppDrawerViewModel

// combinedClickable, for the long press, is still experimental in this foundation version.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppDrawerScreen(
    navController: NavController,
    viewModel: AppDrawerViewModel = hiltViewModel()
) {
    // The context is read during composition because a CompositionLocal cannot be read inside the
    // click lambda; the captured context is what launchApp receives on each tap.
    val context = LocalContext.current
    // Each collectAsState call subscribes to one flow and recomposes the screen on every emission;
    // isLoading is used only to decide whether the empty-list message shows.
    val searchQuery by viewModel.searchQuery.collectAsState()
    val apps by viewModel.apps.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // From top to bottom: the title row, the search bar, then either the empty message or the
    // grid, which takes the rest of the height.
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
            // backIcon, from this package, is the button's content; popping returns to whatever
            // destination opened the drawer.
            IconButton(onClick = { navController.popBackStack() }, content = backIcon)
            // weight(1f) lets the title take the row's width left after the back button.
            Text(
                text = stringResource(R.string.app_drawer_title),
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
                modifier = Modifier.weight(1f)
            )
        }

        // The field shows searchQuery from the view model rather than local state, so each
        // keystroke goes to updateSearchQuery and appears only once the flow emits the new query.
        ProxioSearchBar(
            query = searchQuery,
            onQueryChange = viewModel::updateSearchQuery,
            placeholder = "Search apps...",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        )

        // An empty list covers both a load still running and a query that matches nothing;
        // whenever isLoading is false, the message below is shown.
        if (apps.isEmpty()) {
            // Nothing shows until the first list arrives, so "no apps" never flashes while loading.
            if (!isLoading) {
                Text(
                    text = stringResource(R.string.no_apps_found),
                    color = Color(0xFF90A4AE),
                    modifier = Modifier.padding(16.dp)
                )
            }
        } else {
            // Adaptive(96.dp) fits as many columns of at least 96.dp as the width allows: on a
            // 360.dp screen, 328.dp remains after padding, and (328 + 12) / (96 + 12) gives 3
            // columns, each stretched to about 101.dp.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(96.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keying by packageName keeps each cell tied to its app while the filtered list
                // changes; the lazy grid requires unique keys, so two entries with one packageName
                // would throw.
                items(apps, key = { it.packageName }) { app ->
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .combinedClickable(
                                onClick = { viewModel.launchApp(context, app) },
                                onLongClick = { viewModel.toggleFavorite(app) }
                            )
                            .padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // The star sits over the icon's top-right corner only for favourites.
                        Box(contentAlignment = Alignment.TopEnd) {
                            // The 48.dp icon sets the Box's size, and the star is aligned to its
                            // top-right corner.
                            DrawableImage(app.icon, Modifier.size(48.dp))
                            // The star is drawn after the icon inside the Box, so it lies on top
                            // of the icon.
                            if (app.isFavorite) {
                                Icon(
                                    imageVector = Icons.Default.Star,
                                    contentDescription = "Favourite",
                                    tint = ProxioBlue,
                                    modifier = Modifier.size(14.dp)
                                )
                            }
                        }
                        // The name is centred under the icon; a name longer than two lines ends in
                        // an ellipsis.
                        Text(
                            text = app.appName,
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}
