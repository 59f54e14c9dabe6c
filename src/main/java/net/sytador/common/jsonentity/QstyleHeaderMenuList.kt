package net.sytador.common.jsonentity

/**
 * The header menu data of the home's bindMenuData; callers read only the type.
 */
class QstyleHeaderMenuList : JsonBaseObject()
