/*
 * Declares the Retrofit calls to the app's web service: two GETs that fetch lists of tips and
 * resources, and six POSTs that each send one event request as the request body. Every method
 * suspends and returns the raw Response. A non-success status does not throw, so callers must
 * check isSuccessful themselves.
 */
package app.api

import app.network.events.AwardEventRequest
import app.network.events.LoginEventRequest
import app.network.events.ScreenEventRequest
import app.network.events.SessionEventRequest
import app.network.events.TrackEventRequest
import app.network.events.VideoEventRequest
import com.welvotro.ror.network.models.resources.ResourcesResponse
import com.welvotro.ror.network.models.tips.TipsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's own web service: tips, resources and the six event posts.
 */
interface TipApiService {
    /**
     * refresh goes out as a query parameter, so the request is tips?refresh=true or
     * tips?refresh=false, relative to the base URL.
     */
    @GET("tips")
    suspend fun fetchTips(@Query("refresh") refresh: Boolean): Response<List<TipsResponse>>

    @GET("resources")
    suspend fun fetchResources(@Query("refresh") refresh: Boolean): Response<List<ResourcesResponse>>

    /**
     * Event posts return Response<Unit>: only the status matters and any body is discarded.
     */
    @POST("events/award")
    suspend fun postAwardEvent(@Body request: AwardEventRequest): Response<Unit>

    @POST("events/screen")
    suspend fun postScreenEvent(@Body request: ScreenEventRequest): Response<Unit>

    @POST("events/login")
    suspend fun postLoginEvent(@Body request: LoginEventRequest): Response<Unit>

    @POST("events/track")
    suspend fun postTrackEvent(@Body request: TrackEventRequest): Response<Unit>

    @POST("events/session")
    suspend fun postSessionEvent(@Body request: SessionEventRequest): Response<Unit>

    @POST("events/video")
    suspend fun postVideoEvent(@Body request: VideoEventRequest): Response<Unit>
}
