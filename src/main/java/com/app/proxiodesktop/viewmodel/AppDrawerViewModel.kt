/*
 * Feeds the app drawer: loads the installed launchable apps once at construction, filters them by
 * the search query, launches an app (recording it as recent) and toggles favourites, reloading the
 * list afterwards so the favourite flags stay current.
 */
package com.app.proxiodesktop.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.proxiodesktop.models.AppInfo
import com.app.proxiodesktop.repository.AppRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AppDrawerViewModel @Inject constructor(
    private val appRepository: AppRepository
) : ViewModel() {

    private val installedApps = MutableStateFlow<List<AppInfo>>(emptyList())

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * True until the first list of installed apps has arrived.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * The installed apps whose name contains the query, ignoring case; all of them for a blank
     * query. Kept up to date from construction on, subscribed or not.
     */
    val apps: StateFlow<List<AppInfo>> = combine(installedApps, _searchQuery) { apps, query ->
        if (query.isBlank()) apps else apps.filter { it.appName.contains(query, ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch { loadApps() }
    }

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    /**
     * Starts the app as a new task and records it as recent; does nothing when the package has no
     * launch intent.
     */
    fun launchApp(context: Context, app: AppInfo) {
        val intent = appRepository.getLaunchIntent(app.packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        viewModelScope.launch { appRepository.recordAppLaunch(app) }
    }

    fun toggleFavorite(app: AppInfo) {
        viewModelScope.launch {
            appRepository.toggleFavorite(app.packageName)
            loadApps()
        }
    }

    private suspend fun loadApps() {
        installedApps.value = appRepository.getInstalledApps()
        _isLoading.value = false
    }
}
