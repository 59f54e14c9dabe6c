/*
 * Carries a picture's media store fields between the picker's screens as a Parcelable. The
 * constructor from a Parcel reads the fields in exactly the order writeToParcel writes them, so
 * adding a field means changing both together.
 */
package net.sytador.common.camera.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A picture of the photo picker. The picker sets `camera` on the camera tile and reads it back as
 * isCamera; the uri path setters are also reached as plain methods.
 */
class GalleryDataInfo() : MediaDataInfo(), Parcelable, Serializable {
    override var id: Long = 0
    override var uriPath: String = ""
    override var orgUri: String = ""
    override var contentUri: String = ""
    override var bucketId: Long = 0
    override var bucketName: String = ""
    override var type: MediaPicker.MediaType = MediaPicker.MediaType.IMAGE

    @JvmField
    var camera: Boolean = false

    override var isCamera: Boolean
        get() = camera
        set(value) {
            camera = value
        }

    /** A null path is kept as "". */
    @JvmName("putUriPath")
    fun setUriPath(path: String?) {
        uriPath = path ?: ""
    }

    /**
     * The uriPath and orgUri properties' own accessors already take the JVM names getUriPath,
     * setUriPath and setOrgUri, so these functions need other JVM names to compile; Java callers
     * reach them as putUriPath, takeUriPath and putOrgUri.
     */
    @JvmName("takeUriPath")
    fun getUriPath(): String = uriPath

    @JvmName("putOrgUri")
    fun setOrgUri(uri: String) {
        orgUri = uri
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        uriPath = parcel.readString() ?: ""
        orgUri = parcel.readString() ?: ""
        contentUri = parcel.readString() ?: ""
        bucketId = parcel.readLong()
        bucketName = parcel.readString() ?: ""
        // writeToParcel always writes the enum name here, so for parcels it made this read is
        // never null.
        type = MediaPicker.MediaType.valueOf(parcel.readString()!!)
        // The flag travels as an int, 1 for the camera tile and 0 otherwise.
        camera = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uriPath)
        parcel.writeString(orgUri)
        parcel.writeString(contentUri)
        parcel.writeLong(bucketId)
        parcel.writeString(bucketName)
        parcel.writeString(type.name)
        parcel.writeInt(if (camera) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GalleryDataInfo> {
            override fun createFromParcel(parcel: Parcel) = GalleryDataInfo(parcel)
            override fun newArray(size: Int): Array<GalleryDataInfo?> = arrayOfNulls(size)
        }
    }
}
