/*
 * Draws each item of the list: the camera tile becomes a plain holder whose PreviewView is kept
 * for the caller to start the preview on, and every other item becomes a MediaHolder. Taps, long
 * taps and preview taps go to the Listener by adapter position. The picks live in the caller's
 * selectedList, which bind reads to number the picked pictures, so after changing that list the
 * caller calls one of the updateSelectedItem methods to redraw.
 */
package net.sytador.common.camera.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.sytador.common.R
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataInfo
import net.sytador.common.camera.data.VideoDataInfo

/**
 * The picker grid: the camera tile (with the live preview) and the pictures or videos. A picked
 * picture shows its pick order; pictures also have a preview button.
 */
class ImageGridAdapter<ITEM : MediaDataInfo>(
        private val context: Context,
        private var items: ArrayList<ITEM>,
        private val listener: Listener<ITEM>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared with the caller and read on each bind; while it is null nothing shows as picked.
     */
    var selectedList: ArrayList<ITEM>? = null
    private var preView: PreviewView? = null

    interface Listener<T> {
        fun onClick(index: Int, data: T)
        fun onSelectionChanged(data: T, index: Int, selected: Boolean)
        fun onLongClick(index: Int)
        fun onPreviewClick(index: Int)
    }

    fun setItems(list: ArrayList<ITEM>) {
        items = list
        notifyDataSetChanged()
    }

    fun getPreView(): PreviewView? = preView

    fun updateSelectedItem() {
        notifyDataSetChanged()
    }

    fun updateSelectedItem(index: Int, selected: Boolean) {
        // The selected flag travels as a change payload; since only the two-argument
        // onBindViewHolder is overridden, the row is fully rebound.
        notifyItemChanged(index, selected)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position].isCamera) TYPE_CAMERA else TYPE_MEDIA

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_CAMERA) {
            val view = inflater.inflate(R.layout.gallery_grid_camera_item, parent, false)
            // Set each time a camera holder is created, so getPreView returns the latest one, or
            // null before the tile has been created.
            preView = view.findViewById(R.id.grid_camera_preview)
            object : RecyclerView.ViewHolder(view) {}
        } else {
            MediaHolder(inflater.inflate(R.layout.gallery_grid_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The position is read at tap time, a holder already removed (NO_POSITION) is ignored, and
        // the item passed is the one at that position then.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onClick(pos, items[pos])
        }
        @Suppress("UNCHECKED_CAST")
        (holder as? ImageGridAdapter<ITEM>.MediaHolder)?.bind(item)
    }

    private inner class MediaHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.grid_item_image)
        private val check: TextView = view.findViewById(R.id.grid_item_check)
        private val preview: View = view.findViewById(R.id.grid_item_preview)
        private val duration: TextView = view.findViewById(R.id.grid_item_duration)

        fun bind(item: ITEM) {
            Glide.with(context).load(Uri.parse(item.contentUri)).centerCrop().into(image)
            // The pick order is the item's place in selectedList, matched by id: an item third in
            // that list shows 3, and an unpicked one shows an empty check.
            val order = selectedList?.indexOfFirst { it.id == item.id } ?: -1
            check.isSelected = order >= 0
            check.text = if (order >= 0) (order + 1).toString() else ""
            check.visibility = if (item is GalleryDataInfo) View.VISIBLE else View.GONE
            preview.visibility = check.visibility
            preview.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onPreviewClick(bindingAdapterPosition) }
            itemView.setOnLongClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onLongClick(bindingAdapterPosition)
                true
            }
            if (item is VideoDataInfo) {
                // duration is in milliseconds: 125000 becomes 125 seconds and shows as 2:05.
                val seconds = item.duration / 1000
                duration.text = String.format("%d:%02d", seconds / 60, seconds % 60)
                duration.visibility = View.VISIBLE
            } else {
                duration.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TYPE_CAMERA = 0
        private const val TYPE_MEDIA = 1
    }
}
