/*
 * Suspending read of every Video row, and insert of one Video at a time.
 */
package app.database

interface VideoDao {

    /**
     * The list comes back with no defined order.
     */
    suspend fun getAllVideos(): List<Video>

    /**
     * INSERT OR REPLACE is used, so a conflicting row is replaced.
     */
    suspend fun insertVideo(video: Video)
}
