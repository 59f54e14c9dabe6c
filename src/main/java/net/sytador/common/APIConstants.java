/*
 * Collects the string names of remote operations as public static final String constants, grouped
 * into nested classes so callers write a qualified name such as APIConstants.Common.MAIN_ITEM
 * instead of the literal. Each constant is a compile-time constant, so the compiler copies its
 * text into every class that reads it. Changing a value here reaches a caller only after that
 * caller is recompiled. The groups hold no state and no methods, and some groups reuse a field
 * name for a different string, so the group name decides the value.
 */
package net.sytador.common;

/**
 * Acts only as a namespace: it declares no fields or methods of its own, and every constant lives
 * in one of its nested classes.
 */
public class APIConstants {

    /**
     * Declared as an inner (non-static) class, yet its fields are read without any instance
     * because each is a static final String set from a literal; a static member that is not such a
     * constant would not compile here before Java 16.
     */
    public class Common {
        /**
         * The value, not the field name, is the text a caller receives, and the compiler cannot
         * catch a misspelt value, so each string has to be copied exactly.
         */
        public static final String CONTENTS_VERSION = "GetContentsVersion2";
        public static final String MY_ITEM_COUNT = "GetMyItemCount3";
        public static final String MY_COUPON = "GetMyCouponList";
        public static final String QOOBO_RECOMMEND_ITEMS = "GetShoppingAppQooboRecommendsItems_490";
        public static final String SHOPPING_APP_INFO = "GetShoppingAppInformation";
        public static final String LOGIN_BY_KEY_VALUE = "LoginByKeyValue";
        public static final String SET_WISH_ITEM = "SetWishItem";
        public static final String WORLD_TRENDING = "Get_WorldTrendingAPI_720";
        public static final String SET_FAVORITE_SPECIAL = "SetFavoriteSpecialList_510";
        public static final String TOP_MENU = "GetShoppingAppMainKeyCornersAPI_550";
        public static final String MAIN_ITEM = "GetShoppingAppMainItem_720";
        public static final String SHOPPING_NEWS = "GetMain_ShoppingNews_730";
        public static final String THEME_LIST = "GetQStyleCategoryList2";
        public static final String CHECK_KEY_HASH = "GetAppAuthKeyCheckResult_510";
        public static final String IS_AUTHENTICATE_BY_AD = "IsAuthenticatedByAD";
        public static final String OSS_MALL_BANNER = "GetShoppingAppOssMallSearchBoxBanner_650";
        public static final String SHOPPING_TRENDING_KEYWORD = "Get_ShoppingTrendKeyword_770";


        /**
         * MAIN_ITEM_TOP and MAIN_ITEM_BOTTOM hold strings separate from MAIN_ITEM above, so a
         * caller needing both sections uses both constants.
         */
        public static final String MAIN_ITEM_TOP = "GetShoppingAppMainTopSection_610";
        public static final String MAIN_ITEM_BOTTOM = "GetShoppingAppMainBottomSection_610";
        public static final String TALK_LIST = "GetShoppingTalkItemList";

        public static final String LIST_RECOMMEND = "SetShoppingBoardListRecommendCnt";

        public static final String TIME_SALE = "GetDeal_TimeSale_730";
        public static final String MAMEGO_KEYWORD_LIST = "GetShoppingAppMamegoEventKeywordList_590";


        public static final String QBOX_BANNER = "GetShoppingAppQboxBanner_620";


        public static final String SEARCH_ITEM_GROUP = "SearchItemGroup";

        /**
         * QStyle also declares LIVE_CAST_LIST with a different value: Common.LIVE_CAST_LIST gives
         * "GetShoppingAppLiveCastOnAirResult_600" while QStyle.LIVE_CAST_LIST gives
         * "GetQStyle20AppOnAirLiveCastList_570". Statically importing both groups' members makes
         * the bare name ambiguous where it is used.
         */
        public static final String LIVE_CAST_LIST = "GetShoppingAppLiveCastOnAirResult_600";

