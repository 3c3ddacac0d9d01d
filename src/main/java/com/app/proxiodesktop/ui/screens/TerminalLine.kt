/*
 * One terminal output row; both flags default to false, meaning ordinary output.
 */
package com.app.proxiodesktop.ui.screens

data class TerminalLine(
    val text: String,
    val isCommand: Boolean = false,
    val isError: Boolean = false,
)
