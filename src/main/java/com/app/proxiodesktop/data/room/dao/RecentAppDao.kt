/*
 * Reads and writes the recent-apps table. The list is observed as a Flow that Room re-queries
 * whenever the table changes.
 */
package com.app.proxiodesktop.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.proxiodesktop.data.room.entity.RecentAppEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentAppDao {

    /**
     * Newest launch first.
     */
    @Query("SELECT * FROM recent_apps ORDER BY lastUsed DESC")
    fun getRecentApps(): Flow<List<RecentAppEntity>>

    /**
     * Replaces any row of the same package, which refreshes its name and time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(app: RecentAppEntity)
}
