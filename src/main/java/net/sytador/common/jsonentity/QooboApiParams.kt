package net.sytador.common.jsonentity

/**
 * What the recommendation popup asks for (type KEYWORD/PERSONAL/GOODS/BESTSELLERS, keyword, goods
 * number) and the page it was opened from, sent with the recommend call and the tracking log.
 */
class QooboApiParams {
    var type: String? = null
    var keyword: String? = null
    var gdNo: String? = null
    var refererPageNo: String? = null
    var refererValue: String? = null

    fun setApiParams(type: String?, keyword: String?, gdNo: String?, refererPN: String?, refererPV: String?) {
        this.type = type
        this.keyword = keyword
        this.gdNo = gdNo
        setApiParams(refererPN, refererPV)
    }

    fun setApiParams(refererPN: String?, refererPV: String?) {
        refererPageNo = refererPN
        refererValue = refererPV
    }
}
