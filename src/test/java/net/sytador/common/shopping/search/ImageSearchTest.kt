/*
 * Drives an image search from start to finish under Robolectric. It writes a red 300×200 PNG into
 * the cache directory, opens the crop screen on that file, presses the done button and takes the
 * intent that the crop screen starts. That intent's "searchHistory" extra holds a SearchInfo whose
 * imageUrl names the file that was sent. The result screen is then built from that same intent, so
 * its list comes from the server that the class rule runs. The expected items are keyed on the
 * byte length of the sent file.
 */
package net.sytador.common.shopping.search

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Parcelable
import android.view.View

import java.io.File

import net.sytador.common.R
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.visibleTexts
import net.sytador.common.host.waitUntil
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity

import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An image search sends the cropped picture and lists the items the stand-in found for it. */
@RunWith(RobolectricTestRunner::class)
class ImageSearchTest {

    @Test
    fun theCroppedPictureIsSearchedAndItsItemsListed() {
        val context = RuntimeEnvironment.getApplication()
        val picture = File(context.cacheDir, "photo.png")
        // PNG is lossless, so the quality value of 100 is ignored. The point is to have a real,
        // decodable image for the crop screen to open.
        picture.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, Intent(context, ImageCropActivity::class.java).setData(Uri.fromFile(picture))).setup().get()
        crop.findViewById<View>(R.id.crop_done_button).performClick()

        val next = shadowOf(crop).nextStartedActivity
        // The length checked below is taken from the file that imageUrl names, so the file is read
        // back from that path rather than from photo.png.
        val sent = File(Uri.parse((next.getParcelableExtra<Parcelable>("searchHistory") as SearchInfo).imageUrl).path!!)
        val result = Robolectric.buildActivity(ImageSearchResultActivity::class.java, next).setup().get()
        // the stand-in's rule: the picture's size picks the category (100, 200, 300), items best-selling first
        val byCategory = listOf(listOf("Cotton t-shirt", "Running trainers", "Canvas tote bag"), listOf("Ceramic tea set"), listOf("Travel pillow", "Tablet stand"))
        val catalogue = byCategory.flatten()
        // The rows load asynchronously, so the test first waits until at least one catalogue name
        // is on screen.
        waitUntil { visibleTexts(result.window.decorView).any { it in catalogue } }
        // Only texts that appear in the catalogue are kept, so other labels on the screen don't
        // matter, but the order must match exactly. For example, a sent file of 1000 bytes gives
        // 1000 % 3 = 1, so the screen must show exactly ["Ceramic tea set"].
        assertEquals(byCategory[(sent.length() % 3).toInt()], visibleTexts(result.window.decorView).filter { it in catalogue })
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
