package net.sytador.common.utils.network

import android.os.SystemClock

/**
 * Keeps network-error dialogs from stacking up: after one is shown, no other may show for a few
 * seconds.
 */
object NetworkTimer {
    private const val BLOCK_MS = 3000L
    private var startedAt = -1L

    @JvmStatic
    val canVisibleNetworkDialog: Boolean
        get() = startedAt < 0 || SystemClock.elapsedRealtime() - startedAt >= BLOCK_MS

    @JvmStatic
    fun startTimer() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
