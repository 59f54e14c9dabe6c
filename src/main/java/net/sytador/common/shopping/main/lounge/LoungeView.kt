package net.sytador.common.shopping.main.lounge

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The lounge area the bottom bar opens beside the home list.
 */
class LoungeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
