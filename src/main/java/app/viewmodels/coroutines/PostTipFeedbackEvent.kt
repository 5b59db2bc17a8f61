/*
 * Sends tip feedback through postSessionEvent with feedback and comment, leaving tipId unused.
 * When launched through the class, deviceId is passed in the comment position, so the repository
 * receives it as the comment.
 */
package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.EventsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun EventsViewModel.PostTipFeedbackEvent(tipId: Int, feedback: String, comment: String) {
    eventsRepository.postSessionEvent(feedback, comment)
}

/**
 * The tip-feedback event as the coroutine block ActionClickListener launches.
 */
class PostTipFeedbackEvent(
    private val viewModel: EventsViewModel,
    private val tipId: Int,
    private val feedback: String,
    private val deviceId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.PostTipFeedbackEvent(tipId, feedback, deviceId)
}
