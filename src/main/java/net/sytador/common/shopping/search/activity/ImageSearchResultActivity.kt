package net.sytador.common.shopping.search.activity

import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.managers.ImageSearchLogManager

/**
 * The image search: the items of the searched picture's category path (the SearchInfo of the
 * "searchHistory" extra), with the picture above them. The picture is kept in the image search
 * history that the search screen shows.
 */
class ImageSearchResultActivity : SearchTotalActivity() {

    override fun createSearchInfo(): SearchInfo {
        val searchInfo = intent.getParcelableExtra<Parcelable>("searchHistory") as? SearchInfo ?: SearchInfo(arrayOf(), arrayOf())
        ImageSearchLogManager.getInstance(applicationContext).putUri(searchInfo.imageUrl)
        return searchInfo
    }

    override fun showSearchImage(imageView: ImageView) {
        if (mSearchInfo.imageUrl.isNotEmpty()) {
            imageView.visibility = View.VISIBLE
            Qoo10GlideImageLoader.displayImageDefaultScale(this, mSearchInfo.imageUrl, imageView)
        }
    }
}
