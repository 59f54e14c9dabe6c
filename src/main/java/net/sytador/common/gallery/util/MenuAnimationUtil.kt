/*
 * Plays 300 ms vertical slides measured in the view's own height. A slide in first makes the view
 * visible, then moves it from one height above or below into place. A slide out moves it one
 * height away and hides it when the animation ends.
 */
package net.sytador.common.gallery.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Slides the gallery's header and bottom bars in and out of the screen edge.
 */
object MenuAnimationUtil {
    private const val DURATION = 300L

    fun startSlideInFromBttom(view: View) = slideIn(view, 1f)

    fun startSlideInFromTop(view: View) = slideIn(view, -1f)

    fun startSlideOutToBottom(view: View) = slideOut(view, 1f)

    fun startSlideOutToUp(view: View) = slideOut(view, -1f)

    private fun slideIn(view: View, from: Float) {
        view.visibility = View.VISIBLE
        view.startAnimation(translate(from, 0f))
    }

    /** The view is gone once the slide ends. */
    private fun slideOut(view: View, to: Float) {
        view.startAnimation(translate(0f, to).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                }
            })
        })
    }

    /**
     * RELATIVE_TO_SELF makes the Y values fractions of the view's height: 1 is one full height
     * down, -1 one height up, and X stays at 0.
     */
    private fun translate(fromY: Float, toY: Float) = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY).apply { duration = DURATION }
}
