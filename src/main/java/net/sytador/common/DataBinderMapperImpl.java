/*
 * Maps this module's layout resources to their data binding classes, so the Android data binding
 * library can turn an inflated view tree into the matching binding object. A layout resource id is
 * first turned into a dense internal number from 1 to 87. The root view's tag is then read, and
 * the internal number selects one of two switch methods, which checks the tag and builds the
 * binding implementation. Two nested static tables serve the reverse lookups: from a root tag
 * string back to a layout id, and from a binding variable id to its name. Every table is filled
 * once during class initialization and is only read afterwards.
 */
package net.sytador.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytador.common.databinding.ActivityCameraGalleryBindingImpl;
import net.sytador.common.databinding.ActivityCameraVideoBindingImpl;
import net.sytador.common.databinding.ActivityCategoryMapBindingImpl;
import net.sytador.common.databinding.ActivityTodaysSaleBindingImpl;
import net.sytador.common.databinding.ActivityVideoPlayBindingImpl;
import net.sytador.common.databinding.BasicBottomSheetDialogBindingImpl;
import net.sytador.common.databinding.BtnCategoryGroupBindingImpl;
import net.sytador.common.databinding.CastButtonLayoutBindingImpl;
import net.sytador.common.databinding.CastCouponItemBindingImpl;
import net.sytador.common.databinding.CastDialogBannerBindingImpl;
import net.sytador.common.databinding.CastDialogBoothMenuBindingImpl;
import net.sytador.common.databinding.CastDialogDescriptionOnlyBindingImpl;
import net.sytador.common.databinding.CastDialogEndLiveBindingImpl;
import net.sytador.common.databinding.CastDialogGetCouponBindingImpl;
import net.sytador.common.databinding.CastDialogGetGiftBindingImpl;
import net.sytador.common.databinding.CastDialogPresentMameqBindingImpl;
import net.sytador.common.databinding.CastDialogQuizBindingImpl;
import net.sytador.common.databinding.CastDialogQuizFinishBindingImpl;
import net.sytador.common.databinding.CastDialogReceiveCouponBindingImpl;
import net.sytador.common.databinding.CastDialogRecommendItemBindingImpl;
import net.sytador.common.databinding.CastGoodsItemBindingImpl;
import net.sytador.common.databinding.CastHeaderLayoutBindingImpl;
import net.sytador.common.databinding.CastMessageInputBindingImpl;
import net.sytador.common.databinding.CastMsgPinItemBindingImpl;
import net.sytador.common.databinding.CastReceiveCouponItemBindingImpl;
import net.sytador.common.databinding.CategoryViewBrandListBindingImpl;
import net.sytador.common.databinding.DeveloperModeAuthViewBindingImpl;
import net.sytador.common.databinding.EmptyViewBindingImpl;
import net.sytador.common.databinding.GoodsPageHeaderLayoutBindingImpl;
import net.sytador.common.databinding.ItemCastEmptyBindingImpl;
import net.sytador.common.databinding.ItemCastMessageBindingImpl;
import net.sytador.common.databinding.ItemCastMessageHostBindingImpl;
import net.sytador.common.databinding.ItemCastMessageMameBindingImpl;
import net.sytador.common.databinding.ItemCastMessagePinBindingImpl;
import net.sytador.common.databinding.ItemCategoryLargeBindingImpl;
import net.sytador.common.databinding.ItemGroupTitleBindingImpl;
import net.sytador.common.databinding.ItemOptionViewBindingImpl;
import net.sytador.common.databinding.ItemViewMameEventBindingImpl;
import net.sytador.common.databinding.ItemViewSpecialShopsBindingImpl;
import net.sytador.common.databinding.LayoutGuideBannerViewBindingImpl;
import net.sytador.common.databinding.LayoutGuideBannerViewBindingSw600dpImpl;
import net.sytador.common.databinding.LayoutLiveCastViewBindingImpl;
import net.sytador.common.databinding.LayoutSpecialShopBindingImpl;
import net.sytador.common.databinding.LayoutSpecialShopsBindingImpl;
import net.sytador.common.databinding.LayoutTodaysviewBindingImpl;
import net.sytador.common.databinding.LivecastMessageToastLayoutBindingImpl;
import net.sytador.common.databinding.MainLiveCastItemBindingImpl;
import net.sytador.common.databinding.PayHeaderLayoutBindingImpl;
import net.sytador.common.databinding.SearchFilterOptionGoodsViewBindingImpl;
import net.sytador.common.databinding.SearchHeaderLayoutBindingImpl;
import net.sytador.common.databinding.SearchItemListBindingImpl;
import net.sytador.common.databinding.SearchRecyclerViewBindingImpl;
import net.sytador.common.databinding.SearchTabFilterItemViewBindingImpl;
import net.sytador.common.databinding.SearchTabFilterViewBindingImpl;
import net.sytador.common.databinding.SearchTabItemViewBindingImpl;
import net.sytador.common.databinding.SearchTabViewBindingImpl;
import net.sytador.common.databinding.SearchVideoRecyclerViewBindingImpl;
import net.sytador.common.databinding.SendMediaPagerActivityBindingImpl;
import net.sytador.common.databinding.ShopHeaderLayoutBindingImpl;
import net.sytador.common.databinding.ShoppingActivitySearchBindingImpl;
import net.sytador.common.databinding.ShoppingViewTopNavigationBindingImpl;
import net.sytador.common.databinding.VhTrendingKeywordItemBindingImpl;
import net.sytador.common.databinding.VhTrendingKeywordItemListBindingImpl;
import net.sytador.common.databinding.VideoPlayerActivityBindingImpl;
import net.sytador.common.databinding.ViewAlarmResultDialogBindingImpl;
import net.sytador.common.databinding.ViewBrandsTabHeaderBindingImpl;
import net.sytador.common.databinding.ViewByBrandsFilterBindingImpl;
import net.sytador.common.databinding.ViewDealSortItemBindingImpl;
import net.sytador.common.databinding.ViewDealsTabHeaderBindingImpl;
import net.sytador.common.databinding.ViewDealsTabItemBindingImpl;
import net.sytador.common.databinding.ViewDealsTabMoreBindingImpl;
import net.sytador.common.databinding.ViewFavoriteResultBindingImpl;
import net.sytador.common.databinding.ViewFilterByBrandsHolderBindingImpl;
import net.sytador.common.databinding.ViewFilterOptionGuideBindingImpl;
import net.sytador.common.databinding.ViewGroupBuySortItemBindingImpl;
import net.sytador.common.databinding.ViewItemSellerCountryBindingImpl;
import net.sytador.common.databinding.ViewMainLivecastPagerBindingImpl;
import net.sytador.common.databinding.ViewNearByNoteBindingImpl;
import net.sytador.common.databinding.ViewOptionEditListBindingImpl;
import net.sytador.common.databinding.ViewQspecialMoreItemBindingImpl;
import net.sytador.common.databinding.ViewRouletteReminderBindingImpl;
import net.sytador.common.databinding.ViewSearchCategoryBrandItemBindingImpl;
import net.sytador.common.databinding.ViewSearchCategoryBrandSortBindingImpl;
import net.sytador.common.databinding.ViewSearchFeaturedBrandBindingImpl;
import net.sytador.common.databinding.ViewSearchFeaturedBrandImageItemBindingImpl;
import net.sytador.common.databinding.ViewSearchTabFilterBindingImpl;
import net.sytador.common.databinding.ViewSearchTypeItemBindingImpl;
import net.sytador.common.databinding.ViewTodaysBrandBindingImpl;

