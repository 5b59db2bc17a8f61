/*
 * Sends a reading-entry event through postScreenEvent, forwarding journalId, publisher and
 * subTitle; journalEntryId and keyword are accepted but not sent. The class binds its values
 * positionally, so childMood, otherActivities and deviceId are what reach the repository.
 */
package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.EventsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun EventsViewModel.PostReadingEntryEvent(
    journalId: String,
    journalEntryId: Int,
    keyword: String,
    publisher: String,
    subTitle: String
) {
    eventsRepository.postScreenEvent(journalId, publisher, subTitle)
}

/**
 * The reading-entry event as the coroutine block ActionClickListener launches.
 */
class PostReadingEntryEvent(
    private val viewModel: EventsViewModel,
    private val childMood: String,
    private val duration: Int,
    private val goalAttainment: String,
    private val otherActivities: String,
    private val deviceId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.PostReadingEntryEvent(childMood, duration, goalAttainment, otherActivities, deviceId)
}
