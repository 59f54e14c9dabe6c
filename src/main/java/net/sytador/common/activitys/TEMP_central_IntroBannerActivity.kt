package net.sytador.common.activitys

import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): until home's IntroBannerActivity lands. */
class IntroBannerActivity : AppCompatActivity()
