/*
 * Shows the device figures from PerformanceViewModel.uiState as cards with a progress bar each:
 * RAM in use, storage in use, battery level and the CPU estimate, with a spinner until the first
 * sample arrives. The boost button runs triggerBoost; its progress lives only in boostState, which
 * uiState never fills, so the button and the message read that flow: the button is disabled and
 * the message shown while a boost runs.
 */
package com.app.proxiodesktop.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.app.proxiodesktop.R
import com.app.proxiodesktop.ui.components.GlassCard
import com.app.proxiodesktop.ui.theme.ProxioBlue
import com.app.proxiodesktop.viewmodel.PerformanceViewModel
import java.util.Locale

/**
 * Both flows are collected here, and all figures and the boost controls are recomposed from their
 * latest values.
 */
@Composable
fun PerformanceDashboardScreen(
    navController: NavController,
    viewModel: PerformanceViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every new state the view model emits.
    val uiState by viewModel.uiState.collectAsState()
    val boostState by viewModel.boostState.collectAsState()
    // Splits boostState into its first two components: whether a boost is running, and the text to
    // show.
    val (isBoosting, boostMessage) = boostState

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
            IconButton(onClick = { navController.popBackStack() }, content = backIcon)
            Text(
                text = stringResource(R.string.performance_title),
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
                modifier = Modifier.weight(1f)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Null until the first sample, so the spinner shows in the cards' place while the
            // boost button stays below it.
            val stats = uiState.stats
            if (stats == null) {
                CircularProgressIndicator(color = ProxioBlue)
            } else {
                // Used storage is derived as total minus free; 64.0 GB total with 20.5 GB free
                // gives 43.5 GB used.
                val storageUsedGb = stats.storageTotalGb - stats.storageFreeGb
                // coerceAtLeast(1) keeps the divisor from being zero; 3000 MB used of 8000 MB
                // fills the bar to 0.375, and a zero total gives 0/1 = 0.
                StatCard(
                    title = "RAM",
                    value = "${stats.ramUsedMb} MB / ${stats.ramTotalMb} MB",
                    fraction = stats.ramUsedMb.toFloat() / stats.ramTotalMb.coerceAtLeast(1)
                )
                // The default locale sets the decimal separator, and %.1f rounds to one place, so
                // 43.46 shows as 43.5.
                StatCard(
                    title = "Storage",
                    value = String.format(Locale.getDefault(), "%.1f GB used, %.1f GB free", storageUsedGb, stats.storageFreeGb),
                    fraction = if (stats.storageTotalGb > 0f) storageUsedGb / stats.storageTotalGb else 0f
                )
                // The level is read as a percentage; 76 fills the bar to 0.76.
                StatCard(
                    title = "Battery",
                    value = "${stats.batteryLevel}%" + if (stats.isCharging) " (charging)" else "",
                    fraction = stats.batteryLevel / 100f
                )
                StatCard(
                    title = "CPU (estimate)",
                    value = "${stats.cpuUsageEstimate}%",
                    fraction = stats.cpuUsageEstimate / 100f
                )
            }

            // Disabled while a boost runs, so another tap cannot start a second one.
            Button(
                onClick = { viewModel.triggerBoost() },
                enabled = !isBoosting,
                colors = ButtonDefaults.buttonColors(containerColor = ProxioBlue),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.boost_button))
            }
            // An empty message draws nothing, so the line takes no space.
            if (boostMessage.isNotEmpty()) {
                Text(boostMessage, color = ProxioBlue)
            }
        }
    }
}

/**
 * One figure: its name, the value as text and a bar filled to fraction (0 to 1).
 */
@Composable
private fun StatCard(title: String, value: String, fraction: Float) {
    GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 12.dp) {
        Text(title, style = MaterialTheme.typography.titleSmall, color = Color(0xFF90A4AE))
        Text(value, style = MaterialTheme.typography.bodyLarge, color = Color.White)
        // The fraction is passed as a lambda, so the bar reads it when drawn.
        LinearProgressIndicator(
            progress = { fraction },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = ProxioBlue,
            trackColor = Color(0xFF334155)
        )
    }
}
