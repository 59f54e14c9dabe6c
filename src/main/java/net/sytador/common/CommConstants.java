/*
 * Holds the app's shared constants, each group in its own nested class: a folder name chosen once
 * at class load, regular expressions for recognising incoming links and site pages, in-app scheme
 * URIs with their bare host names, site-relative page paths and format templates, tracking and
 * banner identifiers, and Android package names. Callers reach every value through the class name,
 * as CommConstants.Group.NAME, and the outer class cannot be instantiated. Apart from
 * FOLDER_DIRECTORY, every value is a literal or a concatenation of literals. The compiler
 * therefore copies each one into every class that reads it, so after a value changes, every user
 * must be recompiled, not just this file. No member holds mutable state.
 */
package net.sytador.common;

import net.sytador.common.utils.ServiceNationType;

public class CommConstants {

    /**
     * Computed once, when CommConstants is first initialised, from whatever containsTargetNation
     * returns at that moment: the first folder name if it returns true, the second otherwise.
     * Because the initializer is a method call, this is not a compile-time constant. Unlike the
     * other fields, it is read at run time, and it keeps its first value even if that check would
     * later answer differently.
     */
    public final static String FOLDER_DIRECTORY = ServiceNationType.containsTargetNation(ServiceNationType.QB) ? "Quube" : "Qoo10";

    public final static String INTENT_IMAGE_PV = "imagePV";

    /**
     * Private, so no code outside this class can create an instance; every member is static.
     */
    private CommConstants() {
    }

    public static class View {
        public static final float SLIDE_VIEW_SIZE = 0.38f;
    }

    /**
     * Plain ints, unlike the string identifiers elsewhere. Two of them share member names with
     * entries in Host.
     */
    public static class Version {
        public static final int OLD_SHOP_CLUES = 1244;
        public static final int SMO_DOMAIN_SHOP_CLUES = 1248;
    }

    /**
     * Bare host names with no scheme, port or path. They suit an exact comparison against a host
     * parsed from a URI, not a pattern match. Host has three entries where Version has two.
     */
    public static class Host {
        public static final String OLD_SHOP_CLUES = "m.shopclues.com";
        public static final String SHOP_CLUES = "mbazaar.shopclues.com";
        public static final String SMO_DOMAIN_SHOP_CLUES = "smo.shopclues.com";
    }

    /**
     * These patterns are plain strings, not compiled Pattern objects, so every use must compile or
     * match them itself. String.matches, for example, requires the whole input to match. In most
     * of them an unescaped dot matches any single character. Written in Java as \\/, a slash
     * reaches the regex engine as \/, which matches a literal slash exactly as an unescaped /
     * does.
     */
    public static class RegularExpression {
        public final static String QSTYLE_LINK = "(http|https)://.*.qoo10.*/qstyleintent/.*";
        public final static String QTALK_LINK = "(http|https)://.*.qoo10.*/live10link/.*";
        public final static String QUUBE_NET_LINK = "(http|https)://.*.quube.net/appintent/.*";
        public final static String QUUBE_LINK = "(http|https)://.*.quube.xyz/appintent/.*";
        public final static String QOO10_LINK = "(http|https)://.*.qoo10.*/appintent/.*";
        public final static String QPRIME_LINK = "(http|https)://.*.qoo10.sg/primelink/.*";
        public final static String M18_LINK = "(http|https)://.*.m18.com/appintent/.*";
        public final static String QSTYLE_IN_LINK = "(http|https):\\/\\/.*.qoo10.*\\/qstlinintent\\/.*"; //Qstyle 인도 링크
        public final static String WISH_PLUS_LINK = "(http|https)://plus.wish.com/wishplusintent/.*";
        /**
         * Has two alternation groups: the subdomain must be one of the four listed and the path
         * segment one of the two listed, and each must be followed by a slash and then anything.
         */
        public final static String SHOP_CLUES_DEEP_LINK = "(http|https):\\/\\/(m|www|qprime|global).shopclues.com\\/(qstlinintent|scintent)\\/.*";

        /**
         * Unlike the single-host link patterns above, its dots are escaped and match only literal
         * dots. The .+ requires at least one character before the first escaped dot, and the last
         * group accepts three top-level alternatives.
         */
        public final static String QUUBE_APPINTENT_LINK = "(http|https)://.+\\.quube\\.(xyz|net|asia)/appintent/.*";

