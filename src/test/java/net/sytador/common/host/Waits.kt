package net.sytador.common.host

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (replies of the stand-in server arrive there). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Lets the next network-error dialog show: the app's timer outlives a test, the test clock does not. */
fun allowNetworkErrorDialog() {
    net.sytador.common.utils.network.NetworkTimer::class.java.getDeclaredField("startedAt").apply { isAccessible = true }.setLong(net.sytador.common.utils.network.NetworkTimer, -1L)
}
