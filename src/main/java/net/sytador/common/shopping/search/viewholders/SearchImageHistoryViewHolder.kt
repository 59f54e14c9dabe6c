/*
 * Follows the keyword history's pattern for images: each bind clears and rebuilds one thumbnail
 * per image string, loaded through Qoo10GlideImageLoader. A delete button removes its thumbnail
 * and then reports it. The clear button is wired once in init. A thumbnail itself has no tap
 * action here.
 */
package net.sytador.common.shopping.search.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.utils.Qoo10GlideImageLoader

/**
 * The image search history row: a thumbnail per searched image with a delete button, and a button
 * that clears the whole image history.
 */
abstract class SearchImageHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val listLayout: LinearLayout = view.findViewById(R.id.search_image_history_list)

    init {
        view.findViewById<View>(R.id.search_image_history_clear).setOnClickListener { clearHistory() }
    }

    abstract fun itemDeleted(data: String, remainCount: Int)
    abstract fun clearHistory()

    fun bind(images: ArrayList<String>) {
        listLayout.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        for (image in images) {
            val item = inflater.inflate(R.layout.view_search_image_history_item, listLayout, false)
            Qoo10GlideImageLoader.displayImageDefaultScale(itemView.context, image, item.findViewById<ImageView>(R.id.search_image_history_image))
            item.findViewById<View>(R.id.search_image_history_delete).setOnClickListener {
                listLayout.removeView(item)
                // Reports the same string bind received, so the callback can match the stored
                // entry. The count is taken after the removal, so 0 means the row is now empty.
                itemDeleted(image, listLayout.childCount)
            }
            listLayout.addView(item)
        }
    }
}
