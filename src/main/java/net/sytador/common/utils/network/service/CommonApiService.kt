/*
 * Declares the common shopping API as Retrofit POST endpoints whose paths resolve against the base
 * URL of the Retrofit client that builds this interface. Most methods serialize a Gson JsonObject
 * as the request body. They return an RxJava 1 Single or Observable, and the call adapter turns it
 * into one HTTP request per subscription, with the result parsed into the named entity type.
 * Wrappers such as GetCashBackEventCount and GetShoppingAppTopMenu pick a method, pass a body and
 * choose the schedulers themselves. A few endpoints send form fields or no body instead.
 */
package net.sytador.common.utils.network.service

import com.google.gson.JsonObject

import java.util.ArrayList

import net.sytador.common.jsonentity.ACKeywordBrandResult
import net.sytador.common.jsonentity.ACKeywordResult
import net.sytador.common.jsonentity.AppTrendKeywordResult
import net.sytador.common.jsonentity.AuthKeyCheckResult
import net.sytador.common.jsonentity.AuthenticatedByAdData
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.jsonentity.BrandsTabInfo
import net.sytador.common.jsonentity.CashBackInfo
import net.sytador.common.jsonentity.CategoryByBrandResult
import net.sytador.common.jsonentity.CategoryImageResult
import net.sytador.common.jsonentity.CategoryShopData
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.jsonentity.ContentsBestSellerGoodsList
import net.sytador.common.jsonentity.DailyDealInfo
import net.sytador.common.jsonentity.DealsTabInfo
import net.sytador.common.jsonentity.DetailImageData
import net.sytador.common.jsonentity.FilterCategorySearchResult
import net.sytador.common.jsonentity.GetPushResult
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.SytadorSearchBrandShopInfo
import net.sytador.common.jsonentity.SytadorShoppingAppInformation
import net.sytador.common.jsonentity.GroupBuyInfo
import net.sytador.common.jsonentity.GroupCategoryContent
import net.sytador.common.jsonentity.KeywordSearchDataList
import net.sytador.common.jsonentity.LiveCastDataList
import net.sytador.common.jsonentity.MainItemBottomDataList
import net.sytador.common.jsonentity.MainItemDataList
import net.sytador.common.jsonentity.MainItemResponse
import net.sytador.common.jsonentity.MamegoKeywordList
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.jsonentity.NationInfoList
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.jsonentity.RegPushIDResultData
import net.sytador.common.jsonentity.SearchItemsResult
import net.sytador.common.jsonentity.SearchOtherInfoResult
import net.sytador.common.jsonentity.SellerSiteInfo
import net.sytador.common.jsonentity.SetPushResult
import net.sytador.common.jsonentity.ShareShortUrl
import net.sytador.common.jsonentity.ShoppingAppMainBottomItem
import net.sytador.common.jsonentity.ShoppingAppMainItem
import net.sytador.common.jsonentity.ShoppingNewsShopLiveData
import net.sytador.common.jsonentity.ShopsTabInfo
import net.sytador.common.jsonentity.TabItemList
import net.sytador.common.jsonentity.TimeSaleInfo
import net.sytador.common.jsonentity.TodaysSaleResult
import net.sytador.common.jsonentity.UserCustomJoinedNationData
import net.sytador.common.jsonentity.WholesalesTabInfo
import net.sytador.common.qms.support.RegisterQidData
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.data.MainKeyCornersList
import net.sytador.common.shopping.main.section.result.SectionSearchInfo

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

import rx.Observable
import rx.Single

/**
 * A method name need not match its path: getMainTopMenuData, for example, posts to
 * GetShoppingAppMainKeyCornersAPI_550.
 */
interface CommonApiService {

    /**
     * The no-cache header tells HTTP caches, including an OkHttp cache if one is installed, not to
     * answer from a stored copy. This is the only endpoint here that adds a header.
     */
    @POST("GetShoppingAppLiveCastOnAirResult_600")
    @Headers("Cache-control: no-cache")
    fun getLiveCastDataList(@Body param: JsonObject): Single<LiveCastDataList>

