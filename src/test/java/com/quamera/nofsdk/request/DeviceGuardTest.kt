/*
 * Robolectric tests of the device guard that card registrations start. resetDeviceGuard clears
 * VGuardService's static state and drops the cache handler, so each test begins with no guard. One
 * test installs a launcher activity under the first package DeviceRiskChecker lists, then expects
 * the registration to end with N and 9979 and no screen started. The other backs out of the card
 * screen, waits for the app to count as in background, reopens the screen and expects a new row in
 * the cache log.
 */
package com.quamera.nofsdk.request

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.database.DatabaseUtils
import com.caldefen.android.CacheConfig
import com.caldefen.android.vguard.AppInBackgroundFinder
import net.sytador.common.host.waitUntil
import net.sytador.common.netsclick.NetsClickService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vkey.android.vos.risk.DeviceRiskChecker

/** Forgets the device guard (kept by VGuardService for the app's life) and its cache, so a registration starts it anew. */
fun resetDeviceGuard() {
    // The fields are private statics, so reflection with isAccessible is needed, and set takes a
    // null receiver because no instance is involved.
    for (name in listOf("hook", "threat")) {
        VGuardService::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    (VGuardService::class.java.getDeclaredField("waiting").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    AppInBackgroundFinder.getInstance().destroy()
    CacheConfig.databaseHandler = null
}

/** The device guard a card registration starts: its risk result decides the registration, and the card screen's resume rescans. */
@RunWith(RobolectricTestRunner::class)
class DeviceGuardTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun registrationOnADeviceWithAListedRiskAppFailsWithoutCardScreen() {
        resetDeviceGuard()
        val app = RuntimeEnvironment.getApplication()
        // The test takes the checker's own first listed package, so it follows whatever list
        // DeviceRiskChecker carries.
        val listed = DeviceRiskChecker(app).packageNames[0] as String
        val main = ComponentName(listed, "$listed.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        // A MAIN and LAUNCHER filter lets launcher-activity queries to the package manager find
        // the listed package.
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            addCategory(Intent.CATEGORY_DEFAULT)
        })

        var result: List<String>? = null
        NetsClickService.doRegistration("M1", "U1", host) { s, code, sdk -> result = listOf(s, code, sdk) }
        // The result arrives asynchronously, so waitUntil polls until the callback has stored it.
        waitUntil { result != null }
        assertEquals(listOf("N", "9979", "9979"), result)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun comingBackToTheCardScreenAsksTheGuardToScanAgain() {
        resetDeviceGuard()
        fun openScreen(): NofRegistrationWebViewActivity {
            NofService.doRegistration(host, "M100", "U200") { _, _ -> }
            waitUntil { shadowOf(host).peekNextStartedActivity() != null }
            return Robolectric.buildActivity(NofRegistrationWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        }
        fun logged() = DatabaseUtils.queryNumEntries(CacheConfig.databaseHandler.readableDatabase, "log")

        openScreen().onBackPressed()
        // Waiting for the background state makes the second openScreen a return to the app rather
        // than a first start.
        waitUntil { AppInBackgroundFinder.getInstance().wasInBackground() }
        // This log row count is the baseline, and a larger count afterwards shows that a new scan
        // wrote to the cache.
        val before = logged()
        openScreen()
        waitUntil { logged() > before }
        // the scan cannot run (its key data is not in the sources): its failure is what the cache holds
        val last = DatabaseUtils.stringForQuery(CacheConfig.databaseHandler.readableDatabase, "SELECT message FROM log ORDER BY id DESC LIMIT 1", null)
        assertTrue(last.contains("ArrayIndexOutOfBoundsException"))
    }
}
