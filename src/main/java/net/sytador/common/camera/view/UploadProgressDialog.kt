/*
 * Keeps the latest counts in fields, so update may be called before the dialog is shown; onCreate
 * draws them once the layout is set. Back and outside taps don't cancel it, so cancelling is left
 * to the button's listener.
 */
package net.sytador.common.camera.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import net.sytador.common.R

/**
 * Progress of a picture upload ("done/total") with a cancel button.
 */
class UploadProgressDialog(context: Context, private val listener: ClickListener) : Dialog(context) {

    interface ClickListener {
        fun cancelUpload()
    }

    private var total = 0
    private var done = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upload_progress_dialog)
        setCancelable(false)
        findViewById<Button>(R.id.upload_cancel_button).setOnClickListener { listener.cancelUpload() }
        refresh()
    }

    fun update(total: Int, done: Int) {
        this.total = total
        this.done = done
        // While the dialog is not showing, the counts are only stored. For example, update(5, 2)
        // later shows "2/5" with the bar at two of five steps.
        if (isShowing) refresh()
    }

    private fun refresh() {
        findViewById<TextView>(R.id.upload_count_text).text = "$done/$total"
        findViewById<ProgressBar>(R.id.upload_progress).apply {
            max = total
            progress = done
        }
    }
}
