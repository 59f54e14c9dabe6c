package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * The header menu data of the home's bindMenuData: the menu keywords (the key corners of the
 * top-menu call).
 */
class QstyleHeaderMenuList(@SerializedName("menu_list") val menuList: List<String>? = null) : JsonBaseObject()