        /**
         * Each MAIN_URL_n pattern accepts anything after its fixed prefix, while its MAIN_URL_n_1
         * partner needs a slash after the prefix with at least one character on each side of it.
         */
        public static final String MAIN_URL_1 = "(http|https):\\/\\/m.qoo10.*";
        /**
         * Worked case: a URL that stops at the host, or at the host plus one trailing slash,
         * matches MAIN_URL_1 but fails here. Both cases fail because the final .+ finds nothing
         * after that last slash. With a path such as /abc after the host, both patterns match.
         */
        public static final String MAIN_URL_1_1 = "(http|https):\\/\\/m.qoo10.+([\\/]).+";
        public static final String MAIN_URL_2 = "(http|https):\\/\\/www.qoo10.*";
        public static final String MAIN_URL_2_1 = "(http|https):\\/\\/www.qoo10.+([\\/]).+";
        /**
         * Any input matching this also matches MAIN_URL_4. When both are tested in turn, this
         * narrower one must come first, or it is never reached.
         */
        public static final String MAIN_URL_3 = ".*\\/gmkt.inc\\/mobile.*";
        /**
         * The + repeats only the letter before it. The segment must therefore be followed directly
         * by a slash and at least one more character, and input ending at the segment or at its
         * trailing slash fails.
         */
        public static final String MAIN_URL_3_1 = ".*\\/gmkt.inc\\/mobile+([\\/]).+";
        public static final String MAIN_URL_4 = ".*\\/gmkt.inc.*";
        public static final String MAIN_URL_4_1 = ".*\\/gmkt.inc+([\\/]).+";
        /**
         * Contains %s, so it must go through String.format with one argument before use. Used raw,
         * the % and the s would be matched as literal characters.
         */
        public static final String MAIN_URL_5 = ".*\\/gmkt.inc\\/mobile\\/main\\/%s\\/default.aspx.*";

        /**
         * Only the two listed subdomain alternatives are accepted here, whereas the next pattern
         * accepts any subdomain.
         */
        public static final String SHOP_CLUES_LINK = "(http|https):\\/\\/(mbazaar|smo).shopclues.com.*";
        public static final String SHOPCLUES_MAIN_URL = "(http|https):\\/\\/.*.shopclues.com.*";
        /**
         * Despite its suffix this pattern is not negated. It matches only when a slash with at
         * least one character on each side follows the host, by the same rule as the MAIN_URL_n_1
         * forms. A bare host URL matches the line above but not this one.
         */
        public static final String SHOPCLUES_MAIN_URL_NOT = "(http|https):\\/\\/.*.shopclues.com.+([\\/]).+";
        public static final String M18_MAIN_URL = "(http|https):\\/\\/.*.m18.com.*";
        public static final String M18_MAIN_URL_NOT = "(http|https):\\/\\/.*.m18.com.+([\\/]).+";
        public static final String QUUBE_MAIN_URL = "(http|https):\\/\\/(www|m).quube.net.*";
        public static final String QUUBE_MAIN_URL_NOT = "(http|https):\\/\\/(www|m).quube.net.+([\\/]).+";

        /**
         * These have no scheme or host part: the leading and trailing .* let the path match
         * anywhere in the URL. The dot before aspx is escaped. Matching is case-sensitive unless
         * the caller compiles with CASE_INSENSITIVE, so the capitalised segments must appear
         * exactly as written.
         */
        public final static String DAILY_DEAL_URL = ".*\\/Deal\\/DailyDeal\\.aspx.*";
        public final static String TIME_SALE_URL = ".*\\/Deal\\/TimeSale\\.aspx.*";
        public final static String GROUP_BUY_URL = ".*\\/Deal\\/GroupBuy\\.aspx.*";
        public final static String BEST_SELLER_URL = ".*\\/Bestsellers\\/.*";
        public final static String TODAY_SALE_URL = ".*\\/Deal\\/TodaysSale\\.aspx.*";
        public final static String CATEGORY_SEARCH_URL = ".*\\/Category\\/Default\\.aspx.*";
        public final static String KEYWORD_SEARCH_URL = ".*\\/Search\\/Default\\.aspx.*";
        public final static String GROUP_CATEGORY_URL = ".*\\/Category\\/Group\\.aspx.*";

        /**
         * Requires a query string (the ? is escaped) and the lower-case path as written. Group 4
         * captures a number with no leading zero. For a query ending in g=25&s=1, group 4 is 25.
         * For g=05 the pattern fails, since [1-9] rejects the 0.
         */
        public final static String QSTYLE_CATEGORY = "(http|https):\\/\\/.*\\.(qoo10|m18)\\.(sg|com|in)\\/gmkt\\.inc\\/mobile\\/qstyle\\/qstylecategory\\.aspx\\?.*g=([1-9]\\d*).*";
    }

    /**
     * Declared as non-static inner classes, like the ones after it, yet usable without an
     * instance. Java allows static final fields with constant initializers in inner classes, and
     * callers read them through the class name.
     */
    public class QooBoBestSeller {
        public static final String BANNER_NO_SG = "1845690";
        public static final String BANNER_NO_SG_SEARCH = "1989809";
        public static final String BANNER_NO_GLOBAL = "192565";
        public static final String BANNER_NO_GLOBAL_SEARCH = "194925";
    }

    public class WeixinConstants {
        /**
         * The sending and receiving sides must use identical strings. Being inlined constants,
         * both sides see a change only once each is recompiled.
         */
        public static final String BROADCAST_DATA_KEY = "data";
        public static final String BROADCAST_RESULT_KEY = "result";
        public static final String BROADCAST_PAY_CALLBACK = "wx_pay_call_back";
        public static final String BROADCAST_LOGIN_CALLBACK = "wx_login_call_back";
        public static final String APP_ID_CN = "YOUR_WEIXIN_APP_ID_CN";
        public static final String APP_ID_M18 = "YOUR_WEIXIN_APP_ID_M18";
        public static final String SECRET_CODE_CN = "YOUR_WEIXIN_SECRET_CN";
        public static final String SECRET_CODE_M18 = "YOUR_WEIXIN_SECRET_M18";
    }

