package net.sytador.common.jsonentity

/**
 * Reply of GetShoppingAppQooboRecommendsItems_490 (the items recommended for a searched keyword);
 * its receivers read only the type.
 */
class QooBoRecommendsItems : JsonBaseObject()
