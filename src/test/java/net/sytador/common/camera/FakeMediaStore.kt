/*
 * Serves a fixed list of files as the device media store in Robolectric tests. install() replaces
 * the shared list and registers this provider under the media store authority. Every later query
 * builds a fresh cursor from that list. Row ids are 1-based positions in the list, and a query
 * whose URI ends in a number returns only that row.
 */
package net.sytador.common.camera

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/** The device's media store for a test: the files the test puts in, one bucket per folder. */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Without a projection the cursor has only the _ID column. Columns not handled below come
        // back null.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
        val cursor = MatrixCursor(columns)
        // A URI ending in "2" selects the second file. A non-numeric last segment gives null, and
        // then every file is returned.
        val id = uri.lastPathSegment?.toLongOrNull()
        files.forEachIndexed { n, file ->
            if (id != null && id != n + 1L) return@forEachIndexed
            cursor.addRow(columns.map { column ->
                when (column) {
                    MediaStore.MediaColumns._ID -> n + 1L
                    // Files in the same folder share a bucket, because the ID is the hash of the
                    // folder name; every picture under DCIM, for example, gets the same bucket.
                    MediaStore.MediaColumns.BUCKET_ID -> file.parentFile!!.name.hashCode().toLong()
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> file.parentFile!!.name
                    MediaStore.MediaColumns.DATA -> file.path
                    MediaStore.MediaColumns.SIZE -> file.length()
                    else -> null
                }
            }.toTypedArray())
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        val files = ArrayList<File>()

        fun install(vararg pictures: File) {
            files.clear()
            files.addAll(pictures)
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }
}
