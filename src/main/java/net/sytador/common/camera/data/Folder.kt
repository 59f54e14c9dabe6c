package net.sytador.common.camera.data

/**
 * A media store bucket (bucketId 0 = every item): its items and the picked ones among them.
 */
class Folder<T : MediaDataInfo>(var bucketId: Long, var name: String) {
    val items = ArrayList<T>()
    val selectData = ArrayList<T>()
}
