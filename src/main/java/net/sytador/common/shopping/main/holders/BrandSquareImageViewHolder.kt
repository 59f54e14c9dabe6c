package net.sytador.common.shopping.main.holders

import android.view.View
import net.sytador.common.shopping.main.TweetType

/**
 * A shopping news card in the layout the home adapter inflates for it.
 */
class BrandSquareImageViewHolder(itemView: View, tweetType: TweetType) : NewsCardViewHolder(itemView, tweetType)
