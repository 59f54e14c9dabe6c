package net.sytador.common.utils

import android.content.Context

import net.sytador.common.jsonentity.MamegoKeywordList

/**
 * Holds the event keyword list last fetched by GetMamegoEventKeywordList; null after a failed fetch.
 */
class MamegoKeywordDataHelper private constructor() {
    private var keywordList: MamegoKeywordList? = null

    fun setKeyWordList(list: MamegoKeywordList?) {
        keywordList = list
    }

    companion object {
        private var sInstance: MamegoKeywordDataHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MamegoKeywordDataHelper {
            return sInstance ?: MamegoKeywordDataHelper().also { sInstance = it }
        }
    }
}
