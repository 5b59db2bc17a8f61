/*
 * Checks where the launcher activity leads. With no stored user it goes to the account form, with
 * a stored user it goes to MainActivity on the dashboard, and when remote config demands an
 * upgrade it goes nowhere. Each test gets fresh databases and its own stub server, started before
 * the test and closed after it. The splash decides asynchronously, so awaitNextActivity polls for
 * the started intent instead of reading it once.
 */
package com.welvotro.ror.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.database.User
import app.di.FreshDatabases
import app.di.SingletonComponentImpl
import com.welvotro.ror.ReachOutReadApplication
import kotlinx.coroutines.runBlocking
import org.cchmc.ror.readingbees.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val databases = FreshDatabases()

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // JUnit applies the rule around @Before, so the server starts after the fresh databases
        // are in place.
        server = StubServer.start().useForApp()
    }

    @After
    fun stopServer() = server.close()

    /**
     * Read from the running application's generated component on every access.
     */
    private val component
        get() = (RuntimeEnvironment.getApplication() as ReachOutReadApplication).generatedComponent() as SingletonComponentImpl

    @Test
    fun newUserStartsToAccountActivity() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("com.welvotro.ror.ui.accounts.AccountActivity", awaitNextActivity(splash).component!!.className)
    }

    @Test
    fun storedUserStartsToMainActivityOnTheDashboard() {
        runBlocking {
            SingletonComponentImpl.provideUserSettingsDao(component)
                .insertUser(User("Ann", "Bo", false, null, "45229", "", 3, "device"))
        }
        // The user is stored before the splash is built, so its lookup finds the user.
        val next = awaitNextActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // Building MainActivity from the splash's intent passes on whatever extras the splash
        // added.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.dashboard_fragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun forcedUpgradeStopsAtTheSplash() {
        // The defaults are set before the splash is built, so its version check reads them.
        component.firebaseConfigRepositoryProvider.get().remoteConfig
            .setDefaultsAsync(mapOf<String, Any>("forceAppUpgradeMinVersion" to 120))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A single looper pass is run, so the null check covers whatever the splash starts during
        // setup and that one pass.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(splash.getString(R.string.force_upgrade), splash.findViewById<TextView>(R.id.splash_message).text.toString())
    }

    companion object {
        /** Runs the main looper until the activity starts another one (Room answers on its own threads). */
        fun awaitNextActivity(activity: Activity): Intent {
            // Polls up to 500 × 10 ms, about five seconds.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                // nextStartedActivity removes the intent it returns, so each started activity is
                // seen only once.
                shadowOf(activity).nextStartedActivity?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no activity started")
        }
    }
}
