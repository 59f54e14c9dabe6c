package net.sytador.common.views

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * TEMP (settings): the members SettingActivity calls, until the first-commit
 * BottomNavigationView.kt (central) is in the build. Delete this file when it is.
 */
class BottomNavigationView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun showQooboPopupWithShipTo(shipToName: String?) {}
    fun setOnButtonClickListener(listener: ButtonClickListener?) {}
    fun setQooboTrackingParam(refererPN: String?, refererPV: String?) {}
    fun wishBtnOn() {}
    fun wishBtnOff() {}
    fun onDestroyView() {}
    fun qooboButtonActivate(isActivate: Boolean) {}
    fun refreshTodayView() {}
    fun onCartAnim() {}
    fun getCartPosition(): PointF = PointF()

    interface ButtonClickListener {
        fun goBack()
        fun closeSideMenu()
        fun startHistory()
        fun startLive10Story()
        fun prepareToOpenQoobo()
        fun openTodayList()
        fun share()
    }
}
