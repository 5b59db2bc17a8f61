/*
 * Checks under Robolectric that the app's dependency graph builds each view model with the
 * expected repositories, then drives two view models end to end. The test starts a stub server,
 * launches the main activity and resolves view models through a provider scoped to it. Event
 * posting and award saving finish later, so the test polls until both effects appear.
 */
package com.welvotro.ror.viewmodels

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.database.UserDao
import app.di.FreshDatabases
import app.di.SingletonComponentImpl
import app.network.repositories.ResourcesRepository
import app.network.repositories.TipsRepository
import app.network.repositories.VideoRepository
import app.tracker.AwardType
import com.welvotro.ror.ReachOutReadApplication
import com.welvotro.ror.data.room.AwardsDatabase
import com.welvotro.ror.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ViewModelGraphTest {
    @get:Rule
    val databases = FreshDatabases()

    @Test
    fun eachViewModelComesFromTheGraphWithItsRepositories() {
        val server = StubServer.start().useForApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast exposes the singleton provider used below and throws if the generated component
        // is of another type.
        val component = (activity.application as ReachOutReadApplication).generatedComponent() as SingletonComponentImpl
        val provider = ViewModelProvider(activity)

        assertTrue(provider[TipsViewModel::class.java].tipsRepository is TipsRepository)
        assertTrue(provider[ResourcesViewModel::class.java].repository is ResourcesRepository)
        assertTrue(provider[VideoViewModel::class.java].playlistSource is VideoRepository)
        assertTrue(provider[UserSettingsViewModel::class.java].repository is UserDao)
        // Identity, not equality: the splash view model must hold the very instance this provider
        // returns.
        assertSame(component.firebaseConfigRepositoryProvider.get(),
            provider[SplashScreenViewModel::class.java].firebaseConfigRepository)

        // Events: the post reaches the stub server through the app's own web-service client
        provider[EventsViewModel::class.java].postAwardEvent("Award Reader-Bee", "device")
        // Awards: the entry reaches the Awards table through AwardsRepository
        provider[AwardsViewModel::class.java].saveAwardEntry(AwardType.READER_BEE, 1, "2024/01/01 10:00:00", "2024/01/01 10:00:00")
        val awardDao = AwardsDatabase.INSTANCE!!.awardDao()
        // Up to 500 rounds of 10 ms sleeps, about five seconds, stopping once the server has an
        // event and the table has a row; idling the main looper runs tasks Robolectric has queued
        // but not yet executed.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.events().isNotEmpty() && runBlocking { awardDao.getAll() }.isNotEmpty()) break
            Thread.sleep(10)
        }
        // If polling timed out, these asserts report which effect never arrived.
        assertEquals(listOf("award"), server.events().map { it.kind })
        assertEquals(1, runBlocking { awardDao.getAll() }.size)
        server.close()
    }
}
