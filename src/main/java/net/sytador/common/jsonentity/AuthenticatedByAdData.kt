package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of IsAuthenticatedByAD; ResultCode 0 means the account was accepted.
 */
data class AuthenticatedByAdData(@SerializedName("ResultCode") val resultCode: Int) : JsonBaseObject()
