package net.sytador.qlibrary.speechtotext

import android.app.Dialog
import android.content.Context

/** TEMP (central): until bridge9's SpeechPopup lands. */
class SpeechPopup {
    interface SpeechPopupListener {
        fun onSpeechEvent()
    }
}

/** TEMP (central): until bridge9's SpeechToTextDialog lands. */
class SpeechToTextDialog(context: Context, language: String?) : Dialog(context) {
    fun setSpeechEventListener(listener: SpeechEventListener?) {}
}
