/*
 * Builds goods rows in code for several home holders. fill clears a container and adds one row per
 * item from create. Each row is a title over a price view, and a tap opens goodsUrl.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.views.CellItemTextView

/**
 * Rows of goods the home holders build in code: the goods name over its price; a tap opens the
 * goods page.
 */
internal object MainGoodsRows {

    fun goodsUrl(gdNo: String?): String =
            AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=" + (gdNo ?: "")

    fun fill(container: ViewGroup, list: List<AppMainApiResultItem>?) {
        // Clearing first keeps a recycled container from stacking rows from earlier binds; a null
        // list leaves it empty.
        container.removeAllViews()
        list?.forEach { container.addView(create(container.context, it)) }
    }

    fun create(context: Context, item: AppMainApiResultItem): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.setBackgroundResource(R.drawable.home_row_background)
        val title = TextView(context)
        title.id = R.id.main_goods_row_title
        title.text = item.gdNm
        title.setTextColor(context.getColor(R.color.home_text))
        row.addView(title)
        val price = CellItemTextView(context)
        price.id = R.id.main_goods_row_price
        // The sell price is computed as for normal goods, and the auction flag is taken from the
        // item.
        price.setSellPriceText(PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal), false, PriceUtils.isAuction(item))
        row.addView(price)
        row.setOnClickListener { AppUtils.startActivityWithUrl(context, goodsUrl(item.gdNo)) }
        return row
    }
}