    @POST("GetAdditionalImgURL2")
    fun getAdditionalImgUrl(@Body param: JsonObject): Single<DetailImageData>

    @POST("IsAuthenticatedByAD")
    fun getADLoginResult(@Body param: JsonObject): Single<AuthenticatedByAdData>

    @POST("ACKeywordSearch")
    fun getACKeywordSearch(@Body param: JsonObject): Single<KeywordSearchDataList>

    /**
     * The response is a JSON array parsed into a list, so an empty array gives an empty list
     * rather than an error.
     */
    @POST("GetShoppingAppQboxBanner_620")
    fun getQBoxBanner(@Body param: JsonObject): Single<List<BannerInfo>>

    /**
     * Like the other Observable endpoints, this emits the single parsed response through onNext
     * and then completes, which lets callers use Observable-only operators.
     */
    @POST("GetShoppingAppOssMallSearchBoxBanner_650")
    fun getOssMallBanner(@Body param: JsonObject): Observable<List<BannerInfo>>

    /**
     * The reply is kept as a raw Gson JsonObject, so callers must read its fields by name.
     */
    @POST("SetMobileSchemeInfo")
    fun setSchemeInfo(@Body param: JsonObject): Single<JsonObject>

    /**
     * Used by GetShoppingAppTopMenu, which posts an empty body.
     */
    @POST("GetShoppingAppMainKeyCornersAPI_550")
    fun getMainTopMenuData(@Body param: JsonObject): Single<MainKeyCornersList>

    @POST("GetShoppingAppACKeywordBrandResult_600")
    fun getACKeywordBrandList(@Body param: JsonObject): Single<ArrayList<ACKeywordBrandResult>>

    @POST("GetShoppingAppCategoryHotKeyword_590")
    fun getCategoryHotKeyword(@Body param: JsonObject): Single<ArrayList<ACKeywordResult>>

    @POST("GetShoppingAppCategoryBrandAvenueMore_590")
    fun getCategoryBrandAvenueMore(@Body param: JsonObject): Single<List<BrandAvenueInfo>>

    @POST("GetShoppingAppCategoryBrandList_590")
    fun getCategoryBrandList(@Body param: JsonObject): Single<ArrayList<SytadorSearchBrandShopInfo>>

    /**
     * Used by GetShoppingAppMainGuideBanner, which posts an empty body.
     */
    @POST("GetShoppingAppMainGuideBanner_640")
    fun getMainGuideBannerData(@Body param: JsonObject): Single<MainGuideBannerList>




    /**
     * getMainItemTopSectionQB declares the same path, so one server response can be parsed into
     * either model depending on which method is called.
     */
    @POST("GetShoppingAppMainTopSection_610")
    fun getMainItemTopSection(@Body param: JsonObject): Single<MainItemDataList>

    /**
     * Same path as getMainItemBottomSectionQB; only the declared result type differs.
     */
    @POST("GetShoppingAppMainBottomSection_610")
    fun getMainItemBottomSection(@Body param: JsonObject): Single<MainItemBottomDataList>



    /** QB Design Main **/
    @POST("GetShoppingAppMainTopSection_610")
    fun getMainItemTopSectionQB(@Body param: JsonObject): Single<ShoppingAppMainItem>

    /**
     * The response is the same as for getMainItemBottomSection but is parsed into
     * ShoppingAppMainBottomItem, and Gson fills only the fields that this type declares.
     */
    @POST("GetShoppingAppMainBottomSection_610")
    fun getMainItemBottomSectionQB(@Body param: JsonObject): Single<ShoppingAppMainBottomItem>

    @POST("GetShoppingAppMainItem_720")
    fun getMainItemQB(@Body param: JsonObject): Single<ShoppingAppMainItem>

