/*
 * One row of the recent-apps table: the package, its display name and the wall-clock time of its
 * last launch. Launching the same package again replaces its row, so each package appears once.
 */
package com.app.proxiodesktop.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_apps")
data class RecentAppEntity(
    @PrimaryKey val packageName: String,
    val appName: String,
    val lastUsed: Long
)
