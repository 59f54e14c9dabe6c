package net.sytador.common.jsonentity

/**
 * Reply of the API call declared with this type in CommonApiService; callers read only the type.
 */
class CategoryByBrandResult : JsonBaseObject()