        public static final String WRITE_ACCESS_LOG = "WriteAccessLog4";
        public static final String GUIDE_BANNER = "GetShoppingAppMainGuideBanner_640";
        /**
         * Shares its field name with QStyle.AC_KEYWORD_SEARCH, whose value differs, so the
         * qualifier decides which string a caller gets.
         */
        public static final String AC_KEYWORD_SEARCH = "ACKeywordSearch";
        public static final String SELLER_SITE_LIST = "GetSellerSiteList";
        public static final String SET_UNFOLLOW_TWEET_SELLER = "SetUnfollowTweetSeller";
        public static final String TOTAL_WHOLESALES_TAB_ITEMS = "GetShoppingAppSearchWholeSaleTabInfo_700";

        public static final String SHORT_URL = "GetShareShortUrl2";
        public static final String THIRD_PARTY_APP_INFO = "Get3rdPartyAppInfo2";
        public static final String CASH_BACK_EVENT_COUNT = "GetCashbackEventCount";
        public static final String SET_MOBILE_PUSH = "SetMobilePushInfo3";
        public static final String SET_SCHEME_INFO = "SetMobileSchemeInfo";
        public static final String GET_ATTENDANCE_PUSH_FLAG = "GetAttendancePushFlag";
        public static final String SET_ATTENDANCE_PUSH_FLAG = "SetAttendancePushFlag";
        public static final String GET_PUSH_RECV_FLAG = "GetPushRecvFlagJSON";
        public static final String SET_PUSH_RECV_FLAG = "SetPushRecvFlag";
        public static final String BEST_SELLER = "GetBestSeller_695";

        public static final String BULK_DEAL = "GetShoppingAppBulkDealAPI_600";
        public static final String GROUP_BUY_PLUS_MORE = "GetShoppingAppGroupBuyPlusMore_660";
        public static final String QOOBO_RECOMMEND_LAYER = "GetQoobo_RecommendLayer_770";
        public static final String REGISTER_APP_QID = "RegisterShoppingAppQid";

        public static final String AC_KEYWORD_BRAND = "GetShoppingAppACKeywordBrandResult_600";
        public static final String TOTAL_SEARCH_INFO = "GetShoppingAppTotalSearchOtherInfo_710";
        public static final String CATEGORY_IMAGE_SEARCH = "CategoryImageSearchAll";
        public static final String CATEGORY_SEARCH_BY_BRANDS = "GetShoppingAppCategoryByBrand_600";
        public static final String CATEGORY_SHOP = "GetShoppingAppCategoryShopFilterSearch_610";
        public static final String CATEGORY_SEARCH_INFO = "GetSearchCategoryInfo";
        public static final String CATEGORY_SEARCH_ITEMS = "GetCategory_SearchItems_730";
        public static final String CATEGORY_TOP = "GetShoppingAppGroupCategory_670";
        public static final String CATEGORY_HOT_KEYWORD = "GetShoppingAppCategoryHotKeyword_590";
        public static final String CATEGORY_SEARCH_BRAND_AVENUE_MORE = "GetShoppingAppCategoryBrandAvenueMore_590";
        public static final String CATEGORY_BRAND_INFO = "GetShoppingAppCategoryBrandList_590";
        public static final String DAILY_DEAL = "GetDeal_DailyDeal_730";
        public static final String GROUP_BUY = "GetDeal_GroupBuy_730";
        public static final String TODAYS_SALE = "GetDeal_TodaysSale_695";
        public static final String TOTAL_SEARCH_ITEMS = "GetShoppingAppTotalSearchItems_720";
        public static final String TOTAL_TAB_ITEMS_MORE = "GetShoppingAppSearchTabMoreItemList_620";
        public static final String TOTAL_BRANDS_TAB_ITEMS = "GetShoppingAppSearchBrandsTabInfo_620";
        public static final String TOTAL_DEALS_TAB_ITEMS = "GetShoppingAppSearchDealsTabInfo_620";
        public static final String TOTAL_SHOPS_TAB_ITEMS = "GetShoppingAppSearchShopsTabInfo_620";

        public static final String SECTION_SEARCH_ITEMS = "GetSectionSearchItems";
        /**
         * POST_LIST and TALK_LIST both mention shopping talk but hold different strings, so one
         * cannot stand in for the other.
         */
        public static final String POST_LIST = "GetSearchShoppingTalkPostList";
    }

