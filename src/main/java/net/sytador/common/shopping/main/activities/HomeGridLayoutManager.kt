package net.sytador.common.shopping.main.activities

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The home list's grid. The home adapter rebuilds its rows wholesale before notifying, so no
 * predictive item animations are run.
 */
class HomeGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
