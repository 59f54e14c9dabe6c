/*
 * Each setter stores its values and redraws through refresh, which does nothing while the dialog
 * is hidden. show(type) clears the percent and size text before showing, so values set while
 * hidden are never drawn. Back and outside taps don't cancel the dialog, and without a cancel
 * listener the button does nothing.
 */
package net.sytador.common.camera.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import net.sytador.common.R

/**
 * Progress of a video's encoding (0) or upload (1) in percent, the upload also in bytes against
 * the size limit, with a cancel button.
 */
class VideoProgressDialog(context: Context) : Dialog(context) {

    interface OnCancelListener {
        fun onCancel()
    }

    private var uploadLimitSize = 0L
    private var type = 0
    private var percent = 0
    private var sizeText = ""
    private var cancelListener: OnCancelListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_progress_dialog)
        setCancelable(false)
        findViewById<Button>(R.id.video_cancel_button).setOnClickListener { cancelListener?.onCancel() }
    }

    fun setUploadLimitSize(size: Long) {
        uploadLimitSize = size
    }

    fun setCancelListener(listener: OnCancelListener) {
        cancelListener = listener
    }

    fun show(type: Int) {
        this.type = type
        percent = 0
        sizeText = ""
        show()
        refresh()
    }

    fun setProgress(percent: Int) {
        this.percent = percent
        refresh()
    }

    fun setProgress(bytesWritten: Int, totalSize: Int) {
        // The Long multiplication keeps bytesWritten * 100 from overflowing Int for sizes above
        // 21,474,836 bytes. For example, 3,000,000 of 12,000,000 bytes gives 25. A total of zero
        // or less shows 0.
        percent = if (totalSize > 0) (bytesWritten * 100L / totalSize).toInt() else 0
        // The "(max ...)" part is added only when setUploadLimitSize gave a positive limit.
        sizeText = Formatter.formatShortFileSize(context, bytesWritten.toLong()) + " / " +
                Formatter.formatShortFileSize(context, totalSize.toLong()) +
                if (uploadLimitSize > 0) " (max " + Formatter.formatShortFileSize(context, uploadLimitSize) + ")" else ""
        refresh()
    }

    private fun refresh() {
        if (!isShowing) return
        // Any type other than 0 gets the uploading title.
        findViewById<TextView>(R.id.video_progress_title).setText(if (type == 0) R.string.video_encoding else R.string.video_uploading)
        findViewById<TextView>(R.id.video_progress_text).text = "$percent% $sizeText"
        findViewById<ProgressBar>(R.id.video_progress).progress = percent
    }
}
