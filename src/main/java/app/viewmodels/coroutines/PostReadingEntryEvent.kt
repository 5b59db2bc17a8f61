package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.EventsViewModel

/**
 * Posts a screen event with journalId, publisher and subTitle.
 */
suspend fun EventsViewModel.PostReadingEntryEvent(
    journalId: String,
    journalEntryId: Int,
    keyword: String,
    publisher: String,
    subTitle: String
) {
    eventsRepository.postScreenEvent(journalId, publisher, subTitle)
}
