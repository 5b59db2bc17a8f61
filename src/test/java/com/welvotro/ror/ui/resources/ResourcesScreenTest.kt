package com.welvotro.ror.ui.resources

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.database.User
import app.di.FreshDatabases
import app.di.SingletonComponentImpl
import app.tracker.AwardType
import app.util.DeviceFingerprint
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvotro.ror.data.room.AwardsDatabase
import com.welvotro.ror.ui.MainActivity
import com.welvotro.ror.viewmodels.ResourcesViewModel
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.cchmc.ror.readingbees.R
import resources.ui.ResourcesAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The Resources screens in MainActivity, for a user in zip code 45229, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ResourcesScreenTest {
    @get:Rule
    val databases = FreshDatabases()

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    private val moreBooks = listOf(
        "Lists of Great Children's Books", "Public Libraries", "Main Street Library",
        "Free Books to Keep", "Free book program", "Story Times", "Saturday story time",
    )

    @Before
    fun openResources() {
        server = StubServer.start().useForApp()
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
        runBlocking {
            SingletonComponentImpl.provideUserSettingsDao(app.generatedComponent() as SingletonComponentImpl)
                .insertUser(User("Ann", "Bo", false, null, "45229", "", 3, "device"))
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.resources_fragment
    }

    @After
    fun stopServer() = server.close()

    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun screen() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun list() = screen().findViewById<RecyclerView>(R.id.resourcesRecView)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of each row the list shows, top to bottom. */
    private fun rows(): List<String> = list().let { l -> (0 until l.childCount).map { texts(l.getChildAt(it)).joinToString() } }

    /** Taps "More Books!" once the resources have arrived. */
    private fun openMoreBooks() {
        waitFor { rows().size == 6 && ViewModelProvider(activity)[ResourcesViewModel::class.java].allItems.size > 13 }
        list().getChildAt(1).performClick()
        waitFor { rows() == moreBooks }
    }

    @Test
    fun gridShowsSixCategoriesAndOneOpensItsListUnderSubcategoryHeaders() {
        waitFor { rows().size == 6 }
        assertEquals(listOf("Community Connections", "More Books!", "Building Skills & Interest",
            "Support for Parents & Caregivers", "Childcare & School", "Screen-Free Fun"), rows())

        openMoreBooks()
        assertEquals("More Books!", screen().findViewById<TextView>(R.id.textViewResourcesTitle).text.toString())
        val headers = (0 until list().childCount).filter { list().getChildViewHolder(list().getChildAt(it)).itemViewType == 0 }
        assertEquals(listOf(0, 1, 3, 5), headers)
    }

    @Test
    fun searchNarrowsByNameAndLocalKeepsResourcesTargetedToTheZipCode() {
        openMoreBooks()
        val search = screen().findViewById<androidx.appcompat.widget.SearchView>(R.id.resources_search)
        search.setQuery("STORY", false)
        waitFor { rows() == listOf("Saturday story time") }
        search.setQuery("", false)
        waitFor { rows() == moreBooks }

        screen().findViewById<View>(R.id.radioButtonLocal).performClick()
        waitFor { rows() == listOf("Main Street Library") }
        screen().findViewById<View>(R.id.radioButtonAll).performClick()
        waitFor { rows() == moreBooks }
    }

    @Test
    fun tappingAResourcePostsItsEventRecordsTheAwardAndOpensItsAddress() {
        openMoreBooks()
        list().getChildAt(2).performClick()

        val awards = AwardsDatabase.INSTANCE!!.awardDao()
        waitFor { server.events().isNotEmpty() && runBlocking { awards.getAll() }.isNotEmpty() }
        val event = server.events().single()
        assertEquals("login", event.kind())
        assertTrue(event.body(), event.body().contains(DeviceFingerprint.getDeviceFingerprint(activity)))
        assertEquals(listOf(AwardType.VISIT_LINK to 1), runBlocking { awards.getAll() }.map { it.awardType to it.count })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/library", intent.dataString)

        // A second tap, on the row just as a list update removes it, opens that row and counts on
        val row = list().getChildAt(2)
        (list().adapter as ResourcesAdapter).apply { displayedItems.removeAt(2); notifyItemRemoved(2) }
        row.performClick()
        waitFor { runBlocking { awards.getAll() }.single().count == 2 }
        assertEquals("https://example.org/library", shadowOf(activity).nextStartedActivity.dataString)
    }
}
