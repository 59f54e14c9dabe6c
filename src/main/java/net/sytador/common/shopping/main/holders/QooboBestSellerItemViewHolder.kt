/*
 * Shows one search result in the popup's best-seller list, as a text view added to the binding's
 * root once in init.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.databinding.ViewQooboBestItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.views.QooboListener

/**
 * One best seller of the Qoobo popup: its name; a tap opens it and closes the popup.
 */
class QooboBestSellerItemViewHolder(val binding: ViewQooboBestItemBinding, private val context: Context, private val listener: QooboListener) : RecyclerView.ViewHolder(binding.root) {
    private val title = TextView(context)

    init {
        title.setTextColor(context.getColor(R.color.home_text))
        binding.root.addView(title)
    }

    fun bindData(item: SytadorSearchAPIResult) {
        title.text = item.gdNm
        val link = item.linkUrl
        // The listener is set again on each bind. With an empty or null link, a tap neither opens
        // anything nor closes the popup; otherwise it opens the link and then calls
        // listener.onDismiss.
        binding.root.setOnClickListener {
            if (!TextUtils.isEmpty(link)) {
                AppUtils.startActivityWithUrl(context, link)
                listener.onDismiss()
            }
        }
    }
}
