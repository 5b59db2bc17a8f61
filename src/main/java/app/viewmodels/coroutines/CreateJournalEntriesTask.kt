/*
 * Seeds the journal table with one entry per weekday, Monday to Sunday, each starting at
 * GoalStatus.NEUTRAL with its flag false, then reloads the entries.
 */
package app.viewmodels.coroutines

import androidx.lifecycle.viewModelScope
import app.database.JournalEntry
import app.tracker.GoalStatus
import app.tracker.Weekday
import com.welvotro.ror.viewmodels.VideoViewModel
import kotlinx.coroutines.launch

internal suspend fun VideoViewModel.createJournalEntryDB() {
    val mon = JournalEntry(Weekday.MON, GoalStatus.NEUTRAL, false)
    val tues = JournalEntry(Weekday.TUES, GoalStatus.NEUTRAL, false)
    val wed = JournalEntry(Weekday.WED, GoalStatus.NEUTRAL, false)
    val thurs = JournalEntry(Weekday.THURS, GoalStatus.NEUTRAL, false)
    val fri = JournalEntry(Weekday.FRI, GoalStatus.NEUTRAL, false)
    val sat = JournalEntry(Weekday.SAT, GoalStatus.NEUTRAL, false)
    val sun = JournalEntry(Weekday.SUN, GoalStatus.NEUTRAL, false)
    journalEntryDao.insert(mon)
    journalEntryDao.insert(tues)
    journalEntryDao.insert(wed)
    journalEntryDao.insert(thurs)
    journalEntryDao.insert(fri)
    journalEntryDao.insert(sat)
    journalEntryDao.insert(sun)

    // The reload is launched in viewModelScope on saveDispatcher only after all seven insert calls
    // have returned, and this function does not wait for it to finish.
    viewModelScope.launch(saveDispatcher) {
        reloadJournalEntries()
    }
}
