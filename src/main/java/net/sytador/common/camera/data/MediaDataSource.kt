/*
 * Each load clears its lists, adds the all-items folder first, then runs one media store query
 * whose row callback builds the item and files it into folder 0 and into its bucket's folder.
 * Pictures and videos keep separate lists, so loading one leaves the other as it was. selectedList
 * is set by the caller; setFolderSelected copies it into the photo folders and has to run again
 * after the picks or the folders change.
 */
package net.sytador.common.camera.data

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import net.sytador.common.R

/**
 * Reads the pictures or videos of the media store, newest first, with their folders (buckets).
 * The first folder (bucketId 0) holds every item.
 */
class MediaDataSource(private val context: Context) {
    val galleryList = ArrayList<GalleryDataInfo>()
    var selectedList = ArrayList<GalleryDataInfo>()
    val folderList = ArrayList<Folder<GalleryDataInfo>>()

    val videoDataList = ArrayList<VideoDataInfo>()
    val videoFolderList = ArrayList<Folder<VideoDataInfo>>()

    fun loadGallery() {
        galleryList.clear()
        folderList.clear()
        folderList.add(Folder(0, context.getString(R.string.multi_pick_gallery_all_photo)))
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf()) { id, bucketId, bucketName, _ ->
            val info = GalleryDataInfo().apply {
                this.id = id
                this.contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString()
                this.bucketId = bucketId
                this.bucketName = bucketName
            }
            galleryList.add(info)
            addToFolders(folderList, info)
        }
    }

    fun loadVideo() {
        videoDataList.clear()
        videoFolderList.clear()
        videoFolderList.add(Folder(0, context.getString(R.string.multi_pick_gallery_all_video)))
        // The video projection is 0 _ID, 1 BUCKET_ID, 2 DURATION, 3 SIZE, 4 TITLE, 5 bucket name,
        // which is why the row reads the title, duration and size at 4, 2 and 3.
        query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.TITLE)) { id, bucketId, bucketName, cursor ->
            val info = VideoDataInfo(id = id, title = cursor.getString(4), duration = cursor.getLong(2), size = cursor.getLong(3),
                    contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString(),
                    bucketId = bucketId, bucketName = bucketName)
            videoDataList.add(info)
            addToFolders(videoFolderList, info)
        }
    }

    /** Puts the picked pictures into the selectData of their folders (all of them into folder 0). */
    fun setFolderSelected() {
        for (folder in folderList) {
            // Clearing first keeps a repeated call from listing a pick twice.
            folder.selectData.clear()
            folder.selectData.addAll(selectedList.filter { folder.bucketId == 0L || it.bucketId == folder.bucketId })
        }
    }

    private fun <T : MediaDataInfo> addToFolders(folders: ArrayList<Folder<T>>, info: T) {
        folders[0].items.add(info)
        // The identity check skips folder 0 itself, so a media store bucket whose id is 0 still
        // gets its own folder instead of merging into the all-items one. A bucket's folder is
        // appended when its first item is seen, so the folders follow the order of each bucket's
        // newest item.
        val folder = folders.find { it.bucketId == info.bucketId && it !== folders[0] }
                ?: Folder<T>(info.bucketId, info.bucketName).also { folders.add(it) }
        folder.items.add(info)
    }

    /** Columns 0-1 are _ID and BUCKET_ID, then [extra] from index 2 on, and last the bucket name. */
    private fun query(uri: Uri, extra: Array<String>, row: (Long, Long, String, android.database.Cursor) -> Unit) {
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_ID) + extra +
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        context.contentResolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // The name column is last, at size minus one: index 2 for pictures (no extra
                // columns) and 5 for videos; a null name becomes "". A null cursor leaves only
                // folder 0.
                row(cursor.getLong(0), cursor.getLong(1), cursor.getString(projection.size - 1) ?: "", cursor)
            }
        }
    }
}