    /**
     * Shares its path with getMainItemQB; Gson ignores JSON fields that MainItemResponse lacks and
     * leaves absent ones at their defaults.
     */
    @POST("GetShoppingAppMainItem_720")
    fun getMainItem(@Body param: JsonObject): Single<MainItemResponse>
    /** //QB Design Main **/

    @POST("GetShoppingAppCategoryByBrand_600")
    fun getCategorySearchByBrands(@Body param: JsonObject): Observable<CategoryByBrandResult>

    @POST("CategoryImageSearchAll")
    fun getCategoryImageSearch(@Body param: JsonObject): Single<CategoryImageResult>

    @POST("GetSearchCategoryInfo")
    fun getCategorySearchInfo(@Body param: JsonObject): Single<FilterCategorySearchResult>

    @POST("SearchItemGroup")
    fun getSearchItemGroup(@Body param: JsonObject): Single<ContentsBestSellerGoodsList>

    @POST("GetShoppingAppMamegoEventKeywordList_590")
    fun getEventKeywordList(@Body param: JsonObject): Single<MamegoKeywordList>

    @POST("GetBestSeller_695")
    fun getBestSellerItems(@Body param: JsonObject): Observable<SytadorBestSellerItems>

    @POST("GetDeal_TodaysSale_695")
    fun getTodaysSaleItemList(@Body param: JsonObject): Single<TodaysSaleResult>

    @POST("GetCategory_SearchItems_730")
    fun getCategorySearchByItems(@Body param: JsonObject): Observable<CategoryTotalResult>

    @POST("GetDeal_GroupBuy_730")
    fun getGroupBuyItems(@Body param: JsonObject): Single<GroupBuyInfo>

    @POST("GetShoppingAppGroupBuyPlusMore_660")
    fun getGroupBuyPlusMore(@Body param: JsonObject): Single<MobileAppDealItems>

    @POST("GetDeal_DailyDeal_730")
    fun getDailyDealItems(@Body param: JsonObject): Single<DailyDealInfo>

    @POST("GetDeal_TimeSale_730")
    fun getTimeSaleItems(@Body param: JsonObject): Single<TimeSaleInfo>

    @POST("GetSectionSearchItems")
    fun getSectionSearchItems(@Body param: JsonObject): Single<SectionSearchInfo>

    @POST("GetShoppingAppSearchDealsTabInfo_620")
    fun getDealsTabItems(@Body param: JsonObject): Observable<DealsTabInfo>

    @POST("GetShoppingAppSearchBrandsTabInfo_620")
    fun getBrandsTabItems(@Body param: JsonObject): Observable<BrandsTabInfo>

    @POST("GetShoppingAppSearchShopsTabInfo_620")
    fun getShopsTabItems(@Body param: JsonObject): Observable<ShopsTabInfo>

    @POST("GetShoppingAppSearchWholeSaleTabInfo_700")
    fun getWholesalesTabItems(@Body param: JsonObject): Observable<WholesalesTabInfo>

    @POST("GetShoppingAppGroupCategory_670")
    fun getGroupCategory(@Body param: JsonObject): Observable<GroupCategoryContent>

    /**
     * Unlike the other endpoints, the result type is org.json's JSONObject rather than Gson's
     * JsonObject, so reading it depends on the converters registered on the Retrofit client.
     */
    @POST("WriteAccessLog4")
    fun getWriteAccessLog(@Body param: JsonObject): Single<JSONObject>

    @POST("GetShoppingAppSearchTabMoreItemList_620")
    fun getTabMoreItems(@Body param: JsonObject): Observable<TabItemList>

    @POST("GetShoppingAppCategoryShopFilterSearch_610")
    fun getCategoryShop(@Body param: JsonObject): Observable<CategoryShopData>

    @POST("GetShareShortUrl2")
    fun getShareShortUrl2(@Body param: JsonObject): Single<ShareShortUrl>