    /**
     * Each of the first thirteen values is the app's own scheme, then ://, then the NativePageHost
     * value of the same name. Uri.getHost() on one of them therefore returns that host constant,
     * and adding a page means adding it to both classes. The last three use a different scheme and
     * have no host counterpart.
     */
    public class NativePage {
        public final static String HISTORY = "qoo10://history";
        public final static String QBOX = "qoo10://qbox";
        public final static String QRCODE = "qoo10://qrcode";
        public final static String TODAYS_SALE = "qoo10://todaysale";
        public final static String CATEGORY_MAP = "qoo10://categorymap";
        public final static String DAILY_DEAL = "qoo10://dailydeal";
        public final static String TIME_SALE = "qoo10://timesale";
        public final static String GROUP_BUY = "qoo10://groupbuy";
        public final static String BEST_SELLER = "qoo10://bestseller";
        public final static String SEARCH_CATEGORY = "qoo10://searchcategory";
        public final static String SEARCH_GROUP_CATEGORY = "qoo10://searchcategorygroup";
        public final static String SEARCH_IMAGE = "qoo10://searchimage";
        public final static String SEARCH_TOTAL = "qoo10://searchtotal";

        public final static String LIVE10_LIVECAST = "qtalk://livecast";
        /**
         * Ends with an open url= parameter for a target to be appended. A target carrying its own
         * query string must be percent-encoded first, or its & parts become separate parameters of
         * this URI.
         */
        public final static String LIVE10_OPEN_WEB = "qtalk://run?url=";
        public final static String LIVE10_SEND_TWEET = "qtalk://sendTweet";
    }

    /**
     * Bare hosts without scheme, for comparing against a parsed host. Being constant strings, they
     * can also serve as case labels in a switch on a host string.
     */
    public class NativePageHost {
        public final static String HISTORY = "history";
        public final static String QBOX = "qbox";
        public final static String QRCODE = "qrcode";
        public final static String TODAYS_SALE = "todaysale";
        public final static String CATEGORY_MAP = "categorymap";
        public final static String DAILY_DEAL = "dailydeal";
        public final static String TIME_SALE = "timesale";
        public final static String GROUP_BUY = "groupbuy";
        public final static String BEST_SELLER = "bestseller";
        public final static String SEARCH_CATEGORY = "searchcategory";
        public final static String SEARCH_GROUP_CATEGORY = "searchcategorygroup";
        public final static String SEARCH_IMAGE = "searchimage";
        public final static String SEARCH_TOTAL = "searchtotal";
    }

    /**
     * Identifiers are kept as strings, and none is derived from another, so each must be copied
     * exactly. Several groups repeat one meaning under different suffixes, and nothing here picks
     * the suffix, so callers must choose the variant.
     */
    public class TrackingConstants {
        //공통
        public final static String APP_START = "1074";

        // 메인쇼핑
        public final static String SHOPPING_MAIN_ACTIVITY = "579";
        public final static String SHOPPING_BEST_SELLER = "580";
        public final static String SHOPPING_GROUP_CATEGORY = "581";
        public final static String SHOPPING_LARGE_CATEGORY = "582";
        public final static String SHOPPING_MEDIUM_CATEGORY = "583";
        public final static String SHOPPING_SAMLL_CATEGORY = "584";
        public final static String SHOPPING_SEARCH = "585";

        public final static String SHOPPING_GOODS_DETAIL = "356";

        public final static String SHOPPING_DAILY_DEAL_FRAGMENT = "2300";

        public final static String SHOPPING_TIME_SALE_FRAGMENT = "2250";

        public final static String SHOPPING_GROUP_BUY_FRAGMENT = "2358";

        // QBOX
        public final static String SHOPPING_QBOX = "2269";

        // Image Search
        public final static String SHOPPING_SEARCH_IMAGE = "2343";
        public final static String SHOPPING_MAIN_IMAGE_SEARCH = "2364";
        public final static String SHOPPING_CATEGORY_IMAGE_SEARCH = "2365";
        public final static String SHOPPING_KEYWORD_IMAGE_SEARCH = "2366";
        public final static String SHOPPING_DETAIL_IMAGE_SEARCH = "2367";


        // TopMenu
        public final static String SHOPPING_TODAYS_SIDE = "2700";
        public final static String SHOPPING_SECTION_PRIME_WEB = "2697";
        public final static String SHOPPING_SECTION_PRIME = "2727";
        public final static String SHOPPING_SECTION_REWARD_WEB = "2390";
        public final static String SHOPPING_SECTION_REWARD = "2728";
        public final static String SHOPPING_SECTION_GROUP_BUY = "2726";
        public final static String SHOPPING_SECTION_GROUP_BUY_WEB = "484";
        public final static String SHOPPING_SECTION_TIMESALE = "2724";
        public final static String SHOPPING_SECTION_TIMESALE_WEB = "486";
        public final static String SHOPPING_SECTION_DEAILY_DEAL = "2725";
        public final static String SHOPPING_SECTION_DAILY_DEAL_WEB = "482";

