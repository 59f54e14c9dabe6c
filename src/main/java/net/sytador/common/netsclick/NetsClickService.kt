package net.sytador.common.netsclick

import android.app.Activity
import android.content.Context
import com.quamera.nofsdk.request.NofService
import com.quamera.nofsdk.request.Registration
import net.sytador.common.CommApplication

/**
 * NETS Click card services for the page. Card registration runs through the bundled NOF SDK; the SDK
 * offers no deregistration, debit or fund check, so those answer "not available" and nothing is
 * charged. The registered card's MUID is kept in SharedPreferences.
 */
object NetsClickService {
    private const val PREF_NAME = "NetsClickService"
    private const val KEY_CARD_INFO = "cardInfo"

    /** Result code of the calls the SDK does not offer. */
    const val RESULT_NOT_AVAILABLE = "9999"

    private const val RESULT_SUCCESS = "00"

    fun doRegistration(mid: String?, muid: String?, activity: Activity, callback: (String, String, String) -> Unit) {
        NofService.doRegistration(activity, mid, muid, Registration { isSuccessful, response ->
            if (isSuccessful) {
                callback("Y", RESULT_SUCCESS, "")
            } else {
                callback("N", response ?: "", response ?: "")
            }
        })
    }

    fun doDeregistration(activity: Activity, callback: (Boolean, String, String, String) -> Unit) {
        callback(false, RESULT_NOT_AVAILABLE, RESULT_NOT_AVAILABLE, RESULT_NOT_AVAILABLE)
    }

    fun doDebitWithPIN(amount: String?, responseCode: String?, transactionCryptogram: String?, activity: Activity,
                       callback: (String, String, String) -> Unit) {
        callback("N", RESULT_NOT_AVAILABLE, RESULT_NOT_AVAILABLE)
    }

    fun doCFAWithPIN(estimatedTxnAmount: String?, responseCode: String?, transactionCryptogram: String?, activity: Activity,
                     callback: (String, String, String) -> Unit) {
        callback("N", RESULT_NOT_AVAILABLE, RESULT_NOT_AVAILABLE)
    }

    fun getCardInfo(): String = prefs().getString(KEY_CARD_INFO, "") ?: ""

    fun saveCardInfo(muid: String?) {
        prefs().edit().putString(KEY_CARD_INFO, muid ?: "").apply()
    }

    private fun prefs() = CommApplication.sAppContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
}
