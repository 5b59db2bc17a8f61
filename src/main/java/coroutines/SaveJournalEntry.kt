/*
 * Runs as a suspend function value over a coroutine scope, so it can be launched directly, and
 * both of its steps go through the given view model.
 */
package coroutines

import app.database.JournalEntry
import app.viewmodels.coroutines.reloadJournalEntries
import com.welvotro.ror.viewmodels.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves a journal entry (it replaces that weekday's row), then reloads the week's entries.
 */
class SaveJournalEntry(
    private val viewModel: VideoViewModel,
    private val entry: JournalEntry,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The insert completes before the reload starts, so the reload reads the saved row.
        viewModel.journalEntryDao.insert(entry)
        viewModel.reloadJournalEntries()
    }
}
