/*
 * Turns four fetched playlists into the video list shown for a given age, and records videos as
 * watched. syncVideoData has the repository fill four LiveData sources. getVideos copies those
 * into private strip lists, joins them into essentialVideos or fullVideos by age, and drops any
 * title already in watchedVideos. Saving goes through VideoDao on saveDispatcher and is followed
 * by checkVideos.
 */
package com.welvotro.ror.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodels.coroutines.checkVideos
import app.database.JournalEntryDao
import app.database.Video
import app.database.VideoDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.network.repositories.VideoRepository
import app.database.JournalEntry
import videos.VideoItem
import helpers.ViewModelHelper

@SuppressLint("SimpleDateFormat")
class VideoViewModel(
    context: Context,
    val journalEntryDao: JournalEntryDao,
    val videoDao: VideoDao,
    val playlistSource: VideoRepository,
    val ioDispatcher: CoroutineDispatcher,
    val saveDispatcher: CoroutineDispatcher,
) : ViewModel() {
    @JvmField
    var childAgeInMonths: Int = 0

    var allVideos: ArrayList<VideoItem> = ArrayList<VideoItem>()
    @JvmField
    var currentVideos: MutableList<VideoItem> = ArrayList<VideoItem>()

    var essentialVideos: ArrayList<VideoItem> = ArrayList()
    var fullVideos: ArrayList<VideoItem> = ArrayList()
    var filteredVideos = ArrayList<VideoItem>()
    var essentialItems = ArrayList<VideoItem>()
    var playlistTwoItems = ArrayList<VideoItem>()
    var playlistThreeItems = ArrayList<VideoItem>()
    var playlistFourItems = ArrayList<VideoItem>()
    var watchedVideos = ArrayList<VideoItem>()
    var savedVideos = ArrayList<VideoItem>()
    var displayedVideos: List<VideoItem> = ArrayList()
    @JvmField
    var pendingVideos = ArrayList<VideoItem>()
    // getVideos' own playlist copies (the Videos screen builds its lists, with headers, in essentialItems etc.)
    private val stripEssentialItems = ArrayList<VideoItem>()
    private val stripPlaylistTwoItems = ArrayList<VideoItem>()
    private val stripPlaylistThreeItems = ArrayList<VideoItem>()
    private val stripPlaylistFourItems = ArrayList<VideoItem>()
    /**
     * Playlist numbers map essentials to 1, infant to 2, toddler to 3 and screen time to 4,
     * matching the type getVideos sets on each item.
     */
    val essentialLiveData = playlistSource.essentialsLiveData
    val playlistTwoLiveData = playlistSource.infantLiveData
    val playlistThreeLiveData = playlistSource.toddlerLiveData
    val playlistFourLiveData = playlistSource.screenTimeLiveData
    /**
     * Seeded with the empty displayedVideos list at construction. Assigning displayedVideos later
     * doesn't change what this LiveData holds.
     */
    var videosLiveData: MutableLiveData<List<VideoItem>> = MutableLiveData(displayedVideos)
    val essentialsWatchedLiveData = MutableLiveData(false)
    val daysReadLiveData = MutableLiveData<Int>()
    val isSavedLiveData = MutableLiveData(false)
    @JvmField
    var journalEntries: List<JournalEntry> = ArrayList()
    var firstLoad = true
    var hasMore = true
    /**
     * getVideos sets this to false on every call, and nothing here sets it back.
     */
    var isFirstPage = true
    var childBirthday = ""

    /**
     * Age is compared with 18. Under 18 takes essentials, playlist two and playlist four, and 18
     * or more takes essentials, three and four. For example, at age 12, with 5, 4, 6 and 3 items
     * in the four playlists, the result is 5+4+3 = 12 videos before the watched filter.
     */
    fun getVideos(age: Int): List<VideoItem> {
        // These locals stand for the properties of the same names: the Dashboard strip keeps its own
        // copies and its own current list, so that the Videos screen's lists and currentVideos stay as
        // that screen built them.
        val essentialItems = stripEssentialItems
        val playlistTwoItems = stripPlaylistTwoItems
        val playlistThreeItems = stripPlaylistThreeItems
        val playlistFourItems = stripPlaylistFourItems
        var currentVideos: MutableList<VideoItem> = ArrayList()
        // Once the essentials list has items, later LiveData updates of any playlist aren't copied
        // in, and the stored strip lists are reused as they are.
        if (essentialItems.isEmpty()) {
            // A null LiveData value or null items list adds nothing for that playlist.
            // type records which of the four sources an item came from. The other
            // three are copied afresh, since this runs again while the essentials are missing.
            playlistTwoItems.clear()
            playlistThreeItems.clear()
            playlistFourItems.clear()
            essentialLiveData.value?.items?.forEach { item ->
                VideoItem().apply {
                    title = item.snippet.title
                    publishedAt = item.snippet.publishedAt
                    thumbnailUrl = item.snippet.thumbnails.high.url
                    videoId = item.snippet.resourceId.videoId
                    type = 1
                    essentialItems.add(this)
                }
            }
            playlistTwoLiveData.value?.items?.forEach { item ->
                VideoItem().apply {
                    title = item.snippet.title
                    publishedAt = item.snippet.publishedAt
                    thumbnailUrl = item.snippet.thumbnails.high.url
                    videoId = item.snippet.resourceId.videoId
                    type = 2
                    playlistTwoItems.add(this)
                }
            }
            playlistThreeLiveData.value?.items?.forEach { item ->
                VideoItem().apply {
                    title = item.snippet.title
                    publishedAt = item.snippet.publishedAt
                    thumbnailUrl = item.snippet.thumbnails.high.url
                    videoId = item.snippet.resourceId.videoId
                    type = 3
                    playlistThreeItems.add(this)
                }
            }
            playlistFourLiveData.value?.items?.forEach { item ->
                VideoItem().apply {
                    title = item.snippet.title
                    publishedAt = item.snippet.publishedAt
                    thumbnailUrl = item.snippet.thumbnails.high.url
                    videoId = item.snippet.resourceId.videoId
                    type = 4
                    playlistFourItems.add(this)
                }
            }
            // Each call builds new combined lists and reassigns the properties, so references
            // taken earlier keep the older contents.
            essentialVideos = (essentialItems + playlistTwoItems + playlistFourItems).toMutableList() as ArrayList<VideoItem>
            fullVideos = (essentialItems + playlistThreeItems + playlistFourItems).toMutableList() as ArrayList<VideoItem>
        } else {
            essentialVideos = (essentialItems + playlistTwoItems + playlistFourItems).toMutableList() as ArrayList<VideoItem>
            fullVideos = (essentialItems + playlistThreeItems + playlistFourItems).toMutableList() as ArrayList<VideoItem>
        }
        isFirstPage = false
        when {
            age < 18 -> {
                currentVideos.clear()
                // currentVideos becomes the same object as essentialVideos. The filter below
                // builds a new list, so neither list is changed.
                currentVideos = essentialVideos
            }
            else -> {
                currentVideos.clear()
                currentVideos = fullVideos
            }
        }
        // Filter out watched videos
        val unwatched = currentVideos.filter { video ->
            watchedVideos.none { it.title == video.title } // Compare by title
        }
        // A video is kept only when no watched entry shares its title, so one with a different
        // videoId but the same title is still dropped. filteredVideos gets a separate copy of that
        // result.
        filteredVideos = unwatched.toMutableList() as ArrayList<VideoItem>
        return unwatched
    }

    /**
     * Only isFooter and headerTitle are set; no video fields are filled.
     */
    fun createLockedVideo(): VideoItem = VideoItem().apply {
        isFooter = true
        headerTitle = "Watch all Essential videos to access other playlists"
    }

    /**
     * Video fields stay at VideoItem's defaults; only the header flag and title are set.
     */
    fun createHeaderItem(title: String): VideoItem = VideoItem().apply {
        isHeader = true
        headerTitle = title
    }

    /**
     * Fetches the four playlists from the video service, one after another; each arrives in its
     * LiveData.
     */
    suspend fun syncVideoData() {
        // The calls run in sequence, so an exception thrown by one leaves the later playlists
        // unfetched.
        playlistSource.getEssentialsPlaylist()
        playlistSource.getInfantPlaylist()
        playlistSource.getToddlerPlaylist()
        playlistSource.getScreenTimePlaylist()
    }

    /**
     * Stores a played video as watched, the same row the Dashboard saves for a tapped video.
     */
    fun recordVideoView(item: VideoItem) = saveVideo(
        Video(item.videoId, item.title, item.publishedAt, item.thumbnailUrl, false, item.title, true, ViewModelHelper.toTypeName(item.type))
    )

    fun saveVideo(video: Video) {
        viewModelScope.launch(saveDispatcher) {
            // checkVideos is launched only after insertVideo returns, so it runs with the new row
            // stored. Both coroutines belong to viewModelScope and are cancelled when the
            // ViewModel is cleared.
            videoDao.insertVideo(video)
            viewModelScope.launch(saveDispatcher) { checkVideos() }
        }
    }
}
