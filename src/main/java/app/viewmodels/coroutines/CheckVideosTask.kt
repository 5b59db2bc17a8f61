/*
 * Compares the videos stored in the database with the full video list held by the view model, and
 * rebuilds two display lists from the result. pendingVideos ends up with only the videos absent
 * from the database, grouped by type code, with a section header before each non-empty group.
 * currentVideos ends up with every video, stored ones marked watched, grouped the same way.
 * firstLoad decides whether an empty Essentials group signals essentialsWatchedLiveData, and it is
 * cleared at the end so later calls can signal.
 */
package app.viewmodels.coroutines

import app.model.VideoItem
import com.welvotro.ror.viewmodels.VideoViewModel
import kotlinx.coroutines.withContext

/**
 * Reads the stored videos before switching to ioDispatcher; all the list building below runs
 * inside that context.
 */
internal suspend fun VideoViewModel.checkVideos() {
    val videosFromDb = videoDao.getAllVideos()
    withContext(ioDispatcher) {
        // Captures the list once in a local, so the filtering and the later currentVideos
        // assignment use the same list object.
        val allVideos = allVideos
        // pendingVideos is first refilled with one VideoItem per stored row, only to find which
        // ids are already stored, and is then replaced at 61.
        pendingVideos.clear()

        // Type codes: 1 = Essentials, 2 = Infant, 3 = Toddler, 4 = ScreenTime
        for (videoDb in videosFromDb) {
            val videoAux = VideoItem()
            videoAux.title = videoDb.videoTitle
            videoAux.publishedAt = videoDb.publishedAt
            videoAux.thumbnailUrl = videoDb.thumbnailHigh
            videoAux.videoId = videoDb.videoId
            // Maps the stored type string to its numeric code; any other string leaves type at
            // VideoItem's default.
            when (videoDb.type) {
                "Infant" -> videoAux.type = 2
                "Essentials" -> videoAux.type = 1
                "Toddler" -> videoAux.type = 3
                "ScreenTime" -> videoAux.type = 4
            }
            pendingVideos.add(videoAux)
        }

        // Videos not yet present in the database
        val newVideos = allVideos.filter { item -> pendingVideos.none { other -> item.videoId == other.videoId } }
        val newEssentials = newVideos.filter { it.type == 1 }
        val Essentials = newEssentials.toMutableList()
        if (!Essentials.isEmpty()) {
            Essentials.add(0, createHeaderItem("Essentials: Books, Brains, Bonds"))
            // Only the Essentials group gets a trailing item from createLockedVideo after its
            // videos.
            Essentials.add(Essentials.size, createLockedVideo())
        } else {
            // With no new Essentials videos, essentialsWatchedLiveData is set to true, except on
            // the first run.
            if (!firstLoad) {
                essentialsWatchedLiveData.value = true
            }
        }

        val newInfants = newVideos.filter { it.type == 2 }
        val Infants = newInfants.toMutableList()
        if (!Infants.isEmpty()) {
            Infants.add(0, createHeaderItem("Infants & Younger Toddlers"))
        }

        val newToddlers = newVideos.filter { it.type == 3 }
        val Todders = newToddlers.toMutableList()
        if (!Todders.isEmpty()) {
            Todders.add(0, createHeaderItem("Older toddlers, Preschool & Beyond"))
        }

        val newScreenTime = newVideos.filter { it.type == 4 }
        val ScreenTime = newScreenTime.toMutableList()
        if (!ScreenTime.isEmpty()) {
            ScreenTime.add(0, createHeaderItem("Limiting Screen Time"))
        }

        // Example: allVideos holds A (type 1) and B (type 2), and only A is stored. newVideos is
        // [B], Essentials stays empty, and pendingVideos becomes [Infants header, B].
        pendingVideos = (Essentials + Infants + Todders + ScreenTime).toMutableList() as ArrayList<VideoItem>
        // currentVideos refers to the same list object as allVideos, so the isWatched flags set
        // below land on those shared items.
        currentVideos = allVideos

        for (videoDb in videosFromDb) {
            val videoAux = VideoItem()
            videoAux.title = videoDb.videoTitle
            videoAux.publishedAt = videoDb.publishedAt
            videoAux.thumbnailUrl = videoDb.thumbnailHigh
            videoAux.videoId = videoDb.videoId
            videoAux.isWatched = true
            when (videoDb.type) {
                "Infant" -> videoAux.type = 2
                "Essentials" -> videoAux.type = 1
                "Toddler" -> videoAux.type = 3
                "ScreenTime" -> videoAux.type = 4
            }
            // Each stored row is appended to savedVideos, flagged as watched.
            savedVideos.add(videoAux)
        }

        // Marks every current video whose id matches a saved one; unmatched videos keep their
        // existing isWatched value.
        for (videoAux in currentVideos) {
            for (savedVideo in savedVideos) {
                if (videoAux.videoId == savedVideo.videoId) {
                    videoAux.isWatched = (true)
                }
            }
        }

        val CVessential = currentVideos.filter { it.type == 1 }
        val Cessentials = CVessential.toMutableList()
        if (!Cessentials.isEmpty()) {
            Cessentials.add(0, createHeaderItem("Essentials: Books, Brains, Bonds"))
            Cessentials.add(Cessentials.size, createLockedVideo())
        } else {
            if (!firstLoad) {
                essentialsWatchedLiveData.value = true
            }
        }

        val CVinfant = currentVideos.filter { it.type == 2 }
        val Cinfants = CVinfant.toMutableList()
        if (!Cinfants.isEmpty()) {
            Cinfants.add(0, createHeaderItem("Infants & Younger Toddlers"))
        }

        val CVtodders = currentVideos.filter { it.type == 3 }
        val Ctodders = CVtodders.toMutableList()
        if (!Ctodders.isEmpty()) {
            Ctodders.add(0, createHeaderItem("Older toddlers, Preschool & Beyond"))
        }

        val CVscreen = currentVideos.filter { it.type == 4 }
        val Cscreen = CVscreen.toMutableList()
        if (!Cscreen.isEmpty()) {
            Cscreen.add(0, createHeaderItem("Limiting Screen Time"))
        }

        // Continuing the example, currentVideos becomes [Essentials header, A watched, locked
        // item, Infants header, B].
        currentVideos = (Cessentials + Cinfants + Ctodders + Cscreen).toMutableList()

        firstLoad = false
    }
}