        public final static String SHOPPING_ITEM_LIST = "2362";
        public final static String SHOPPING_POST_LIST = "2363";
        public final static String SHOPPING_TALK_LIST = "2361";
        public final static String SHOPPING_TODAYS_SALE = "1102";
        public final static String SHOPPING_SHOPPINGTALK_CAMERA = "2380";

        public final static String QSTYLE_APP_START = "5163";
        public final static String SHOPPING_QOOBO_RECOMMEND = "2757";

        //Qstyle 공통
        // IN
        public final static String QSTYLE_TODAY_SPECIAL_IN = "179746";
        public final static String QSTYLE_TODAY_VIEW_IN = "179745";
        public final static String QSTYLE_TODAY_WISH_IN = "179747";
        // SG
        public final static String QSTYLE_TODAY_SPECIAL_SG = "2301179";
        public final static String QSTYLE_TODAY_VIEW_SG = "2301178";
        public final static String QSTYLE_TODAY_WISH_SG = "2301180";
        // US
        public final static String QSTYLE_TODAY_SPECIAL_US = "204243";
        public final static String QSTYLE_TODAY_VIEW_US = "204242";
        public final static String QSTYLE_TODAY_WISH_US = "204244";

        //메인 tab
        // 1. Today's Special
        public final static String SHOPPING_TODAY_SPECIAL_COM = "184790";
        public final static String SHOPPING_TODAY_SPECIAL_MY = "203208";
        public final static String SHOPPING_TODAY_SPECIAL_SG = "1241964";
        public final static String SHOPPING_TODAY_SPECIAL_ID = "66431";
        public final static String SHOPPING_TODAY_SPECIAL_HK = "179172";
        public final static String SHOPPING_TODAY_SPECIAL_CN = "206079";
        public final static String SHOPPING_TODAY_SPECIAL_M18 = "206082";

        // 2. Today's View
        public final static String SHOPPING_TODAY_VIEW_COM = "184789";
        public final static String SHOPPING_TODAY_VIEW_MY = "203207";
        public final static String SHOPPING_TODAY_VIEW_SG = "1241963";
        public final static String SHOPPING_TODAY_VIEW_ID = "66430";
        public final static String SHOPPING_TODAY_VIEW_HK = "179171";
        public final static String SHOPPING_TODAY_VIEW_CN = "206078";
        public final static String SHOPPING_TODAY_VIEW_M18 = "206081";

        // 3. Today's Wish
        public final static String SHOPPING_TODAY_WISH_COM = "184791";
        public final static String SHOPPING_TODAY_WISH_MY = "203209";
        public final static String SHOPPING_TODAY_WISH_SG = "1241965";
        public final static String SHOPPING_TODAY_WISH_ID = "66432";
        /**
         * Only the wish group has a _JP entry; the special and view groups stop at seven suffixes.
         * Code that picks a sibling by suffix must handle the missing counterpart.
         */
        public final static String SHOPPING_TODAY_WISH_JP = "1103349";
        public final static String SHOPPING_TODAY_WISH_HK = "179173";
        public final static String SHOPPING_TODAY_WISH_CN = "206080";
        public final static String SHOPPING_TODAY_WISH_M18 = "206083";
    }

    /**
     * Holds six unsuffixed banner numbers, then two suffixed sets of four. The two IN_LIST entries
     * have no suffixed counterpart.
     */
    public class QooBoConstants {
        public final static String BANNER_NO_BESTSELLER_IN_LIST = "190786";
        public final static String BANNER_NO_SEARCH_IN_LIST = "194934";
        public final static String BANNER_NO_OTHER = "190497";
        public final static String BANNER_NO_BESTSELLER = "190529";
        public final static String BANNER_NO_GOODS = "197750";
        public final static String BANNER_NO_SEARCH = "197749";


        // Global
        public final static String BANNER_NO_OTHER_SG = "1824034";
        public final static String BANNER_NO_BESTSELLER_SG = "1824039";
        public final static String BANNER_NO_GOODS_SG = "1824037";
        public final static String BANNER_NO_SEARCH_SG = "1824035";

        public final static String BANNER_NO_OTHER_GLOBAL = "192293";
        public final static String BANNER_NO_GOODS_GLOBAL = "196053";
        public final static String BANNER_NO_BESTSELLER_GLOBAL = "192335";
        public final static String BANNER_NO_SEARCH_GLOBAL = "196052";
    }

