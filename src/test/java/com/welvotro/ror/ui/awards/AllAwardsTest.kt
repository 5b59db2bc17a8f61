/*
 * Checks the all-awards list reached from the Journal. Counts appear only for recorded awards, bee
 * cards show weekly progress read from shared preferences, the summer card depends on the stored
 * study code, and back returns to the Journal. Each allAwards call builds a new JournalScreen,
 * which stores a user and starts its own MainActivity, so one test can compare two screens. The
 * list fills asynchronously, so the helpers wait for its adapter and scroll a card into place
 * before reading it.
 */
package com.welvotro.ror.ui.awards

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.FreshDatabases
import app.tracker.AwardType
import com.welvotro.ror.ui.journal.JournalFragment
import com.welvotro.ror.ui.journal.JournalScreen
import com.welvotro.ror.viewmodels.AwardsViewModel
import journal.awards.AwardsAdapter
import org.cchmc.ror.readingbees.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AllAwardsTest {
    @get:Rule
    val databases = FreshDatabases()

    private val server = StubServer.start().useForApp()

    @After
    fun stopServer() = server.close()

    /** Opens the Journal, runs [beforeAllAwards] there, then taps its all-awards button. */
    private fun allAwards(studyCode: String = "", beforeAllAwards: JournalScreen.() -> Unit = {}): JournalScreen {
        // The user is stored with the given study code before MainActivity starts.
        val screen = JournalScreen(studyCode).open(R.id.journal_fragment)
        val journal = screen.current as JournalFragment
        // Runs before the tap, so anything recorded here is in place when the list is built.
        screen.beforeAllAwards()
        journal.binding.allAwardsButton.performClick()
        // The tap navigates away; the list is ready once the new fragment's recycler has an
        // adapter.
        screen.waitUntil { (screen.current as? AllAwardsFragment)?.view?.findViewById<RecyclerView>(R.id.allAwardsRecView)?.adapter != null }
        return screen
    }

    /** The card of [type]: each award type has its row, in AwardType order. */
    private fun JournalScreen.card(type: AwardType): AwardsAdapter.AwardViewHolder {
        val list = current.requireView().findViewById<RecyclerView>(R.id.allAwardsRecView)
        // A card's adapter position equals its enum ordinal. Scrolling and idling lay the card
        // out, so findViewHolderForAdapterPosition finds it instead of returning null.
        list.scrollToPosition(type.ordinal)
        idle()
        return list.findViewHolderForAdapterPosition(type.ordinal) as AwardsAdapter.AwardViewHolder
    }

    /**
     * Types whose names start with AWARD_TITLE are left out of the per-card checks.
     */
    private val awardTypes = AwardType.values().filter { !it.name.startsWith("AWARD_TITLE") }

    @Test
    fun cardsShowUnearnedUntilAwardsAreRecorded() {
        val empty = allAwards()
        // With nothing recorded, every card hides its count, and INVISIBLE keeps the count's space
        // in the layout.
        awardTypes.forEach { assertEquals(it.name, View.INVISIBLE, empty.card(it).binding.textViewCount.visibility) }

        val earned = allAwards {
            val awards = ViewModelProvider(activity)[AwardsViewModel::class.java]
            // Each record waits for the count to reach its new value, so the second call adds to
            // the first: 1, then 2.
            awards.recordAward(AwardType.WENT_TO_LIBRARY)
            waitUntil { awards.awards.any { it.count == 1 } }
            awards.recordAward(AwardType.WENT_TO_LIBRARY)
            waitUntil { awards.awards.any { it.count == 2 } }
        }
        val library = earned.card(AwardType.WENT_TO_LIBRARY).binding
        assertEquals(View.VISIBLE, library.textViewCount.visibility)
        assertEquals("2", library.textViewCount.text.toString())
        assertEquals(View.INVISIBLE, earned.card(AwardType.SHARED_SOCIAL).binding.textViewCount.visibility)
    }

    @Test
    fun beeCardsShowTheStoredProgress() {
        // commit writes synchronously, so both values are stored before the screen reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
            .putInt("journalEntryReadWeekProgress", 3).putInt("journalEntryLimitScreenTimeWeekProgress", 5).commit()
        val screen = allAwards()
        // One stored count feeds two cards with different targets, so the same 3 is shown against
        // 4 on one card and against 7 on the other.
        assertEquals("3/4", screen.card(AwardType.READER_BEE).binding.textViewWeeklyCount.text.toString())
        assertEquals("3/7", screen.card(AwardType.QUEEN_BEE).binding.textViewWeeklyCount.text.toString())
        assertEquals("4/4", screen.card(AwardType.WORKER_BEE).binding.textViewWeeklyCount.text.toString())
        assertEquals("5/7", screen.card(AwardType.SCREEN_BEE).binding.textViewWeeklyCount.text.toString())
    }

    @Test
    fun summerCardShowsForASummerStudyCodeOnly() {
        // GONE removes the card from the layout. Only the study code differs between the two
        // screens.
        assertEquals(View.VISIBLE, allAwards("SUMMER24").card(AwardType.SUMMER_SUCCESS).binding.card.visibility)
        assertEquals(View.GONE, allAwards("OTHER1").card(AwardType.SUMMER_SUCCESS).binding.card.visibility)
    }

    @Test
    fun backReturnsToTheJournal() {
        val screen = allAwards()
        // The back button is looked up on the all-awards view, and one looper pass lets the
        // navigation settle.
        screen.current.requireView().findViewById<View>(R.id.backButton).performClick()
        screen.idle()
        assertEquals(R.id.journal_fragment, screen.navController.currentDestination!!.id)
    }
}
