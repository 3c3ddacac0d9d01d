/*
 * Turns the repository's stats stream into lifecycle-scoped UI state, and separately runs a timed
 * boost sequence that only updates a status pair. The UI must read both flows, because uiState
 * never fills the boost fields.
 */
package com.app.proxiodesktop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.proxiodesktop.repository.PerformanceRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PerformanceViewModel @Inject constructor(
    private val performanceRepository: PerformanceRepository
) : ViewModel() {

    /**
     * Each emission becomes a new state with default boost fields; WhileSubscribed(5000) keeps
     * collecting for five seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<PerformanceUiState> = performanceRepository.performanceStats
        .map { PerformanceUiState(stats = it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = PerformanceUiState()
        )

    /**
     * First value: boost running; second value: message to show.
     */
    private val _boostState = MutableStateFlow(false to "")
    val boostState: StateFlow<Pair<Boolean, String>> = _boostState.asStateFlow()

    /**
     * Runs 800 + 800 + 1500 = 3100 ms, then ends at false with empty text.
     */
    fun triggerBoost() {
        viewModelScope.launch {
            _boostState.value = true to "Optimizing memory..."
            delay(800)
            _boostState.value = true to "Clearing cache..."
            delay(800)
            _boostState.value = true to "Done! Memory freed."
            delay(1500)
            _boostState.value = false to ""
        }
    }
}
