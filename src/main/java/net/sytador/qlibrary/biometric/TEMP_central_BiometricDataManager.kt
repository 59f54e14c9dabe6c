package net.sytador.qlibrary.biometric

import android.content.Context
import net.sytador.qlibrary.utils.AuthData

/** TEMP (central): until bridge8's BiometricDataManager lands. */
class BiometricDataManager {
    fun saveBiometricsEncData(custNo: String?, key: String?, authData: AuthData?) {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context): BiometricDataManager = BiometricDataManager()
    }
}
