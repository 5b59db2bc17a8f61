/*
 * Forwards events to EventsRepository, each launched on the IO dispatcher inside viewModelScope,
 * so the calls return at once and are cancelled if the ViewModel is cleared.
 */
package com.welvotro.ror.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.network.repositories.EventsRepository

class EventsViewModel(
    val eventsRepository: EventsRepository,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    fun postAwardEvent(name: String?, deviceId: String)  {
        viewModelScope.launch(ioDispatcher) {
            // A null name is sent as an empty string.
            eventsRepository.postAwardEvent(name.orEmpty(), deviceId)
        }
    }
    fun postSettingsUpdateEvent(
        parentFirstName: String, childFirstName: String,
        birthday: String?, zipCode: String,
        readingGoal: String, studyCode: String?, deviceId: String
    )  {
        viewModelScope.launch(ioDispatcher) {
            eventsRepository.postTrackEvent(parentFirstName, childFirstName, zipCode, readingGoal, deviceId)
        }
    }
}
