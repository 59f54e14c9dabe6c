/*
 * Stateless function object that switches the given DragSelectTouchListener to RANGE selection
 * mode each time it is invoked.
 */
package net.sytador.common.camera.fragment

import net.sytador.common.camera.adapter.DragSelectTouchListener
import net.sytador.common.camera.adapter.Mode

internal object SetRangeModeAction : (DragSelectTouchListener) -> Unit {
    override fun invoke(recyclerView: DragSelectTouchListener) {
        recyclerView.setMode(Mode.RANGE)
    }
}
