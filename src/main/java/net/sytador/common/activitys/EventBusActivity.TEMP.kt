package net.sytador.common.activitys

import androidx.appcompat.app.AppCompatActivity
import net.sytador.common.utils.RefererRecordable

/**
 * TEMP (settings): the members SettingActivity uses, until the first-commit EventBusActivity.kt
 * (home) is in the build. Delete this file when it is.
 */
abstract class EventBusActivity : AppCompatActivity(), RefererRecordable {
    fun startSearchTotalActivity(keyword: String?, resetTrackingCode: Boolean) {}
}
