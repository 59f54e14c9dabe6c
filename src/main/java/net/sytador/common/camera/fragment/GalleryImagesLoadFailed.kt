package net.sytador.common.camera.fragment

import io.reactivex.functions.Consumer

/** A failed picture load leaves the grid as it is. */
object GalleryImagesLoadFailed : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
