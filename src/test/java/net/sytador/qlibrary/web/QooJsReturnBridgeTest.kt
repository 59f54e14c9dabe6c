/*
 * Creates the bridge on the main thread and calls it from a second thread, as a page does. Both
 * results are held back until the main looper runs, then reach the listener in call order, each
 * tagged with its function id.
 */
package net.sytador.qlibrary.web

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QooJsReturnBridgeTest {
    @Test
    fun pageResultsReachTheListenerOnTheThreadThatMadeTheBridge() {
        val received = mutableListOf<String>()
        val bridge = QooJsReturnBridge()
        bridge.setExecuteListener(object : QooJsReturnBridgeListener {
            override fun returnResult(functionID: Int, result: String?) {
                // An assertion failing here throws while the looper is idled, so it fails the
                // test.
                assertTrue(Looper.myLooper() == Looper.getMainLooper())
                received.add("$functionID=$result")
            }

            override fun returnResultForBool(functionID: Int, result: Boolean) {
                received.add("$functionID=$result")
            }
        })
        // The WebView calls the bridge on its own thread, as a page does.
        val page = Thread {
            bridge.returnResult(QooJsReturnBridge.GET_PAGE_TITLE, "Title")
            bridge.returnResultForBool(QooJsReturnBridge.IS_ACTIVATE_SHARE, true)
        }
        page.start()
        page.join()
        // Empty after join, because the worker's calls were posted to the main looper rather than
        // delivered on the worker thread.
        assertTrue(received.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        // The expected strings take the ids as 86 and 87; the template renders the Boolean as
        // true.
        assertEquals(listOf("86=Title", "87=true"), received)
    }
}
