package net.sytador.common.shopping.main

/**
 * The kind of a news card row: a push message, a shop tweet, a brand or an ad shop.
 */
enum class TweetType {
    PUSH, TWEET, BRAND, SHOP
}
