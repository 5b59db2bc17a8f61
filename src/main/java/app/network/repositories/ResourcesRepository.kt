/*
 * Fetches the resource list through the API service and publishes it to observers through a
 * LiveData field. getResources awaits the call on the caller's dispatcher, then switches to the
 * injected dispatcher either to log and post a successful body or to log the error and show a
 * short toast for a non-2xx response.
 */
package app.network.repositories

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.welvotro.ror.network.models.resources.ResourcesResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.api.TipApiService
import retrofit2.Response

class ResourcesRepository(private val context: Context,
                          private val apiService: TipApiService,
                          private val ioDispatcher: CoroutineDispatcher) {

    val resources: MutableLiveData<List<ResourcesResponse>> = MutableLiveData()

    suspend fun getResources(refresh: Boolean) {
            val resourcesResponse: Response<List<ResourcesResponse>> = apiService.fetchResources(refresh)
            if (resourcesResponse.isSuccessful()){
                withContext(ioDispatcher) {
                    Log.d(ResourcesRepository::class.simpleName, "Response : ${resourcesResponse.body()}" )
                    // postValue hands the list to the main thread, so observers see it later, and
                    // a successful response with no body posts null.
                    resources.postValue(resourcesResponse.body())
                }
            } else {
                withContext(ioDispatcher) {
                    Log.d(ResourcesRepository::class.simpleName, "Error ${resourcesResponse.errorBody()} message ${resourcesResponse.message()}")
                    Toast.makeText(context, "Error while accessing the API", Toast.LENGTH_SHORT).show()
                }
            }
    }
}
