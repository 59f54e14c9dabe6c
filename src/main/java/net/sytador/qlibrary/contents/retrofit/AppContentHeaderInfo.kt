/*
 * Holds the values ContentsInterceptor copies into request headers; every field is nullable and
 * mutable, and a null field makes the interceptor send its fallback value.
 */
package net.sytador.qlibrary.contents.retrofit

data class AppContentHeaderInfo(var userAgent : String?,
                                var sytadorGender: String?,
                                var sytadorAuth: String?,
                                var isAdult: String?,
                                var idfa: String?,
                                var certificationKey: String?,
                                var check: String?,
                                var currency: String?,
                                var ageGroup: String?)
