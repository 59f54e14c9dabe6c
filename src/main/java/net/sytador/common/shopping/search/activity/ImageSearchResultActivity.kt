package net.sytador.common.shopping.search.activity

import android.net.Uri
import android.os.Parcelable
import android.util.Base64
import android.view.View
import android.widget.ImageView

import com.google.gson.JsonObject

import net.sytador.common.R
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.managers.ImageSearchLogManager
import net.sytador.common.utils.network.QooRetrofitClient

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The image search: the picture of the "searchHistory" extra's SearchInfo is sent to the image
 * search (CategoryImageSearchAll) and the items it names are listed, with the picture above them.
 * A picture the app cannot read (a web address) is searched by its category path instead. The
 * picture is kept in the image search history that the search screen shows.
 */
class ImageSearchResultActivity : SearchTotalActivity() {

    private var imageSearch: Subscription? = null

    override fun createSearchInfo(): SearchInfo {
        val searchInfo = intent.getParcelableExtra<Parcelable>("searchHistory") as? SearchInfo ?: SearchInfo(arrayOf(), arrayOf())
        ImageSearchLogManager.getInstance(applicationContext).putUri(searchInfo.imageUrl)
        return searchInfo
    }

    override fun search() {
        val picture = readPicture() ?: return super.search()
        showSearchImage(findViewById(R.id.search_total_image))
        val params = JsonObject()
        params.addProperty("image", Base64.encodeToString(picture, Base64.NO_WRAP))
        imageSearch?.unsubscribe()
        imageSearch = QooRetrofitClient.getInstance().commonApiService.getCategoryImageSearch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    mPagerAdapter.setTabItems(SearchPagerAdapter.Tab.ALL, result.items.orEmpty().map { it.gdNm })
                }) { it.printStackTrace() }
    }

    override fun onDestroy() {
        imageSearch?.unsubscribe()
        super.onDestroy()
    }

    private fun readPicture(): ByteArray? = try {
        contentResolver.openInputStream(Uri.parse(mSearchInfo.imageUrl))?.use { it.readBytes() }
    } catch (e: Exception) {
        null
    }

    override fun showSearchImage(imageView: ImageView) {
        if (mSearchInfo.imageUrl.isNotEmpty()) {
            imageView.visibility = View.VISIBLE
            Qoo10GlideImageLoader.displayImageDefaultScale(this, mSearchInfo.imageUrl, imageView)
        }
    }
}
