/*
 * Feeds RemoteMessage objects and a new token straight into SytadorMessagingService and checks the
 * results. Each message's msg data entry carries a JSON object. The first two tests read the
 * notification it posted by id, then replay the notification's content intent into
 * PushRelayActivity to see which screen the relay starts. The first test also checks the badge
 * broadcast and the stored badge url. The token test polls DefaultDataManager until the token is
 * stored while StubServer runs.
 */
package net.sytador.common.push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import net.sytador.common.activitys.PushRelayActivity
import net.sytador.common.host.StubServer
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A message delivered to the messaging service becomes a notification that opens its link; a new token reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use builds and sets up a new service instance.
     */
    private val service get() = Robolectric.setupService(SytadorMessagingService::class.java)

    /**
     * The message id and the to entry are the same in every test; only the msg JSON changes.
     */
    private fun message(msg: String) = RemoteMessage.Builder("1234@fcm.googleapis.com")
        .setMessageId("m-1").addData("msg", msg).addData("to", "server-to").build()

    @Test
    fun messageBecomesNotificationThatOpensItsLink() {
        val link = "http://127.0.0.1:8765/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1"
        service.onMessageReceived(message("""{"t":"Sale","ct":"Today only","mn":"120034","type":"DF","ap":"$link"}"""))

        val nm = shadowOf(context.getSystemService(NotificationManager::class.java))
        val notification = nm.getNotification(34) // id: the message number's last 4 digits
        assertEquals("Sale", shadowOf(notification).contentTitle.toString())
        assertEquals("Today only", shadowOf(notification).contentText.toString())
        // last takes the most recent badge broadcast, which after this single message carries a
        // count of 1.
        val badge = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }
        assertEquals(1, badge.getIntExtra("badge_count", -1))
        assertEquals(link, PreferenceManager.getInstance(context).badgeUrl)

        // The pending intent is not fired by Robolectric, so its saved intent is replayed by hand
        // into the relay.
        val relayIntent = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(PushRelayActivity::class.java.name, relayIntent.component!!.className)
        // create() alone is enough: during creation the relay starts the next screen and finishes.
        val relay = Robolectric.buildActivity(PushRelayActivity::class.java, relayIntent).create().get()
        val opened = shadowOf(relay).nextStartedActivity
        assertEquals("net.sytador.common.newweb.ShoppingWebActivity", opened.component!!.className)
        assertEquals(link, opened.getStringExtra("url"))
        assertTrue(relay.isFinishing)
    }

    @Test
    fun messageWithoutLinkOpensHome() {
        service.onMessageReceived(message("""{"t":"Hello","ct":"No link","mn":"7","type":"SI"}"""))
        // With mn 7 the id is simply 7, because a number shorter than four digits keeps all of
        // them.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(7)
        val relay = Robolectric.buildActivity(PushRelayActivity::class.java,
            shadowOf(notification.contentIntent).savedIntents.last()).create().get()
        // Without an ap link the relay goes to IntroBannerActivity instead of ShoppingWebActivity.
        assertEquals("net.sytador.common.activitys.IntroBannerActivity", shadowOf(relay).nextStartedActivity.component!!.className)
    }

    @Test
    fun newTokenIsRegisteredWithTheServer() {
        val server = StubServer.startIfPresent()
        try {
            // The stored key does not change within onNewToken, so the loop idles the looper and
            // sleeps in 10 ms steps until it matches, failing after 10 seconds.
            service.onNewToken("token-abc")
            val end = System.currentTimeMillis() + 10_000
            while (DefaultDataManager.getInstance(context).pushMessageRegKey != "token-abc") {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue(PreferenceManager.getInstance(context).isFcmPushTokenRegistered)
        } finally {
            server!!.stop()
        }
    }
}
