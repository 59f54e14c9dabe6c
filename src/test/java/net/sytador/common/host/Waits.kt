package net.sytador.common.host

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until the condition holds (replies of the stand-in server arrive there); with a step,
 * the test clock also moves on by it each round (for posted delays).
 */
fun waitUntil(step: Duration = Duration.ZERO, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 40_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
}

/** Lets the next network-error dialog show: the app's timer outlives a test, the test clock does not. */
fun allowNetworkErrorDialog() {
    net.sytador.common.utils.network.NetworkTimer::class.java.getDeclaredField("startedAt").apply { isAccessible = true }.setLong(net.sytador.common.utils.network.NetworkTimer, -1L)
}
