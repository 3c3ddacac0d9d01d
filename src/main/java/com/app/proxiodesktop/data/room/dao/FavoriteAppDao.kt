/*
 * Reads and writes the favourites table, a set of package names.
 */
package com.app.proxiodesktop.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.app.proxiodesktop.data.room.entity.FavoriteAppEntity

@Dao
interface FavoriteAppDao {

    @Query("SELECT packageName FROM favorite_apps")
    suspend fun getFavoritePackageNames(): List<String>

    @Insert
    suspend fun insert(favorite: FavoriteAppEntity)

    /**
     * Returns the number of rows removed: 1 if the package was a favourite, else 0.
     */
    @Query("DELETE FROM favorite_apps WHERE packageName = :packageName")
    suspend fun delete(packageName: String): Int
}
