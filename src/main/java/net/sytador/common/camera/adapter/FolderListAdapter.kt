/*
 * Binds each folder to a row and passes taps and long taps on a row to the Listener as the row's
 * adapter position, leaving the Listener to decide what a tap does. The rows read the folders list
 * directly, so the caller changes that list and then notifies the adapter.
 */
package net.sytador.common.camera.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.sytador.common.R
import net.sytador.common.camera.data.Folder
import net.sytador.common.camera.data.MediaDataInfo
import net.sytador.common.camera.data.MediaPicker

/**
 * The picker's folder list: each folder's newest item, name and item count, and how many of its
 * items are picked when more than one may be.
 */
class FolderListAdapter<ITEM : MediaDataInfo>(
        private val context: Context,
        private val config: MediaPicker.MediaConfig,
        private val folders: ArrayList<Folder<ITEM>>,
        private val listener: Listener
) : RecyclerView.Adapter<FolderListAdapter<ITEM>.FolderHolder>() {

    interface Listener {
        fun onClick(index: Int)
        fun onLongClick(index: Int)
        fun onSelectionChanged(count: Int)
    }

    override fun getItemCount() = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FolderHolder(LayoutInflater.from(context).inflate(R.layout.gallery_folder_item, parent, false))

    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        holder.bind(folders[position])
    }

    inner class FolderHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val thumb: ImageView = view.findViewById(R.id.folder_thumb)
        private val name: TextView = view.findViewById(R.id.folder_name)
        private val count: TextView = view.findViewById(R.id.folder_count)
        private val selected: TextView = view.findViewById(R.id.folder_selected_count)

        fun bind(folder: Folder<ITEM>) {
            // An empty folder skips the image load; otherwise the folder's first item becomes the
            // thumbnail.
            folder.items.firstOrNull()?.let { Glide.with(context).load(Uri.parse(it.contentUri)).centerCrop().into(thumb) }
            name.text = folder.name
            count.text = folder.items.size.toString()
            selected.text = folder.selectData.size.toString()
            // The picked count shows only in multi-pick mode and only when this folder has picks;
            // with maxSelectCount 1, for example, it stays hidden even when selectData holds one
            // item.
            selected.visibility = if (config.maxSelectCount > 1 && folder.selectData.isNotEmpty()) View.VISIBLE else View.GONE
            // The position is read when the row is tapped, not when it is bound, so it stays right
            // after rows move.
            itemView.setOnClickListener { listener.onClick(bindingAdapterPosition) }
            itemView.setOnLongClickListener {
                listener.onLongClick(bindingAdapterPosition)
                true
            }
        }
    }
}
