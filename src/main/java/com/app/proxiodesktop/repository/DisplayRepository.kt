/*
 * Tells whether an external display is connected, meaning any display other than the built-in
 * default one, updated as displays come and go.
 */
package com.app.proxiodesktop.repository

import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.view.Display
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Singleton
class DisplayRepository @Inject constructor(
    private val displayManager: DisplayManager
) {

    /**
     * Each collector registers its own listener (called on the main looper), gets the current
     * value first and a new value on every display added or removed; the listener is unregistered
     * when collection ends.
     */
    val externalDisplayConnected: Flow<Boolean> = callbackFlow {
        fun sendCurrent() {
            trySend(displayManager.displays.any { it.displayId != Display.DEFAULT_DISPLAY })
        }
        val listener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) = sendCurrent()
            override fun onDisplayRemoved(displayId: Int) = sendCurrent()
            override fun onDisplayChanged(displayId: Int) = Unit
        }
        displayManager.registerDisplayListener(listener, Handler(Looper.getMainLooper()))
        sendCurrent()
        awaitClose { displayManager.unregisterDisplayListener(listener) }
    }
}
