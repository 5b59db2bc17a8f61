package app.viewmodels.coroutines

import androidx.lifecycle.viewModelScope
import com.welvotro.ror.viewmodels.VideoViewModel
import kotlinx.coroutines.launch

/**
 * Creates the week's seven journal entries in the background.
 */
fun VideoViewModel.createJournalEntries() {
    viewModelScope.launch(saveDispatcher) { createJournalEntryDB() }
}

/**
 * Loads the week's entries, Monday first, into reminders and tells the journal to show them
 * (isSavedLiveData true), with the days read among them (errorLiveData). This runs after a save,
 * so the count includes the entry just saved, whatever an earlier getDaysRead read.
 */
suspend fun VideoViewModel.reloadJournalEntries() {
    reminders = playlistRepository.getAll().sortedBy { it.dayOfWeek }
    errorLiveData.postValue(reminders.count { it.readOn })
    isSavedLiveData.postValue(true)
}

/**
 * Posts the number of this week's entries that say read to errorLiveData.
 */
fun VideoViewModel.getDaysRead() {
    viewModelScope.launch(saveDispatcher) {
        errorLiveData.postValue(playlistRepository.getAll().count { it.readOn })
    }
}
