/*
 * Fetches tips through the API service and exposes the latest list as LiveData for observers;
 * getTips awaits the response and posts a successful body from the injected dispatcher.
 */
package app.network.repositories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.welvotro.ror.network.models.tips.TipsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.api.TipApiService
import retrofit2.Response

class TipsRepository(private val apiService: TipApiService,
                     private val ioDispatcher: CoroutineDispatcher) {

    private val logTag = TipsRepository::class.simpleName
    val tips: MutableLiveData<List<TipsResponse>> = MutableLiveData()

    suspend fun getTips(refresh: Boolean) {
        val response: Response<List<TipsResponse>> = apiService.fetchTips(refresh)
        if (response.isSuccessful()){
            Log.d(logTag, "Response : ${response.body()}" )
            withContext(ioDispatcher) {
                tips.postValue(response.body())
            }
        } else {
            // Only the status message is logged here, and tips keeps its previous value, so
            // observers get no notice of the failure.
            Log.d(logTag, "Failure : ${response.message()})}")
        }
    }
}
