/*
 * Runs the app once for inspection. It optionally stores a profile, builds the launcher activity
 * and polls the main looper until that activity starts another one. It then builds the started
 * activity from its intent, prints every visible text and renders the window to a PNG. The whole
 * run sits inside the server's use block, so the server closes even if drawing or writing fails.
 */
package com.welvotro.ror.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.database.User
import app.di.SingletonComponentImpl
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The start command (scripts/start.sh), not a test (surefire's default includes don't match its
 * name): starts the stub server and the launcher activity, follows it to the screen it opens,
 * prints the texts shown there and writes the screen as a PNG (-Dstart.png, default
 * target/start.png). -Dstart.user=1 stores a profile first, as if the app had been set up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StubServer.start().useForApp().use {
            // Only the property's presence is checked; any value turns this on.
            if (System.getProperty("start.user") != null) {
                // The application is reached through the generic component manager to get its
                // generated component.
                val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
                runBlocking {
                    SingletonComponentImpl.provideUserSettingsDao(app.generatedComponent() as SingletonComponentImpl)
                        .insertUser(User("Pat", "Sam", false, null, "45229", "", 3, "start"))
                }
            }
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            println("Started ${activity.javaClass.name}")
            // Allows up to 300 rounds of 10 ms sleep plus looper time, about three seconds, for
            // the splash to start its successor. If nothing starts in that time, the splash itself
            // is printed and drawn.
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(activity).nextStartedActivity
                if (next != null) {
                    val name = next.component!!.className
                    // A started class that cannot be loaded ends the loop, and the splash stays as
                    // the screen.
                    val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { null }
                    if (cls == null) {
                        println("It opens $name, which is not in the build yet; showing the splash.")
                        break
                    }
                    @Suppress("UNCHECKED_CAST")
                    activity = Robolectric.buildActivity(cls as Class<Activity>, next).setup().get()
                    println("It opens $name")
                    // Let the screen's loads from the stub server arrive before it is shown.
                    repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
                    break
                }
                Thread.sleep(10)
            }
            println("The screen shows:")
            printTexts(activity.window.decorView)
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // Native graphics mode makes draw render real pixels into the bitmap.
            root.draw(Canvas(bitmap))
            val png = File(System.getProperty("start.png", "target/start.png"))
            // PNG is lossless, so the quality argument of 100 has no effect.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to ${png.absolutePath}")
        }
    }

    /**
     * Walks the view tree depth first and prints the non-blank texts of visible views in layout
     * order.
     */
    private fun printTexts(view: View) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            println("  [${view.javaClass.simpleName}] ${view.text}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
