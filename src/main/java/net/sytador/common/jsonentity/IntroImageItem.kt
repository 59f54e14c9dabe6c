package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * One intro image entry of ContentsIntroDataMap: the image shown over the home at start.
 */
class IntroImageItem(@SerializedName("image_url") val imageUrl: String? = null)
