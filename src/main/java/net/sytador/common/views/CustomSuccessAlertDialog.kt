/*
 * A dialog built from a caller-supplied layout resource, with a transparent window background and
 * no title bar. Title and message views in that layout are filled by setTitle and setMessage, and
 * its OK button dismisses the dialog.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import net.sytador.common.R

class CustomSuccessAlertDialog(private val mContext: Context, private val resId: Int) : Dialog(mContext) {
    private var mTitle: TextView? = null
    private var mMessage: TextView? = null
    private var mOkBtn: Button? = null

    init {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(mContext)
        // With a null parent the attach flag has no effect, so the layout is returned unattached
        // and then handed to setContentView.
        val mRootLayout = inflater.inflate(resId, null, true)
        mTitle = mRootLayout.findViewById<View>(R.id.custom_success_title) as TextView?
        mMessage = mRootLayout.findViewById<View>(R.id.custom_success_message) as TextView?
        mOkBtn = mRootLayout.findViewById<View>(R.id.btnOk) as Button?
        mOkBtn?.setOnClickListener { dismiss() }
        val window = window
        if (window != null) window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires window features to be requested before content is added, so this has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(mRootLayout)
    }

    fun setTitle(title: String?) {
        // If the layout has no custom_success_title view, this call does nothing.
        mTitle?.text = title
    }

    fun setMessage(message: String?) {
        mMessage?.text = message
    }
}
