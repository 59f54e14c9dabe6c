package net.sytador.common.zxing

import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): until search's CaptureActivity lands. */
class CaptureActivity : AppCompatActivity()
