/*
 * Holds one video item's metadata as a MediaDataInfo and flattens it into an Android Parcel so it
 * can be passed between components. writeToParcel and Creator.createFromParcel must walk the
 * fields in the same order.
 */
package net.sytador.common.camera.data

import android.os.Parcel
import android.os.Parcelable

class VideoDataInfo(
        override var id: Long = 0,
        override var uriPath: String = "",
        var title: String? = null,
        var duration: Long = 0,
        var size: Long = 0,
        override var orgUri: String = "",
        override var contentUri: String = "",
        override var bucketId: Long = 0,
        override var bucketName: String = "",
        override var type: MediaPicker.MediaType = MediaPicker.MediaType.VIDEO,
        override var isCamera: Boolean = false
) : MediaDataInfo(), Parcelable {

    /**
     * Writes eleven values in a fixed order that createFromParcel reads back by position, so
     * adding or moving a field means changing both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uriPath)
        parcel.writeString(title)
        parcel.writeLong(duration)
        parcel.writeLong(size)
        parcel.writeString(orgUri)
        parcel.writeString(contentUri)
        parcel.writeLong(bucketId)
        parcel.writeString(bucketName)
        // The enum is stored by name; a name with no matching MediaType constant makes valueOf
        // throw.
        parcel.writeString(type.name)
        parcel.writeInt(if (isCamera) 1 else 0)
    }

    class Creator : Parcelable.Creator<VideoDataInfo> {
        override fun createFromParcel(parcel: Parcel): VideoDataInfo {
            // Only title may come back null; every other string is asserted non-null with !!.
            return VideoDataInfo(parcel.readLong(), parcel.readString()!!, parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readLong(), parcel.readString()!!, MediaPicker.MediaType.valueOf(parcel.readString()!!), parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<VideoDataInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDataInfo> = Creator()
    }

}
