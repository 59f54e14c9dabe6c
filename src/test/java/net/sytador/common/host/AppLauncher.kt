package net.sytador.common.host

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): does Android's part of a launch under Robolectric. Robolectric creates the
 * application from the manifest; this sends the launcher intent, starts each activity that the running one
 * starts, and prints the screen it ends on. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        val server = StubServer.startIfPresent()
        try {
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var current: Activity? = null
            var steps = 0
            while (intent != null && steps++ < 10) {
                val name = intent.component?.className ?: break
                println("start: $name")
                val cls = try {
                    Class.forName(name).asSubclass(Activity::class.java)
                } catch (e: Throwable) {
                    println("stopped: $name cannot be created ($e)")
                    break
                }
                current = try {
                    Robolectric.buildActivity(cls, intent).setup().get()
                } catch (e: Throwable) {
                    println("stopped: $name failed to start ($e)")
                    break
                }
                ShadowLooper.idleMainLooper()
                intent = shadowOf(app).nextStartedActivity
            }
            // the screen's data arrives from background threads: let the main looper run their replies for a while
            repeat(20) {
                Thread.sleep(250)
                ShadowLooper.idleMainLooper()
            }
            if (current != null) {
                println("screen: ${current.javaClass.name}${if (current.isFinishing) " (finishing)" else ""}")
                printTexts(current.window.decorView)
            }
        } finally {
            server?.stop()
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