    /**
     * Follows the same inner-class constant rules as Common; none of its values repeats a Common
     * value, but SWITCH_NATION_LIST repeats a field name from QStyle.
     */
    public class Qoo10 {
        public static final String ADDITIONAL_IMG_URL = "GetAdditionalImgURL2";
        public static final String JOINED_NATION_LIST = "GetCustomJoinedNationList";
        /**
         * QStyle.SWITCH_NATION_LIST holds "GetQstyle20SwitchNationList_560" instead, so the two
         * constants are not interchangeable.
         */
        public static final String SWITCH_NATION_LIST = "GetSwitchNationList_460";
        public static final String IMAGE_SEARCH = "GetShoppingAppImageSearchList_510";
    }

    /**
     * Each of the five values begins with "GetQstyle20" except LIVE_CAST_LIST, which begins with
     * "GetQStyle20", so a case-sensitive prefix test would not match all of them.
     */
    public class QStyle {
        public static final String CATEGORY_LIST = "GetQstyle20AppCategoryContents_580";
        public static final String TOP_NAVI = "GetQstyle20AppTopNavi_580";
        public static final String LIVE_CAST_LIST = "GetQStyle20AppOnAirLiveCastList_570";
        public static final String AC_KEYWORD_SEARCH = "GetQstyle20AppACKeywordSearch_560";

        public static final String SWITCH_NATION_LIST = "GetQstyle20SwitchNationList_560";
    }

    /**
     * Holds a single constant, reached only through the Quube qualifier.
     */
    public class Quube {
        public static final String MY_QCOIN = "GetMyQCoinAmount";
    }

    /**
     * Unlike the other groups, field names here use the same mixed case as their values, and each
     * name matches its own string exactly, for example GetGiftList holds "GetGiftList".
     */
    public class LiveCast {
        public static final String GetLiveCastInfo = "GetLiveCastInfo";                                    // 라이브도착 첫 현황정보 API
        public static final String GetLiveCastRecodedMsg = "GetLiveCastRecodedMsg";                        // 녹화본 라이브도착 채팅 정보 API (녹화본 전용)
        public static final String SetLiveForumOnAirLike = "SetLiveForumOnAirLike";                        // 좋아요! 정보 API
        public static final String SetMyFollower = "SetMyFollower";
        public static final String SetLiveForumOnAirMember = "SetLiveForumOnAirMember";                    // 방송유저정보 정보 API
        public static final String QuizSubmitAnswer = "QuizSubmitAnswer";                                // 퀴즈 응모 API
        public static final String NotificationPopupCallback = "NotificationPopupCallback";                // 퀴즈 응모 후 당첨정보 API
        /**
         * Differs from Common.MY_COUPON, which holds "GetMyCouponList"; the two are separate
         * strings despite the similar wording.
         */
        public static final String GetCouponList = "GetCouponList";                                        // 할인쿠폰 조회 API
        public static final String ReceiveCoupon = "ReceiveCoupon";                                        // 할인쿠폰 단일 수령 API
        public static final String ReceiveAllCoupon = "ReceiveAllCoupon";                                // 할인쿠폰 일괄 수령 API
        public static final String SetLiveCastRecommendGoodsClickCnt = "SetLiveCastRecommendGoodsClickCnt";// 이 상품 어때요? (추천상품) 수신/적립 API
        public static final String GetGiftList = "GetGiftList";                                                        // 선물종류 조회 API
        public static final String ReceiveGift = "ReceiveGift";                                            // 선물 보내기 API
        public static final String PresentOwnerGift = "PresentOwnerGift";                                   // Qoobo이벤트 당첨 관련 정보 API
        public static final String SetShoppingTalkLiveChatMemberInfo = "SetShoppingTalkLiveChatMemberInfo";
        /**
         * The trailing 3 is part of both the field name and the value, so renaming the field alone
         * would leave the string it holds unchanged.
         */
        public static final String SendShoppingTalkLiveChatMessage3 = "SendShoppingTalkLiveChatMessage3";
    }
}
