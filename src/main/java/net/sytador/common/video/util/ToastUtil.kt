package net.sytador.common.video.util

import android.view.Gravity
import android.widget.Toast
import net.sytador.common.CommApplication

/**
 * Short toasts shown near the bottom of the screen, from the application context.
 */
object ToastUtil {

    @JvmStatic
    fun showToastBottom(message: String) {
        val toast = Toast.makeText(CommApplication.sAppContext, message, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        toast.show()
    }
}
