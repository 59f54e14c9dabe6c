package net.sytador.common.jsonentity

/**
 * A link the upload screen hands to the page.
 */
class LinkUploadResultData {
    var link_url: String? = null
    var link_thumb: String? = null
    var link_title: String? = null
    var link_domain: String? = null
}
