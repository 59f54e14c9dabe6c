package net.sytador.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import net.sytador.common.utils.database.PreferenceManager

/**
 * TEMP (lists): the few AppUtils members the list screens call, until the first-commit
 * utils/AppUtils.java (web) is in the build. Delete this file when it is.
 */
object AppUtils {
    @JvmStatic
    fun getFirstShipToNation(context: Context): String =
            PreferenceManager.getInstance(context).deliveryNationCd ?: ""

    @JvmStatic
    fun getDrawableSelecter(normalState: Drawable?, pressState: Drawable?, focusState: Drawable?): StateListDrawable {
        val drawable = StateListDrawable()
        if (pressState != null) drawable.addState(intArrayOf(android.R.attr.state_pressed), pressState)
        if (focusState != null) drawable.addState(intArrayOf(android.R.attr.state_selected), focusState)
        if (normalState != null) drawable.addState(intArrayOf(), normalState)
        return drawable
    }

    /** Headers of the Volley requests (VolleyRequestHelper); empty here. */
    @JvmStatic
    fun getCustomUserAgent(con: Context): String = ""

    @JvmStatic
    fun getCheckCode(): String = ""

    @JvmStatic
    fun isQStylePackage(context: Context): Boolean =
            context.packageName == "mobile.qoo10.qstl20" || context.packageName == "com.m18.mobile.android"

    @JvmStatic
    fun startActivityWithUrl(con: Context, finalUrl: String?) {
        if (finalUrl.isNullOrEmpty()) return
        con.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
    }

    // TEMP (settings): the members the settings screen calls, as utils/AppUtils.java has them
    // where they need nothing else; the rest answer "nothing done".
    @JvmStatic
    fun getNetworkState(con: Context): String {
        val cManager = con.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val wifi = cManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI)
        val mobile = cManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE)
        return if (wifi != null && wifi.isConnected) "WiFi" else if (mobile != null && mobile.isConnected) "3G" else "None"
    }

    @JvmStatic
    fun getAppName(context: Context?): String = context?.getString(net.sytador.common.R.string.app_name) ?: ""

    @JvmStatic
    fun getCountryId(countryCode: String): Int = net.sytador.common.R.string.app_name

    @JvmStatic
    fun appLogOut(con: Context) {
        net.sytador.common.utils.managers.PreferenceLoginManager.getInstance(con).setLoginKeyValue("")
    }

    @JvmStatic
    fun clearApplicationCache(con: Context) {
        net.sytador.qlibrary.contents.ContentsManager.getInstance().clearContentsVersion()
    }

    @JvmStatic
    fun clearApplicationCacheDir(con: Context, dir: java.io.File?) {
        val target = dir ?: con.cacheDir ?: return
        target.listFiles()?.forEach { if (it.isDirectory) clearApplicationCacheDir(con, it) else it.delete() }
    }

    @JvmStatic
    fun movePlayStoreForQShoppingAppDownload(con: Context, packageName: String): Boolean = false

    @JvmStatic
    fun goHistory(con: Context) {}
}
