package net.sytador.common.shopping.main.section.result

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.JsonBaseObject
import net.sytador.common.jsonentity.MobileAppDealItems

/**
 * Reply of GetSectionSearchItems: one page of the goods found in a section (ResultHelper reads
 * its notice flag, SectionResultActivity the items).
 */
class SectionSearchInfo : JsonBaseObject() {
    @SerializedName("items")
    val items: MobileAppDealItems? = null
}
