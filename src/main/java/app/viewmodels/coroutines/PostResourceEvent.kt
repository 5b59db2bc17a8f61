/*
 * Sends only the action through postLoginEvent; resourceCode is not forwarded.
 */
package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.EventsViewModel

suspend fun EventsViewModel.PostResourceEvent(resourceCode: Int, action: String) {
    eventsRepository.postLoginEvent(action)
}
