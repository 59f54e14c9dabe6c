package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Reply of the switch-nation calls: the nations the user can switch to and the country code the
 * server sees the user in.
 */
data class NationInfoList(
        @SerializedName("nation_list") val nationList: ArrayList<NationInfo>?,
        @SerializedName("country_code") val countryCode: String?
) : JsonBaseObject() {

    data class NationInfo(
            @SerializedName("nation_cd") val nationCode: String?,
            @SerializedName("nation_nm") val nationName: String?
    )
}
