/*
 * Collects every section of the home list in one mutable holder: a presenter fills it through
 * setters as replies arrive, and the list reads it back through getters. Most setters just store
 * the reference they are given, with no copy or check. The top menu is the exception: its setter
 * and clearTopMenuData push a blank-free copy to the single listener registered by
 * getFilteredTopMenuList, so a view that asked once keeps in step with later replies. Some fields
 * start as empty lists and some as null, so readers must check each section the way its default
 * requires.
 */
package net.sytador.common.jsonentity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Everything the home list shows, put together by the home presenter from the home API replies.
 * A list left null or empty gives no row for its section.
 */
public class ShoppingHomeDataList {
    /** Key corners of the top menu; null until loaded. */
    private List<String> topMenuList;
    /**
     * Holds only one listener; each call to getFilteredTopMenuList replaces the previous one, and
     * until the first call setTopMenuList and clearTopMenuData notify nobody.
     */
    private Function1<List<String>, Unit> topMenuListener;
    /**
     * Final and created empty with no setter, so this list is never null and can only change
     * through the list returned by getWorldTrendingList.
     */
    private final List<SytadorSearchAPIResult> worldTrendingList = new ArrayList<>();

    /**
     * Sections that start as new empty lists read as empty before any reply; mainWishPicksList,
     * todaysPickList, bestSellerList, wisFarmProjectList, liveCastList, hotKeywordList,
     * popularShopList and tweetsData start as null instead.
     */
    private List<BannerInfo> qSpecialBannerList = new ArrayList<>();
    private List<BannerInfo> bannerDataItems = new ArrayList<>();
    private List<List<AppMainApiResultItem>> mainWishPicksList;
    private List<AppMainApiResultItem> todaysPickList;
    private List<AppMainApiResultItem> bestSellerList;
    private List<AppMainApiResultItem> mainBestSellerList = new ArrayList<>();
    private List<AppMainApiResultItem> mainBestSellerFemaleList = new ArrayList<>();
    private List<AppMainApiResultItem> mainBestSellerMaleList = new ArrayList<>();
    /**
     * False until setTodaySale is called, so a holder that never got the reply reads as no sale
     * today.
     */
    private boolean todaySale;
    /**
     * Nested lists: the setter and getter pass the outer list as is, and nothing here checks the
     * inner lists for null or emptiness.
     */
    private List<List<AppMainApiResultItem>> dealItemList = new ArrayList<>();
    private List<List<AppMainApiResultItem>> mainTimeSaleList = new ArrayList<>();
    private List<List<AppMainApiResultItem>> mainGroupByList = new ArrayList<>();
    private List<List<AppMainApiResultItem>> mainDailyDealList = new ArrayList<>();
    /**
     * Kept as the raw strings given to the setters; nothing here parses or compares them, and both
     * stay null until set.
     */
    private String timeSaleStartDt;
    private String timeSaleEndDt;
    private List<AppMainApiResultItem> wisFarmProjectList;
    private List<ShoppingNewsData> mainLiveCastList = new ArrayList<>();
    private List<ShoppingNewsData> liveCastList;
    private List<ShoppingNewsData> pushTweetList = new ArrayList<>();
    private List<ShoppingNewsData> brandPremiumList = new ArrayList<>();
    private List<ShoppingNewsData> brandRankList = new ArrayList<>();
    private List<ShoppingNewsData> adShopList = new ArrayList<>();
    private List<AppMainApiResultItem> adLiveBannerList = new ArrayList<>();
    private List<BannerInfo> cluesBannerList = new ArrayList<>();
    private List<AppMainApiResultItem> cluesItemList = new ArrayList<>();
    /**
     * Default to an empty string instead of null, so a title can be read before its setter runs
     * without a null check.
     */
    private String cluesMarketMainTitle = "";
    private String cluesMarketSubTitle = "";
    private List<String> hotKeywordList;
    private List<String> popularShopList;
    /**
     * Starts as an AppWorldTrendingApi built from two nulls and an empty
     * SytadorSearchAPIResultList, so getWorldTrendingData is non-null until a setter passes null.
     */
    private AppWorldTrendingApi worldTrendingData = new AppWorldTrendingApi(null, null, new SytadorSearchAPIResultList());
    private List<ShoppingNewsData> tweetsData;
    private List<ShoppingNewsData> newsData = new ArrayList<>();
    private List<AppMainApiResultItem> specialShopItemList = new ArrayList<>();

    /**
     * Returns the stored list as received, blanks included, or null when nothing is loaded or
     * after clearTopMenuData; getFilteredTopMenuList gives the keywords without blanks.
     */
    public List<String> getTopMenuList() {
        return topMenuList;
    }

    /**
     * The key corners without blank entries. The listener is called with the new list each time a
     * later top-menu reply replaces it.
     */
    public List<String> getFilteredTopMenuList(Context context, Function1<List<String>, Unit> listener) {
        // Registers before filtering, so the caller gets the current state now and every later
        // change through the listener; with no menu loaded the result is an empty list, not null.
        topMenuListener = listener;
        return filter(topMenuList);
    }

