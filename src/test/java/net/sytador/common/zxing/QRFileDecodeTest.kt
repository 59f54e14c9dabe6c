package net.sytador.common.zxing

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import java.io.File

import net.sytador.common.zxing.image.FileProcessing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Reading a QR code from a picture file, as the QR reader does with a picked picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QRFileDecodeTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun pictureFile(draw: (Bitmap) -> Unit): Uri {
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        draw(bitmap)
        val file = File(context.cacheDir, "qr.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun readsTheAddressOfAQrPicture() {
        val matrix = QRCodeWriter().encode("https://shop.example/item?no=1001", BarcodeFormat.QR_CODE, 250, 250)
        val uri = pictureFile { bitmap ->
            for (x in 0 until 250) for (y in 0 until 250) if (matrix[x, y]) bitmap.setPixel(x + 25, y + 25, Color.BLACK)
        }
        assertEquals("https://shop.example/item?no=1001", FileProcessing.decodeQRCode(context, uri))
    }

    @Test
    fun aPictureWithoutCodeOrNoPictureGivesNull() {
        assertNull(FileProcessing.decodeQRCode(context, pictureFile { }))
        assertNull(FileProcessing.decodeQRCode(context, Uri.fromFile(File(context.cacheDir, "missing.png"))))
    }
}
