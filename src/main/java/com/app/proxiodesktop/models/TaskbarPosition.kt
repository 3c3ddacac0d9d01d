/*
 * Only two taskbar placements exist here: top or bottom.
 */
package com.app.proxiodesktop.models

enum class TaskbarPosition { TOP, BOTTOM }