    /**
     * The plain String result depends on the converter factories registered on the Retrofit client
     * to turn the body into text.
     */
    @POST("GetAttendancePushFlag")
    fun getAttendancePushFlag(@Body param: JsonObject): Single<String>

    @POST("SetAttendancePushFlag")
    fun setAttendancePushFlag(@Body param: JsonObject): Single<SetPushResult>

    @POST("SetPushRecvFlag")
    fun setPushRecvFlag(@Body param: JsonObject): Single<SetPushResult>

    @POST("GetPushRecvFlagJSON")
    fun getPushRecvFlag(@Body param: JsonObject): Single<GetPushResult>

    @POST("GetSwitchNationList_460")
    fun getQoo10SwitchNationList(): Single<NationInfoList>

    @POST("GetQstyle20SwitchNationList_560")
    fun getQStyleSwitchNations(): Single<NationInfoList>

    @POST("GetShoppingAppInformation")
    fun getShoppingAppInfo(@Body param: JsonObject): Single<SytadorShoppingAppInformation>

    @POST("GetShoppingAppTotalSearchItems_720")
    fun getTotalSearchItems(@Body param: JsonObject): Single<SearchItemsResult>

    @POST("GetShoppingAppTotalSearchOtherInfo_710")
    fun getTotalSearchInfo(@Body param: JsonObject): Single<SearchOtherInfoResult>

    /**
     * Returns the same result type as getWorldTrendingList, so both can feed code that handles
     * SytadorSearchAPIResultList.
     */
    @POST("GetShoppingAppBulkDealAPI_600")
    fun getBulkDealItemList(@Body param: JsonObject): Single<SytadorSearchAPIResultList>

    @POST("GetSellerSiteList")
    fun getSellerSiteList(@Body param: JsonObject): Single<SellerSiteInfo>

    @POST("GetCustomJoinedNationList")
    fun getJoinedNationList(@Body param: JsonObject): Single<UserCustomJoinedNationData>

    @POST("Get_WorldTrendingAPI_720")
    fun getWorldTrendingList(@Body param: JsonObject): Single<SytadorSearchAPIResultList>

    @POST("GetMyItemCount3")
    fun getMyItemCount(@Body param: JsonObject): Single<MyItemCountData>

    /**
     * Used by GetCashBackEventCount, which sends only auth_key and compares the returned
     * cashBackCount with the stored value.
     */
    @POST("GetCashbackEventCount")
    fun getCashBackEventCount(@Body param: JsonObject): Single<CashBackInfo>

    @FormUrlEncoded
    @POST("GetAppAuthKeyCheckResult_510")
    fun getAppAuthKeyCheckResult(@Field("key_hash")key_hash: String): Single<AuthKeyCheckResult>

    @POST("Get_ShoppingTrendKeyword_770")
    fun getShoppingTrendingKeywordList(@Body param: JsonObject): Single<List<AppTrendKeywordResult>>

    @POST("GetQoobo_RecommendLayer_770")
    fun getQooBoRecommendItem(@Body param: JsonObject): Single<QooboRecommendLayer>

    /**
     * Used by GetShoppingNewsShopLive, which drops responses whose isExistNotice flag is set.
     */
    @POST("GetMain_ShoppingNews_730")
    fun getShoppingNewsData(@Body param: JsonObject): Single<ShoppingNewsShopLiveData>

    @POST("SetMobilePushInfo3")
    fun setMobilePush(@Body param: JsonObject): Single<RegPushIDResultData>

    /**
     * Both values are sent as URL-encoded form fields, so reserved characters in the device token
     * survive the trip.
     */
    @FormUrlEncoded
    @POST("RegisterShoppingAppQid")
    fun registerShoppingAppQid(@Field("device_token") device_token: String, @Field("push_engine_type") push_engine_type: String): Single<RegisterQidData>
}