    public void setTopMenuList(List<String> list) {
        // Stores the unfiltered list; only the copy sent to the listener has blanks removed, so
        // getTopMenuList still sees them.
        topMenuList = list;
        if (topMenuListener != null) topMenuListener.invoke(filter(list));
    }

    /** Forgets the key corners, so the top menu row shows empty until they are loaded again. */
    public void clearTopMenuData() {
        topMenuList = null;
        // filter(null) yields an empty list, so the listener receives a list here and never null.
        if (topMenuListener != null) topMenuListener.invoke(filter(null));
    }

    /**
     * Builds a new list of the entries that are non-null and not blank after trimming, in input
     * order; for example ["Bags", " ", null, "Shoes"] gives ["Bags", "Shoes"], and a null input
     * gives an empty list.
     */
    private static List<String> filter(List<String> list) {
        List<String> filtered = new ArrayList<>();
        if (list != null) {
            for (String keyword : list) {
                // trim is used only for the test, so a kept keyword such as " Bags " keeps its
                // spaces.
                if (keyword != null && !keyword.trim().isEmpty()) filtered.add(keyword);
            }
        }
        // A fresh list on every call, so a caller or listener changing it does not touch
        // topMenuList.
        return filtered;
    }

    /**
     * Returns the live final list itself, so adding to or clearing the result changes what this
     * holder shows.
     */
    public List<SytadorSearchAPIResult> getWorldTrendingList() {
        return worldTrendingList;
    }

    public List<BannerInfo> getQSpecialBannerList() {
        return qSpecialBannerList;
    }

    public void setQSpecialBannerList(List<BannerInfo> qSpecialBannerList) {
        // Like the other setters, stores the caller's reference: later changes to that list show
        // here, and passing null replaces the empty default with null.
        this.qSpecialBannerList = qSpecialBannerList;
    }

    public List<BannerInfo> getBannerDataItems() {
        return bannerDataItems;
    }

    public void setBannerDataItems(List<BannerInfo> bannerDataItems) {
        this.bannerDataItems = bannerDataItems;
    }

    public List<List<AppMainApiResultItem>> getMainWishPicksList() {
        return mainWishPicksList;
    }

    public void setMainWishPicksList(List<List<AppMainApiResultItem>> mainWishPicksList) {
        this.mainWishPicksList = mainWishPicksList;
    }

    public List<AppMainApiResultItem> getTodaysPickList() {
        return todaysPickList;
    }

    public void setTodaysPickList(List<AppMainApiResultItem> todaysPickList) {
        this.todaysPickList = todaysPickList;
    }

    public List<AppMainApiResultItem> getBestSellerList() {
        return bestSellerList;
    }

    public void setBestSellerList(List<AppMainApiResultItem> bestSellerList) {
        this.bestSellerList = bestSellerList;
    }

    public List<AppMainApiResultItem> getMainBestSellerList() {
        return mainBestSellerList;
    }

    public void setMainBestSellerList(List<AppMainApiResultItem> mainBestSellerList) {
        this.mainBestSellerList = mainBestSellerList;
    }

    public List<AppMainApiResultItem> getMainBestSellerFemaleList() {
        return mainBestSellerFemaleList;
    }

    public void setMainBestSellerFemaleList(List<AppMainApiResultItem> mainBestSellerFemaleList) {
        this.mainBestSellerFemaleList = mainBestSellerFemaleList;
    }

    public List<AppMainApiResultItem> getMainBestSellerMaleList() {
        return mainBestSellerMaleList;
    }

    public void setMainBestSellerMaleList(List<AppMainApiResultItem> mainBestSellerMaleList) {
        this.mainBestSellerMaleList = mainBestSellerMaleList;
    }

    public boolean isTodaySale() {
        return todaySale;
    }

    public void setTodaySale(boolean todaySale) {
        this.todaySale = todaySale;
    }

    public List<List<AppMainApiResultItem>> getDealItemList() {
        return dealItemList;
    }

    public void setDealItemList(List<List<AppMainApiResultItem>> dealItemList) {
        this.dealItemList = dealItemList;
    }

    public List<List<AppMainApiResultItem>> getMainTimeSaleList() {
        return mainTimeSaleList;
    }

    public void setMainTimeSaleList(List<List<AppMainApiResultItem>> mainTimeSaleList) {
        this.mainTimeSaleList = mainTimeSaleList;
    }

    public List<List<AppMainApiResultItem>> getMainGroupByList() {
        return mainGroupByList;
    }

    public void setMainGroupByList(List<List<AppMainApiResultItem>> mainGroupByList) {
        this.mainGroupByList = mainGroupByList;
    }

    public List<List<AppMainApiResultItem>> getMainDailyDealList() {
        return mainDailyDealList;
    }

