/*
 * Previews one video whose URI arrives as the launching intent's data, showing a still image of it
 * through the Glide loader. Cancel returns RESULT_CANCELED. Okay returns RESULT_OK with the same
 * URI as result data. Play hands the URI to any app that can view video.
 */
package net.sytador.common.camera.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.Qoo10GlideImageLoader

class VideoOverviewActivity : AppCompatActivity(), View.OnClickListener {

    private var mVideoUri: Uri? = null
    private var mImageView: AppCompatImageView? = null
    private var mBtnCancel: AppCompatImageView? = null
    private var mBtnPlay: AppCompatImageView? = null
    private var mBtnOkay: AppCompatTextView? = null

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before it is attached, so resources of this activity come
        // from the wrapped context.
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_overview)
        mImageView = findViewById(R.id.image_view)
        mBtnCancel = findViewById(R.id.btn_cancel)
        mBtnOkay = findViewById(R.id.btn_okay)
        mBtnPlay = findViewById(R.id.btn_play)
        mBtnPlay?.setOnClickListener(this)
        mBtnCancel?.setOnClickListener(this)
        mBtnOkay?.setOnClickListener(this)

        val intent: Intent = intent
        mVideoUri = intent.data

        // With no intent data, mVideoUri is null and Kotlin's toString yields the text "null",
        // which is then passed to the loader.
        val url = mVideoUri.toString()

        Qoo10GlideImageLoader.displayImage(
            this, url, mImageView!!, ImageView.ScaleType.FIT_CENTER,
            CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m)
        )
    }

    /**
     * Shows the platform's bad-URL message; pressing OK dismisses the dialog and closes the
     * activity.
     */
    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(android.R.string.httpErrorBadUrl))
        builder.setPositiveButton(R.string.ok_text) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        builder.show()
    }

    override fun onClick(v: View) {
        // Each branch matches the clicked view by equality against the stored references.
        when (v) {
            mBtnCancel -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            mBtnOkay -> {
                val intent = Intent()
                intent.data = mVideoUri
                setResult(RESULT_OK, intent)
                finish()
            }
            mBtnPlay -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(mVideoUri, "video/*")
                    // Assigning flags replaces any earlier flags with a read grant, so the
                    // receiving app can open the content URI.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                startActivity(intent)
            }
        }
    }
}
