/*
 * Pages through the gallery images that MediaDataSource loads, filtered to the bucket from the
 * intent. The selected list starts as a copy of the picks passed in, and its order gives the
 * number shown on the check. Page changes and toggles both go through refresh, which redraws the
 * counter, the check and the send label. Back and send both end through finishWith with RESULT_OK,
 * the "upload" extra telling them apart.
 */
package net.sytador.common.camera.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import net.sytador.common.R
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataSource
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.databinding.SendMediaPagerActivityBinding
import net.sytador.common.utils.LanguageContextWrapper

/**
 * The photo picker's preview: the pictures of the picker's folder one by one, starting at the
 * tapped one, with a check to pick or drop the shown picture (up to the config's count). Back
 * returns the picks ("images", "upload" false); send returns them to be uploaded ("upload" true).
 */
class SendMediaPagerActivity : AppCompatActivity() {
    private lateinit var binding: SendMediaPagerActivityBinding
    private val images = ArrayList<GalleryDataInfo>()
    /**
     * Kept in pick order; an item's position here plus one is the number its check shows.
     */
    private var selected = ArrayList<GalleryDataInfo>()
    /**
     * Stays 1 when no config is passed.
     */
    private var maxSelectCount = 1
    private lateinit var pager: ViewPager
    private lateinit var countText: TextView
    private lateinit var checkText: TextView
    private lateinit var sendText: TextView

    override fun attachBaseContext(newBase: Context) {
        // The language wrapper must be applied before any resource is read.
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.send_media_pager_activity)
        // The content is inflated into the binding's root so the views below can be found by id.
        layoutInflater.inflate(R.layout.send_media_pager_content, binding.root as ViewGroup, true)
        pager = findViewById(R.id.media_pager)
        countText = findViewById(R.id.media_pager_count)
        checkText = findViewById(R.id.media_pager_check)
        sendText = findViewById(R.id.media_pager_send)

        @Suppress("DEPRECATION")
        val config = intent.getParcelableExtra<MediaPicker.MediaConfig>("config")
        maxSelectCount = config?.maxSelectCount ?: 1
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra("preview_select_image_list") as? ArrayList<GalleryDataInfo>)?.let { selected = ArrayList(it) }

        // A missing extra or one that is not a Long gives 0, and 0 keeps every image of the
        // gallery.
        val bucketId = intent.getSerializableExtra("current_bucket_id") as? Long ?: 0L
        val source = MediaDataSource(this)
        source.loadGallery()
        images.addAll(source.galleryList.filter { bucketId == 0L || it.bucketId == bucketId })

        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size
            // Each page's object is its ImageView itself, hence the identity check.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(this@SendMediaPagerActivity)
                // Each page loads its picture when it is created; destroyItem drops the view when
                // the pager lets it go.
                Glide.with(this@SendMediaPagerActivity).load(Uri.parse(images[position].contentUri)).into(image)
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = refresh()
        })
        // Clamps the start index into the list: 7 with 5 images gives 4, -2 gives 0, and an empty
        // list gives 0.
        pager.currentItem = intent.getIntExtra("current_image_index", 0).coerceIn(0, maxOf(0, images.size - 1))

        findViewById<View>(R.id.media_pager_back).setOnClickListener { finishWith(false) }
        checkText.setOnClickListener { toggle() }
        // Send does nothing while no picture is picked.
        sendText.setOnClickListener { if (selected.isNotEmpty()) finishWith(true) }
        // Starting on page 0 leaves the current item unchanged, so no page-selected event arrives;
        // this call draws the first state.
        refresh()
    }

    private fun toggle() {
        // Nothing happens when the gallery has no images.
        val item = images.getOrNull(pager.currentItem) ?: return
        // Matched by id, because picks passed in through the intent are not the objects loaded
        // here.
        val found = selected.find { it.id == item.id }
        if (found != null) selected.remove(found)
        else if (selected.size < maxSelectCount) selected.add(item)
        refresh()
    }

    private fun refresh() {
        val item = images.getOrNull(pager.currentItem)
        countText.text = if (item == null) "" else "${pager.currentItem + 1}/${images.size}"
        // -1 means the shown image is not picked; the second pick has index 1 and its check shows
        // "2".
        val order = if (item == null) -1 else selected.indexOfFirst { it.id == item.id }
        checkText.isSelected = order >= 0
        checkText.text = if (order >= 0) (order + 1).toString() else ""
        sendText.text = getString(R.string.media_pager_send, selected.size)
    }

    private fun finishWith(upload: Boolean) {
        // Both outcomes report RESULT_OK with the current picks; only "upload" differs.
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("images", selected).putExtra("upload", upload))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The system back returns the picks as the back button does, not a cancel.
        finishWith(false)
    }
}
