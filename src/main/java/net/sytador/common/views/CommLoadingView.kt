/*
 * A loading indicator that inflates a background and a logo, picks their drawables by target
 * nation or app package, and starts hidden. In some branches the logo is an AnimationDrawable,
 * which setVisibility starts on VISIBLE and stops on GONE. In others it spins through two chained
 * half-turn 3D rotations that restart each other with no end. The spin is posted 500 ms after
 * setup and needs a measured logo. If the view is detached or not visible at that point,
 * animateLogo sets logoWaiting, and setVisibility or onAttachedToWindow resume it through
 * resumeWaitingLogo.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.Rotate3dAnimation
import net.sytador.common.utils.ServiceNationType

class CommLoadingView : RelativeLayout {
    private var loadingBg: RelativeLayout? = null
    private var logo: ImageView? = null

    /**
     * Frame animation taken from the logo background; only the QB and fallback branches of init
     * assign it, so it stays null for the others.
     */
    private var animationDrawable: AnimationDrawable? = null

    /**
     * Set when the spin had to pause because the view was detached or not visible;
     * resumeWaitingLogo clears it once both conditions hold again.
     */
    private var logoWaiting = false

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the inflated layout to this view, so loadingBg and loadingLogo are found as its
        // children.
        inflater.inflate(R.layout.view_common_loading, this, true)
        loadingBg = findViewById(R.id.loadingBg)
        logo = findViewById(R.id.loadingLogo)

        // Skip the setup in the layout editor preview
        if (isInEditMode) {
            return
        }

        // Only the first matching branch applies, so the nation checks take priority over the
        // package checks.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            loadingBg?.setBackgroundResource(R.drawable.bg_circle_shadow)
            logo?.setBackgroundResource(R.drawable.anim_default_loading)
            // The cast requires this background to be an AnimationDrawable; any other drawable
            // throws ClassCastException here.
            animationDrawable = logo?.background as AnimationDrawable
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            loadingBg?.setBackgroundResource(R.drawable.shopping_loading_ani_bg)
            logo?.setImageResource(R.drawable.shopping_loading_ani_symbol)
            setAnimateLogo()
        } else if (AppUtils.isQStylePackage(context)) {
            loadingBg?.setBackgroundResource(R.drawable.qstyle_loading_ani_bg)
            logo?.setImageResource(R.drawable.qstyle_loading_ani_symbol)
            setAnimateLogo()
        } else if (AppUtils.isQStyleInPackage(context)) {
            loadingBg?.setBackgroundResource(R.drawable.loading_list_bg)
            // The logo is filled by the image loader, and this class starts no animation of its
            // own for this branch.
            Qoo10GlideImageLoader.displayImage(context, R.drawable.loading_list, logo!!, ImageView.ScaleType.FIT_CENTER)
        } else if (AppUtils.isAppPackage(context, "plus.wish.aos")) {
            loadingBg?.setBackgroundResource(R.drawable.w_loading_bg)
            Qoo10GlideImageLoader.displayImage(context, R.drawable.wish_loading_list, logo!!, ImageView.ScaleType.FIT_CENTER)
        } else {
            // Fallback sizing: a 74 dp background with a 33 dp logo centred in it.
            val layoutParams = RelativeLayout.LayoutParams(DisplayUtils.dpToPixel(74f), DisplayUtils.dpToPixel(74f))
            loadingBg?.layoutParams = layoutParams
            loadingBg?.setBackgroundResource(R.drawable.loading_list_bg)
            val logoLayoutParams = RelativeLayout.LayoutParams(DisplayUtils.dpToPixel(33f), DisplayUtils.dpToPixel(33f))
            logoLayoutParams.addRule(CENTER_IN_PARENT)
            logo?.layoutParams = logoLayoutParams
            logo?.setBackgroundResource(R.drawable.anim_loading_list)
            animationDrawable = logo?.background as AnimationDrawable
        }
        // Goes through the overridden setVisibility, so any frame animation is stopped; nothing
        // resumes yet because logoWaiting is still false.
        visibility = GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (!ServiceNationType.containsTargetNation(ServiceNationType.M18) || !AppUtils.isQStylePackageAndIN(context)) {
            // For branches that left animationDrawable null this does nothing, and INVISIBLE
            // neither starts nor stops the frames.
            animationDrawable?.run {
                when (visibility) {
                    VISIBLE -> start()
                    GONE -> stop()
                }
            }
        }
        // Runs on every visibility change, so a spin parked by animateLogo restarts once the view
        // becomes visible.
        resumeWaitingLogo()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeWaitingLogo()
    }

    private fun resumeWaitingLogo() {
        if (logoWaiting && visibility == VISIBLE && isAttachedToWindow) {
            // Cleared before animating so that a later call cannot start a second rotation chain.
            logoWaiting = false
            animateLogo(logo!!)
        }
    }

    fun setAnimateLogo() {
        // Posts to the main looper after 500 ms, whatever thread calls it; logo!! relies on
        // inflation having found R.id.loadingLogo.
        Handler(Looper.getMainLooper()).postDelayed({ animateLogo(logo!!) }, 500)
    }

    private fun animateLogo(logo: ImageView) {
        // The rotation pivots on the view centre, so it needs a measured size; it polls every 200
        // ms until both sides are non-zero while attached and visible, otherwise it waits to be shown.
        if (logo.width == 0 || logo.height == 0) {
            if (isAttachedToWindow && visibility == VISIBLE) {
                Handler(Looper.getMainLooper()).postDelayed({ animateLogo(logo) }, 200)
            } else {
                logoWaiting = true
            }
        } else {
            // For a 66 by 66 px logo the pivot values passed are 33 and 33; integer division drops
            // the half pixel on odd sizes.
            val animation = Rotate3dAnimation(0f, 180f, logo.width / 2, logo.height / 2, 0.0f, true)
            animation.duration = 500
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // The second half continues from 180 to 360 degrees, and its end calls animateLogo
                // again. That re-checks the size each round and keeps the loop going for as long
                // as the size stays non-zero.
                override fun onAnimationEnd(animation: Animation) {
                    val animation = Rotate3dAnimation(180f, 360f, logo.width / 2, logo.height / 2, 0.0f, true)
                    animation.duration = 500
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            animateLogo(logo)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    logo.startAnimation(animation)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            logo.startAnimation(animation)
        }
    }
}
