package net.sytador.common.camera.adapter

/**
 * How a drag selects: RANGE selects every item between the pressed one and the finger.
 */
enum class Mode {
    RANGE
}
