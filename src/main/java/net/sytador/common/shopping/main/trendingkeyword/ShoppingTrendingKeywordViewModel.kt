/*
 * Holds the trending keyword list as LiveData and grows it one page at a time. Each successful
 * request appends the response to the same ArrayList and sets it again so observers are told,
 * while notifyForAddedItemSize records how many items the last page added at the end. Default
 * arguments request page 1 with 50 items, and @JvmOverloads exposes them to Java.
 */
package net.sytador.common.shopping.main.trendingkeyword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import net.sytador.common.jsonentity.AppTrendKeywordResult
import net.sytador.common.utils.network.QooRetrofitClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ShoppingTrendingKeywordViewModel : ViewModel() {

    private val _trendingKeywordList = MutableLiveData(arrayListOf<AppTrendKeywordResult>())
    val trendingKeywordList: LiveData<ArrayList<AppTrendKeywordResult>> = _trendingKeywordList

    companion object {
        const val INIT_PAGE_NUMBER: Int = 1
        const val DEFAULT_MAX_COUNT: Int = 50
    }

    var isLoadingMore: Boolean = false
    var notifyForAddedItemSize: Int = 0
    var notifyForRangeStartPosition: Int = 0
    var holderStartPosition = -1

    var lastPageNumber: Int = INIT_PAGE_NUMBER
    var currentPageNumber: Int = INIT_PAGE_NUMBER

    @JvmOverloads
    fun requestTrendKeywordData(pageNo: Int = INIT_PAGE_NUMBER, maxCount: Int = DEFAULT_MAX_COUNT) {
        val nationParams = JsonObject()
        nationParams.addProperty("page_no", pageNo)
        nationParams.addProperty("max_count", maxCount)

        QooRetrofitClient.getInstance().commonApiService
                .getShoppingTrendingKeywordList(nationParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { response ->
                            _trendingKeywordList.value?.addAll(response)
                            notifyForAddedItemSize = response.size
                            // Mutating the list in place does not dispatch, so the same instance
                            // is set again; for example 50 items plus a 50-item page gives 100,
                            // with notifyForAddedItemSize 50.
                            _trendingKeywordList.value = trendingKeywordList.value
                        },
                        {
                            isLoadingMore = false
                        }
                )
    }

    fun clearTrendingKeywordList() {
        // Clears in place without setting value, so observers are not told until the next page
        // arrives.
        _trendingKeywordList.value?.clear()
    }
}