    /**
     * Android package names, compared as exact strings.
     */
    public class AppPackageConstants {
        public final static String QOO10_JP_PGK = "net.sytador.shopping.jp";
        public final static String QOO10_SG_PGK = "net.sytador.shopping.sg";
        public final static String QOO10_ID_PGK = "net.sytador.shopping.id";
        public final static String QOO10_MY_PGK = "net.sytador.shopping.my";
        public final static String QOO10_HK_PGK = "net.sytador.shopping.hk";
        public final static String QOO10_CN_PGK = "net.sytador.shopping.cn.nonepush";
        public final static String QOO10_M18_PGK = "com.m18.mobile.android";
        public final static String QOO10_HUB_PGK = "net.sytador.shopping.hub";
        public final static String QSTYLE_PGK = "mobile.qoo10.qstl20";
        public final static String QTALK_PGK = "net.sytador.qpost";
        public final static String WISH_PLUS_PGK = "plus.wish.aos";
        /**
         * Same string as QSTYLE_SG_PGK, so a lookup by package name cannot tell the two apart.
         * Both also cannot be case labels in one switch, since Java rejects duplicate constant
         * labels.
         */
        public final static String QPRIME_PGK = "net.sytador.qstyle.sg";
        public final static String QSTYLE_IN_PGK = "mobile.qoo10.qstlin";
        public final static String QSTYLE_SG_PGK = "net.sytador.qstyle.sg";
        public final static String QUUBE_PGK = "xyz.quube.mobile";

        public final static String LINE_PGK = "jp.naver.line.android";
        public final static String KAKAO_PGK = "com.kakao.talk";
        public final static String WHATSAPP_PGK = "com.whatsapp";
        public final static String WEIBO_PGK = "com.sina.weibo";
        public final static String QQ_PGK = "com.tencent.mobileqq";
        public final static String TMON_PGK = "com.tmon";

        public final static String FACEBOOK_PGK = "com.facebook.katana";
        public final static String TWITTER_PGK = "com.twitter.android";

        public final static String NETSPAY_PGK = "com.quamera.netspay";

        public final static String SHOP_CLUES = "com.shopclues";
    }

    /**
     * Most values are site-relative paths starting with a slash and carrying no host, so a base
     * URL must be prepended. The exceptions are GOODS, which takes its base through its first %s,
     * and the three SHARE_IMAGE_URL_ values, which are already absolute.
     */
    public class LinkUrlConstants {
        public final static String WISHLIST_URL = "/gmkt.inc/Mobile/My/WishList.aspx";

        public final static String HISTORY_URL = "/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx";

        public static final String HISTORY_TWEET_URL_PATH = "/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx";
        /**
         * A concatenation of constants is itself a compile-time constant. Its value equals
         * SHOPPING_TWEET_TIME_LINE, though each is spelled separately, so editing one leaves the
         * other unchanged.
         */
        public static final String HISTORY_TWEET_URL = HISTORY_TWEET_URL_PATH + "?shoplog=Y";

        public final static String CATEGORY_MAP_URL = "/gmkt.inc/Mobile/Category/CategoryMap.aspx";
        public final static String TIME_SALE_ROOT_URL = "/gmkt.inc/Mobile/Deal/TimeSale.aspx";
        // keyword 뒤에 붙일 것.
        public final static String TIME_SALE_SEARCH = TIME_SALE_ROOT_URL + "?keyword=";

        public static final String GROUP_BUY_ROOT_URL = "/gmkt.inc/Mobile/Deal/GroupBuy.aspx";
        public final static String BEST_SELLER_ROOT_URL = "/gmkt.inc/Mobile/Bestsellers/Default.aspx";
        public final static String ETICKET_VOUCHER_LIST = "/gmkt.inc/Mobile/My/ETicketVoucherList.aspx";
        public final static String SEARCH_CATEGORY_ROOT_URL = "/gmkt.inc/Mobile/Category/Default.aspx";

        public static final String DAILY_DEAL_ROOT_URL = "/gmkt.inc/Mobile/Deal/DailyDeal.aspx";
        /**
         * Same open-ended form as TIME_SALE_SEARCH, built on DAILY_DEAL_ROOT_URL.
         */
        public static final String DAILY_DEAL_SEARCH = DAILY_DEAL_ROOT_URL + "?keyword=";

        public static final String TODAYS_VIEW_URL = "/gmkt.inc/Mobile/My/ViewToday.aspx";
        /**
         * These two are TODAYS_VIEW_URL with a type query and differ only in its value; extra
         * parameters join with &.
         */
        public static final String TODAY_ITEM = "/gmkt.inc/Mobile/My/ViewToday.aspx?type=items";
        public static final String TODAY_THEME = "/gmkt.inc/Mobile/My/ViewToday.aspx?type=specials";
        /**
         * Same string as WISHLIST_URL.
         */
        public static final String TODAY_WISH = "/gmkt.inc/Mobile/My/WishList.aspx";
        /**
         * Ends with sid=, so an identifier is appended directly.
         */
        public static final String QSPECIAL_ROOT_URL = "/gmkt.inc/special/special.aspx?sid=";

        /**
         * Takes one argument: String.format(HOME_BRAND_ZONE_URL, "100") gives the Brand.aspx path
         * with ?g=100. Calling format with no argument throws MissingFormatArgumentException.
         * HOME_BRAND_AVENUE below is the same path without the query.
         */
        public final static String HOME_BRAND_ZONE_URL = "/gmkt.inc/Mobile/Search/Brand.aspx?g=%s";
        public final static String HOME_BRAND_AVENUE = "/gmkt.inc/Mobile/Search/Brand.aspx";

