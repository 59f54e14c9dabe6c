package net.sytador.common.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to pixels for the device's screen density.
 */
object DisplayUtils {
    fun dpToPixel(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }
}
