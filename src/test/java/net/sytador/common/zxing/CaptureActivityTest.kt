/*
 * Each test draws a real QR code into a PNG in the app cache and passes the file's URI as the
 * launch intent's data. It then runs CaptureActivity through a full setup and checks either that
 * the activity finished or what its result view shows. Native graphics mode makes setPixel and
 * compress write real pixel data that the activity can decode.
 */
package net.sytador.common.zxing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.TextView

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import java.io.File

import net.sytador.common.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The QR reader given a picture: an address is opened and the reader closes; other text is shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Encodes the text as a 250 by 250 matrix and places it at offset 25 on a 300 by 300 white
     * bitmap, so a 25-pixel white border surrounds it on each side (25 + 250 + 25 = 300).
     */
    private fun qrPicture(text: String): Uri {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 250, 250)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 0 until 250) for (y in 0 until 250) if (matrix[x, y]) bitmap.setPixel(x + 25, y + 25, Color.BLACK)
        // Each call writes to the same file name, so a later picture replaces the earlier one.
        val file = File(context.cacheDir, "qr.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * setup() runs create, start and resume before get() returns, so whatever the activity does
     * with the picture during those steps has already happened.
     */
    private fun read(text: String) =
        Robolectric.buildActivity(CaptureActivity::class.java, Intent(context, CaptureActivity::class.java).setData(qrPicture(text))).setup().get()

    @Test
    fun anAddressIsOpenedAndTheReaderCloses() {
        assertTrue(read("https://shop.example/item?no=1001").isFinishing)
    }

    @Test
    fun otherTextIsShown() {
        val activity = read("GIFT-2026")
        assertFalse(activity.isFinishing)
        assertEquals("GIFT-2026", activity.findViewById<TextView>(R.id.capture_result_text).text.toString())
    }
}