        public final static String CART_ROOT_URL = "/gmkt.inc/Mobile/Order/Cart.aspx";
        public final static String LOG_OUT_ROOT_URL = "/gmkt.inc/Mobile/Login/Logout.aspx";
        public final static String FRONT_LOGIN_URL = "/gmkt.inc/Login/FrontLoginPass.aspx";
        public final static String LOGIN_ROOT_URL = "/gmkt.inc/Mobile/Login/Login.aspx";
        public final static String MY_EVENT_ROOT_URL = "/gmkt.inc/Mobile/My/EventList.aspx";
        public final static String BAZAAR_TAB_URL = "/gmkt.inc/Mobile/Live/Market/Fleamarket.aspx?keyword=";
        /**
         * Differs from BEST_SELLER_ROOT_URL only in letter case, so equals() treats the two as
         * distinct.
         */
        public final static String SHARE_BESTSELLER_URL = "/gmkt.inc/Mobile/BestSellers/Default.aspx";
        /**
         * Ends with ?, so parameters are appended directly with no leading &.
         * SHARE_CATEGORY_GROUP_URL holds the identical string.
         */
        public final static String SHARE_CATEGORY_URL = "/gmkt.inc/Mobile/Category/Group.aspx?";
        public final static String SHARE_CATEGORY_GROUP_URL = "/gmkt.inc/Mobile/Category/Group.aspx?";
        public final static String SHARE_CATEGORY_BRAND_LIST = "/gmkt.inc/Mobile/Category/BrandList.aspx";
        public final static String ADDRESS_BOOK = "/gmkt.inc/Mobile/My/AddressBook.aspx";

        /**
         * Both placeholders are filled in order: String.format(GOODS, base, code) puts base before
         * the path and code after goodscode=. A base ending in a slash produces a double slash.
         */
        public final static String GOODS = "%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s";
        public final static String GOODS_NONE_TOP_DETAIL = "/gmkt.inc/Mobile/Goods/GoodsDetailOriginal.aspx";
        public final static String SHARE_MAIN_URL = "/gmkt.inc/Mobile";
        public final static String SHARE_SEARCH_URL = "/gmkt.inc/Mobile/Search/Default.aspx?keyword=";
        public final static String SHARE_TAB_URL = "/gmkt.inc/Mobile/SellerAffiliate/Default.aspx?keyword=";
        public final static String SHARE_HISTORY = "/gmkt.inc/Mobile/My/ShareReport.aspx";

        public final static String MAMEGO_CHANCE = "/gmkt.inc/Mobile/MameGo/MameGoList.aspx";
        public final static String ROULETTE_CHANCE = "/gmkt.inc/Mobile/Event/RouletteChanceItems.aspx";
        /**
         * This and the next two reuse the QLOUNGE path. The first adds a query, the other two add
         * a fragment. Any parameter added to the fragment forms must go before the #, or the
         * browser never sends it.
         */
        public final static String ROULETTE_REMINDER = "/gmkt.inc/Mobile/Event/Qlounge.aspx?iframe_anchor=roulette_board";
        public final static String CASH_BACK_EVENT = "/gmkt.inc/Mobile/Event/Qlounge.aspx#cashback";
        public final static String FUNZONE_REWARD_URL = "/gmkt.inc/Mobile/Event/Qlounge.aspx#reward";

        public final static String SHARE_REWARD = "/gmkt.inc/Mobile/My/QAffiliateSummaryCurator.aspx";


        public final static String GIFT_ISSUE_PERSONAL_URL = "/gmkt.inc/Mobile/My/QGift/IssuePersonal.aspx";

        //Qspecial
        public final static String FAVORITE_QSPECIAL = "/gmkt.inc/Mobile/My/WishList.aspx?type=favorite";
        public final static String QSPECIAL_URL = "/gmkt.inc/Mobile/Special/Showroom.aspx";
        public final static String QSPECIAL_PREMIUM_URL = "/gmkt.inc/Mobile/Special/QspecialPremium.aspx";

        public final static String DEFAULT_QPOST_URL = "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx?from=mqpost";

        public final static String QSQUARE_ROOT_URL = "/gmkt.inc/Mobile/Square/SquareSearchList.aspx";
        public final static String QSQUARE_QPAY_LIST_URL = "/gmkt.inc/Flier/Qtalk/ShopQpaySeller.aspx";

        //appPayment
        public final static String APP_PAY_URL = "/gmkt.inc/Mobile/AppPayment/MobilePayment.aspx";

        //Qlounge
        public final static String QLOUNGE = "/gmkt.inc/Mobile/Event/Qlounge.aspx";
        /**
         * Same string as QLOUNGE and STYLE_CLUB_QLOUNGE.
         */
        public final static String QCHANCE_URL = "/gmkt.inc/Mobile/Event/Qlounge.aspx";

        public final static String QACCOUNT_URL = "/gmkt.inc/Mobile/My/QAccount.aspx";

        //Dash
        public final static String APP_VIEW_TODAY = "/gmkt.inc/Mobile/My/AppViewToday.aspx";
        public final static String DASH_LIST = "/gmkt.inc/Mobile/My/DashList.aspx";

