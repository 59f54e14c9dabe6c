package net.sytador.common.push

/** TEMP (central): until bridge9's TotalMessageHelper lands. */
class TotalMessageHelper {
    class MessageData {
        @JvmField var title: String? = null
        @JvmField var content: String? = null
        @JvmField var pushType: String? = null
        @JvmField var isLocalPush: String? = null
        @JvmField var messageSeqNo: String? = null
        @JvmField var msgNo: String? = null
        @JvmField var optionTypes: Array<String>? = null
        @JvmField var iconResourceId: Int = 0
    }
}
