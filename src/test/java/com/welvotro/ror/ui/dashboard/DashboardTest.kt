/*
 * Drives the dashboard through MainScreenFixture. It covers the stored tip and its like, the video
 * strip chosen by the child's age, tapping a strip video, the all-videos button, and getVideos
 * when the essentials playlist failed to load. Each test calls start with an age and optional
 * watched rows, then uses await until asynchronous loads reach the views or the view model. The
 * stub server serves tips and playlists and can be told to fail playlist fetches.
 */
package com.welvotro.ror.ui.dashboard

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tracker.Feedback
import app.videolist.VideoListAdapter
import com.welvotro.ror.data.room.TipsDatabase
import com.welvotro.ror.ui.MainScreenFixture
import com.welvotro.ror.ui.videos.VideosFragment
import kotlinx.coroutines.runBlocking
import org.cchmc.ror.readingbees.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DashboardTest : MainScreenFixture() {
    /**
     * Looked up on the current screen on every read, because the fragment changes with navigation.
     */
    private val strip: RecyclerView
        get() = screen.requireView().findViewById(R.id.videoRecyclerView)

    /** Starts for a child of [monthsOld] and returns the strip's list once the age and the four playlists are in. */
    private fun stripFor(monthsOld: Int): List<videos.VideoItem> {
        // One essentials video is stored as watched so the test can check that the strip leaves it
        // out.
        start(monthsOld, watched("ess002", "Talking with your baby", "Essentials"))
        // the age is read off the main thread; the playlists wait on the main looper until it is in
        await("the age", idle = false) { videoViewModel.childAgeInMonths != 0 }
        // The adapter may not be set yet, hence the nullable cast.
        await("the strip") { (strip.adapter as VideoListAdapter?)?.filteredItems?.isNotEmpty() == true }
        return (strip.adapter as VideoListAdapter).filteredItems
    }

    @Test
    fun theStoredTipShowsItsLeadInAndDescriptionAndLikeIsSaved() {
        // lastTip selects which stub tip the dashboard shows, so it must be written before start.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            .edit().putInt("lastTip", 5).commit()
        start(6)
        val view = screen.requireView()
        await("the tip") { view.findViewById<View>(R.id.tipLayout).visibility == View.VISIBLE }
        // tip 5 of the stub server is a "How To" tip
        assertEquals("Try this:", view.findViewById<TextView>(R.id.textViewHowToLeadIn).text.toString())
        assertEquals("Point at the pictures and name them out loud.",
            view.findViewById<TextView>(R.id.textViewHowToDescription).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.textViewAspirationalDescription).visibility)

        view.findViewById<CheckBox>(R.id.likeCheckbox).performClick()
        // The like is saved off the main thread, so the tips table is polled until tip 5 appears
        // as liked.
        await("the like") { runBlocking { TipsDatabase.INSTANCE!!.tipsDao().getAll() }.any { it.tipId == 5 && it.wasLiked == Feedback.LIKE } }
    }

    @Test
    fun aYoungChildGetsTheEssentialsSetWithoutWatchedVideos() {
        val strip = stripFor(6)
        // At six months no item has type 3, while at thirty months (next test) no item has type 2.
        assertEquals(setOf(1, 2, 4), strip.map { it.type }.toSet())
        assertFalse(strip.any { it.videoId == "ess002" })
    }

    @Test
    fun anOlderChildGetsTheFullSet() {
        assertEquals(setOf(1, 3, 4), stripFor(30).map { it.type }.toSet())
    }

    @Test
    fun tappingAVideoStoresItAndStartsThePlayer() {
        stripFor(6)
        // Rows are laid out after the items arrive, so position 0 may not have a holder yet.
        await("the strip's rows") { strip.findViewHolderForAdapterPosition(0) != null }
        val tapped = (strip.adapter as VideoListAdapter).filteredItems[0]
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The tapped video is stored off the main thread. The player intent is checked only after
        // the row appears.
        await("the stored video") { tapped.videoId in watchedVideoIds() }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.google.android.youtube.api.StandalonePlayerActivity.START", intent.action)
        assertEquals(tapped.videoId, intent.getStringExtra("video_id"))
    }

    @Test
    fun theAllVideosButtonOpensVideos() {
        start(6)
        screen.requireView().findViewById<ImageButton>(R.id.allVideosButton).performClick()
        assertEquals(R.id.videos_fragment, nav.currentDestination!!.id)
        await("the Videos screen") { screen is VideosFragment }
    }

    @Test
    fun whileTheEssentialsAreMissingEachCallCopiesTheOtherPlaylistsOnce() {
        // All four playlist fetches fail at first, one toast each. Afterwards only two playlists
        // are fetched again, so the essentials stay missing.
        server.failPlaylists(true)
        start(30)
        await("the failed fetches") { ShadowToast.shownToastCount() == 4 }
        server.failPlaylists(false)
        val vm = videoViewModel
        // Fetching directly through the source fills the third and fourth playlist live data.
        runBlocking { vm.playlistSource.getToddlerPlaylist(); vm.playlistSource.getScreenTimePlaylist() }
        await("the two playlists") { vm.playlistThreeLiveData.value != null && vm.playlistFourLiveData.value != null }

        // Six videos come back. A second call must return the same count and must not add the
        // copied playlists again.
        val first = vm.getVideos(30).size
        assertEquals(6, first)
        assertEquals(first, vm.getVideos(30).size)
    }
}
