/*
 * Three VideoViewModel extensions over journalEntryDao. createJournalEntries and getDaysRead start
 * coroutines in viewModelScope on saveDispatcher, while reloadJournalEntries suspends in its
 * caller's context. Results leave through postValue, which can be called off the main thread.
 * journalEntries is replaced whole on each reload.
 */
package app.viewmodels.coroutines

import androidx.lifecycle.viewModelScope
import com.welvotro.ror.viewmodels.VideoViewModel
import kotlinx.coroutines.launch

/**
 * Creates the week's seven journal entries in the background.
 */
fun VideoViewModel.createJournalEntries() {
    // The job is cancelled along with viewModelScope when the view model is cleared.
    viewModelScope.launch(saveDispatcher) { createJournalEntryDB() }
}

/**
 * Loads the week's entries, Monday first, into journalEntries and tells the journal to show them
 * (isSavedLiveData true), with the days read among them (daysReadLiveData). This runs after a save,
 * so the count includes the entry just saved, whatever an earlier getDaysRead read.
 */
suspend fun VideoViewModel.reloadJournalEntries() {
    journalEntries = journalEntryDao.getAll().sortedBy { it.dayOfWeek }
    // Counts from the freshly loaded list; entries read on Monday and Wednesday post 2.
    daysReadLiveData.postValue(journalEntries.count { it.readOn })
    isSavedLiveData.postValue(true)
}

/**
 * Posts the number of this week's entries that say read to daysReadLiveData.
 */
fun VideoViewModel.getDaysRead() {
    viewModelScope.launch(saveDispatcher) {
        daysReadLiveData.postValue(journalEntryDao.getAll().count { it.readOn })
    }
}
