/*
 * Records one journal entry against the award streaks. The stored last-entry date is compared with
 * the current time by year, month and Monday-based week of year. That comparison advances or
 * resets the read streaks, and the screen-time streaks when requested, recording an award when a
 * counter reaches an exact threshold. The counters and a fresh timestamp are then persisted and
 * the awards list is rebuilt. The class wraps the same routine as a suspend function of
 * CoroutineScope, so it can be launched as a coroutine block.
 */
package app.viewmodels.coroutines

import android.content.Context
import app.tracker.AwardType
import com.welvotro.ror.viewmodels.AwardsViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Works on the viewModel argument rather than the receiver, and must run before lastEntryDate is
 * replaced, since that field still holds the previous entry.
 */
suspend fun AwardsViewModel.JournalEntryDateSaver(
    context: Context,
    viewModel: AwardsViewModel,
    isTrackScreenTime: Boolean
) {
    val prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    // Both totals grow on every call, whatever the streak outcome.
    viewModel.entryCount++
    viewModel.entryCountProgress++

    val currentCalendar = Calendar.getInstance()
    // WEEK_OF_YEAR depends on firstDayOfWeek, so both calendars use Monday to make their week
    // numbers comparable.
    currentCalendar.firstDayOfWeek = Calendar.MONDAY

    val dateCalendar = Calendar.getInstance()
    dateCalendar.firstDayOfWeek = Calendar.MONDAY
    dateCalendar.time = viewModel.lastEntryDate

    // Streaks continue while the last entry falls in the current month / week of this year
    if (isTrackScreenTime) {
        // The week check is nested inside the month check, so an entry counts toward a week streak
        // only when the month also matches.
        if (dateCalendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR] && dateCalendar[Calendar.MONTH] == currentCalendar[Calendar.MONTH]) {
            viewModel.screenTimeMonthProgress++
            if (viewModel.screenTimeMonthProgress == 25) {
                viewModel.recordAward(AwardType.LIMITED_SCREEN_TIME_MONTH)
                viewModel.screenTimeMonthEarned = true
            }
            if (dateCalendar[Calendar.WEEK_OF_YEAR] == currentCalendar[Calendar.WEEK_OF_YEAR]) {
                viewModel.screenTimeWeekProgress++
                if (viewModel.screenTimeWeekProgress == 4) {
                    viewModel.recordAward(AwardType.WORKER_BEE)
                    viewModel.workerBeeEarned = true
                } else if (viewModel.screenTimeWeekProgress == 7) {
                    viewModel.recordAward(AwardType.SCREEN_BEE)
                    viewModel.screenBeeEarned = true
                }
            } else {
                viewModel.screenTimeWeekProgress = 0
            }
        } else {
            viewModel.screenTimeMonthProgress = 0
        }
    }

    // The read streaks follow the same month and week rules as above, but they are updated whether
    // or not screen time is tracked.
    if (dateCalendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR] && dateCalendar[Calendar.MONTH] == currentCalendar[Calendar.MONTH]) {
        viewModel.readMonthProgress++
        if (viewModel.readMonthProgress == 25) {
            viewModel.recordAward(AwardType.READ_MONTH)
            viewModel.readMonthEarned = true
        }
        if (dateCalendar[Calendar.WEEK_OF_YEAR] == currentCalendar[Calendar.WEEK_OF_YEAR]) {
            viewModel.readWeekProgress++
            if (viewModel.readWeekProgress == 4) {
                viewModel.recordAward(AwardType.READER_BEE)
                viewModel.readerBeeEarned = true
            } else if (viewModel.readWeekProgress == 7) {
                viewModel.recordAward(AwardType.QUEEN_BEE)
                viewModel.queenBeeEarned = true
            }
        } else {
            viewModel.readWeekProgress = 0
        }
    } else {
        viewModel.readMonthProgress = 0
    }

    viewModel.computeSummerAwards()

    val editor = prefs.edit()
    editor.putInt("journalEntryCount", viewModel.entryCount)
    editor.putInt("journalEntryCountProgress", viewModel.entryCountProgress)
    editor.putInt("journalEntryReadMonthProgress", viewModel.readMonthProgress)
    editor.putInt("journalEntryReadWeekProgress", viewModel.readWeekProgress)
    editor.putInt(
        "journalEntryLimitScreenTimeMonthProgress",
        viewModel.screenTimeMonthProgress
    )
    editor.putInt(
        "journalEntryLimitScreenTimeWeekProgress",
        viewModel.screenTimeWeekProgress
    )
    // The saved timestamp is the current time, not lastEntryDate, so any code reading
    // "lastJournalEntryDate" must parse this exact pattern.
    val sdf = SimpleDateFormat(
        "yyyy/MM/dd HH:mm:ss",
        Locale.getDefault()
    )
    editor.putString("lastJournalEntryDate", sdf.format(Date()))
    editor.apply()
    editor.commit()

    // Emptying the list first means buildAwardsList starts from nothing.
    viewModel.awards.clear()

    viewModel.buildAwardsList()
}

/**
 * The streak saver as the coroutine block ActionClickListener launches.
 */
class AwardsJournalEntryDateSaver(
    private val context: Context,
    private val viewModel: AwardsViewModel,
    private val isTrackScreenTime: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the call just runs the routine with the bound arguments.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.JournalEntryDateSaver(context, viewModel, isTrackScreenTime)
}
