/*
 * Pager adapter that creates one ImageView per product image on demand and loads the large image
 * URL through Glide. Each page sends its touch events to a pinch detector and a tap detector, and
 * both change scaleX and scaleY through zoom. Live pages are kept by position so onPageSelected
 * can return the page being left to 1x; destroyItem drops them again.
 */
package net.sytador.common.gallery.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import net.sytador.common.jsonentity.ImageData

/**
 * The product image pager. Each page shows a large image that zooms by double tap (1x/2x) or by
 * pinch (1x-4x); taps and zoom changes are reported to the overridable callbacks.
 */
open class GalleryImageAdapter(private val context: Context, private val images: ArrayList<ImageData>) : PagerAdapter() {
    /**
     * Current page position; it starts at 0 and only onPageSelected changes it, so the caller must
     * forward page changes for the reset to happen.
     */
    private var selectedPosition = 0
    private val pages = HashMap<Int, ImageView>()

    open fun onSingleTaped(pos: Int) {}

    open fun onDoubleTaped(scale: Float) {}

    open fun onMultiTouched(scale: Float) {}

    /**
     * Null when the list is empty or the stored position lies past its end.
     */
    fun getSelectedItem(): ImageData? = images.getOrNull(selectedPosition)

    /** A page that is left goes back to 1x. */
    fun onPageSelected(position: Int) {
        // If the old page was already destroyed it is not in the map, and nothing is reset.
        pages[selectedPosition]?.let { zoom(it, 1f) }
        selectedPosition = position
    }

    override fun getCount() = images.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        Glide.with(context).load(images[position].getmImgL()).into(image)

        val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTaped(position)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Toggle: any scale above 1, such as 3 after a pinch, returns to 1; exactly 1 goes
                // to 2.
                zoom(image, if (image.scaleX > 1f) 1f else 2f)
                onDoubleTaped(image.scaleX)
                return true
            }
        })
        val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Multiplies the current scale and clamps it: 3.5 × 1.5 = 5.25 becomes 4, and 1 ×
                // 0.8 becomes 1.
                zoom(image, (image.scaleX * detector.scaleFactor).coerceIn(1f, 4f))
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                onMultiTouched(image.scaleX)
            }
        })
        // Both detectors see every event; returning true claims the gesture, so the later move and
        // up events keep arriving.
        image.setOnTouchListener { _, event ->
            pinch.onTouchEvent(event)
            gestures.onTouchEvent(event)
            true
        }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pages[position] = image
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        pages.remove(position)
    }

    private fun zoom(image: ImageView, scale: Float) {
        image.scaleX = scale
        image.scaleY = scale
    }
}