/**
 * Overrides the DataBinderMapper lookups for the layouts listed below and keeps no instance state,
 * because every table it reads is static. Any number of instances can therefore be created and
 * used interchangeably. Adding a layout means adding a constant, an entry in the resource-id
 * table, a case in the matching switch method and an entry in the tag table; leaving one out makes
 * the lookups disagree for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder relies on that 0 to recognise layouts this mapper does not serve. The ids must
     * stay unique and contiguous, since routing divides id minus one by 50 to pick a switch
     * method.
     */
    private static final int LAYOUT_ACTIVITYCAMERAGALLERY = 1;

    private static final int LAYOUT_ACTIVITYCAMERAVIDEO = 2;

    private static final int LAYOUT_ACTIVITYCATEGORYMAP = 3;

    private static final int LAYOUT_ACTIVITYTODAYSSALE = 4;

    private static final int LAYOUT_ACTIVITYVIDEOPLAY = 5;

    private static final int LAYOUT_BASICBOTTOMSHEETDIALOG = 6;

    private static final int LAYOUT_BTNCATEGORYGROUP = 7;

    private static final int LAYOUT_CASTBUTTONLAYOUT = 8;

    private static final int LAYOUT_CASTCOUPONITEM = 9;

    private static final int LAYOUT_CASTDIALOGBANNER = 10;

    private static final int LAYOUT_CASTDIALOGBOOTHMENU = 11;

    private static final int LAYOUT_CASTDIALOGDESCRIPTIONONLY = 12;

    private static final int LAYOUT_CASTDIALOGENDLIVE = 13;

    private static final int LAYOUT_CASTDIALOGGETCOUPON = 14;

    private static final int LAYOUT_CASTDIALOGGETGIFT = 15;

    private static final int LAYOUT_CASTDIALOGPRESENTMAMEQ = 16;

    private static final int LAYOUT_CASTDIALOGQUIZ = 17;

    private static final int LAYOUT_CASTDIALOGQUIZFINISH = 18;

    private static final int LAYOUT_CASTDIALOGRECEIVECOUPON = 19;

    private static final int LAYOUT_CASTDIALOGRECOMMENDITEM = 20;

    private static final int LAYOUT_CASTGOODSITEM = 21;

    private static final int LAYOUT_CASTHEADERLAYOUT = 22;

    private static final int LAYOUT_CASTMESSAGEINPUT = 23;

    private static final int LAYOUT_CASTMSGPINITEM = 24;

    private static final int LAYOUT_CASTRECEIVECOUPONITEM = 25;

    private static final int LAYOUT_CATEGORYVIEWBRANDLIST = 26;

    private static final int LAYOUT_DEVELOPERMODEAUTHVIEW = 27;

    private static final int LAYOUT_EMPTYVIEW = 28;

    private static final int LAYOUT_GOODSPAGEHEADERLAYOUT = 29;

    private static final int LAYOUT_ITEMCASTEMPTY = 30;

    private static final int LAYOUT_ITEMCASTMESSAGE = 31;

    private static final int LAYOUT_ITEMCASTMESSAGEHOST = 32;

    private static final int LAYOUT_ITEMCASTMESSAGEMAME = 33;

    private static final int LAYOUT_ITEMCASTMESSAGEPIN = 34;

    private static final int LAYOUT_ITEMCATEGORYLARGE = 35;

    private static final int LAYOUT_ITEMGROUPTITLE = 36;

    private static final int LAYOUT_ITEMOPTIONVIEW = 37;

    private static final int LAYOUT_ITEMVIEWMAMEEVENT = 38;

    private static final int LAYOUT_ITEMVIEWSPECIALSHOPS = 39;

    /**
     * The guide banner layout has one internal id, yet two resource folders supply it. Which
     * variant was inflated is decided later by comparing the root tag, not by this number.
     */
    private static final int LAYOUT_LAYOUTGUIDEBANNERVIEW = 40;

    private static final int LAYOUT_LAYOUTLIVECASTVIEW = 41;

    private static final int LAYOUT_LAYOUTSPECIALSHOP = 42;

    private static final int LAYOUT_LAYOUTSPECIALSHOPS = 43;

    private static final int LAYOUT_LAYOUTTODAYSVIEW = 44;

    private static final int LAYOUT_LIVECASTMESSAGETOASTLAYOUT = 45;

    private static final int LAYOUT_MAINLIVECASTITEM = 46;

    private static final int LAYOUT_PAYHEADERLAYOUT = 47;

    private static final int LAYOUT_SEARCHFILTEROPTIONGOODSVIEW = 48;

    private static final int LAYOUT_SEARCHHEADERLAYOUT = 49;

    /**
     * 50 is the last id served by the first switch method, because (50 - 1) / 50 = 0.
     */
    private static final int LAYOUT_SEARCHITEMLIST = 50;

    /**
     * 51 is the first id served by the second switch method, because (51 - 1) / 50 = 1.
     */
    private static final int LAYOUT_SEARCHRECYCLERVIEW = 51;

    private static final int LAYOUT_SEARCHTABFILTERITEMVIEW = 52;

    private static final int LAYOUT_SEARCHTABFILTERVIEW = 53;

    private static final int LAYOUT_SEARCHTABITEMVIEW = 54;

    private static final int LAYOUT_SEARCHTABVIEW = 55;

    private static final int LAYOUT_SEARCHVIDEORECYCLERVIEW = 56;

    private static final int LAYOUT_SENDMEDIAPAGERACTIVITY = 57;

    private static final int LAYOUT_SHOPHEADERLAYOUT = 58;

    private static final int LAYOUT_SHOPPINGACTIVITYSEARCH = 59;

    private static final int LAYOUT_SHOPPINGVIEWTOPNAVIGATION = 60;

    private static final int LAYOUT_VHTRENDINGKEYWORDITEM = 61;

    private static final int LAYOUT_VHTRENDINGKEYWORDITEMLIST = 62;

    private static final int LAYOUT_VIDEOPLAYERACTIVITY = 63;

    private static final int LAYOUT_VIEWALARMRESULTDIALOG = 64;

    private static final int LAYOUT_VIEWBRANDSTABHEADER = 65;

    private static final int LAYOUT_VIEWBYBRANDSFILTER = 66;

    private static final int LAYOUT_VIEWDEALSORTITEM = 67;

    private static final int LAYOUT_VIEWDEALSTABHEADER = 68;

    private static final int LAYOUT_VIEWDEALSTABITEM = 69;

    private static final int LAYOUT_VIEWDEALSTABMORE = 70;

    private static final int LAYOUT_VIEWFAVORITERESULT = 71;

    private static final int LAYOUT_VIEWFILTERBYBRANDSHOLDER = 72;

    private static final int LAYOUT_VIEWFILTEROPTIONGUIDE = 73;

    private static final int LAYOUT_VIEWGROUPBUYSORTITEM = 74;

    private static final int LAYOUT_VIEWITEMSELLERCOUNTRY = 75;

    private static final int LAYOUT_VIEWMAINLIVECASTPAGER = 76;

    private static final int LAYOUT_VIEWNEARBYNOTE = 77;

    private static final int LAYOUT_VIEWOPTIONEDITLIST = 78;

    private static final int LAYOUT_VIEWQSPECIALMOREITEM = 79;

    private static final int LAYOUT_VIEWROULETTEREMINDER = 80;

    private static final int LAYOUT_VIEWSEARCHCATEGORYBRANDITEM = 81;

    private static final int LAYOUT_VIEWSEARCHCATEGORYBRANDSORT = 82;

    private static final int LAYOUT_VIEWSEARCHFEATUREDBRAND = 83;

    private static final int LAYOUT_VIEWSEARCHFEATUREDBRANDIMAGEITEM = 84;

    private static final int LAYOUT_VIEWSEARCHTABFILTER = 85;

    private static final int LAYOUT_VIEWSEARCHTYPEITEM = 86;

    /**
     * 87 is the highest internal id, and (87 - 1) / 50 = 1, so two switch methods cover the whole
     * range. An id of 101 or more would give a chunk index of 2. getDataBinder has no case for
     * that index, so such a layout would silently get null instead of a binding.
     */
    private static final int LAYOUT_VIEWTODAYSBRAND = 87;

    /**
     * Keys are R.layout resource ids and values are the internal ids above. The initial capacity
     * of 87 equals the number of puts in the static block, so the backing arrays never grow during
     * class initialization. SparseIntArray keeps its keys sorted and binary-searches them, so a
     * lookup avoids boxing and costs about seven comparisons for 87 entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

    static {
        // The static block runs once, when the class is initialized, before any method can read
        // the table. The order of the puts does not matter because SparseIntArray inserts each key
        // into its sorted position. Putting the same resource id twice would overwrite the earlier
        // internal id, leaving that layout's first mapping unreachable.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_gallery, LAYOUT_ACTIVITYCAMERAGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_video, LAYOUT_ACTIVITYCAMERAVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_map, LAYOUT_ACTIVITYCATEGORYMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_todays_sale, LAYOUT_ACTIVITYTODAYSSALE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_bottom_sheet_dialog, LAYOUT_BASICBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.btn_category_group, LAYOUT_BTNCATEGORYGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_button_layout, LAYOUT_CASTBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_coupon_item, LAYOUT_CASTCOUPONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_banner, LAYOUT_CASTDIALOGBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_booth_menu, LAYOUT_CASTDIALOGBOOTHMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_description_only, LAYOUT_CASTDIALOGDESCRIPTIONONLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_end_live, LAYOUT_CASTDIALOGENDLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_get_coupon, LAYOUT_CASTDIALOGGETCOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_get_gift, LAYOUT_CASTDIALOGGETGIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_present_mameq, LAYOUT_CASTDIALOGPRESENTMAMEQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_quiz, LAYOUT_CASTDIALOGQUIZ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_quiz_finish, LAYOUT_CASTDIALOGQUIZFINISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_receive_coupon, LAYOUT_CASTDIALOGRECEIVECOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_recommend_item, LAYOUT_CASTDIALOGRECOMMENDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_goods_item, LAYOUT_CASTGOODSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_header_layout, LAYOUT_CASTHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_message_input, LAYOUT_CASTMESSAGEINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_msg_pin_item, LAYOUT_CASTMSGPINITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_receive_coupon_item, LAYOUT_CASTRECEIVECOUPONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_view_brand_list, LAYOUT_CATEGORYVIEWBRANDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_mode_auth_view, LAYOUT_DEVELOPERMODEAUTHVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view, LAYOUT_EMPTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_page_header_layout, LAYOUT_GOODSPAGEHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_empty, LAYOUT_ITEMCASTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message, LAYOUT_ITEMCASTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_host, LAYOUT_ITEMCASTMESSAGEHOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_mame, LAYOUT_ITEMCASTMESSAGEMAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_pin, LAYOUT_ITEMCASTMESSAGEPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_large, LAYOUT_ITEMCATEGORYLARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_title, LAYOUT_ITEMGROUPTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option_view, LAYOUT_ITEMOPTIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_mame_event, LAYOUT_ITEMVIEWMAMEEVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_special_shops, LAYOUT_ITEMVIEWSPECIALSHOPS);
        // There is only one entry here, even though two tags exist for this layout, because the
        // default and sw600dp folders share the same resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guide_banner_view, LAYOUT_LAYOUTGUIDEBANNERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_cast_view, LAYOUT_LAYOUTLIVECASTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_shop, LAYOUT_LAYOUTSPECIALSHOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_shops, LAYOUT_LAYOUTSPECIALSHOPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_todaysview, LAYOUT_LAYOUTTODAYSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_message_toast_layout, LAYOUT_LIVECASTMESSAGETOASTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_live_cast_item, LAYOUT_MAINLIVECASTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_header_layout, LAYOUT_PAYHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filter_option_goods_view, LAYOUT_SEARCHFILTEROPTIONGOODSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_header_layout, LAYOUT_SEARCHHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_list, LAYOUT_SEARCHITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recycler_view, LAYOUT_SEARCHRECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_filter_item_view, LAYOUT_SEARCHTABFILTERITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_filter_view, LAYOUT_SEARCHTABFILTERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_item_view, LAYOUT_SEARCHTABITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_view, LAYOUT_SEARCHTABVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_recycler_view, LAYOUT_SEARCHVIDEORECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_media_pager_activity, LAYOUT_SENDMEDIAPAGERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_header_layout, LAYOUT_SHOPHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_activity_search, LAYOUT_SHOPPINGACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_view_top_navigation, LAYOUT_SHOPPINGVIEWTOPNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_trending_keyword_item, LAYOUT_VHTRENDINGKEYWORDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vh_trending_keyword_item_list, LAYOUT_VHTRENDINGKEYWORDITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_player_activity, LAYOUT_VIDEOPLAYERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alarm_result_dialog, LAYOUT_VIEWALARMRESULTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_brands_tab_header, LAYOUT_VIEWBRANDSTABHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_by_brands_filter, LAYOUT_VIEWBYBRANDSFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deal_sort_item, LAYOUT_VIEWDEALSORTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deals_tab_header, LAYOUT_VIEWDEALSTABHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deals_tab_item, LAYOUT_VIEWDEALSTABITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deals_tab_more, LAYOUT_VIEWDEALSTABMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favorite_result, LAYOUT_VIEWFAVORITERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_by_brands_holder, LAYOUT_VIEWFILTERBYBRANDSHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_option_guide, LAYOUT_VIEWFILTEROPTIONGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_buy_sort_item, LAYOUT_VIEWGROUPBUYSORTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_seller_country, LAYOUT_VIEWITEMSELLERCOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_main_livecast_pager, LAYOUT_VIEWMAINLIVECASTPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_near_by_note, LAYOUT_VIEWNEARBYNOTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_option_edit_list, LAYOUT_VIEWOPTIONEDITLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_qspecial_more_item, LAYOUT_VIEWQSPECIALMOREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_roulette_reminder, LAYOUT_VIEWROULETTEREMINDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_category_brand_item, LAYOUT_VIEWSEARCHCATEGORYBRANDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_category_brand_sort, LAYOUT_VIEWSEARCHCATEGORYBRANDSORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_featured_brand, LAYOUT_VIEWSEARCHFEATUREDBRAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_featured_brand_image_item, LAYOUT_VIEWSEARCHFEATUREDBRANDIMAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_tab_filter, LAYOUT_VIEWSEARCHTABFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_type_item, LAYOUT_VIEWSEARCHTYPEITEM);
        // This is the last of 87 entries, one for each internal id from 1 to 87. Each internal id
        // therefore has exactly one resource id pointing to it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_todays_brand, LAYOUT_VIEWTODAYSBRAND);
    }

    /**
     * Handles internal ids 1 to 50, one case per id. Each case has the same shape: compare the
     * root tag with the expected "layout/<name>_0" string, construct the binding implementation
     * from the component and root view on a match, and otherwise throw IllegalArgumentException
     * naming the layout and the tag received. getDataBinder checks the tag for null before
     * calling, and it only routes ids whose chunk index is 0 to this method.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            case  LAYOUT_ACTIVITYCAMERAGALLERY: {
                // The literal is the receiver of equals, so a tag that is a different string, or
                // not a String at all, just fails the test without throwing. For example, if a
                // view whose root tag is "layout/activity_camera_video_0" is requested with the
                // activity_camera_gallery resource id, the test fails and the exception below is
                // thrown. A mismatched binding class is never built over that view tree.
                if ("layout/activity_camera_gallery_0".equals(tag)) {
                    return new ActivityCameraGalleryBindingImpl(component, view);
                }
                // The message appends the tag through string concatenation, which uses the tag's
                // toString, so the actual tag can be compared with the expected layout name. The
                // caller gets an exception, never null, when a known layout's tag does not match.
                throw new IllegalArgumentException("The tag for activity_camera_gallery is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCAMERAVIDEO: {
                if ("layout/activity_camera_video_0".equals(tag)) {
                    return new ActivityCameraVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_camera_video is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCATEGORYMAP: {
                if ("layout/activity_category_map_0".equals(tag)) {
                    return new ActivityCategoryMapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_category_map is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTODAYSSALE: {
                if ("layout/activity_todays_sale_0".equals(tag)) {
                    return new ActivityTodaysSaleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_todays_sale is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYVIDEOPLAY: {
                if ("layout/activity_video_play_0".equals(tag)) {
                    return new ActivityVideoPlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
            }
            case  LAYOUT_BASICBOTTOMSHEETDIALOG: {
                if ("layout/basic_bottom_sheet_dialog_0".equals(tag)) {
                    return new BasicBottomSheetDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for basic_bottom_sheet_dialog is invalid. Received: " + tag);
            }
            // This case follows the same contract as the others. Internal id 7 reaches it through
            // chunk (7 - 1) / 50 = 0.
            case  LAYOUT_BTNCATEGORYGROUP: {
                if ("layout/btn_category_group_0".equals(tag)) {
                    return new BtnCategoryGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for btn_category_group is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTBUTTONLAYOUT: {
                if ("layout/cast_button_layout_0".equals(tag)) {
                    return new CastButtonLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_button_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTCOUPONITEM: {
                if ("layout/cast_coupon_item_0".equals(tag)) {
                    return new CastCouponItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_coupon_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGBANNER: {
                if ("layout/cast_dialog_banner_0".equals(tag)) {
                    return new CastDialogBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_banner is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGBOOTHMENU: {
                if ("layout/cast_dialog_booth_menu_0".equals(tag)) {
                    return new CastDialogBoothMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_booth_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGDESCRIPTIONONLY: {
                if ("layout/cast_dialog_description_only_0".equals(tag)) {
                    return new CastDialogDescriptionOnlyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_description_only is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGENDLIVE: {
                if ("layout/cast_dialog_end_live_0".equals(tag)) {
                    return new CastDialogEndLiveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_end_live is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGGETCOUPON: {
                if ("layout/cast_dialog_get_coupon_0".equals(tag)) {
                    return new CastDialogGetCouponBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_get_coupon is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGGETGIFT: {
                if ("layout/cast_dialog_get_gift_0".equals(tag)) {
                    return new CastDialogGetGiftBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_get_gift is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGPRESENTMAMEQ: {
                if ("layout/cast_dialog_present_mameq_0".equals(tag)) {
                    return new CastDialogPresentMameqBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_present_mameq is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGQUIZ: {
                if ("layout/cast_dialog_quiz_0".equals(tag)) {
                    return new CastDialogQuizBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_quiz is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGQUIZFINISH: {
                if ("layout/cast_dialog_quiz_finish_0".equals(tag)) {
                    return new CastDialogQuizFinishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_quiz_finish is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGRECEIVECOUPON: {
                if ("layout/cast_dialog_receive_coupon_0".equals(tag)) {
                    return new CastDialogReceiveCouponBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_receive_coupon is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDIALOGRECOMMENDITEM: {
                if ("layout/cast_dialog_recommend_item_0".equals(tag)) {
                    return new CastDialogRecommendItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dialog_recommend_item is invalid. Received: " + tag);
            }
            // Internal id 21 reaches this case through chunk (21 - 1) / 50 = 0.
            case  LAYOUT_CASTGOODSITEM: {
                if ("layout/cast_goods_item_0".equals(tag)) {
                    return new CastGoodsItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_goods_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTHEADERLAYOUT: {
                if ("layout/cast_header_layout_0".equals(tag)) {
                    return new CastHeaderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_header_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTMESSAGEINPUT: {
                if ("layout/cast_message_input_0".equals(tag)) {
                    return new CastMessageInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_message_input is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTMSGPINITEM: {
                if ("layout/cast_msg_pin_item_0".equals(tag)) {
                    return new CastMsgPinItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_msg_pin_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTRECEIVECOUPONITEM: {
                if ("layout/cast_receive_coupon_item_0".equals(tag)) {
                    return new CastReceiveCouponItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_receive_coupon_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CATEGORYVIEWBRANDLIST: {
                if ("layout/category_view_brand_list_0".equals(tag)) {
                    return new CategoryViewBrandListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for category_view_brand_list is invalid. Received: " + tag);
            }
            case  LAYOUT_DEVELOPERMODEAUTHVIEW: {
                if ("layout/developer_mode_auth_view_0".equals(tag)) {
                    return new DeveloperModeAuthViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for developer_mode_auth_view is invalid. Received: " + tag);
            }
            case  LAYOUT_EMPTYVIEW: {
                if ("layout/empty_view_0".equals(tag)) {
                    return new EmptyViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
            }
            case  LAYOUT_GOODSPAGEHEADERLAYOUT: {
                if ("layout/goods_page_header_layout_0".equals(tag)) {
                    return new GoodsPageHeaderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for goods_page_header_layout is invalid. Received: " + tag);
            }
            // Internal id 30 reaches this case through chunk (30 - 1) / 50 = 0.
            case  LAYOUT_ITEMCASTEMPTY: {
                if ("layout/item_cast_empty_0".equals(tag)) {
                    return new ItemCastEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cast_empty is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCASTMESSAGE: {
                if ("layout/item_cast_message_0".equals(tag)) {
                    return new ItemCastMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cast_message is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCASTMESSAGEHOST: {
                if ("layout/item_cast_message_host_0".equals(tag)) {
                    return new ItemCastMessageHostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cast_message_host is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCASTMESSAGEMAME: {
                if ("layout/item_cast_message_mame_0".equals(tag)) {
                    return new ItemCastMessageMameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cast_message_mame is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCASTMESSAGEPIN: {
                if ("layout/item_cast_message_pin_0".equals(tag)) {
                    return new ItemCastMessagePinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cast_message_pin is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCATEGORYLARGE: {
                if ("layout/item_category_large_0".equals(tag)) {
                    return new ItemCategoryLargeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_category_large is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMGROUPTITLE: {
                if ("layout/item_group_title_0".equals(tag)) {
                    return new ItemGroupTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_title is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMOPTIONVIEW: {
                if ("layout/item_option_view_0".equals(tag)) {
                    return new ItemOptionViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_option_view is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVIEWMAMEEVENT: {
                if ("layout/item_view_mame_event_0".equals(tag)) {
                    return new ItemViewMameEventBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_view_mame_event is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVIEWSPECIALSHOPS: {
                if ("layout/item_view_special_shops_0".equals(tag)) {
                    return new ItemViewSpecialShopsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_view_special_shops is invalid. Received: " + tag);
            }
            // This is the only layout with two implementations. The sw600dp root tag yields the
            // Sw600dp binding class, and the default root tag yields the plain class. The tag
            // records which resource folder the system chose when the view was inflated, so the
            // binding class built always matches the view tree actually present. The two string
            // tests exclude each other, so their order does not change the result.
            case  LAYOUT_LAYOUTGUIDEBANNERVIEW: {
                if ("layout-sw600dp/layout_guide_banner_view_0".equals(tag)) {
                    return new LayoutGuideBannerViewBindingSw600dpImpl(component, view);
                }
                if ("layout/layout_guide_banner_view_0".equals(tag)) {
                    return new LayoutGuideBannerViewBindingImpl(component, view);
                }
                // This is reached only when the tag matches neither variant, for example a tag
                // from an unrelated layout.
                throw new IllegalArgumentException("The tag for layout_guide_banner_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLIVECASTVIEW: {
                if ("layout/layout_live_cast_view_0".equals(tag)) {
                    return new LayoutLiveCastViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_cast_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSPECIALSHOP: {
                if ("layout/layout_special_shop_0".equals(tag)) {
                    return new LayoutSpecialShopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_shop is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSPECIALSHOPS: {
                if ("layout/layout_special_shops_0".equals(tag)) {
                    return new LayoutSpecialShopsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_shops is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTTODAYSVIEW: {
                if ("layout/layout_todaysview_0".equals(tag)) {
                    return new LayoutTodaysviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_todaysview is invalid. Received: " + tag);
            }
            case  LAYOUT_LIVECASTMESSAGETOASTLAYOUT: {
                if ("layout/livecast_message_toast_layout_0".equals(tag)) {
                    return new LivecastMessageToastLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for livecast_message_toast_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_MAINLIVECASTITEM: {
                if ("layout/main_live_cast_item_0".equals(tag)) {
                    return new MainLiveCastItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_live_cast_item is invalid. Received: " + tag);
            }
            // Internal id 47 reaches this case through chunk (47 - 1) / 50 = 0.
            case  LAYOUT_PAYHEADERLAYOUT: {
                if ("layout/pay_header_layout_0".equals(tag)) {
                    return new PayHeaderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pay_header_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHFILTEROPTIONGOODSVIEW: {
                if ("layout/search_filter_option_goods_view_0".equals(tag)) {
                    return new SearchFilterOptionGoodsViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_filter_option_goods_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHHEADERLAYOUT: {
                if ("layout/search_header_layout_0".equals(tag)) {
                    return new SearchHeaderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_header_layout is invalid. Received: " + tag);
            }
            // This is the last case of the first chunk, internal id 50.
            case  LAYOUT_SEARCHITEMLIST: {
                if ("layout/search_item_list_0".equals(tag)) {
                    return new SearchItemListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_item_list is invalid. Received: " + tag);
            }
        }
        // This return is reached only when internalId has no case above, such as 51 to 87 or a
        // number outside 1 to 87. With the current routing in getDataBinder that does not happen,
        // because ids from 51 up go to the second method.
        return null;
    }

    /**
     * Handles internal ids 51 to 87 with the same contract as the first switch method: compare the
     * tag, construct on a match, throw on a mismatch. It receives exactly the ids for which
     * (internalId - 1) / 50 equals 1, and it returns null for any id it has no case for.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // This is the first case of the second chunk, internal id 51.
            case  LAYOUT_SEARCHRECYCLERVIEW: {
                if ("layout/search_recycler_view_0".equals(tag)) {
                    return new SearchRecyclerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_recycler_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHTABFILTERITEMVIEW: {
                if ("layout/search_tab_filter_item_view_0".equals(tag)) {
                    return new SearchTabFilterItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_tab_filter_item_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHTABFILTERVIEW: {
                if ("layout/search_tab_filter_view_0".equals(tag)) {
                    return new SearchTabFilterViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_tab_filter_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHTABITEMVIEW: {
                if ("layout/search_tab_item_view_0".equals(tag)) {
                    return new SearchTabItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_tab_item_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHTABVIEW: {
                if ("layout/search_tab_view_0".equals(tag)) {
                    return new SearchTabViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_tab_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHVIDEORECYCLERVIEW: {
                if ("layout/search_video_recycler_view_0".equals(tag)) {
                    return new SearchVideoRecyclerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_video_recycler_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SENDMEDIAPAGERACTIVITY: {
                if ("layout/send_media_pager_activity_0".equals(tag)) {
                    return new SendMediaPagerActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for send_media_pager_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPHEADERLAYOUT: {
                if ("layout/shop_header_layout_0".equals(tag)) {
                    return new ShopHeaderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for shop_header_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPPINGACTIVITYSEARCH: {
                if ("layout/shopping_activity_search_0".equals(tag)) {
                    return new ShoppingActivitySearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for shopping_activity_search is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPPINGVIEWTOPNAVIGATION: {
                if ("layout/shopping_view_top_navigation_0".equals(tag)) {
                    return new ShoppingViewTopNavigationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for shopping_view_top_navigation is invalid. Received: " + tag);
            }
            // Internal id 61 reaches this case through chunk (61 - 1) / 50 = 1.
            case  LAYOUT_VHTRENDINGKEYWORDITEM: {
                if ("layout/vh_trending_keyword_item_0".equals(tag)) {
                    return new VhTrendingKeywordItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for vh_trending_keyword_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VHTRENDINGKEYWORDITEMLIST: {
                if ("layout/vh_trending_keyword_item_list_0".equals(tag)) {
                    return new VhTrendingKeywordItemListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for vh_trending_keyword_item_list is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPLAYERACTIVITY: {
                if ("layout/video_player_activity_0".equals(tag)) {
                    return new VideoPlayerActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_player_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWALARMRESULTDIALOG: {
                if ("layout/view_alarm_result_dialog_0".equals(tag)) {
                    return new ViewAlarmResultDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_alarm_result_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWBRANDSTABHEADER: {
                if ("layout/view_brands_tab_header_0".equals(tag)) {
                    return new ViewBrandsTabHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_brands_tab_header is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWBYBRANDSFILTER: {
                if ("layout/view_by_brands_filter_0".equals(tag)) {
                    return new ViewByBrandsFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_by_brands_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWDEALSORTITEM: {
                if ("layout/view_deal_sort_item_0".equals(tag)) {
                    return new ViewDealSortItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_deal_sort_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWDEALSTABHEADER: {
                if ("layout/view_deals_tab_header_0".equals(tag)) {
                    return new ViewDealsTabHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_deals_tab_header is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWDEALSTABITEM: {
                if ("layout/view_deals_tab_item_0".equals(tag)) {
                    return new ViewDealsTabItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_deals_tab_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWDEALSTABMORE: {
                if ("layout/view_deals_tab_more_0".equals(tag)) {
                    return new ViewDealsTabMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_deals_tab_more is invalid. Received: " + tag);
            }
            // Internal id 71 reaches this case through chunk (71 - 1) / 50 = 1.
            case  LAYOUT_VIEWFAVORITERESULT: {
                if ("layout/view_favorite_result_0".equals(tag)) {
                    return new ViewFavoriteResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_favorite_result is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWFILTERBYBRANDSHOLDER: {
                if ("layout/view_filter_by_brands_holder_0".equals(tag)) {
                    return new ViewFilterByBrandsHolderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_filter_by_brands_holder is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWFILTEROPTIONGUIDE: {
                if ("layout/view_filter_option_guide_0".equals(tag)) {
                    return new ViewFilterOptionGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_filter_option_guide is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWGROUPBUYSORTITEM: {
                if ("layout/view_group_buy_sort_item_0".equals(tag)) {
                    return new ViewGroupBuySortItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_group_buy_sort_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWITEMSELLERCOUNTRY: {
                if ("layout/view_item_seller_country_0".equals(tag)) {
                    return new ViewItemSellerCountryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_item_seller_country is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWMAINLIVECASTPAGER: {
                if ("layout/view_main_livecast_pager_0".equals(tag)) {
                    return new ViewMainLivecastPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_main_livecast_pager is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWNEARBYNOTE: {
                if ("layout/view_near_by_note_0".equals(tag)) {
                    return new ViewNearByNoteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_near_by_note is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWOPTIONEDITLIST: {
                if ("layout/view_option_edit_list_0".equals(tag)) {
                    return new ViewOptionEditListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_option_edit_list is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWQSPECIALMOREITEM: {
                if ("layout/view_qspecial_more_item_0".equals(tag)) {
                    return new ViewQspecialMoreItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_qspecial_more_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWROULETTEREMINDER: {
                if ("layout/view_roulette_reminder_0".equals(tag)) {
                    return new ViewRouletteReminderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_roulette_reminder is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSEARCHCATEGORYBRANDITEM: {
                if ("layout/view_search_category_brand_item_0".equals(tag)) {
                    return new ViewSearchCategoryBrandItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_category_brand_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSEARCHCATEGORYBRANDSORT: {
                if ("layout/view_search_category_brand_sort_0".equals(tag)) {
                    return new ViewSearchCategoryBrandSortBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_category_brand_sort is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSEARCHFEATUREDBRAND: {
                if ("layout/view_search_featured_brand_0".equals(tag)) {
                    return new ViewSearchFeaturedBrandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_featured_brand is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSEARCHFEATUREDBRANDIMAGEITEM: {
                if ("layout/view_search_featured_brand_image_item_0".equals(tag)) {
                    return new ViewSearchFeaturedBrandImageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_featured_brand_image_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSEARCHTABFILTER: {
                if ("layout/view_search_tab_filter_0".equals(tag)) {
                    return new ViewSearchTabFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_tab_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSEARCHTYPEITEM: {
                if ("layout/view_search_type_item_0".equals(tag)) {
                    return new ViewSearchTypeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_type_item is invalid. Received: " + tag);
            }
            // This is the last case, internal id 87. A new layout added after it continues at 88,
            // and it stays in this method as long as its id does not exceed 100.
            case  LAYOUT_VIEWTODAYSBRAND: {
                if ("layout/view_todays_brand_0".equals(tag)) {
                    return new ViewTodaysBrandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_todays_brand is invalid. Received: " + tag);
            }
        }
        // This return is reached only for ids without a case here. From getDataBinder that would
        // take an id of 1 to 50, which is routed elsewhere, so the caller does not see null from
        // this point for a known layout.
        return null;
    }

    /**
     * Builds a binding for a layout with a single root view. An unknown resource id returns null.
     * A known id with a null root tag throws RuntimeException. A known id with a wrong tag throws
     * IllegalArgumentException from the switch method. Otherwise the method returns a new binding
     * implementation built on the given view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a resource id that is not in the table, such as a
        // layout from another module. That 0 fails the test below, so no tag is read for layouts
        // this mapper does not serve.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId > 0) {
            // The root tag records which layout file, and which resource folder variant, the view
            // was inflated from. The switch methods compare it against "layout/<name>_0" strings.
            Object tag = view.getTag();
            // The null check comes before dispatch, so the switch methods never receive a null
            // tag. A view without a tag cannot be matched to a variant, so the method fails here
            // instead of guessing one.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The chunk index is internal id minus one, divided by 50 with integer division. For
            // example, id 1 gives 0/50 = 0, id 50 gives 49/50 = 0, id 51 gives 50/50 = 1, and id
            // 87 gives 86/50 = 1. Subtracting one first keeps id 50 in the first chunk instead of
            // starting the second one.
            switch ((internalId - 1) / 50) {
                case 0: {
                    return internalGetViewDataBinding0(component, view, internalId, tag);
                }
                case 1: {
                    return internalGetViewDataBinding1(component, view, internalId, tag);
                }
            }
        }
        // This null covers an unknown layout id, and any chunk index without a case. With ids
        // capped at 87, the second situation cannot arise.
        return null;
    }

    /**
     * This is the variant for a layout whose bindable content spans several root views. Every path
     * returns null or throws. A null or empty array returns null before any lookup. For a known
     * layout, only the first view's tag is checked for null, and null is then returned. No layout
     * in this mapper gets a binding built through this method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning early for a null or empty array means views[0] below is never read out of
        // bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // As in the single-view method, 0 means the layout is not served by this mapper, and the
        // tag check below is skipped.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId > 0) {
            // check for tag existence
            if (views[0].getTag() == null) {
                // A known layout with an untagged first view fails loudly here, even though the
                // method would return null otherwise.
                throw new RuntimeException("view must have a tag");
            }
        }
        // This null is also returned for known layouts whose first view has a tag. No binding is
        // created from an array of views here.
        return null;
    }

    /**
     * This is the reverse of the tag check: it turns a root tag string into its R.layout resource
     * id. It returns 0 for a null tag and for a tag not in the table, so callers can test the
     * result against 0 just as getDataBinder does with internal ids.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check runs before the table is touched, so a null tag returns 0 without forcing
        // the nested lookup class to initialize.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for a missing key. Both guide banner tags are present and map
        // to the same resource id, so getLayoutId cannot tell the two variants apart; only
        // getDataBinder does.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The ternary unboxes the Integer only when it is not null, because auto-unboxing a null
        // would throw NullPointerException. For example, "layout/unknown_0" gives a null lookup
        // and returns 0, while "layout/empty_view_0" returns R.layout.empty_view.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name of a binding variable id. The ids from 0 to 20 map to names, and
     * SparseArray.get returns null for any other id, which is passed back unchanged. Accessing the
     * nested class here is what first fills its table.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on each call, holding one mapper for the base adapters module, so the
     * caller can also consult that module's layouts. The initial capacity of 1 matches the single
     * add, so the list does not grow.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on every call. That mapper's own lookups are independent of
        // the tables in this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The table is held in a nested static class so that it is filled only on the class's first
     * use, the first time convertBrIdToString runs. The JVM initializes a class once and makes
     * concurrent first callers wait for that, so the table is complete before any read.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 21 equals the number of entries, ids 0 to 20, so the SparseArray never
         * grows while being filled.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(21);

        static {
            // Id 0 is named "_all". Ids 1 to 20 follow the names in alphabetical order, so a new
            // variable name inserted into that order would shift the ids of every name after it.
            sKeys.put(0, "_all");
            sKeys.put(1, "act");
            sKeys.put(2, "activity");
            sKeys.put(3, "adapter");
            sKeys.put(4, "data");
            sKeys.put(5, "group");
            sKeys.put(6, "holder");
            sKeys.put(7, "isChecked");
            sKeys.put(8, "isExpanded");
            sKeys.put(9, "isOfficial");
            sKeys.put(10, "isSelected");
            sKeys.put(11, "item");
            sKeys.put(12, "listener");
            sKeys.put(13, "position");
            sKeys.put(14, "showCount");
            sKeys.put(15, "showOfficial");
            sKeys.put(16, "title");
            sKeys.put(17, "type");
            sKeys.put(18, "view");
            sKeys.put(19, "viewModel");
            sKeys.put(20, "vm");
        }
    }

    /**
     * This table is held in a nested static class in the same way, so it is built only when the
     * first non-null tag reaches getLayoutId. It is read-only after class initialization.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The table holds 88 entries: 87 layouts plus the second tag for the guide banner layout.
         * A HashMap with capacity 88 rounds up to a 128-bucket table with a resize threshold of
         * 128 × 0.75 = 96, so the 88 puts never trigger a rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

        static {
            // These keys are the same tag strings the switch methods compare against. If one is
            // renamed in only one place, getLayoutId and getDataBinder disagree for that layout.
            sKeys.put("layout/activity_camera_gallery_0", R.layout.activity_camera_gallery);
            sKeys.put("layout/activity_camera_video_0", R.layout.activity_camera_video);
            sKeys.put("layout/activity_category_map_0", R.layout.activity_category_map);
            sKeys.put("layout/activity_todays_sale_0", R.layout.activity_todays_sale);
            sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
            sKeys.put("layout/basic_bottom_sheet_dialog_0", R.layout.basic_bottom_sheet_dialog);
            sKeys.put("layout/btn_category_group_0", R.layout.btn_category_group);
            sKeys.put("layout/cast_button_layout_0", R.layout.cast_button_layout);
            sKeys.put("layout/cast_coupon_item_0", R.layout.cast_coupon_item);
            sKeys.put("layout/cast_dialog_banner_0", R.layout.cast_dialog_banner);
            sKeys.put("layout/cast_dialog_booth_menu_0", R.layout.cast_dialog_booth_menu);
            sKeys.put("layout/cast_dialog_description_only_0", R.layout.cast_dialog_description_only);
            sKeys.put("layout/cast_dialog_end_live_0", R.layout.cast_dialog_end_live);
            sKeys.put("layout/cast_dialog_get_coupon_0", R.layout.cast_dialog_get_coupon);
            sKeys.put("layout/cast_dialog_get_gift_0", R.layout.cast_dialog_get_gift);
            sKeys.put("layout/cast_dialog_present_mameq_0", R.layout.cast_dialog_present_mameq);
            sKeys.put("layout/cast_dialog_quiz_0", R.layout.cast_dialog_quiz);
            sKeys.put("layout/cast_dialog_quiz_finish_0", R.layout.cast_dialog_quiz_finish);
            sKeys.put("layout/cast_dialog_receive_coupon_0", R.layout.cast_dialog_receive_coupon);
            sKeys.put("layout/cast_dialog_recommend_item_0", R.layout.cast_dialog_recommend_item);
            sKeys.put("layout/cast_goods_item_0", R.layout.cast_goods_item);
            sKeys.put("layout/cast_header_layout_0", R.layout.cast_header_layout);
            sKeys.put("layout/cast_message_input_0", R.layout.cast_message_input);
            sKeys.put("layout/cast_msg_pin_item_0", R.layout.cast_msg_pin_item);
            sKeys.put("layout/cast_receive_coupon_item_0", R.layout.cast_receive_coupon_item);
            sKeys.put("layout/category_view_brand_list_0", R.layout.category_view_brand_list);
            sKeys.put("layout/developer_mode_auth_view_0", R.layout.developer_mode_auth_view);
            sKeys.put("layout/empty_view_0", R.layout.empty_view);
            sKeys.put("layout/goods_page_header_layout_0", R.layout.goods_page_header_layout);
            sKeys.put("layout/item_cast_empty_0", R.layout.item_cast_empty);
            sKeys.put("layout/item_cast_message_0", R.layout.item_cast_message);
            sKeys.put("layout/item_cast_message_host_0", R.layout.item_cast_message_host);
            sKeys.put("layout/item_cast_message_mame_0", R.layout.item_cast_message_mame);
            sKeys.put("layout/item_cast_message_pin_0", R.layout.item_cast_message_pin);
            sKeys.put("layout/item_category_large_0", R.layout.item_category_large);
            sKeys.put("layout/item_group_title_0", R.layout.item_group_title);
            sKeys.put("layout/item_option_view_0", R.layout.item_option_view);
            sKeys.put("layout/item_view_mame_event_0", R.layout.item_view_mame_event);
            sKeys.put("layout/item_view_special_shops_0", R.layout.item_view_special_shops);
            // Both guide banner tags map to one resource id. Whichever variant was inflated, the
            // reverse lookup returns the same layout, and the tag then picks the implementation in
            // getDataBinder.
            sKeys.put("layout-sw600dp/layout_guide_banner_view_0", R.layout.layout_guide_banner_view);
            sKeys.put("layout/layout_guide_banner_view_0", R.layout.layout_guide_banner_view);
            sKeys.put("layout/layout_live_cast_view_0", R.layout.layout_live_cast_view);
            sKeys.put("layout/layout_special_shop_0", R.layout.layout_special_shop);
            sKeys.put("layout/layout_special_shops_0", R.layout.layout_special_shops);
            sKeys.put("layout/layout_todaysview_0", R.layout.layout_todaysview);
            sKeys.put("layout/livecast_message_toast_layout_0", R.layout.livecast_message_toast_layout);
            sKeys.put("layout/main_live_cast_item_0", R.layout.main_live_cast_item);
            sKeys.put("layout/pay_header_layout_0", R.layout.pay_header_layout);
            sKeys.put("layout/search_filter_option_goods_view_0", R.layout.search_filter_option_goods_view);
            sKeys.put("layout/search_header_layout_0", R.layout.search_header_layout);
            sKeys.put("layout/search_item_list_0", R.layout.search_item_list);
            sKeys.put("layout/search_recycler_view_0", R.layout.search_recycler_view);
            sKeys.put("layout/search_tab_filter_item_view_0", R.layout.search_tab_filter_item_view);
            sKeys.put("layout/search_tab_filter_view_0", R.layout.search_tab_filter_view);
            sKeys.put("layout/search_tab_item_view_0", R.layout.search_tab_item_view);
            sKeys.put("layout/search_tab_view_0", R.layout.search_tab_view);
            sKeys.put("layout/search_video_recycler_view_0", R.layout.search_video_recycler_view);
            sKeys.put("layout/send_media_pager_activity_0", R.layout.send_media_pager_activity);
            sKeys.put("layout/shop_header_layout_0", R.layout.shop_header_layout);
            sKeys.put("layout/shopping_activity_search_0", R.layout.shopping_activity_search);
            sKeys.put("layout/shopping_view_top_navigation_0", R.layout.shopping_view_top_navigation);
            sKeys.put("layout/vh_trending_keyword_item_0", R.layout.vh_trending_keyword_item);
            sKeys.put("layout/vh_trending_keyword_item_list_0", R.layout.vh_trending_keyword_item_list);
            sKeys.put("layout/video_player_activity_0", R.layout.video_player_activity);
            sKeys.put("layout/view_alarm_result_dialog_0", R.layout.view_alarm_result_dialog);
            sKeys.put("layout/view_brands_tab_header_0", R.layout.view_brands_tab_header);
            sKeys.put("layout/view_by_brands_filter_0", R.layout.view_by_brands_filter);
            sKeys.put("layout/view_deal_sort_item_0", R.layout.view_deal_sort_item);
            sKeys.put("layout/view_deals_tab_header_0", R.layout.view_deals_tab_header);
            sKeys.put("layout/view_deals_tab_item_0", R.layout.view_deals_tab_item);
            sKeys.put("layout/view_deals_tab_more_0", R.layout.view_deals_tab_more);
            sKeys.put("layout/view_favorite_result_0", R.layout.view_favorite_result);
            sKeys.put("layout/view_filter_by_brands_holder_0", R.layout.view_filter_by_brands_holder);
            sKeys.put("layout/view_filter_option_guide_0", R.layout.view_filter_option_guide);
            sKeys.put("layout/view_group_buy_sort_item_0", R.layout.view_group_buy_sort_item);
            sKeys.put("layout/view_item_seller_country_0", R.layout.view_item_seller_country);
            sKeys.put("layout/view_main_livecast_pager_0", R.layout.view_main_livecast_pager);
            sKeys.put("layout/view_near_by_note_0", R.layout.view_near_by_note);
            sKeys.put("layout/view_option_edit_list_0", R.layout.view_option_edit_list);
            sKeys.put("layout/view_qspecial_more_item_0", R.layout.view_qspecial_more_item);
            sKeys.put("layout/view_roulette_reminder_0", R.layout.view_roulette_reminder);
            sKeys.put("layout/view_search_category_brand_item_0", R.layout.view_search_category_brand_item);
            sKeys.put("layout/view_search_category_brand_sort_0", R.layout.view_search_category_brand_sort);
            sKeys.put("layout/view_search_featured_brand_0", R.layout.view_search_featured_brand);
            sKeys.put("layout/view_search_featured_brand_image_item_0", R.layout.view_search_featured_brand_image_item);
            sKeys.put("layout/view_search_tab_filter_0", R.layout.view_search_tab_filter);
            sKeys.put("layout/view_search_type_item_0", R.layout.view_search_type_item);
            // This is the last entry. Together with the extra sw600dp tag, it brings the count to
            // the 88 entries sized for above.
            sKeys.put("layout/view_todays_brand_0", R.layout.view_todays_brand);
        }
    }
}
