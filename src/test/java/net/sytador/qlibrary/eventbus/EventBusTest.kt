/*
 * Registers a plain Subscriber with the default EventBus and posts events through
 * EventBusPostHelper. The tests check that only the QshoppingEventObj handler runs, that
 * registering twice still delivers once, and that a post from a worker thread waits for the main
 * looper. The shared subscriber is unregistered after each test, so a registration left by one
 * test cannot receive events in the next.
 */
package net.sytador.qlibrary.eventbus

import android.os.Looper
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventBusTest {
    class Subscriber {
        val received = ArrayList<String>()
        val threads = ArrayList<Thread>()

        fun onEvent(event: QshoppingEventObj) {
            received.add(event.getmEventMethodName() + ":" + event.getmEventObj())
            threads.add(Thread.currentThread())
        }

        /**
         * This handler has the same name but takes a String; any entry it added would break the
         * exact-list assertions.
         */
        fun onEvent(other: String) {
            received.add("wrong type $other")
        }
    }

    private val subscriber = Subscriber()

    @After
    fun tearDown() = EventBus.getDefault().unregister(subscriber)

    @Test
    fun postedEventReachesRegisteredSubscriberOnceAndStopsAfterUnregister() {
        EventBus.getDefault().register(subscriber)
        EventBus.getDefault().register(subscriber) // a base class and its subclass both register
        EventBusPostHelper.postEvent("event_action_cart_badge_change", true)
        // One entry, not two, shows that the repeated register kept a single subscription and that
        // the String handler was skipped.
        assertEquals(listOf("event_action_cart_badge_change:true"), subscriber.received)

        EventBus.getDefault().unregister(subscriber)
        EventBusPostHelper.postEvent("refresh_login_info")
        assertEquals(1, subscriber.received.size)
    }

    @Test
    fun eventPostedOffTheMainThreadIsDeliveredOnTheMainThread() {
        EventBus.getDefault().register(subscriber)
        val poster = Thread { EventBusPostHelper.postEvent("speech_off") }
        poster.start()
        poster.join()
        // Nothing has arrived yet, because the worker's post is queued on the main looper, which
        // runs only when idled.
        assertEquals(0, subscriber.received.size)

        shadowOf(Looper.getMainLooper()).idle()
        // postEvent with only a name carries a null object, which the concatenation renders as
        // null.
        assertEquals(listOf("speech_off:null"), subscriber.received)
        assertEquals(Looper.getMainLooper().thread, subscriber.threads[0])
    }
}
