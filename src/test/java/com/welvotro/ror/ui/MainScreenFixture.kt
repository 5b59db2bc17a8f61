/*
 * Shared setup for tests that drive MainActivity under Robolectric: a fresh-database rule, a stub
 * server, and accessors for the navigation host, the fragment on show and the video view model. A
 * test must call start first. It stores the user and video rows and only then builds the activity,
 * and every accessor except videoDao reads that activity. Database and network work finishes on
 * other threads, so results are polled with awaitValue.
 */
package com.welvotro.ror.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.database.User
import app.database.Video
import app.database.VideoDao
import app.di.FreshDatabases
import app.di.SingletonComponentImpl
import com.welvotro.ror.ReachOutReadApplication
import com.welvotro.ror.data.room.VideoDatabase
import com.welvotro.ror.viewmodels.VideoViewModel
import kotlinx.coroutines.runBlocking
import org.cchmc.ror.readingbees.R
import org.junit.After
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.Calendar

/**
 * MainActivity as a stored user reaches it, with the stub server up: the Dashboard and Videos tests
 * start here.
 */
abstract class MainScreenFixture {
    @get:Rule
    val databases = FreshDatabases()

    /**
     * Started when JUnit builds the test instance, which happens once per test method, and closed
     * by stopServer after each test.
     */
    val server: StubServer = StubServer.start().useForApp()
    /**
     * Assigned only by start; any getter that reads it fails before then.
     */
    lateinit var activity: MainActivity

    @After
    fun stopServer() = server.close()

    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * The primary navigation fragment of the host's child manager is the destination on screen. It
     * changes with each navigation, so it is read afresh on every access.
     */
    val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Scoped to the activity, so repeated reads return the same instance while the activity lives.
     */
    val videoViewModel: VideoViewModel
        get() = ViewModelProvider(activity)[VideoViewModel::class.java]

    /** The Video table, opened as app/di opens it. */
    val videoDao: VideoDao
        get() = (VideoDatabase.INSTANCE ?: Room.databaseBuilder(RuntimeEnvironment.getApplication(),
            VideoDatabase::class.java, "videodatabase").build().also { VideoDatabase.INSTANCE = it }).videoDao()

    /** Stores a profile for a child [monthsOld] months old and the [watched] videos, then starts MainActivity. */
    fun start(monthsOld: Int, vararg watched: Video) {
        // Calendar.add with a negative count steps back in time, so monthsOld 6 gives today's date
        // six months ago.
        val birthday = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsOld) }.time
        val component = (RuntimeEnvironment.getApplication() as ReachOutReadApplication).generatedComponent() as SingletonComponentImpl
        // The inserts finish before the activity is built, so its first reads already see the user
        // and the watched rows.
        runBlocking {
            SingletonComponentImpl.provideUserSettingsDao(component)
                .insertUser(User("Ann", "Bo", false, birthday, "45229", "", 3, "device"))
            watched.forEach { videoDao.insertVideo(it) }
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper (unless [idle] is false) until [done] holds. */
    fun await(what: String, idle: Boolean = true, done: () -> Boolean) {
        // takeIf turns false into null, which keeps awaitValue polling; true ends the wait.
        awaitValue(what, idle = idle) { done().takeIf { it } }
    }

    fun watchedVideoIds(): List<String> = runBlocking { videoDao.getAllVideos().map { it.videoId } }

    companion object {
        /** A Video table row, as the screens store a played video. */
        fun watched(videoId: String, title: String, type: String) =
            Video(videoId, title, "2021-03-04T15:00:00Z", "", false, title, true, type)
    }
}

/**
 * Runs the main looper (unless [idle] is false) until [read] gives a value, trying [tries] times 10 ms:
 * the app's database and network work runs on its own threads.
 */
fun <T : Any> awaitValue(what: String = "the app", tries: Int = 1000, idle: Boolean = true, read: () -> T?): T {
    // With the defaults this waits up to 1000 × 10 ms, about ten seconds, plus the time spent
    // running the looper.
    repeat(tries) {
        // Passing idle as false lets a caller wait without running the main-thread tasks queued so
        // far.
        if (idle) shadowOf(Looper.getMainLooper()).idle()
        // The non-local return leaves awaitValue with the first non-null value read.
        read()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}
