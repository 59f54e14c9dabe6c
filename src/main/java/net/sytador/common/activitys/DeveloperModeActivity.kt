/*
 * Shows the two developer switches and the test URL as stored in DefaultDataManager. Each switch
 * writes its new state as soon as it changes, while the test URL is written only when save is
 * tapped, which also closes the screen; leaving any other way drops an edited URL.
 */
package net.sytador.common.activitys

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import net.sytador.common.R
import net.sytador.common.utils.database.DefaultDataManager

/**
 * Developer settings opened from the hidden menu of the settings: web view debugging, showing the
 * page URL and the test URL, kept in DefaultDataManager.
 */
class DeveloperModeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_mode)
        val dataManager = DefaultDataManager.getInstance(this)

        val webViewDebug = findViewById<CompoundButton>(R.id.developer_webview_debug)
        webViewDebug.isChecked = dataManager.isWebViewDebugEnabled
        // The listener is attached after the stored state is set, so filling in the switch writes
        // nothing back.
        webViewDebug.setOnCheckedChangeListener { _, checked -> dataManager.setWebViewDebugEnabled(checked) }

        val showUrl = findViewById<CompoundButton>(R.id.developer_show_webview_url)
        showUrl.isChecked = dataManager.isShowWebViewUrl
        showUrl.setOnCheckedChangeListener { _, checked -> dataManager.setShowWebViewUrl(checked) }

        val testUrl = findViewById<EditText>(R.id.developer_test_url)
        testUrl.setText(dataManager.currentTestUrl)
        findViewById<android.view.View>(R.id.developer_save_btn).setOnClickListener {
            // Trimmed before storing; blank input stores an empty string.
            dataManager.setCurrentTestUrl(testUrl.text.toString().trim())
            finish()
        }
    }
}
