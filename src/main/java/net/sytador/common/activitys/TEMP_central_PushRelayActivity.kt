package net.sytador.common.activitys

import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): until bridge9's PushRelayActivity lands. */
class PushRelayActivity : AppCompatActivity()
