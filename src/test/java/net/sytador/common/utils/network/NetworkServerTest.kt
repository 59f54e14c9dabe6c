/*
 * Exercises the app's three network paths against the server that StubServerRule runs. These are a
 * Retrofit service call read on the test thread, API helper classes and Volley GsonRequests whose
 * listeners report back through callbacks, and ContentsManager fetching and saving a contents
 * file. Asynchronous tests capture the result in a local variable from the callback and poll
 * waitFor, which runs the main looper so those callbacks are delivered. One test checks that the
 * network error dialog is not opened a second time.
 */
package net.sytador.common.utils.network

import android.app.Activity
import android.os.Looper
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.google.gson.JsonObject
import net.sytador.common.AppInitializer
import net.sytador.common.host.StubServerRule
import net.sytador.common.jsonentity.MyQCoinData
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.api.GetCashBackEventCount
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The app's Retrofit, Volley and contents calls against the stand-in server (stubs/server.py). */
@RunWith(RobolectricTestRunner::class)
class NetworkServerTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * The same polling as in the search tests, but with a 10-second budget.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The reply comes gzipped and wrapped in "d"; the client unzips, unwraps and reads it. */
    @Test
    fun retrofitCallReadsTheCounts() {
        val body = JsonObject()
        body.addProperty("auth_key", "test-auth-key")
        body.addProperty("call_from", "MAIN")
        body.addProperty("last_read_date", "2026-12-05 00:00:00")
        // toBlocking().value() blocks the test thread until the reply is parsed, so this test
        // needs no looper polling.
        val data = QooRetrofitClient.getInstance().commonApiService.getMyItemCount(body).toBlocking().value()
        assertEquals(listOf(2, 2, 1), listOf(data.messageCount, data.cartCount, data.shoppingCount))
        assertEquals("/my/orders", data.alarmMessageLinkUrl)
    }

    /** GetCashBackEventCount stores the number of the user's cashback events and reports the change. */
    @Test
    fun cashBackCountIsStored() {
        // A login key is stored first so the call runs for a logged-in user.
        PreferenceLoginManager.getInstance(context).setLoginKeyValue("test-auth-key")
        var completed = false
        // The anonymous subclass only flags completion, and the stored count is read from
        // preferences afterwards.
        object : GetCashBackEventCount() {
            override fun onComplete() {
                completed = true
            }
        }.call(context)
        waitFor { completed }
        assertEquals(3, PreferenceManager.getInstance(context).cashBackEventCount)
    }

    /**
     * Builds a GsonRequest to openApiUrl + "/" + method, with the auth key as its only parameter.
     * The two lambdas receive the coin amount and any Volley error, so each test chooses which
     * outcome it captures.
     */
    private fun qCoinRequest(method: String, onResult: (String?) -> Unit, onError: (VolleyError) -> Unit): GsonRequest<MyQCoinData> {
        val params = CommJsonObject()
        params.insert("auth_key", "test-auth-key")
        return GsonRequest(MyQCoinData::class.java, AppInitializer.sApplicationInfo.openApiUrl + "/" + method, params,
                object : GsonResponseListener<MyQCoinData>(context) {
                    // A null result passes on a null amount. The success test would then keep
                    // waiting until its timeout.
                    override fun onResult(result: MyQCoinData?) = onResult(result?.coinAmount)
                }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) = onError(error)
        })
    }

    /** Volley: the Q coin amount, read from the "d" wrapper. */
    @Test
    fun volleyCallReadsTheQCoinAmount() {
        var amount: String? = null
        // Volley delivers responses through the main thread, so the listener runs only when
        // waitFor idles the looper.
        Volley.newRequestQueue(context).add(qCoinRequest("GetMyQCoinAmount", { amount = it }, {}))
        waitFor { amount != null }
        assertEquals("1250", amount)
    }

    /** A failed call tells the network-error listener. */
    @Test
    fun failedVolleyCallTellsTheErrorListener() {
        var error: VolleyError? = null
        // The path names a method the server doesn't have, so the reply is an error.
        Volley.newRequestQueue(context).add(qCoinRequest("NoSuchMethod", {}, { error = it }))
        waitFor { error != null }
        // The error keeps the server's HTTP response, and its 404 status is what the test checks.
        assertEquals(404, error!!.networkResponse.statusCode)
    }

    /** A failed Retrofit call shows the network error dialog, and not again right after. */
    @Test
    fun networkErrorDialogIsShownOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This host helper is called before the dialog code so the dialog can appear in tests.
        net.sytador.common.host.allowNetworkErrorDialog()
        RetrofitErrorUtil().showNetworkErrorDialog(activity)
        val first = ShadowAlertDialog.getLatestAlertDialog()
        // The second call comes while the first dialog is still showing.
        RetrofitErrorUtil().showNetworkErrorDialog(activity)
        assertTrue(first.isShowing)
        assertEquals(first, ShadowAlertDialog.getLatestAlertDialog())
        // Exactly one dialog has been shown across both calls.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size)
    }

    /** Contents come from the server, are saved with their version, and are handed over parsed. */
    @Test
    fun contentsAreFetchedAndSaved() {
        var loaded: JsonObject? = null
        // Asks for the "ContentsMainCategory5" contents, with this test as the first argument, and
        // has the "Contents.json" file parsed into a JsonObject.
        ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsMainCategory5", "Contents.json", JsonObject::class.java, object : OnContentsManagerListener {
            override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T) {
                // Each call of the listener overwrites the captured object, so the latest parsed
                // one is checked.
                loaded = parsingObject as JsonObject?
            }
        })
        waitFor { loaded != null }
        assertEquals(3, loaded!!.getAsJsonArray("list").size())
        // The version info text must contain the key followed by " : 3".
        assertTrue(ContentsManager.getInstance().contentsVersionInfo.contains("ContentsMainCategory5 : 3"))
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
