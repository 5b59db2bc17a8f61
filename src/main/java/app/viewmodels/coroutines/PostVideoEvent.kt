package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.EventsViewModel

/**
 * Forwards all three arguments unchanged to postVideoEvent.
 */
suspend fun EventsViewModel.PostVideoEvent(resourceType: String, url: String, action: String) {
    eventsRepository.postVideoEvent(resourceType, url, action)
}
