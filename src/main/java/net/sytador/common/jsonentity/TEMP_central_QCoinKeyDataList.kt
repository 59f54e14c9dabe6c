package net.sytador.common.jsonentity

/** TEMP (central): until bridge9's QCoinKeyDataList lands. */
class QCoinKeyDataList {
    class QCoinKeyData {
        var id: String? = null
        var ivSpec: String? = null
        var value: String? = null
    }
}
