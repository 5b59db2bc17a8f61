/*
 * Plain Kotlin data classes, one per event kind, each deriving equals, hashCode and copy from its
 * fields. Every field is a String, timestamp and durationPlayed included, so callers format those
 * values before building a request.
 */
package app.network.events

// Bodies of the event posts; the fields are the arguments EventsRepository receives.

data class AwardEventRequest(val timestamp: String, val awardName: String)

data class ScreenEventRequest(val timestamp: String, val screenName: String, val displayName: String)

data class LoginEventRequest(val userId: String)

data class TrackEventRequest(
    val timestamp: String,
    val eventType: String,
    val action: String,
    val trackId: String,
    val durationPlayed: String,
)

data class SessionEventRequest(val timestamp: String, val userId: String)

data class VideoEventRequest(val timestamp: String, val eventType: String, val videoId: String)
