package net.sytador.common.jsonentity

/**
 * Main-page reply; callers read its notice flag.
 */
open class ShoppingAppMainItem : JsonBaseObject()
