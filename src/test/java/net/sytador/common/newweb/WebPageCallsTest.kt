/*
 * Drives the web screen's upload, review and search bridge calls end to end. An upload call starts
 * CameraActivity for a result. The test then runs that screen itself, and for a crop also the
 * picker answer and ImageCropActivity, before handing the camera's result back to the page and
 * reading the callback script. Each hop is passed on with receiveResult. The page's limits reach
 * CameraActivity through its static fields.
 */
package net.sytador.common.newweb

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.host.StubServer
import net.sytador.common.host.waitUntil
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.qlibrary.contents.ContentsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Page calls for uploads, the premium review screen and the search / contents state. */
@RunWith(RobolectricTestRunner::class)
class WebPageCallsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val site = AppInitializer.sApplicationInfo.webSiteUrl
    /**
     * Null when the stub script is absent. It is started for each test instance and stopped in
     * stop().
     */
    private val server = StubServer.startIfPresent()

    @After
    fun stop() {
        server?.stop()
    }

    private fun openPage(): ShoppingWebActivity {
        val intent = Intent(app, ShoppingWebActivity::class.java).putExtra("url", "$site/gmkt.inc/Mobile/Goods/Review.aspx")
        return Robolectric.buildActivity(ShoppingWebActivity::class.java, intent).setup().get()
    }

    private fun ShoppingWebActivity.lastScript(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript ?: ""
    }

    /**
     * Sets the camera or photo tab. Images go to the site's /upload with folder review, which
     * prefixes each result path.
     */
    private fun uploadArguments(tab: String) =
        """{"tabType":"$tab","imageCallbackData":{"function":"onReviewImages","uploadUrl":"$site/upload","params":{"folder":"review"}}}"""

    /**
     * A real 40x20 PNG, so code that decodes the picture, such as the crop screen, gets a bitmap.
     */
    private fun picture(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The upload screen's answer goes back to the page (request 49). */
    private fun answerPage(page: ShoppingWebActivity, request: Intent, camera: CameraActivity) {
        // The camera screen finishes only after its upload is answered. Its result code and intent
        // are then given to the page as the result of the original request.
        waitUntil(Duration.ofMillis(100)) { camera.isFinishing }
        shadowOf(page).receiveResult(request, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    @Test
    fun mediaUploadUsesThePageLimitsAndAnswersThePageCallback() {
        val page = openPage()
        // 3 is the select limit and "4096" the file size limit. Both are read back below from
        // CameraActivity's static fields once the camera screen exists.
        page.uploadMediaData(uploadArguments("camera"), "onMedia", 3, "4096")
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(49, request.requestCode)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup().get()
        assertEquals(3, CameraActivity.MAX_SELECT_COUNT)
        assertEquals(4096L, CameraActivity.IMAGE_FILE_SIZE_LIMIT)

        camera.uploadImages(arrayListOf(Uri.fromFile(picture("m.png")).toString()))
        answerPage(page, request.intent, camera)
        // The callback passes its counts as JSON strings: one requested, one uploaded.
        assertTrue(page.lastScript(), page.lastScript().startsWith("if(window.onMedia)onMedia('{\"upload_request_count\":\"1\",\"upload_success_count\":\"1\""))
    }

    @Test
    fun cropUploadCropsThePickedPictureBeforeItIsUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = openPage()
        // A crop upload allows a single picture, so MAX_SELECT_COUNT becomes 1.
        page.uploadCropImage(uploadArguments("photo"), "", "1001", 0, "")
        val request = shadowOf(page).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup().get()
        assertEquals(1, CameraActivity.MAX_SELECT_COUNT)

        // The photo tab starts the picker. Instead of running it, the test answers with one
        // GalleryDataInfo whose orgUri points at the PNG.
        val pick = shadowOf(camera).nextStartedActivityForResult
        val picked = GalleryDataInfo().apply { orgUri = Uri.fromFile(picture("c.png")).toString() }
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("gallery_data_list", arrayListOf(picked)))
        val cropRequest = shadowOf(camera).nextStartedActivityForResult
        // With a picture picked, the camera screen starts the crop screen rather than uploading
        // straight away.
        assertEquals(ImageCropActivity::class.java.name, cropRequest.intent.component!!.className)

        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropRequest.intent).setup().get()
        // Gives the crop screen a caller, as a real start for result would.
        shadowOf(crop).setCallingActivity(camera.componentName)
        crop.findViewById<View>(R.id.crop_done_button).performClick()
        // The crop result goes back to the camera screen, which then uploads the cropped picture.
        shadowOf(camera).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        answerPage(page, request.intent, camera)
        // The cropped file is uploaded under a name beginning image_search_, inside the review
        // folder.
        assertTrue(page.lastScript(), page.lastScript().contains("\"path\":\"/review/image_search_"))
    }

    @Test
    fun reviewScreenAndSearchCallsReachTheirScreenOrView() {
        val page = openPage()
        // The call opens a screen with the review URL and answers the page 'Y'.
        page.showPremiumReviewImages("$site/gmkt.inc/Mobile/Goods/PremiumReview.aspx?gd_no=1001&review_no=7", "onReview")
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("url")!!.contains("PremiumReview.aspx?gd_no=1001&review_no=7"))
        assertEquals("if(window.onReview) window.onReview('Y');", page.lastScript())

        // Passing true makes the search layout visible.
        page.autoCompleteSearchKeyword(true)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.search_layout).visibility)

        PreferenceManager.getInstance(app).setSearchKeyword("shoes")
        page.clearSearchKeyword()
        assertEquals("", PreferenceManager.getInstance(app).searchKeyword)

        // A stored version for "Keywords" makes the clearing observable: afterwards
        // contentsVersionInfo is empty.
        ContentsManager.getInstance().setLocalVersion("Keywords", "3")
        page.clearContents()
        assertEquals("", ContentsManager.getInstance().contentsVersionInfo)
    }
}
