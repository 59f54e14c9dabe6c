package net.sytador.common.camera.data

/**
 * A link to post: its address, preview image, title and domain.
 */
class LinkThumbData(
        var thumbUrl: String? = null,
        var thumbImageUrl: String? = null,
        var thumbTitle: String? = null,
        var thumbDomain: String? = null
)
