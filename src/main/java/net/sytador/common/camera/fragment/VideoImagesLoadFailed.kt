package net.sytador.common.camera.fragment

import io.reactivex.functions.Consumer

/** A failed video load leaves the grid as it is. */
object VideoImagesLoadFailed : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
