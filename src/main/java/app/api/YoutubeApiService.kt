/*
 * Declares one Retrofit GET on the playlist items endpoint and a default method that wraps it. The
 * wrapper turns every outcome into an ApiResponse instead of a thrown exception or a raw Response.
 */
package app.api

import app.retrofit.ApiResponse
import com.welvotro.ror.network.models.videos.PlaylistResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The video service's playlist API.
 */
interface YoutubeApiService {
    @GET("playlistItems")
    suspend fun playlistItems(
        @Query("part") part: String,
        @Query("maxResults") maxResults: Int,
        @Query("playlistId") playlistId: String,
    ): Response<PlaylistResponse>

    /** Asks for at most [maxResults] items. */
    suspend fun getPlaylist(maxResults: Int, playlistId: String): ApiResponse<PlaylistResponse> =
        try {
            // part is always "snippet" here.
            val response = playlistItems("snippet", maxResults, playlistId)
            // A success with an empty body gives ApiResponse(null) with no error.
            if (response.isSuccessful) ApiResponse(response.body())
            else ApiResponse(null, Exception(response.message()))
        } catch (e: Exception) {
            ApiResponse(null, e)
        }
}
