/*
 * Robolectric tests of two device features the web bridge uses. The first grants fine location,
 * enables GPS and queues two requests on AppLocationManager, each of whose callbacks cancels
 * updates on receipt. It then simulates a single fix and expects both requests to get it, in
 * order. The second opens ShareActivity with type 1 and JSON page data, swaps the data through
 * setChangeShareData, and checks that the send intent carries the new title and link.
 */
package net.sytador.common.bridge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.utils.AppLocationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules of the location manager and the share screen that the web page's bridge jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class DeviceFeatureBridgeTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Both requests waiting for a fix get it, even when the first one cancels the waiting requests. */
    @Test
    fun locationFixReachesEveryWaitingRequest() {
        // Permission and an enabled GPS provider are in place before init runs.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = activity.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val manager = AppLocationManager(activity)
        manager.init()

        val got = mutableListOf<String>()
        val callback = { name: String ->
            object : AppLocationManager.RequestCallback {
                override fun onLocationChanged(location: Location) { got.add("$name ${location.latitude}"); manager.canCelUpdate() }
                override fun onLocationChangedWithCallback(location: Location) {}
            }
        }
        manager.requestLocation(callback("first"))
        manager.requestLocation(callback("second"))
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 1.29; longitude = 103.85; time = System.currentTimeMillis() }
        shadowOf(locationManager).simulateLocation(fix)
        // Idling the main looper runs any callback work queued on it before the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("first 1.29", "second 1.29"), got)
    }

    @Test
    fun shareScreenSendsThePageLink() {
        val intent = Intent(activity, ShareActivity::class.java)
            .putExtra("type", 1)
            .putExtra("data", """{"url":"http://127.0.0.1:8765/g/1","title":"Item","image":""}""")
        val share = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        assertEquals("Item", share.findViewById<TextView>(R.id.share_title_text).text.toString())

        share.setChangeShareData("""{"url":"http://127.0.0.1:8765/g/2","title":"Other"}""")
        share.findViewById<android.view.View>(R.id.share_send_btn).performClick()
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does.
        val send = shadowOf(share).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text is the changed title, a newline, then the changed URL, so data set after the
        // screen starts replaces the original.
        assertEquals("Other\nhttp://127.0.0.1:8765/g/2", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
