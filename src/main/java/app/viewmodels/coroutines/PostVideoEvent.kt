/*
 * Forwards resource type, URL and action unchanged to the repository's postVideoEvent.
 */
package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.EventsViewModel

suspend fun EventsViewModel.postVideoEvent(resourceType: String, url: String, action: String) {
    eventsRepository.postVideoEvent(resourceType, url, action)
}
