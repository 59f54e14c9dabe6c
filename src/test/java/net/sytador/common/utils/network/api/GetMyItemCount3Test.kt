/*
 * Runs GetMyItemCount3 for a logged-in test user against the server that StubServerRule runs. It
 * captures the parsed data from result() and waits for complete(), then compares the counts the
 * request stored in preferences with the parsed cart count.
 */
package net.sytador.common.utils.network.api

import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GetMyItemCount3 asks the stand-in server for the user's counts and stores them. */
@RunWith(RobolectricTestRunner::class)
class GetMyItemCount3Test {
    @Test
    fun countsAreStored() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceLoginManager.getInstance(context).setLoginKeyValue("test-auth-key")
        var completed = false
        var result: MyItemCountData? = null
        // The subclass only captures what result() and complete() receive. The assertions read
        // what the request stored.
        object : GetMyItemCount3(context) {
            override fun result(myItemCountData: MyItemCountData) {
                result = myItemCountData
            }

            override fun complete() {
                completed = true
            }
        }.request()
        waitUntil { completed }
        val prefs = PreferenceManager.getInstance(context)
        // no last read date stored: every message of the test user counts as unread
        assertEquals(listOf(3, 2, 1), listOf(prefs.qpostMessageCount, prefs.currentCartCount, prefs.orderCount))
        // The parsed cart count equals the stored currentCartCount.
        assertEquals(2, result!!.cartCount)
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
