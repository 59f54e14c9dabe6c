/*
 * Robolectric tests of the payment pieces the page's bridge calls. SamsungPayManager reports
 * status 0 at construction and rejects an in-app payment through onFailure. NETS registration
 * opens the card screen and passes the screen's result on as status, code and SDK code, while PIN
 * debit answers N straight away. The Q-coin test saves a password per customer ID, checks that the
 * stored value does not contain it and that loading gives it back, then deletes it.
 */
package net.sytador.common.bridge

import android.app.Activity
import android.os.Bundle
import com.quamera.nofsdk.request.NofRegistrationWebViewActivity
import com.quamera.nofsdk.request.NofService
import com.quamera.nofsdk.request.resetDeviceGuard
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import com.google.gson.Gson
import net.sytador.common.jsonentity.SPAYInAppPayInfo
import net.sytador.common.host.waitUntil
import net.sytador.common.netsclick.NetsClickService
import net.sytador.common.utils.QCoinPasswordManager
import net.sytador.common.utils.SamsungPayManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment services the page calls: none is there on this host, and none reports a payment as made. */
@RunWith(RobolectricTestRunner::class)
class PaymentBridgeTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun samsungPayIsNotReadyAndRefusesToPay() {
        var status = -1
        val manager = SamsungPayManager(activity, object : StatusListener {
            override fun onSuccess(s: Int, bundle: Bundle?) { status = s }
            override fun onFail(errorCode: Int, bundle: Bundle?) { status = -2 }
        })
        // The status is set during construction, since it is checked right afterwards; -1 would
        // mean no callback fired, and -2 would mean onFail.
        assertEquals(0, status) // SPAY_NOT_SUPPORTED: the page is told "N"
        assertFalse(manager.isPayReady)

        var paid = false
        var failed = false
        val payInfo = Gson().fromJson("""{"amount":"10.5","resultCallback":"cb"}""", SPAYInAppPayInfo::class.java)
        manager.requestInAppPay(payInfo, object : PaymentManager.CustomSheetTransactionInfoListener {
            override fun onSuccess(info: CustomSheetPaymentInfo?, result: String?, bundle: Bundle?) { paid = true }
            override fun onFailure(errorCode: Int, bundle: Bundle?) { failed = true }
            override fun onCardInfoUpdated(cardInfo: CardInfo?, sheet: CustomSheet?) {}
        })
        assertTrue(failed)
        assertFalse(paid)
    }

    @Test
    fun netsClickRegistrationRunsTheCardScreenAndDebitIsNotAvailable() {
        var registration: List<String>? = null
        resetDeviceGuard()
        NetsClickService.doRegistration("M1", "U1", activity) { s, code, sdk -> registration = listOf(s, code, sdk) }
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null } // the guard's risk check reports first
        assertEquals(NofRegistrationWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        NofService.getRegistrationInstace().onResult(false, "9992") // the user backed out
        // The screen's code goes through unchanged as both the result code and the SDK code, with
        // N as the status.
        assertEquals(listOf("N", "9992", "9992"), registration)

        var debit: String? = null
        NetsClickService.doDebitWithPIN("10.00", "00", "crypt", activity) { s, _, _ -> debit = s }
        // The debit callback has already run by the time doDebitWithPIN returns, since no wait
        // comes before the check.
        assertEquals("N", debit)
    }

    @Test
    fun qCoinPasswordIsKeptEncryptedPerCustomer() {
        val manager = QCoinPasswordManager.getInstance(activity)
        manager.saveQCoinPassword("C1", "pw-1")
        val stored = manager.getQCoinKeyData("C1")
        // The stored value must not hold the plain password, while getOriginalId maps the stored
        // id back to C1.
        assertFalse(stored.value.contains("pw-1"))
        assertEquals("C1", manager.getOriginalId(stored.id))
        // The loaded result is checked through its Gson form, so its field must serialise under
        // the name password.
        assertTrue(Gson().toJson(manager.loadQCoinPassword("C1")).contains("\"password\":\"pw-1\""))

        manager.deleteQCoinPassword("C1")
        assertFalse(manager.existsQCoinPassword("C1"))
    }
}
