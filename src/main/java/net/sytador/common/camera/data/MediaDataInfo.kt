package net.sytador.common.camera.data

/**
 * One entry of the media pickers: a picture, a video, or the camera tile at the head of the grid.
 */
abstract class MediaDataInfo {
    abstract var id: Long
    abstract var uriPath: String
    abstract var orgUri: String
    abstract var contentUri: String
    abstract var bucketId: Long
    abstract var bucketName: String
    abstract var type: MediaPicker.MediaType
    abstract var isCamera: Boolean

    open fun describeContents(): Int = 0
}
