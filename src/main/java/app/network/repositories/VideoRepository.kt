/*
 * Fetches four fixed video playlists through the injected API client, asking for at most 50 items
 * each, and publishes each successful response to its own LiveData holder. Each suspend method
 * awaits the client call, then either posts the data or switches to the injected dispatcher to
 * show a short toast and logs the error message. They share only the client and context, and each
 * writes only its own LiveData, so they can run in any order.
 */
package app.network.repositories

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.api.YoutubeApiService
import app.retrofit.ApiResponse
import com.welvotro.ror.network.models.videos.PlaylistResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VideoRepository(
    private val context: Context, private val playlistClient: YoutubeApiService,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Empty until a successful fetch; a failed fetch leaves the previous value in place.
     */
    val essentialsLiveData = MutableLiveData<PlaylistResponse>()
    val infantLiveData = MutableLiveData<PlaylistResponse>()
    val toddlerLiveData = MutableLiveData<PlaylistResponse>()
    val screenTimeLiveData = MutableLiveData<PlaylistResponse>()

    suspend fun getEssentialsPlaylist() {
        val result = playlistClient.getPlaylist(
            maxResults = 50,
            playlistId = "PLP_pdG1A03h3F9mhWhsPlSOiK-mGeRzHa",
        )
        if (result.isSuccessful()) {
            // postValue works from any thread and hands the value to the main thread; if several
            // posts land before that runs, observers get only the last.
            essentialsLiveData.postValue(result.data)
        } else {
            // Toast needs a thread with a Looper, so this dispatcher must provide one; execution
            // then resumes on the caller's context.
            withContext(dispatcher) {
                Toast.makeText(context, "Error while accessing the API", Toast.LENGTH_SHORT).show()
            }
            Log.d("VideoRepository", result.error.message)
        }
    }

    /**
     * Same handling as the essentials fetch, writing only infantLiveData.
     */
    suspend fun getInfantPlaylist() {
        val result = playlistClient.getPlaylist(
            maxResults = 50,
            playlistId = "PLP_pdG1A03h0RiThmaq7MsJavF4Mp9w0Z",
        )
        if (result.isSuccessful()) {
            infantLiveData.postValue(result.data)
        } else {
            withContext(dispatcher) {
                Toast.makeText(context, "Error while accessing the API", Toast.LENGTH_SHORT).show()
            }
            Log.d("VideoRepository", result.error.message)
        }
    }

    /**
     * Same handling, writing only screenTimeLiveData.
     */
    suspend fun getScreenTimePlaylist() {
        val result = playlistClient.getPlaylist(
            maxResults = 50,
            playlistId = "PLP_pdG1A03h1xIuBjey5jRxSvGlihlqEr",
        )
        if (result.isSuccessful()) {
            screenTimeLiveData.postValue(result.data)
        } else {
            withContext(dispatcher) {
                Toast.makeText(context, "Error while accessing the API", Toast.LENGTH_SHORT).show()
            }
            Log.d("VideoRepository", result.error.message)
        }
    }

    /**
     * Same handling, writing only toddlerLiveData.
     */
    suspend fun getToddlerPlaylist() {
        val result = playlistClient.getPlaylist(
            maxResults = 50,
            playlistId = "PLP_pdG1A03h3HLtPdLB2oaN2JprncXHqb",
        )
        if (result.isSuccessful()) {
            toddlerLiveData.postValue(result.data)
        } else {
            withContext(dispatcher) {
                Toast.makeText(context, "Error while accessing the API", Toast.LENGTH_SHORT).show()
            }
            Log.d("VideoRepository", result.error.message)
        }
    }

}
