package net.sytador.common.shopping.main.holders

import net.sytador.common.R

/**
 * The section a TitleViewHolder heads, with the title it shows until a custom one is set.
 */
enum class TitleType(val titleRes: Int) {
    TWEET(R.string.main_title_tweet),
    SHOP_CLUES(R.string.main_title_shop_clues)
}
