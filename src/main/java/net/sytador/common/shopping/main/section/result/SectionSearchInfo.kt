package net.sytador.common.shopping.main.section.result

import net.sytador.common.jsonentity.JsonBaseObject

/**
 * Reply of GetSectionSearchItems; ResultHelper reads its notice flag.
 */
class SectionSearchInfo : JsonBaseObject()
