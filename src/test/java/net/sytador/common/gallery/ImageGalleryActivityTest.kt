/*
 * Opens the product image gallery for goods number 1002 against the stub server. It checks the
 * pager size, the counter, and where the first thumbnail sits in the navigator strip. The test is
 * skipped when no server can start, and the server is stopped in finally even when an assertion
 * fails.
 */
package net.sytador.common.gallery

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import net.sytador.common.R
import net.sytador.common.host.StubServer
import net.sytador.common.utils.DisplayUtils
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageGalleryActivityTest {

    @Test
    fun showsTheImagesTheServerListsForTheGoodsNumber() {
        val server = StubServer.startIfPresent()
        // assumeTrue marks the test as skipped rather than failed when the stub script is absent.
        assumeTrue(server != null)
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity::class.java)
                    .putExtra(ImageGalleryActivity.Constants.KEY_PRODUCT_NO, "1002")
                    .putExtra(ImageGalleryActivity.Constants.TARGET_INFO, "goods")
            val activity = Robolectric.buildActivity(ImageGalleryActivity::class.java, intent).setup().get()
            val pager = activity.findViewById<ViewPager>(R.id.gallery_view_pager)
            val end = System.currentTimeMillis() + 20_000
            // The image list arrives from a background thread. The real sleep gives it time to
            // reply, and idleFor runs the reply on the main looper. This repeats for up to 20
            // seconds, until the pager has an adapter.
            while (pager.adapter == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }

            assertEquals(3, pager.adapter!!.count)
            // The counter reads position/total, counting from 1.
            assertEquals("1/3", activity.findViewById<TextView>(R.id.imagecount_textview).text.toString())
            // the three thumbnails fit one navigator page, so neither arrow shows
            assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.go_right_button).visibility)
            // and the first sits in the first slot of a full page, where the red box starts (-116dp from the centre)
            val strip = activity.findViewById<ViewPager>(R.id.navi_view_pager)
            // Runs pending layout so the strip's first page and its children have positions.
            shadowOf(Looper.getMainLooper()).idle()
            val thumbs = strip.getChildAt(0) as ViewGroup
            val first = thumbs.getChildAt(0)
            // The first thumbnail's centre must lie 116dp left of the page centre, within one
            // pixel.
            assertEquals(thumbs.width / 2f - DisplayUtils.dpToPixel(116f), first.left + first.width / 2f, 1f)
        } finally {
            server?.stop()
        }
    }
}
