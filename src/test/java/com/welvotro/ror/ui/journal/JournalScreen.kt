/*
 * Starts MainActivity for a stored user and exposes its navigation, so tests can open a screen,
 * find the fragment on show and wait for background work. Kotlin runs property initialisers and
 * init blocks in declaration order. The user row is therefore inserted before the activity
 * property builds the activity; if activity were declared above init, the activity would start
 * with no user.
 */
package com.welvotro.ror.ui.journal

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.database.User
import app.di.SingletonComponentImpl
import com.welvotro.ror.ReachOutReadApplication
import com.welvotro.ror.ui.MainActivity
import com.welvotro.ror.ui.awaitValue
import kotlinx.coroutines.runBlocking
import org.cchmc.ror.readingbees.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app started on MainActivity for a stored user, with the Journal (or another screen) open. */
class JournalScreen(studyCode: String = "") {
    val component = (RuntimeEnvironment.getApplication() as ReachOutReadApplication).generatedComponent() as SingletonComponentImpl

    init {
        runBlocking {
            SingletonComponentImpl.provideUserSettingsDao(component)
                .insertUser(User("Ann", "Bo", false, null, "45229", studyCode, 15, "device"))
        }
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The fragment the navigation host shows. */
    val current get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Returns this, so a screen can be built and navigated in one expression. The idle runs the
     * navigation's main-thread work.
     */
    fun open(destination: Int) = apply {
        navController.navigate(destination)
        idle()
    }

    /** Runs the main looper until [done] holds (Room and the coroutines answer on their own threads). */
    fun waitUntil(done: () -> Boolean) {
        // Polls up to 500 × 10 ms, about five seconds, running the main looper each round.
        awaitValue(tries = 500) { done().takeIf { it } }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
