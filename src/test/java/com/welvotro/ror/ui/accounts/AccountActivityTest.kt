/*
 * Drives the first-run profile form. It fills the fields through the view binding, clicks
 * continue, then checks the stored user, the event the stub server received and the next activity.
 * The activity is built lazily during the test body, after the fresh-database rule has run. Saving
 * and posting happen off the main thread, so results are polled with awaitValue.
 */
package com.welvotro.ror.ui.accounts

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import app.database.User
import app.database.UserDao
import app.di.FreshDatabases
import app.di.SingletonComponentImpl
import com.welvotro.ror.ReachOutReadApplication
import com.welvotro.ror.ui.MainActivity
import com.welvotro.ror.ui.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Locale

/** The first-run profile form. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    @get:Rule
    val databases = FreshDatabases()
    /**
     * Started with each test instance and closed in stop.
     */
    private val server = StubServer.start().useForApp()
    /**
     * Lazy, so the activity is built inside the test after the rule's setup rather than while the
     * instance is constructed.
     */
    private val activity by lazy { Robolectric.buildActivity(AccountActivity::class.java).setup().get() }
    private val users: UserDao by lazy {
        SingletonComponentImpl.provideUserSettingsDao(
            (RuntimeEnvironment.getApplication() as ReachOutReadApplication).generatedComponent() as SingletonComponentImpl)
    }

    @After
    fun stop() = server.close()

    /**
     * Fills every field the form needs. The parent name can be passed as blank to trigger
     * validation.
     */
    private fun fill(parent: String = "Ann") = with(activity.binding) {
        parentName.setText(parent)
        childName.setText("Bo")
        zipcode.setText("45229")
        studyCodeInputTextActivity.setText("S1")
    }


    /**
     * Stays null until the form has saved a user.
     */
    private fun storedUser(): User? = runBlocking { users.getUser() }

    @Test
    fun continueSavesTheUserPostsTheSettingsEventAndOpensMain() {
        fill()
        // DatePicker months are zero-based, so 2 means March and the stored birthday reads
        // 03/15/2021.
        activity.binding.datePicker.updateDate(2021, 2, 15)
        activity.binding.continueButton.performClick()

        val user = awaitValue(tries = 500) { storedUser() }
        assertEquals(listOf("Ann", "Bo", "45229", "S1", "03/15/2021"),
            listOf(user.parentName, user.childName, user.zipCode, user.studyCode, user.formattedBirthday()))
        // No goal is entered here, so 15 is the value the form stores by itself. The fingerprint
        // only has to be non-empty.
        assertEquals(15, user.readingGoal)
        assertFalse(user.notBorn)
        assertTrue(user.deviceFingerprint.isNotEmpty())
        // The settings event is the first server event of kind track. Its body must carry the
        // entered parent name and zip code.
        val event = awaitValue(tries = 500) { server.events().firstOrNull { it.kind == "track" } }
        assertTrue(event.body, event.body.contains("Ann") && event.body.contains("45229"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyParentNameShowsTheDialogAndSavesNothing() {
        fill(parent = "")
        activity.binding.datePicker.updateDate(2021, 2, 15)
        activity.binding.continueButton.performClick()

        // Validation happens right away on click, so the dialog is already showing without any
        // polling.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Please enter a parent name", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // The short sleep and looper pass give any background save time to land, so the checks
        // below truly show that nothing was stored, started or sent.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(storedUser())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(server.events().isEmpty())
    }

    @Test
    fun notBornYetDisablesTheBirthdayAndContinuePassesWithoutOne() {
        fill()
        // Ticking the not-born box disables the birthday input. Continue must then pass without a
        // date and store a null birthday.
        activity.binding.checkBox.performClick()
        assertFalse(activity.binding.birthdayLayout.isEnabled)
        activity.binding.continueButton.performClick()

        val user = awaitValue(tries = 500) { storedUser() }
        assertTrue(user.notBorn)
        assertNull(user.birthday)
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun pickingADateWritesTheBirthday() {
        // Month 10 is November. The field shows only the month and year, while the stored date
        // keeps the day.
        activity.binding.datePicker.updateDate(2020, 10, 3)
        assertEquals("11/2020", activity.binding.birthday.text.toString())
        assertEquals("2020-11-03", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(activity.birthday!!))
    }
}
