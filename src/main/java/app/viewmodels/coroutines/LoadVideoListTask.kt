/*
 * Rebuilds watchedVideos from the stored video rows, turning each row into a VideoItem marked as
 * watched.
 */
package app.viewmodels.coroutines

import app.model.VideoItem
import com.welvotro.ror.viewmodels.VideoViewModel

internal suspend fun VideoViewModel.loadVideoList() {
    val videosFromDb = videoDao.getAllVideos()
    // Clearing first keeps repeated calls from appending the same rows twice.
    watchedVideos.clear()
    // Type codes: 1 = Essentials, 2 = Infant, 3 = Toddler, 4 = ScreenTime
    for (videoDb in videosFromDb) {
        val videoAux = VideoItem()
        videoAux.title = videoDb.videoTitle
        videoAux.publishedAt = videoDb.publishedAt
        videoAux.thumbnailUrl = videoDb.thumbnailHigh
        videoAux.videoId = videoDb.videoId
        videoAux.isWatched = true
        // Uses the same string-to-code mapping as checkVideos; an unmatched string leaves
        // VideoItem's default type.
        when (videoDb.type) {
            "Infant" -> videoAux.type = 2
            "Essentials" -> videoAux.type = 1
            "Toddler" -> videoAux.type = 3
            "ScreenTime" -> videoAux.type = 4
        }
        watchedVideos.add(videoAux)
    }
}