        public final static String GIFT_SHOP = "/gmkt.inc/mobile/deal/giftshop.aspx";
        public final static String WHOLE_SALE_MALL_SEARCH = "/gmkt.inc/Mobile/Deal/WholeSaleMall.aspx?search_keyword=";
        /**
         * Its one %s sits in the query before the #bestItem fragment, so the fragment stays last
         * after formatting.
         */
        public final static String GLOBAL_BESTSELLER = "/gmkt.inc/Mobile/GlobalQShop/Default.aspx?g=%s#bestItem";

        public final static String QDESK_URL = "/gmkt.inc/Mobile/Forum/Qdesk.aspx?qdesk=mobile";
        public final static String QDESK_URL_QB = "/gmkt.inc.event/Board/MobileBoardDefault.aspx?bpid=1";

        public final static String SETTING_AFFILIATE_CODE = "/gmkt.inc/test/AffiliateCodeDecode.aspx";


        public final static String QSTYLE_SEARCH = "/gmkt.inc/mobile/Qstyle/QstyleSearch.aspx";
        public final static String TODAYS_SALE_URL = "/gmkt.inc/Mobile/deal/todayssale.aspx";

        public final static String ABOUT_US_URL = "/gmkt.inc/Company/AboutCompany.aspx";
        public final static String PERSONAL_INFO_URL = "/gmkt.inc/Mobile/My/EditMember.aspx";
        public final static String BIOMETRICS_SETTING_URL = "/gmkt.inc/Mobile/My/BiometricsAuth.aspx";
        public final static String USER_AGREEMENT_URL = "/gmkt.inc/Company/UserAgreement.aspx";
        public final static String USER_AGREEMENT_MOBILE_URL = "/gmkt.inc/Mobile/Company/PrivacyPolicy.aspx";
        public final static String PRIVACY_POLICY_URL = "/gmkt.inc/Company/PrivacyPolicy.aspx";
        public final static String EXPRESS_MALL = "/gmkt.inc/express/default.aspx";
        public final static String BEST_VALUE_URL = "/gmkt.inc/Mobile/Bestsellers/BestValueDefault.aspx";
        /**
         * BEST_VALUE_URL plus a group_code query; its one %s takes the group code.
         */
        public final static String BEST_VALUE_GROUP_URL = "/gmkt.inc/Mobile/Bestsellers/BestValueDefault.aspx?group_code=%s";

        public final static String QCASH_URL = "/gmkt.inc/GBank/GCashList.aspx";
        public final static String QMONEY_URL = "/gmkt.inc/Mobile/MY/QAccount.aspx";
        public final static String SHOPPING_LIST_URL = "/gmkt.inc/Mobile/My/Default.aspx?page_type=SL";
        public final static String RECENT_ORDERS_URL = "/gmkt.inc/Mobile/My/Default.aspx";
        /**
         * These four share one path with searchPeriod sent empty and differ only in the trans_stat
         * value.
         */
        public final static String QBOX_DELIVERY_REQUEST = "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=P3";
        public final static String QBOX_DELIVERY_ON = "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=D3";
        public final static String QBOX_DELIVERY_WAITING = "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=P1";
        public final static String QBOX_DELIVERY_UNCONFIRMED = "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=CD";
        public final static String RELATED_LOGIN_BY_APP = "/gmkt.inc/Mobile/Login/RelatedLoginByApp.aspx";
        public final static String LOGIN_BY_APP = "/gmkt.inc/Mobile/Login/LoginByApp.aspx";

        public final static String COMPANY_INTRO = "/gmkt.inc/Mobile/Qcoin/QCoinIntroduce.aspx";
        public final static String QCOIN_PURCHASE_URL = "/gmkt.inc/Mobile/QCoin/QCoinPurchase.aspx";
        public final static String QCOIN_HISTORY_URL = "/gmkt.inc/Mobile/QCoin/QCoinHistory.aspx";

        // Express Shop URL
        public final static String EXPRESS_SHOP = "/gmkt.inc/mobile/express/default.aspx";
        public final static String QPRIME_SHOP = "/gmkt.inc/mobile/express/prime.aspx";
        public final static String FOOD_COURTS = "/gmkt.inc/mobile/qprime/qprimehome.aspx";
        public final static String FLEA_MARKET = "/gmkt.inc/mobile/square/squaresearchlist.aspx?type=FM";

        public final static String LIVE_BOOTH_GALLERY = "/gmkt.inc/Mobile/Live/LiveStore/Gallery.aspx";

        // Global
        public final static String OMNI_SHOPPING_AVENUE = "/gmkt.inc/mobile/OSS/OmniShoppingAvenue.aspx";
        /**
         * The keyword lands inside the query, ahead of &from and the fragment. It must be
         * URL-encoded before formatting, or an & or # in it would split the query or cut it short.
         */
        public final static String SELLER_SHOP_AVENUE = "/gmkt.inc/store/storeplus.aspx?keyword=%s&from=search#anchor_detail_top";

        public final static String QPRIME_CLUB_URL = "/gmkt.inc/Mobile/QPrimeClub/QPrimeClub.aspx";

