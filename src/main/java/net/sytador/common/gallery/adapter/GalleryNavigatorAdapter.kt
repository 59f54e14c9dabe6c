package net.sytador.common.gallery.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import net.sytador.common.gallery.ImageGalleryActivity
import net.sytador.common.jsonentity.ImageData
import net.sytador.common.utils.DisplayUtils

/**
 * The thumbnail strip under the product images: pages of five thumbnails, centred 58dp apart so
 * the red box can sit on slot n at (-116 + 58n)dp. A tap shows that image.
 */
class GalleryNavigatorAdapter(private val activity: ImageGalleryActivity, private val images: ArrayList<ImageData>) : PagerAdapter() {

    override fun getCount() = (images.size + PAGE_SIZE - 1) / PAGE_SIZE

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(activity).apply { gravity = Gravity.CENTER }
        val slot = DisplayUtils.dpToPixel(58f)
        val margin = DisplayUtils.dpToPixel(3f)
        for (index in position * PAGE_SIZE until minOf(images.size, (position + 1) * PAGE_SIZE)) {
            val thumb = ImageView(activity).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { activity.setMainCurrentItem(index) }
            }
            Glide.with(activity).load(images[index].getmImgS()).into(thumb)
            page.addView(thumb, LinearLayout.LayoutParams(slot - 2 * margin, slot - 2 * margin).apply {
                setMargins(margin, margin, margin, margin)
            })
        }
        // A short last page is filled up to five slots, so its thumbnails stay where the red box goes.
        page.addView(View(activity), LinearLayout.LayoutParams(slot * (PAGE_SIZE - page.childCount), 0))
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    companion object {
        private const val PAGE_SIZE = 5
    }
}
