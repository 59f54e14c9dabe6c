package net.sytador.common.utils

import android.content.Context
import net.sytador.common.jsonentity.QCoinKeyDataList

/** TEMP (central): until bridge9's QCoinPasswordManager lands. */
class QCoinPasswordManager {
    fun existsQCoinPassword(wallet: String?): Boolean = false
    fun getQCoinKeyData(wallet: String?): QCoinKeyDataList.QCoinKeyData? = null
    fun getOriginalId(id: String?): String? = null
    fun deleteQCoinPassword(wallet: String?) {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context): QCoinPasswordManager = QCoinPasswordManager()
    }
}
