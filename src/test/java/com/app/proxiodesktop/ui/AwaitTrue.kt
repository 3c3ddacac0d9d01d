/*
 * Test helper shared by the Compose screen tests: waits in real time for work that Room,
 * DataStore and IO threads post back to the main thread.
 */
package com.app.proxiodesktop.ui

import androidx.compose.ui.test.junit4.ComposeTestRule

/** Retries the check for up to 5 s of real time, letting the main looper run in between. */
fun ComposeTestRule.awaitTrue(check: () -> Unit) {
    repeat(250) {
        if (runCatching(check).isSuccess) return
        Thread.sleep(20)
        waitForIdle()
    }
    check()
}
