/*
 * Sends analytics events to the remote API. Each method packs its arguments into one request
 * object, awaits the matching suspend call on the api service, and logs either the response body
 * or the failure message under one tag. Nothing is returned, and unsuccessful responses are only
 * logged. Any exception from an api call is not caught here and reaches the caller.
 */
package app.network.repositories

import android.util.Log
import app.network.events.AwardEventRequest
import app.api.TipApiService
import app.network.events.LoginEventRequest
import app.network.events.ScreenEventRequest
import app.network.events.SessionEventRequest
import app.network.events.TrackEventRequest
import app.network.events.VideoEventRequest

/**
 * EventsRepository
 * @property api
 */
class EventsRepository(private val api: TipApiService) {
    /**
     * Resolves to the plain class name, so every log line from this repository shares one tag.
     */
    private val tag = EventsRepository::class.simpleName
    suspend fun postAwardEvent(timestamp: String, awardName: String) {
        val response = api.postAwardEvent(AwardEventRequest(timestamp, awardName))
        // A Retrofit Response is successful only for HTTP status codes 200 to 299; other codes
        // fall to the failure branch.
        if (response.isSuccessful) {
            Log.d( tag,"Response : " + response.body())
        } else {
            Log.d( tag,"Failure : "+response.message()+")}")
        }
    }

    suspend fun postScreenEvent(timestamp: String, screenName: String, displayName: String) {
        val response = api.postScreenEvent(ScreenEventRequest(timestamp, screenName, displayName))
        if (response.isSuccessful) {
            Log.d( tag,"Response : " + response.body())
        } else {
            Log.d( tag,"Failure : "+response.message()+")}")
        }
    }

    /**
     * Unlike the other events, the login request carries no timestamp, only the user id.
     */
    suspend fun postLoginEvent(userId: String) {
        val response = api.postLoginEvent(LoginEventRequest(userId))
        if (response.isSuccessful) {
            Log.d( tag,"Response : " + response.body())
        } else {
            Log.d( tag,"Failure : "+response.message()+")}")
        }
    }

    suspend fun postTrackEvent(
        timestamp: String,
        eventType: String,
        action: String,
        trackId: String,
        durationPlayed: String,
    ) {
        // Arguments go to the request positionally, so reordering the parameters here or in the
        // request class silently swaps fields.
        val response = api.postTrackEvent(TrackEventRequest(timestamp, eventType, action, trackId, durationPlayed))
        if (response.isSuccessful) {
            Log.d( tag,"Response : " + response.body())
        } else {
            Log.d( tag,"Failure : "+response.message()+")}")
        }
    }

    suspend fun postSessionEvent(timestamp: String, userId: String) {
        val response = api.postSessionEvent(SessionEventRequest(timestamp, userId))
        if (response.isSuccessful) {
            Log.d( tag,"Response : " + response.body())
        } else {
            Log.d( tag,"Failure : "+response.message()+")}")
        }
    }

    suspend fun postVideoEvent(timestamp: String, eventType: String, videoId: String) {
        val response = api.postVideoEvent(VideoEventRequest(timestamp, eventType, videoId))
        if (response.isSuccessful) {
            Log.d( tag,"Response : " + response.body())
        } else {
            Log.d( tag,"Failure : "+response.message()+")}")
        }
    }

}
