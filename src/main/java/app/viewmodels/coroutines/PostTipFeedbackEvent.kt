package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.EventsViewModel

/**
 * Posts a session event with the feedback and comment.
 */
suspend fun EventsViewModel.PostTipFeedbackEvent(tipId: Int, feedback: String, comment: String) {
    eventsRepository.postSessionEvent(feedback, comment)
}