    public void setMainDailyDealList(List<List<AppMainApiResultItem>> mainDailyDealList) {
        this.mainDailyDealList = mainDailyDealList;
    }

    public String getTimeSaleStartDt() {
        return timeSaleStartDt;
    }

    public void setTimeSaleStartDt(String timeSaleStartDt) {
        // The start and end times are set independently, so one may be set while the other is
        // still null.
        this.timeSaleStartDt = timeSaleStartDt;
    }

    public String getTimeSaleEndDt() {
        return timeSaleEndDt;
    }

    public void setTimeSaleEndDt(String timeSaleEndDt) {
        this.timeSaleEndDt = timeSaleEndDt;
    }

    public List<AppMainApiResultItem> getWisFarmProjectList() {
        return wisFarmProjectList;
    }

    public void setWisFarmProjectList(List<AppMainApiResultItem> wisFarmProjectList) {
        this.wisFarmProjectList = wisFarmProjectList;
    }

    public List<ShoppingNewsData> getMainLiveCastList() {
        return mainLiveCastList;
    }

    public void setMainLiveCastList(List<ShoppingNewsData> mainLiveCastList) {
        this.mainLiveCastList = mainLiveCastList;
    }

    public List<ShoppingNewsData> getLiveCastList() {
        return liveCastList;
    }

    public void setLiveCastList(List<ShoppingNewsData> liveCastList) {
        this.liveCastList = liveCastList;
    }

    public List<ShoppingNewsData> getPushTweetList() {
        return pushTweetList;
    }

    public void setPushTweetList(List<ShoppingNewsData> pushTweetList) {
        this.pushTweetList = pushTweetList;
    }

    public List<ShoppingNewsData> getBrandPremiumList() {
        return brandPremiumList;
    }

    public void setBrandPremiumList(List<ShoppingNewsData> brandPremiumList) {
        this.brandPremiumList = brandPremiumList;
    }

    public List<ShoppingNewsData> getBrandRankList() {
        return brandRankList;
    }

    public void setBrandRankList(List<ShoppingNewsData> brandRankList) {
        this.brandRankList = brandRankList;
    }

    public List<ShoppingNewsData> getAdShopList() {
        return adShopList;
    }

    public void setAdShopList(List<ShoppingNewsData> adShopList) {
        this.adShopList = adShopList;
    }

    public List<AppMainApiResultItem> getAdLiveBannerList() {
        return adLiveBannerList;
    }

    public void setAdLiveBannerList(List<AppMainApiResultItem> adLiveBannerList) {
        this.adLiveBannerList = adLiveBannerList;
    }

    public List<BannerInfo> getCluesBannerList() {
        return cluesBannerList;
    }

    public void setCluesBannerList(List<BannerInfo> cluesBannerList) {
        this.cluesBannerList = cluesBannerList;
    }

    public List<AppMainApiResultItem> getCluesItemList() {
        return cluesItemList;
    }

    public void setCluesItemList(List<AppMainApiResultItem> cluesItemList) {
        this.cluesItemList = cluesItemList;
    }

    public String getCluesMarketMainTitle() {
        return cluesMarketMainTitle;
    }

    public void setCluesMarketMainTitle(String cluesMarketMainTitle) {
        this.cluesMarketMainTitle = cluesMarketMainTitle;
    }

    public String getCluesMarketSubTitle() {
        return cluesMarketSubTitle;
    }

    public void setCluesMarketSubTitle(String cluesMarketSubTitle) {
        this.cluesMarketSubTitle = cluesMarketSubTitle;
    }

    public List<String> getHotKeywordList() {
        return hotKeywordList;
    }

    public void setHotKeywordList(List<String> hotKeywordList) {
        this.hotKeywordList = hotKeywordList;
    }

    public List<String> getPopularShopList() {
        return popularShopList;
    }

    public void setPopularShopList(List<String> popularShopList) {
        this.popularShopList = popularShopList;
    }

    public AppWorldTrendingApi getWorldTrendingData() {
        return worldTrendingData;
    }

    /**
     * Replacing this object does not touch worldTrendingList; the two are held separately and
     * nothing here keeps them in step.
     */
    public void setWorldTrendingData(AppWorldTrendingApi worldTrendingData) {
        this.worldTrendingData = worldTrendingData;
    }

    public List<ShoppingNewsData> getTweetsData() {
        return tweetsData;
    }

    public void setTweetsData(List<ShoppingNewsData> tweetsData) {
        this.tweetsData = tweetsData;
    }

    public List<ShoppingNewsData> getNewsData() {
        return newsData;
    }

    public void setNewsData(List<ShoppingNewsData> newsData) {
        this.newsData = newsData;
    }

    public List<AppMainApiResultItem> getSpecialShopItemList() {
        return specialShopItemList;
    }

    public void setSpecialShopItemList(List<AppMainApiResultItem> specialShopItemList) {
        this.specialShopItemList = specialShopItemList;
    }
}
