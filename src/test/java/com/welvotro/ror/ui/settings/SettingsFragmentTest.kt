package com.welvotro.ror.ui.settings

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.database.User
import app.di.FreshDatabases
import app.di.SingletonComponentImpl
import app.tracker.AwardType
import com.welvotro.ror.ReachOutReadApplication
import com.welvotro.ror.data.room.AwardsDatabase
import com.welvotro.ror.ui.MainActivity
import com.welvotro.ror.ui.awaitValue
import kotlinx.coroutines.runBlocking
import org.cchmc.ror.readingbees.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Locale

/** Settings, opened through the main screen's navigation on a stored profile; leaving is pausing. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @get:Rule
    val databases = FreshDatabases()
    private val server = StubServer.start().useForApp()
    private val users by lazy {
        SingletonComponentImpl.provideUserSettingsDao(
            (RuntimeEnvironment.getApplication() as ReachOutReadApplication).generatedComponent() as SingletonComponentImpl)
    }
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun stop() = server.close()


    private fun user(): User = runBlocking { users.getUser() }

    /** Stores a profile with this goal, opens Settings and waits until its form shows the profile. */
    private fun open(goal: Int): SettingsFragment {
        val birthday = SimpleDateFormat("MM/dd/yyyy", Locale.US).parse("03/15/2021")
        runBlocking { users.insertUser(User("Ann", "Bo", false, birthday, "45229", "S1", goal, "device")) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.settings_fragment)
        val fragment = awaitValue(tries = 500) { host.childFragmentManager.primaryNavigationFragment as? SettingsFragment }
        return awaitValue(tries = 500) { fragment.takeIf { it.binding.childName.text!!.isNotEmpty() && it.binding.seekBar.progress == goal } }
    }

    /** Leaves Settings, then waits until the stored profile passes the check. */
    private fun leave(saved: (User) -> Boolean) {
        main.pause()
        awaitValue(tries = 500) { user().takeIf(saved) }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun goalAwards() = runBlocking { AwardsDatabase.INSTANCE!!.awardDao().getAll() }.filter { it.awardType == AwardType.INCREASE_GOAL }

    @Test
    fun showsTheStoredProfileEachValueInItsOwnBox() {
        val form = open(goal = 20).binding
        assertEquals(listOf("Ann", "Bo", "45229", "S1", "03/2021", "20"),
            listOf(form.parentName, form.childName, form.zipcode, form.studyCodeInputText, form.birthday, form.volumeText)
                .map { it.text.toString() })
    }

    @Test
    fun leavingStoresAChangedNameAndPostsTheSettingsEventOnlyWhenSomethingChanged() {
        open(goal = 10)
        leave { true }
        assertTrue(server.events().isEmpty())

        open(goal = 10).binding.childName.setText("Cy")
        leave { it.childName == "Cy" }
        assertEquals(listOf("45229", "S1"), listOf(user().zipCode, user().studyCode))
        val event = awaitValue(tries = 500) { server.events().firstOrNull { it.kind == "track" } }
        assertTrue(event.body, event.body.contains("Cy"))
    }

    @Test
    fun raisingTheGoalRecordsTheIncreasedGoalAwardLoweringDoesNot() {
        open(goal = 10).binding.seekBar.progress = 5
        leave { it.readingGoal == 5 }
        assertTrue(goalAwards().isEmpty())

        open(goal = 10).binding.seekBar.progress = 20
        leave { it.readingGoal == 20 }
        assertEquals(1, awaitValue(tries = 500) { goalAwards().takeIf { it.isNotEmpty() } }.size)
        awaitValue(tries = 500) { server.events().firstOrNull { it.kind == "award" && it.body.contains("Increased-Goal") } }
    }
}
