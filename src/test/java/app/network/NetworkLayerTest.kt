/*
 * Exercises the tips, resources, events, video and remote-config repositories end to end against a
 * local stub server, with clients built the way the app's DI graph builds them. Each test builds
 * repositories on Dispatchers.Main and runs their suspend calls through await, so main-looper work
 * still gets done. It then checks LiveData values, the requests the server saw, toasts, or
 * study-code answers.
 */
package app.network

import android.os.Looper
import app.api.TipApiService
import app.api.YoutubeApiService
import app.interceptor.NetworkInterceptor
import app.module.JsonModule
import app.network.repositories.EventsRepository
import app.network.repositories.FirebaseConfigRepository
import app.network.repositories.ResourcesRepository
import app.network.repositories.TipsRepository
import app.network.repositories.VideoRepository
import app.tracker.AgeGroup
import app.tracker.ContentType
import app.tracker.ReflectionTopic
import app.tracker.ResourceCategoryType
import app.util.StudyCodes
import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.cchmc.ror.readingbees.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer

/** The repositories, built as app/di builds them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private val server = StubServer.start().useForApp()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.close()

    // As SingletonComponentImpl.provideTipApiService.
    private fun tipApi(): TipApiService {
        // Uses the app's client settings: 30-second connect and read timeouts, full-body logging,
        // and NetworkInterceptor on network requests only.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .addNetworkInterceptor(NetworkInterceptor())
            .build()
        // The base URL comes from the ror.services.url system property, with a fixed host as the
        // fallback when the property is unset.
        return Retrofit.Builder().baseUrl(System.getProperty("ror.services.url", "https://services.example/"))
            .client(client).addConverterFactory(MoshiConverterFactory.create(JsonModule.provideJson()))
            .build().create(TipApiService::class.java)
    }

    // As ViewModelCImpl builds the video service.
    private fun videoApi(): YoutubeApiService =
        Retrofit.Builder().baseUrl(System.getProperty("ror.video.url", "https://www.googleapis.com/youtube/v3/"))
            .addConverterFactory(MoshiConverterFactory.create(JsonModule.provideJson()))
            .build().create(YoutubeApiService::class.java)

    /** Runs [block] off the main thread while the main looper delivers what it posts. */
    private fun <T> await(block: suspend () -> T): T {
        // async on the IO dispatcher keeps the block off the test thread, which must stay free to
        // drive the main looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // Under Robolectric, tasks posted to the main looper run only when the test idles it, and
        // the repositories dispatch on Dispatchers.Main, so without this loop the block would
        // never finish.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One last idle delivers anything that was posted just as the block finished.
        shadowOf(Looper.getMainLooper()).idle()
        // await rethrows the block's exception, so a failure inside it fails the test instead of
        // being lost.
        return runBlocking { result.await() }
    }

    @Test
    fun tipsAndResourcesArriveWithTheirLabelsDecoded() {
        val tips = TipsRepository(tipApi(), Dispatchers.Main)
        val resources = ResourcesRepository(context, tipApi(), Dispatchers.Main)
        await { tips.getTips(true); resources.getResources(true) }

        val tipList = tips.tips.value!!
        // A tip whose label did not decode puts null into the mapped set, which then differs from
        // the enum's full set, so every tip must decode and the tips together must cover every
        // constant.
        assertEquals(ContentType.values().toSet(), tipList.map { it.tipCategory?.categoryName }.toSet())
        assertEquals(ReflectionTopic.values().toSet(), tipList.map { it.tipSubCategory?.categoryName }.toSet())
        assertEquals(AgeGroup.values().toSet(), tipList.map { it.ageCategory?.categoryName }.toSet())
        val resourceList = resources.resources.value!!
        assertEquals(ResourceCategoryType.values().toSet(), resourceList.map { it.resourceCategory?.categoryName }.toSet())
        assertTrue(resourceList.all { it.resourceSubCategory?.categoryName != null && it.url != null })
    }

    @Test
    fun eachEventPostReachesTheServer() {
        val events = EventsRepository(tipApi())
        // The six posts run in sequence in one coroutine, so the server sees them in call order.
        await {
            events.postAwardEvent("t1", "Award Reader-Bee")
            events.postScreenEvent("t2", "Journal", "Happy")
            events.postLoginEvent("device-1")
            events.postTrackEvent("Ann", "Bo", "45229", "15", "device-1")
            events.postSessionEvent("like", "device-1")
            events.postVideoEvent("Essentials", "ess001", "device-1")
        }

        val posted = server.events()
        assertEquals(listOf("award", "screen", "login", "track", "session", "video"), posted.map { it.kind })
        // The award body is matched as exact text, so the field order and spacing of the JSON
        // serialisation matter.
        assertEquals("""{"timestamp":"t1","awardName":"Award Reader-Bee"}""", posted[0].body)
        assertTrue(posted[5].body.contains("\"ess001\""))
    }

    @Test
    fun aPlaylistArrivesForEachIdAndAFailedAnswerKeepsTheLastOne() {
        val videos = VideoRepository(context, videoApi(), Dispatchers.Main)
        await {
            videos.getEssentialsPlaylist(); videos.getInfantPlaylist()
            videos.getToddlerPlaylist(); videos.getScreenTimePlaylist()
        }
        val playlists = listOf(videos.essentialsLiveData, videos.infantLiveData, videos.toddlerLiveData, videos.screenTimeLiveData)
        val firstItems = playlists.map { it.value!!.items!!.also { items -> assertTrue(items.size >= 3) }.first() }
        // Four distinct first-video ids show that each call reached its own playlist rather than
        // one shared answer.
        assertEquals(4, firstItems.map { it.snippet.resourceId.videoId }.toSet().size)
        // The thumbnail is downloaded from the URL the server returned and must start with the
        // first four bytes of the PNG signature.
        val png = URL(firstItems[0].snippet.thumbnails.high.url).readBytes()
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))

        val before = videos.essentialsLiveData.value
        server.failPlaylists(true)
        await { videos.getEssentialsPlaylist() }
        // assertSame demands the very same object, so on a failed answer the repository must post
        // nothing, not even an equal copy.
        assertSame(before, videos.essentialsLiveData.value)
        assertEquals("Error while accessing the API", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun studyCodesKnowTheSummerCodeFromTheRemoteConfigDefaults() {
        // As SingletonComponentImpl's FirebaseConfigRepositoryProvider.
        val repository = FirebaseConfigRepository(JsonModule.provideJson())
        // The defaults come from the app's remote_config_defaults XML, and the checks below do not
        // wait for fetchAndActivate's result.
        repository.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        repository.remoteConfig.fetchAndActivate()

        val studyCodes = StudyCodes(repository)
        assertTrue(studyCodes.isSummerStudyCode("SUMMER-0042"))
        assertFalse(studyCodes.isSummerStudyCode("WINTER-0042"))

        // An activated value wins over the defaults
        val activated = JSONObject(mapOf("study_codes" to """{"study_codes":[{"name":"SUMMER_STUDY","code":"WINTER"}]}"""))
        repository.remoteConfig.activatedConfigsCache.put(
            ConfigContainer(activated, ConfigContainer.DEFAULTS_FETCH_TIME, JSONArray(), JSONObject()))
        try {
            // A new StudyCodes is built after the cache change, and WINTER-0042 now passes because
            // WINTER is listed as the summer study's code.
            assertTrue(StudyCodes(repository).isSummerStudyCode("WINTER-0042"))
            // A list without the summer study holds no summer code
            repository.remoteConfig.activatedConfigsCache.put(ConfigContainer(JSONObject(mapOf("study_codes" to """{"study_codes":[]}""")),
                ConfigContainer.DEFAULTS_FETCH_TIME, JSONArray(), JSONObject()))
            assertFalse(StudyCodes(repository).isSummerStudyCode("WINTER-0042"))
        } finally {
            // finally runs this reset even when an assertion above fails.
            repository.remoteConfig.activatedConfigsCache.put(null)
        }
    }
}
