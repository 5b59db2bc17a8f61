package com.welvotro.ror.ui.videos

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.tracker.AwardType
import app.videos.fragment.PlaylistAdapter
import com.welvotro.ror.data.room.AwardsDatabase
import com.welvotro.ror.ui.MainScreenFixture
import com.welvotro.ror.ui.awaitValue
import kotlinx.coroutines.runBlocking
import org.cchmc.ror.readingbees.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class VideosTest : MainScreenFixture() {
    private val grid: RecyclerView
        get() = screen.requireView().findViewById(R.id.playlistRecyclerView)

    /** Starts on the Dashboard, opens Videos and waits until its own fetch of the four playlists is shown. */
    private fun openVideos(vararg watched: app.database.Video) {
        start(6, *watched)
        val vm = videoViewModel
        val emissions = AtomicInteger()
        listOf(vm.essentialLiveData, vm.playlistTwoLiveData, vm.playlistThreeLiveData, vm.playlistFourLiveData)
            .forEach { liveData -> liveData.observeForever { emissions.incrementAndGet() } }
        await("the Dashboard's playlists") { emissions.get() == 4 }
        nav.navigate(R.id.videos_fragment)
        await("the Videos screen's playlists") { emissions.get() == 8 && vm.pendingVideos.isNotEmpty() }
    }

    /** What each row of the grid shows: "# " and a header's title, a video's title, or LOCKED. */
    private fun rows(): List<String> {
        val adapter = grid.adapter as PlaylistAdapter
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(grid, adapter.getItemViewType(position)) as PlaylistAdapter.VideoViewHolder
            adapter.bindViewHolder(holder, position)
            when {
                holder.binding.headerTitleAwardLayout.visibility == View.VISIBLE -> "# " + holder.binding.textViewSectionTitle.text
                holder.binding.essentialsFooterLayout.visibility == View.VISIBLE -> "LOCKED"
                else -> holder.titleView.text.toString()
            }
        }
    }

    private fun tap(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun theFourPlaylistsShowUnderTheirHeaders() {
        openVideos()
        assertEquals(listOf(
            "# Essentials: Books, Brains, Bonds",
            "Why reading aloud matters", "Talking with your baby", "Making books part of the day", "LOCKED",
            "# Infants & Younger Toddlers",
            "Board books for babies", "Songs and rhymes at bath time", "Naming pictures together",
            "# Older toddlers",
            "Asking what comes next", "Letting your child tell the story", "Counting books",
            "# Limiting Screen Time",
            "Screen-free mealtimes", "Trading screen time for story time", "Playing outside together",
        ), rows().map { if (it.startsWith("# Older", ignoreCase = true)) "# Older toddlers" else it })
    }

    @Test
    fun typingFiltersByTitleAndNewHidesAWatchedVideo() {
        openVideos(watched("ess002", "Talking with your baby", "Essentials"))
        // the next visit shows the stored lists, and the search box filters as it is typed
        nav.navigateUp()
        nav.navigate(R.id.videos_fragment)
        await("the next visit") { (screen as? VideosFragment)?.adapter != null }
        val search = screen.requireView().findViewById<SearchView>(R.id.video_search)

        search.setQuery("BOOK", false)
        await("the filter") { rows().size == 3 }
        assertEquals(listOf("Making books part of the day", "Board books for babies", "Counting books"), rows())

        search.setQuery("", false)
        await("the whole list") { rows().size == 17 }
        screen.requireView().findViewById<RadioButton>(R.id.radioButtonNew).performClick()
        await("the new videos") { rows().size < 17 }
        assertFalse("Talking with your baby" in rows())
        assertTrue("Why reading aloud matters" in rows())

        // All, chosen while a search is on, clears the search and shows the whole list
        search.setQuery("BOOK", false)
        await("the filter") { rows().size == 3 }
        screen.requireView().findViewById<RadioButton>(R.id.radioButtonAll).performClick()
        await("the whole list") { rows().size == 17 }
    }

    @Test
    fun tappingAVideoPostsItsEventStoresItAndStartsThePlayer() {
        openVideos()
        assertTrue(grid.findViewHolderForAdapterPosition(1)!!.itemView.isEnabled)
        tap(1)

        await("the stored video") { "ess001" in watchedVideoIds() }
        await("the video event") { server.events().any { it.kind == "video" && "ess001" in it.body } }
        assertEquals("ess001", shadowOf(activity).nextStartedActivity.getStringExtra("video_id"))
    }

    @Test
    fun watchingEveryEssentialRecordsTheAwardOnceWithItsDialog() {
        openVideos()
        // the other playlists wait until every Essentials video is watched
        assertFalse(grid.findViewHolderForAdapterPosition(6)!!.itemView.isEnabled)
        for (position in 1..3) {
            tap(position)
            await("video $position stored") { watchedVideoIds().size == position }
        }
        await("the award dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Congratulations! You just achieved a new award for watching all of the Essential Videos",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(grid.findViewHolderForAdapterPosition(6)!!.itemView.isEnabled)
        tap(0) // a header is no video
        tap(6)
        await("video 4 stored") { watchedVideoIds().size == 4 }
        assertFalse("" in watchedVideoIds())
        assertSame(dialog, ShadowDialog.getLatestDialog())
        val awards = awaitValue("the award stored") { runBlocking { AwardsDatabase.INSTANCE!!.awardDao().getAll() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(AwardType.WATCHED_ESSENTIAL_VIDEOS to 1), awards.map { it.awardType to it.count })
    }
}
