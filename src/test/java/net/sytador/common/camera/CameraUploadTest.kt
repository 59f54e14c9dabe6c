/*
 * Drives the upload screen end to end under Robolectric. Each test opens CameraActivity with the
 * JSON a page would send, gives it pictures or a video, and reads the result intent the screen
 * finishes with. Pictures reach the picker through FakeMediaStore. The picker's result is handed
 * back to the camera screen by hand, because Robolectric does not deliver activity results itself.
 * Uploads go to the stub server, and main-looper work is pumped with waitUntil.
 */
package net.sytador.common.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.activity.CameraGalleryActivity
import net.sytador.common.host.StubServer
import net.sytador.common.host.waitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.startIfPresent()

    @After
    fun stop() {
        server?.stop()
    }

    /** The upload screen as the page opens it (openQsquareMultiItem JSON). */
    private fun openUploadScreen(tab: String, path: String): CameraActivity {
        // maxSelectCnt caps the selection at 3. uploadUrl is the site address plus path, so the
        // failure test's "/broken" is a path it expects to fail. params.folder "review" becomes
        // the first segment of each result path, as in "/review/b.jpg".
        val json = """{"maxSelectCnt":3,"tabType":"$tab","imageCallbackData":{"function":"onUploaded",""" +
                """"uploadUrl":"${app.getString(R.string.web_site_url)}$path","params":{"folder":"review"}}}"""
        val intent = Intent(app, CameraActivity::class.java).putExtra("jsonData", json).putExtra("function", false)
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
    }

    /**
     * Writes 1000 bytes (0, 1, … wrapping past 127) under cacheDir/DCIM. Every test picture
     * therefore lands in the DCIM bucket of FakeMediaStore and reports a size of 1000. The bytes
     * are not a decodable image.
     */
    private fun picture(name: String) = File(app.cacheDir, "DCIM/$name").apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(1000) { it.toByte() })
    }

    @Test
    fun picturePickedInThePickerIsUploadedAndItsResultGoesToThePageCallback() {
        // Grants media read access before the picker opens, so the test does not depend on a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        FakeMediaStore.install(picture("a.jpg"), picture("b.jpg"))
        val camera = openUploadScreen("photo", "/upload")

        // Opening the photo tab starts the picker for a result. The same intent later identifies
        // that request in receiveResult.
        val pick = shadowOf(camera).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CameraGalleryActivity::class.java, pick.intent).setup().get()
        waitUntil(Duration.ofMillis(100)) { picker.findViewById<RecyclerView>(R.id.gallery_gridview)?.adapter?.itemCount == 3 } // camera tile, 2 pictures
        val grid = picker.findViewById<RecyclerView>(R.id.gallery_gridview)
        // RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        // Position 0 is the camera tile. Position 2 is the second picture, which the assertions
        // below expect to be b.jpg.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil(Duration.ofMillis(100)) { picker.findViewById<TextView>(R.id.gallery_count_textview).text.toString() == "1" }
        picker.findViewById<View>(R.id.image_send_box).performClick()

        // The picker's result code and intent are passed to the camera screen as its activity
        // result, and the camera screen then uploads the picked picture.
        shadowOf(camera).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil(Duration.ofMillis(100)) { camera.isFinishing }
        val result = shadowOf(camera).resultIntent
        assertEquals("onUploaded", result.getStringExtra(CameraActivity.CALL_BACK_KEY))
        val json = JSONObject(result.getStringExtra(CameraActivity.JSON_DATA_KEY)!!)
        // Counts come back as JSON strings, not numbers.
        assertEquals("1", json.getString("upload_success_count"))
        assertEquals("/review/b.jpg", json.getJSONArray("upload_result_list").getJSONObject(0).getString("path"))
    }

    @Test
    fun failedUploadIsToldAndCountedAsNotUploaded() {
        val camera = openUploadScreen("camera", "/broken")
        // Starts the upload directly with a file URI, skipping the picker.
        camera.uploadImages(arrayListOf(Uri.fromFile(picture("c.jpg")).toString()))
        waitUntil(Duration.ofMillis(100)) { camera.isFinishing }

        // A failed upload still finishes with RESULT_OK. The failure shows only in the counts (1
        // requested, 0 succeeded) and in the toast.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val json = JSONObject(shadowOf(camera).resultIntent.getStringExtra(CameraActivity.JSON_DATA_KEY)!!)
        assertEquals("1", json.getString("upload_request_count"))
        assertEquals("0", json.getString("upload_success_count"))
        assertEquals(app.getString(R.string.failed_to_upload_image), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnAPictureBeforeTheGridIsLaidOutAgainIsIgnored() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        FakeMediaStore.install(picture("d.jpg"), picture("e.jpg"))
        val camera = openUploadScreen("photo", "/upload")

        val picker = Robolectric.buildActivity(CameraGalleryActivity::class.java, shadowOf(camera).nextStartedActivityForResult.intent).setup().get()
        waitUntil(Duration.ofMillis(100)) { picker.findViewById<RecyclerView>(R.id.gallery_gridview)?.adapter?.itemCount == 3 }
        val grid = picker.findViewById<RecyclerView>(R.id.gallery_gridview)
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        val cell = grid.findViewHolderForAdapterPosition(2)!!.itemView
        // Pausing the choreographer holds back frames, so the grid is not laid out again between
        // the first and second tap.
        ShadowChoreographer.setPaused(true)
        cell.performClick()
        // With no step, the looper runs posted work without moving the test clock.
        waitUntil { picker.findViewById<TextView>(R.id.gallery_count_textview).text.toString() == "1" }
        cell.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The count stays "1": the second tap, made before a new layout, neither added a selection
        // nor removed one.
        assertEquals("1", picker.findViewById<TextView>(R.id.gallery_count_textview).text.toString())
    }

    @Test
    fun pickedVideoUploadedAsItIsStaysOnTheDevice() {
        // A video request carries videoCallbackData instead of imageCallbackData and sets no
        // maxSelectCnt.
        val json = """{"tabType":"video","videoCallbackData":{"function":"onVideoUploaded",""" +
                """"uploadUrl":"${app.getString(R.string.web_site_url)}/upload","params":{"folder":"clips"}}}"""
        val intent = Intent(app, CameraActivity::class.java).putExtra("jsonData", json).putExtra("function", false)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // The content does not matter here; the test checks only the callback name and that the
        // file remains.
        val video = picture("clip.mp4")

        // With false as the second argument, the test expects the source file to still exist after
        // the upload.
        camera.uploadVideo(video, false)
        waitUntil(Duration.ofMillis(100)) { camera.isFinishing }

        assertEquals("onVideoUploaded", shadowOf(camera).resultIntent.getStringExtra(CameraActivity.CALL_BACK_KEY))
        assertTrue(video.exists())
    }
}
