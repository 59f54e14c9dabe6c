package net.sytador.common.activitys

import androidx.appcompat.app.AppCompatActivity

/**
 * TEMP (settings): the restart target CommSettingView starts, until home's IntroBannerActivity is in
 * the build. Delete this file when it is.
 */
class IntroBannerActivity : AppCompatActivity()
