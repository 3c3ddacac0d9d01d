/*
 * The application class. Hilt_ProxioApplication builds the app's singleton component when it is
 * first needed and injects this class before onCreate.
 */
package com.app.proxiodesktop

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class ProxioApplication : Hilt_ProxioApplication()
