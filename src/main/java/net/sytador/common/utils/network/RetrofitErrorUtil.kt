package net.sytador.common.utils.network

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

import net.sytador.common.R

/**
 * Tells the user that a Retrofit call failed.
 */
class RetrofitErrorUtil {

    /**
     * Shown only on a screen that is still open, and not while another such dialog was just shown.
     */
    fun showNetworkErrorDialog(context: Context?) {
        val activity = context as? Activity ?: return
        if (activity.isFinishing || !NetworkTimer.canVisibleNetworkDialog) return
        AlertDialog.Builder(activity)
                .setMessage(R.string.network_connection_fail)
                .setPositiveButton(R.string.ok_text, null)
                .show()
        NetworkTimer.startTimer()
    }
}
