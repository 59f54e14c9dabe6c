package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.view.View

/** TEMP (central): until bridge9's UserReviewDialog lands. */
class UserReviewDialog(context: Context) : Dialog(context) {
    fun setMessage(message: String?) {}
    fun setNegativeButton(text: String?, listener: View.OnClickListener?) {}
    fun setPositiveButton(text: String?, listener: View.OnClickListener?) {}
}