        public final static String CANCEL_URL = "/gmkt.inc/Mobile/My/ClaimList.aspx";
        public final static String AUCTION_URL = "/gmkt.inc/Mobile/My/AuctionHistory.aspx";
        public final static String SELLERSHOP_URL = "/gmkt.inc/Mobile/My/SellerShop.aspx";
        public final static String MY_FEEDBACK_URL = "/gmkt.inc/Mobile/Review/CheckMyReview.aspx";
        public final static String SHOPPING_TWEET = "/gmkt.inc/Mobile/live/Tweet/SendTweet.aspx";

        public final static String REPORT_ERROR = "/gmkt.inc/Mobile/CSCenter/QARequest.aspx?__ar=Y";
        public final static String TFS_BUG_REPORT = "/gmkt.inc/Mobile/Test/Live10BugReport.aspx?__ar=Y";

        // Qstyle
        public final static String QSTYLE_DEFAULT = "/gmkt.inc/Mobile/Qstyle/Default.aspx";

        /**
         * Differs from QSTYLE_SEARCH only in letter case.
         */
        public final static String QSTYLE_KEYWORD_SEARCH = "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx";
        public final static String QSTYLE_IMAGE_SEARCH = "/gmkt.inc/Mobile/Qstyle/QstyleImageSearch.aspx";

        public final static String QSTYLE_CATEGORY = "/gmkt.inc/Mobile/QStyle/QstyleCategory.aspx";
        /**
         * Same string as QSTYLE_DEFAULT.
         */
        public final static String QSTYLE_MAIN = "/gmkt.inc/Mobile/Qstyle/Default.aspx";

        public final static String CURATOR_LOUNGE_ALL = "/gmkt.inc/Mobile/selleraffiliate/default.aspx?banner_no=413815";

        public final static String QFC_MALL = "/gmkt.inc/mobile/express/qfcmall.aspx";

        /* Live10 Tab */
        public final static String SHOP_AVENUE_URL = "/gmkt.inc/Mobile/Live/Store/ShopAvenue.aspx";
        public final static String SHOP_SEARCH_URL = "/gmkt.inc/Mobile/Live/Store/ShopSearch.aspx";

        public final static String SHARE_SHOPPING_TWEET = "/gmkt.inc/Mobile/Live/AdNet/Dashboard.aspx";
        /**
         * Ends with tweet_no=, so the tweet number is appended directly.
         */
        public final static String SHARE_SHOPPING_TWEET_MAIN = "/gmkt.inc/Mobile/Live/AdNet/ShareTweet.aspx?tweet_no=";

        /**
         * Absolute URLs, unlike the paths around them, so no base may be prepended.
         */
        public final static String SHARE_IMAGE_URL_QOO10 = "http://dp.image-gmkt.com/dp2016/US/design/front/share/share_qoo10_logo800x800.png";
        public final static String SHARE_IMAGE_URL_SHOPCLUES = "https://dp.image-gmkt.com/dp2016/US/design/shopclues/front/share_logo800.png";
        public final static String SHARE_IMAGE_URL_QB = "https://stqb.image-gmkt.com/20180822162237/css/qb/qoo10/front/cm/common/image/logo_qube_200.png";

        // Rewards
        public final static String RANK_REWARD = "/gmkt.inc/mobile/Qtalk/Rank/Reward.aspx";

        public final static String QPOST_URL = "/gmkt.inc/Mobile/CSCenter/MessageNoticeList.aspx";
        //1:1 질문내역
        public final static String INQUIRY_URL = "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx";
        //도움말
        public final static String HELP_ROOT_URL = "/gmkt.inc/Mobile/CSCenter/HelpFaq.aspx";

        public final static String MY_COUPON_URL = "/gmkt.inc/Mobile/MyCoupon/AllCoupons.aspx";
        public final static String MOBILE_RE_LOGIN_URL = "/gmkt.inc/Mobile/MobilePass.aspx";
        public final static String QPOINT_URL = "/gmkt.inc/Mobile/Gbank/GMileageList.aspx";


        /* QooBo TAB */
        public final static String QOOBO_CHAT = "/gmkt.inc/Mobile/cscenter/qoobolivechatting.aspx?__app_navigation_type=P";

        public final static String STYLE_CLUB_QLOUNGE = "/gmkt.inc/Mobile/Event/Qlounge.aspx";

        public final static String QSTYLE_BRAND_CLUB_STORY = "/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx";
        public final static String QSTYLE_BRAND_CLUB_TWEET = "/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx";
        public final static String QSTYLE_BRAND_CLUB_RUNWAY = "/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx";


        /* Live10 Story */
        public final static String LIVE10_STORY_DEFAULT = "/gmkt.inc/Mobile/Live/Story/";
        /**
         * LIVE10_STORY_DEFAULT ends with a slash, so the page names join it without adding
         * another; the prefix alone names only the directory.
         */
        public final static String LIVE10_WRITE_STORY = LIVE10_STORY_DEFAULT + "Compose.aspx";
        public final static String LIVE10_STORY = LIVE10_STORY_DEFAULT + "Discover.aspx?innertab=Y";

        /**
         * Equals HISTORY_TWEET_URL, written out in full rather than built from
         * HISTORY_TWEET_URL_PATH.
         */
        public final static String SHOPPING_TWEET_TIME_LINE = "/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx?shoplog=Y";
    }
}
