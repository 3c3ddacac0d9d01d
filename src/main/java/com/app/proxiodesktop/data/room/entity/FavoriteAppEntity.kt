/*
 * One row of the favourites table: a package the user has marked as favourite.
 */
package com.app.proxiodesktop.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_apps")
data class FavoriteAppEntity(
    @PrimaryKey val packageName: String
)
