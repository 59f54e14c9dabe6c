/*
 * Builds the top navigation header for web-content screens by inflating one binding that holds
 * several alternative sub-layouts (default header, pay, goods, main search, search and shop) and
 * switching between them by PageType. Host screens call the init methods, most often initTitle
 * with the current page URL, which pick a layout from the URL pattern or page data, set the titles
 * and wire the right-hand search button to the matching search screen. Click handlers launch
 * search, cart and home activities by casting the view's Context to Activity, so the view must
 * live inside an Activity. mPageType, mKeyword, mSearchKeyword and isShowSearchLayer are shared
 * state that later calls, cancel handlers and click listeners read back.
 */
package net.sytador.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Objects;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.databinding.ShoppingViewTopNavigationBinding;
import net.sytador.common.jsonentity.BrandClubInfo;
import net.sytador.common.jsonentity.BrandTitleData;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.QspecialTitleData;
import net.sytador.common.jsonentity.SellerShopHeaderInfo;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.shopping.activities.SearchActivity;
import net.sytador.common.shopping.main.BrandClubTabListener;
import net.sytador.common.shopping.main.DealPageUtil;
import net.sytador.common.shopping.main.QstyleSearchHeaderMenuClickListener;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public class CommWebHeaderView extends RelativeLayout {

    /**
     * Inflated once in init and attached to this view; every other method reaches its child views
     * through it, so init must run before any other call.
     */
    private ShoppingViewTopNavigationBinding mBinding;
    /**
     * Keyword passed as "sectionKeyword" to the deal, omni and section search screens. It is read
     * when the button is clicked, not when the listener is built, so later setKeyword calls take
     * effect on existing listeners.
     */
    private String mKeyword;
    /**
     * Keyword shown in the main search box and handed to startSearchActivity when that box gains
     * focus.
     */
    private String mSearchKeyword;
    /**
     * Guide popup, created on the first guide click and reused for every later one.
     */
    PopupWindow mPopup;
    /**
     * Last page type set through initLayout or initDealsHeader. changeLayout alone does not update
     * it, so a temporary switch such as the deals search layer leaves it at the page's own type.
     * The shop cancel handler and setSearchKeyword branch on it.
     */
    private PageType mPageType;
    /**
     * Optional callback run after the shop search layer is cancelled; null means nothing extra
     * runs.
     */
    private Runnable searchCancelAction;

    /**
     * Keys for the header buttons that getButton resolves to bound views; R_SEARCH has no mapping
     * there.
     */
    public enum ButtonWidgetType {
        R_BUTTON, R_LIST, R_SHOP, R_CART, R_CATEGORY, R_SELL, R_SEARCH, C_SHOP
    }

    /**
     * Chooses which sub-layout changeLayout shows: DEFAULT and DEAL share the default header,
     * OSS_MALL, QSPECIAL and TOTAL_SEARCH share the main search layout.
     */
    public enum PageType {DEFAULT, PAY, GOODS, OSS_MALL, SHOP, SEARCH, QSPECIAL, DEAL, TOTAL_SEARCH}

    /**
     * Toggled by mOnCartClickListener; it decides which cart background is applied on the next
     * click.
     */
    private boolean mIsCartSelected = false;
    /**
     * Set only by initFellowSetting: true after a "Y" flag, false after any other non-empty flag.
     */
    private boolean mIsFellow = false;
    /**
     * True while the deals search layer is open. initTitle reads it to avoid resetting the search
     * layout of a mini shop or brand shop page, and cancel or initShouldOverrideSettings clears
     * it.
     */
    public boolean isShowSearchLayer = false;
    /**
     * Last alpha passed to setBackgroundAlpha, kept so getBackgroundAlpha can return it. It starts
     * at 0.
     */
    private Float headerAlpha = 0.0f;

    /**
     * Maps a button type to its bound view. R_SEARCH falls through to null, and every caller
     * checks for null, so passing it is silently ignored.
     */
    private View getButton(ButtonWidgetType type) {
        if (type == ButtonWidgetType.R_BUTTON) {
            return mBinding.rightButton;
        } else if (type == ButtonWidgetType.R_LIST) {
            return mBinding.rightListChangeButton;
        } else if (type == ButtonWidgetType.R_SHOP) {
            return mBinding.rightSeetodayButton;
        } else if (type == ButtonWidgetType.R_CART) {
            return mBinding.rightCartSelectButton;
        } else if (type == ButtonWidgetType.R_CATEGORY) {
            return mBinding.categoryButton;
        } else if (type == ButtonWidgetType.R_SELL) {
            return mBinding.qsquareTosellButton;
        } else if (type == ButtonWidgetType.C_SHOP) {
            return mBinding.titleButton;
        }
        return null;
    }

    /**
     * Opens section search scoped to the seller shop with an empty keyword and no transition
     * animation; the result comes back to the hosting Activity under request code 99.
     */
    private OnClickListener shopSearchClickListener = view -> {
        Intent intent = new Intent(getContext(), SectionSearchActivity.class);
        intent.putExtra("startPage", getContext().getString(R.string.seller_shop));
        intent.putExtra("searchTypeSelect", "N");
        intent.putExtra("sectionKeyword", "");
        intent.putExtra("searchType", SectionSearchActivity.Type.SELLER_SHOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ((Activity) getContext()).startActivityForResult(intent, 99);
    };

    /**
     * Same as the seller shop listener but scoped to the brand shop; setOnSearchClickListener
     * picks which of the two the shop layout uses.
     */
    private OnClickListener branShopSearchClickListener = view -> {
        Intent intent = new Intent(getContext(), SectionSearchActivity.class);
        intent.putExtra("startPage", getContext().getString(R.string.brand_shop));
        intent.putExtra("searchTypeSelect", "N");
        intent.putExtra("sectionKeyword", "");
        intent.putExtra("searchType", SectionSearchActivity.Type.BRAND_SHOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ((Activity) getContext()).startActivityForResult(intent, 99);
    };

    /**
     * Both constructors run init, so the binding and default layout exist however the view is
     * created.
     */
    public CommWebHeaderView(Context context) {
        super(context);
        init();
    }

    public CommWebHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Stored and run only by the shop branch of the search layout's cancel handler installed in
     * init.
     */
    public void setSearchCancelAction(Runnable runnable) {
        searchCancelAction = runnable;
    }

    /**
     * Wires the fixed listeners and starts in the DEFAULT layout; the search-box ad load is
     * requested once per inflation.
     */
    private void init() {
        mBinding = ShoppingViewTopNavigationBinding.inflate(LayoutInflater.from(getContext()), this, true);
        //뒤로가기 버튼
        mBinding.closeXBtn.setOnClickListener(v -> ((Activity) getContext()).finish());
        mBinding.btnGuide.setOnClickListener(mGuideClickListener);
        mBinding.searchLayout.setHomeButtonClickListener(mHomeClickListener);
        mBinding.mainSearchLayout.loadSearchBoxAD();
        // Any focus on the main search field is cleared at once and the search screen is opened
        // with mSearchKeyword. The field therefore never keeps focus or accepts typing here; it
        // acts as a launcher.
        mBinding.mainSearchLayout.getmSearchEdit().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBinding.mainSearchLayout.getmSearchEdit().clearFocus();
                mBinding.mainSearchLayout.startSearchActivity(mSearchKeyword);
            }
        });
        // On a shop page, cancelling clears the keyword and returns to the shop layout
        // (setSearchKeyword("") already re-runs changeLayout, and the extra call repeats it), then
        // runs searchCancelAction. On any other page, cancelling closes the Activity.
        mBinding.searchLayout.setCancelClickListener(view -> {
            if (mPageType == PageType.SHOP) {
                setSearchKeyword("");
                changeLayout(PageType.SHOP);
                if (searchCancelAction != null) searchCancelAction.run();
            } else {
                ((Activity) getContext()).finish();
            }
        });
        // initLayout also records DEFAULT in mPageType, unlike a bare changeLayout call.
        initLayout(PageType.DEFAULT);
    }

    //홈 , 사이드 메뉴
    public void setOnSideMenuClickListener(View.OnClickListener onClickListener) {
        // One listener serves the side-menu control of the default header, shop layout, search
        // layout and main search layout, so the menu opens from whichever layout is showing.
        mBinding.homeLeftMenuButton.setOnClickListener(onClickListener);
        mBinding.shopLayout.setSideButtonListener(onClickListener);
        mBinding.searchLayout.setSideMenuClickListener(onClickListener);
        mBinding.mainSearchLayout.getSideMenuBtn().setOnClickListener(onClickListener);
    }

    //검색
    public void setOnSearchClickListener(String shopType) {
        // Only the exact string "SellerShop" selects the seller shop search; null or any other
        // value falls to the brand shop search.
        if (Objects.equals(shopType, "SellerShop")) {
            mBinding.shopLayout.setSearchButtonListener(shopSearchClickListener);
        } else {
            mBinding.shopLayout.setSearchButtonListener(branShopSearchClickListener);
        }
    }

    public void setSearchTypeByShop(String shopType) {
        // Same "SellerShop" test as setOnSearchClickListener; every other value, null included,
        // preselects the brand shop tab.
        if (Objects.equals(shopType, "SellerShop")) {
            mBinding.searchLayout.initSelectTab(SectionSearchActivity.Type.SELLER_SHOP);
        } else {
            mBinding.searchLayout.initSelectTab(SectionSearchActivity.Type.BRAND_SHOP);
        }
    }

    /**
     * Restores clicks on the eleven controls that disableButtons and initSettings turn off; the
     * two lists match item by item.
     */
    public void enableButtons() {
        mBinding.titleButton.setClickable(true);
        mBinding.rightButton.setClickable(true);
        mBinding.rightListChangeButton.setClickable(true);
        mBinding.rightSeetodayButton.setClickable(true);
        mBinding.rightCartSelectButton.setClickable(true);
        mBinding.categoryButton.setClickable(true);
        mBinding.titleTalkButton.setClickable(true);
        mBinding.titleJoinfellowButton.setClickable(true);
        mBinding.rightSearchButton.setClickable(true);
        mBinding.qsquareTosellButton.setClickable(true);
        mBinding.payLayout.setBackButtonClickable(true);
    }

    public void disableButtons() {
        mBinding.titleButton.setClickable(false);
        mBinding.rightButton.setClickable(false);
        mBinding.rightListChangeButton.setClickable(false);
        mBinding.rightSeetodayButton.setClickable(false);
        mBinding.rightCartSelectButton.setClickable(false);
        mBinding.categoryButton.setClickable(false);
        mBinding.titleTalkButton.setClickable(false);
        mBinding.titleJoinfellowButton.setClickable(false);
        mBinding.rightSearchButton.setClickable(false);
        mBinding.qsquareTosellButton.setClickable(false);
        mBinding.payLayout.setBackButtonClickable(false);
    }

    /**
     * Shows the title and button areas that initPopupHeader hides. initTitle calls it first so a
     * previous popup header does not carry over.
     */
    public void visibleButtons() {
        mBinding.leftButtonLayout.setVisibility(VISIBLE);
        mBinding.titleButton.setVisibility(VISIBLE);
        mBinding.titleButtonLayout.setVisibility(VISIBLE);
        mBinding.rightLayout.setVisibility(VISIBLE);
        mBinding.rightSearchButtonLayout.setVisibility(VISIBLE);
        mBinding.titleTextview.setVisibility(VISIBLE);
    }

    public void setBadgeShownState(boolean isShown) {
        if (isShown) {
            mBinding.badgeView.setVisibility(View.VISIBLE);
        } else {
            mBinding.badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null flag hides the follow button and its divider without attaching the
     * listener. "Y", in any case, shows the following images and sets mIsFellow. Any other
     * non-empty value shows the join images and clears mIsFellow.
     */
    public void initFellowSetting(String fellowYn, View.OnClickListener fellowLsn) {
        mBinding.titleJoinfellowButton.setVisibility(View.VISIBLE);
        mBinding.titleButtonLineLeft.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(fellowYn)) {
            mBinding.titleJoinfellowButton.setOnClickListener(fellowLsn);
            if (fellowYn.equalsIgnoreCase("Y")) {
                mBinding.titleJoinfellowButton.setImageResource(R.drawable.btn_joinfollowing);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_shop_following);
                mBinding.titleButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mIsFellow = true;
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_shop);
                mBinding.titleButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mBinding.titleJoinfellowButton.setImageResource(R.drawable.btn_joinfellow);
                mIsFellow = false;
            }
        } else {
            mBinding.titleJoinfellowButton.setVisibility(View.GONE);
            mBinding.titleButtonLineLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the right-side buttons and divider; the right search button is not touched here.
     */
    public void initRightButtonWidgets() {
        mBinding.rightButton.setVisibility(View.GONE);
        mBinding.rightListChangeButton.setVisibility(View.GONE);
        mBinding.rightSeetodayButton.setVisibility(View.GONE);
        mBinding.rightCartSelectButton.setVisibility(View.GONE);
        mBinding.categoryButton.setVisibility(View.GONE);
        mBinding.qsquareTosellButton.setVisibility(View.GONE);
        mBinding.searchButtonLineRight.setVisibility(View.GONE);
    }

    /**
     * Caps the title button at three quarters of its parent's width, less 30 px when the brandmon
     * image is shown. For example a 800 px parent gives 600, or 570 with the image visible. It
     * reads the parent's current width, so it only gives a useful value after layout.
     */
    public void setTitleMiniShopButtonSize() {
        int titleButtonLayoutMaxWidth = (((LinearLayout) mBinding.titleButton.getParent()).getWidth() * 3) / 4;
        if (mBinding.brandmonView.getVisibility() == View.VISIBLE) {
            titleButtonLayoutMaxWidth = titleButtonLayoutMaxWidth - 30;
        }
        mBinding.titleButton.setMaxWidth(titleButtonLayoutMaxWidth);
    }

    /**
     * Strips the header to a close button and a centered title for popup pages; visibleButtons
     * undoes the hiding.
     */
    public void initPopupHeader(String title) {
        mBinding.leftButtonLayout.setVisibility(View.GONE);
        mBinding.titleButton.setVisibility(View.GONE);
        mBinding.titleButtonLayout.setVisibility(View.GONE);
        mBinding.rightLayout.setVisibility(View.GONE);
        mBinding.rightSearchButtonLayout.setVisibility(View.GONE);
        mBinding.closeXBtn.setVisibility(View.VISIBLE);
        mBinding.titleTextview.setVisibility(VISIBLE);
        mBinding.titleTextview.setText(title);
        mBinding.payLayout.setText(title);
    }

    /**
     * Sets mPageType to DEAL directly, so a later cancel of the deals search layer returns here.
     * For group-buy pages ("G") the search screen is labelled with the group-buy menu string
     * instead of the page title. isWebSearch is false, so no searchType extra is sent.
     */
    public void initDealsHeader(String title, String pageType) {
        String groupTitle = getResources().getString(R.string.menu_group_buy);
        mPageType = PageType.DEAL;
        mBinding.titleTextview.setVisibility(View.VISIBLE);
        mBinding.titleTextview.setText(title);
        mBinding.rightSearchButton.setVisibility(View.VISIBLE);
        if ("G".equals(pageType)) {
            mBinding.rightSearchButton.setOnClickListener(getDealSearchClickEvent(groupTitle, pageType, false));
        } else {
            mBinding.rightSearchButton.setOnClickListener(getDealSearchClickEvent(title, pageType, false));
        }
    }

    /**
     * Opens the search layer on top of a deal page. changeLayout is used instead of initLayout so
     * mPageType stays DEAL. The cancel handler installed here clears mKeyword, returns to the deal
     * layout, clears isShowSearchLayer and then calls the given listener.
     */
    public void initDealsSearchHeader(String placeholder, SectionSearchActivity.Type type, View.OnClickListener listener) {
        isShowSearchLayer = true;
        changeLayout(PageType.SEARCH);
        mBinding.searchLayout.initSearchLayout(mKeyword, placeholder);
        mBinding.searchLayout.setSearchType(type);
        mBinding.searchLayout.setDefaultDealSearchType(type);
        mBinding.searchLayout.setCancelClickListener(v -> {
            mKeyword = "";
            changeLayout(PageType.DEAL);
            isShowSearchLayer = false;
            listener.onClick(v);
        });
    }

    /**
     * Picks the search target from the deal page type, case-insensitively. Empty or "QSTL" opens
     * the general search, "O" the omni search, "T", "D" or "G" the deal search with web search on,
     * and any other code the section search. For example "d" reaches the deal branch and
     * convertSearchType gives DAILY_DEAL.
     */
    public void setRightSearchButtonClickEvent(String title, String dealPageType) {
        if (!TextUtils.isEmpty(dealPageType)) {
            if ("QSTL".equalsIgnoreCase(dealPageType)) {
                mBinding.rightSearchButton.setOnClickListener(mRightSearchClickListener);
            } else if ("O".equalsIgnoreCase(dealPageType)) {
                mBinding.rightSearchButton.setOnClickListener(getOmniSearchClickEvent(title, dealPageType));
            } else if ("T".equalsIgnoreCase(dealPageType) || "D".equalsIgnoreCase(dealPageType) || "G".equalsIgnoreCase(dealPageType)) {
                mBinding.rightSearchButton.setOnClickListener(getDealSearchClickEvent(title, dealPageType, true));
            } else {
                mBinding.rightSearchButton.setOnClickListener(getSectionSearchClickEvent(title, dealPageType));
            }
        } else {
            mBinding.rightSearchButton.setOnClickListener(mRightSearchClickListener);
        }
    }

    public void setRightSearchButtonListener() {
        mBinding.rightSearchButton.setOnClickListener(mRightSearchClickListener);
    }

    public void initSelectTab(SectionSearchActivity.Type type) {
        mBinding.searchLayout.initSelectTab(type);
    }

    /**
     * "G" gives GROUP_BUY and "D" gives DAILY_DEAL. Every other code, "T" included, falls to
     * TIME_SALE.
     */
    private SectionSearchActivity.Type convertSearchType(String dealType) {
        if ("G".equalsIgnoreCase(dealType)) {
            return SectionSearchActivity.Type.GROUP_BUY;
        } else if ("D".equalsIgnoreCase(dealType)) {
            return SectionSearchActivity.Type.DAILY_DEAL;
        } else {
            return SectionSearchActivity.Type.TIME_SALE;
        }
    }

    /**
     * The keyword extra is added only when mKeyword is non-empty at click time. With isWebSearch
     * set, the intent also carries the web search flag and the search type derived from the page
     * code.
     */
    private OnClickListener getDealSearchClickEvent(final String title, final String dealPageType, Boolean isWebSearch) {
        return v -> {
            Intent searchIntent = new Intent(getContext(), SectionSearchActivity.class);
            searchIntent.putExtra("startPage", title);
            searchIntent.putExtra("pageType", dealPageType);
            if (!TextUtils.isEmpty(mKeyword)) {
                searchIntent.putExtra("sectionKeyword", mKeyword);
            }
            if (isWebSearch) {
                searchIntent.putExtra("webSearch", true);
                searchIntent.putExtra("searchType", convertSearchType(dealPageType));
            }
            ((Activity) getContext()).startActivityForResult(searchIntent, 99);
        };
    }

    /**
     * Builds the same intent as the section search listener; it differs from the deal search by
     * never sending the web search flag or search type.
     */
    private OnClickListener getOmniSearchClickEvent(final String title, final String dealPageType) {
        return v -> {
            Intent searchIntent = new Intent(getContext(), SectionSearchActivity.class);
            searchIntent.putExtra("startPage", title);
            searchIntent.putExtra("pageType", dealPageType);
            if (!TextUtils.isEmpty(mKeyword)) {
                searchIntent.putExtra("sectionKeyword", mKeyword);
            }
            ((Activity) getContext()).startActivityForResult(searchIntent, 99);
        };
    }

    /**
     * General search screen with no extras, used when no deal page type applies.
     */
    private OnClickListener mRightSearchClickListener = v -> {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, 99);
    };

    private OnClickListener getSectionSearchClickEvent(final String title, final String dealPageType) {
        return v -> {
            Intent searchIntent = new Intent(getContext(), SectionSearchActivity.class);
            searchIntent.putExtra("startPage", title);
            searchIntent.putExtra("pageType", dealPageType);
            if (!TextUtils.isEmpty(mKeyword)) {
                searchIntent.putExtra("sectionKeyword", mKeyword);
            }
            ((Activity) getContext()).startActivityForResult(searchIntent, 99);
        };
    }

    /**
     * Section search labelled with the QStyle shop string and fixed to page type "QSTL", opened
     * without animation.
     */
    private OnClickListener getQstyleSearchClickListener() {
        return v -> {
            String title = getContext().getString(R.string.qstyle_shop);
            Intent searchIntent = new Intent(getContext(), SectionSearchActivity.class);
            searchIntent.putExtra("startPage", title);
            searchIntent.putExtra("pageType", "QSTL");
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ((Activity) getContext()).startActivityForResult(searchIntent, 99);
        };
    }

    /**
     * The only path, besides initDealsHeader, that records the page type; changeLayout then
     * applies it.
     */
    private void initLayout(PageType pageType) {
        mPageType = pageType;
        changeLayout(pageType);
    }

    /**
     * Hides all six sub-layouts first so that only the one chosen below is left visible. In SHOP a
     * non-empty search keyword shows the search layout; otherwise the shop layout is activated and
     * shown. A type with no branch leaves every sub-layout hidden.
     */
    private void changeLayout(PageType pageType) {
        mBinding.searchLayout.setVisibility(GONE);
        mBinding.shopLayout.setVisibility(GONE);
        mBinding.payLayout.setVisibility(GONE);
        mBinding.mainSearchLayout.setVisibility(GONE);
        mBinding.goodsLayout.getRoot().setVisibility(GONE);
        mBinding.defaultHeaderLayout.setVisibility(GONE);
        if (pageType == PageType.DEFAULT || pageType == PageType.DEAL) {
            mBinding.defaultHeaderLayout.setVisibility(VISIBLE);
        } else if (pageType == PageType.PAY) {
            mBinding.payLayout.setVisibility(VISIBLE);
        } else if (pageType == PageType.GOODS) {
            mBinding.goodsLayout.getRoot().setVisibility(VISIBLE);
        } else if (pageType == PageType.OSS_MALL || pageType == PageType.QSPECIAL || pageType == PageType.TOTAL_SEARCH) {
            mBinding.mainSearchLayout.setVisibility(VISIBLE);
            mBinding.mainSearchLayout.showUnderLine(true);
        } else if (pageType == PageType.SEARCH) {
            mBinding.searchLayout.setVisibility(VISIBLE);
        } else if (pageType == PageType.SHOP) {
            if (mBinding.searchLayout.getSearchKeyword().length() > 0) {
                mBinding.searchLayout.setVisibility(VISIBLE);
            } else {
                mBinding.shopLayout.activateLayout();
                mBinding.shopLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Passing false does not restore the previous page type; it always goes back to DEFAULT.
     */
    public void activateSearchLayout(boolean isActive) {
        if (isActive) {
            initLayout(PageType.SEARCH);
        } else {
            initLayout(PageType.DEFAULT);
        }
    }

    /**
     * Like activateSearchLayout, false always returns to DEFAULT rather than to the previous
     * layout.
     */
    public void activatePayLayout(boolean isActive) {
        if (isActive) {
            initLayout(PageType.PAY);
        } else {
            initLayout(PageType.DEFAULT);
        }
    }

    /**
     * Listeners are wired before the GOODS layout is shown, so the goods buttons work as soon as
     * they appear.
     */
    public void initGoodsLayout() {
        initGoodsLayoutSetting();
        initLayout(PageType.GOODS);
    }

    public void initCategoryLayout() {
        initLayout(PageType.TOTAL_SEARCH);
    }

    /**
     * Sets up back, home, search and cart on the goods header. The home button follows the same
     * flag rules as mHomeClickListener.
     */
    public void initGoodsLayoutSetting() {
        mBinding.goodsLayout.goodsPageBackBtn.setOnClickListener(v -> ((Activity) getContext()).finish());
        mBinding.goodsLayout.goodsPageHomeBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), IntroBannerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!AppInitializer.getInstance(getContext()).isAppRunning(getContext())) {
                // setFlags replaces the earlier flags rather than adding to them, so when the app
                // is not running the home screen starts in a fresh task with only these two flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            intent.putExtra("from_activity", "CommWebHeaderView");
            getContext().startActivity(intent);
        });

        mBinding.goodsLayout.goodsPageSearchBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            ((Activity) getContext()).startActivityForResult(intent, 99);
        });

        mBinding.goodsLayout.goodsPageCartBtn.setOnClickListener(v -> {
            // The cart URL is the configured site URL plus the cart path. REORDER_TO_FRONT brings
            // an existing cart screen forward instead of stacking a new one.
            String url = AppInitializer.sApplicationInfo.getWebSiteUrl().toString() + "/gmkt.inc/Mobile/Order/Cart.aspx";
            Intent intent = new Intent(getContext(), CartActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getContext().startActivity(intent);
        });
    }

    /**
     * Zero hides the badge, counts up to 99 are shown as is, and anything higher shows "99+", so
     * 150 becomes "99+".
     */
    public void cartCountUpdate(Integer cartCount) {
        if (cartCount == 0) {
            mBinding.goodsLayout.goodsPageCartCountTv.setVisibility(GONE);
        } else {
            mBinding.goodsLayout.goodsPageCartCountTv.setVisibility(VISIBLE);
            if (cartCount > 99) {
                mBinding.goodsLayout.goodsPageCartCountTv.setText("99+");
            } else {
                mBinding.goodsLayout.goodsPageCartCountTv.setText(cartCount.toString());
            }
        }
    }

    public Float getBackgroundAlpha() {
        return headerAlpha;
    }

    /**
     * Sets the goods header's alpha and tints its four icons with a gray matrix: each color
     * channel becomes 0.33 times the sum of R, G and B, minus alpha times 255. For pixel (200,
     * 100, 60) the gray is about 118.8; at alpha 0.2 it drops to about 67.8, and at alpha 0.5 or
     * more it clamps to 0 (black). Alpha is untouched by the last row.
     */
    public void setBackgroundAlpha(Float alpha) {
        headerAlpha = alpha;
        mBinding.goodsLayout.goodsPageHeaderLayout.setAlpha(headerAlpha);
        float[] matrix = {0.33f, 0.33f, 0.33f, 0, -alpha * 255,
                0.33f, 0.33f, 0.33f, 0, -alpha * 255,
                0.33f, 0.33f, 0.33f, 0, -alpha * 255,
                0, 0, 0, 1, 0};
        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(matrix);
        mBinding.goodsLayout.goodsPageBackBtn.setColorFilter(grayColorFilter);
        mBinding.goodsLayout.goodsPageHomeBtn.setColorFilter(grayColorFilter);
        mBinding.goodsLayout.goodsPageSearchBtn.setColorFilter(grayColorFilter);
        mBinding.goodsLayout.goodsPageCartBtn.setColorFilter(grayColorFilter);
    }

    /**
     * The main search layout is told its type after the layout is switched so it can adapt to
     * total search.
     */
    public void initTotalSearchLayout() {
        initLayout(CommWebHeaderView.PageType.TOTAL_SEARCH);
        mBinding.mainSearchLayout.setType(PageType.TOTAL_SEARCH);
    }

    public void initDefaultLayout() {
        initLayout(CommWebHeaderView.PageType.DEFAULT);
    }

    /**
     * A null OssMallData still initializes the search layout, with an empty short domain.
     */
    public void initOssMall(OssMallData ossMallData) {
        mBinding.mainSearchLayout.setType(PageType.OSS_MALL);
        if (ossMallData != null) {
            mBinding.searchLayout.initOssMallSearchLayout(ossMallData.getShortDomain());
        } else {
            mBinding.searchLayout.initOssMallSearchLayout("");
        }
    }

    /**
     * A keyword parameter in the URL opens the search layout; otherwise the mall's main search
     * header is shown.
     */
    public void initOssMallLayout(String url) {
        String searchKeyword = new UriHelper(url).getParamterValue("keyword", "");
        if (searchKeyword == null || searchKeyword.isEmpty()) {
            initLayout(PageType.OSS_MALL);
        } else {
            initLayout(PageType.SEARCH);
        }
    }

    /**
     * Uses the same keyword test as initOssMallLayout so the banner request goes to the layout
     * that is showing: the main search layout when there is no keyword, the search layout with the
     * OSS_MALL type when there is one. The banner target is the short-domain URL when UriChecker
     * finds one, otherwise the oss_no parameter, which defaults to 0.
     */
    public void initOssMallData(OssMallData ossMallData, String currentUrl) {
        String shortDomain = "";
        if (ossMallData.getShortDomain() != null) {
            shortDomain = ossMallData.getShortDomain();
        }
        UriHelper uriHelper = new UriHelper(currentUrl);
        String searchKeyword = uriHelper.getParamterValue("keyword", "");
        if (searchKeyword == null || searchKeyword.isEmpty()) {
            mBinding.mainSearchLayout.setOssMallData(ossMallData, currentUrl);
            String targetRequestUrl = new UriChecker(currentUrl).getShortDomainOssMall();
            if (!TextUtils.isEmpty(targetRequestUrl)) {
                mBinding.mainSearchLayout.requestOssMallBanner(targetRequestUrl, 0, shortDomain);
            } else {
                int oss_no = Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0"));
                mBinding.mainSearchLayout.requestOssMallBanner("", oss_no, shortDomain);
            }
        } else {
            mBinding.searchLayout.initSearchLayout(searchKeyword, shortDomain);
            mBinding.searchLayout.setSearchType(SectionSearchActivity.Type.OSS_MALL);
            mBinding.searchLayout.setOssMallData(ossMallData, currentUrl);
            String targetRequestUrl = new UriChecker(currentUrl).getShortDomainOssMall();
            if (!TextUtils.isEmpty(targetRequestUrl)) {
                mBinding.searchLayout.requestOssMallBanner(targetRequestUrl, 0);
            } else {
                int oss_no = Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0"));
                mBinding.searchLayout.requestOssMallBanner("", oss_no);
            }
        }
    }

    /**
     * Records SHOP as the page type; changeLayout then chooses between the shop and search layouts
     * by keyword.
     */
    public void activateSellerShopLayout() {
        initLayout(PageType.SHOP);
    }

    public void setOnBackButtonListener(View.OnClickListener listener) {
        mBinding.payLayout.setOnBackButtonClickListener(listener);
    }

    /**
     * Writes the same title to the default header, the pay layout and both shop titles, so
     * whichever layout is visible shows it. The title button is left unchanged.
     */
    public void setTitleText(String title) {
        mBinding.titleTextview.setText(title);
        mBinding.payLayout.setText(title);
        mBinding.shopLayout.setText(title);
        mBinding.shopLayout.setBrandShopTitleText(title);
    }

    public void setTitleText(int resId) {
        mBinding.titleTextview.setText(resId);
        mBinding.payLayout.setText(resId);
        mBinding.shopLayout.setText(resId);
        mBinding.shopLayout.setBrandShopTitleText(resId);
    }

    /**
     * Also clears the title button, which setTitleText never writes, so it is the way to drop a
     * shop name shown there.
     */
    public void setResetTitleText() {
        mBinding.titleTextview.setText("");
        mBinding.payLayout.setText("");
        mBinding.shopLayout.setText("");
        mBinding.shopLayout.setBrandShopTitleText("");
        mBinding.titleButton.setText("");
    }

    public void setOnTitleTextClickListener(View.OnClickListener listener) {
        mBinding.titleTextview.setOnClickListener(listener);
    }

    public boolean titleTextViewHasOnClickListener() {
        return mBinding.titleTextview.hasOnClickListeners();
    }

    /**
     * textSize goes through TextView.setTextSize(float), which treats it as scaled pixels.
     */
    public void setTitleText(String title, float textSize, int gravity) {
        setTitleText(title);
        mBinding.titleTextview.setTextSize(textSize);
        mBinding.titleTextview.setGravity(gravity);
    }

    public void setTitleTextViewVisibility(int visibility) {
        mBinding.titleTextview.setVisibility(visibility);
    }

    public void setTitleViewAttribute(int textSizeUnit, float textSize, int gravity) {
        mBinding.titleTextview.setTextSize(textSizeUnit, textSize);
        mBinding.titleTextview.setGravity(gravity);
    }

    public void setTitleTextViewAlign(int gravity) {
        mBinding.titleTextview.setGravity(gravity);
    }

    public void setSearchHint(int searchHint) {
        mBinding.searchLayout.setSearchHint(searchHint);
    }

    /**
     * On a shop page the layout is re-chosen at once, so a non-empty keyword swaps in the search
     * layout and an empty one brings back the shop layout.
     */
    public void setSearchKeyword(String keyword) {
        mBinding.searchLayout.setSearchKeyword(keyword);
        if (mPageType == PageType.SHOP) {
            changeLayout(PageType.SHOP);
        }
    }

    public void setSearchType(SectionSearchActivity.Type type) {
        mBinding.searchLayout.initSelectTab(type);
    }

    /**
     * Falls back to the title button text when the title text view is empty.
     */
    public String getTitleString() {
        String title = mBinding.titleTextview.getText().toString();
        if (TextUtils.isEmpty(title)) {
            title = mBinding.titleButton.getText().toString();
        }
        return title;
    }

    /**
     * True when any of the four title sources (title text, seller shop title, brand shop title,
     * title button) is non-empty.
     */
    public boolean isInitTitle() {
        if (!TextUtils.isEmpty(mBinding.titleTextview.getText().toString()) ||
                !TextUtils.isEmpty(mBinding.shopLayout.getText()) ||
                !TextUtils.isEmpty(mBinding.shopLayout.getBrandShopText()) ||
                !TextUtils.isEmpty(mBinding.titleButton.getText().toString())) {
            return true;
        }
        return false;
    }

    public void setSellerShopTitleText(String title) {
        mBinding.shopLayout.setText(title);
    }

    public void setBrandShopTitleText(String title) {
        mBinding.shopLayout.setBrandShopTitleText(title);
    }

    /**
     * The stored value is what the focus listener in init hands to the search screen.
     */
    public void setTotalSearchKeyword(String keyword) {
        mSearchKeyword = keyword;
        mBinding.mainSearchLayout.getmSearchEdit().setText(mSearchKeyword);
    }

    /**
     * Configures the header from the page URL, checking patterns in order: item page, popup page,
     * mini shop, brand shop, then anything else. The item branch returns early; the others go on
     * to wire the right search button, handle the QStyle search page and size the title. For
     * example a 25 character title on a plain page ends with 14 dip text.
     */
    public void initTitle(String title, String url) {
        visibleButtons();
        UriChecker uriChecker = new UriChecker(url);
        // Item pages use a generic title when the service nation is CN or HK or the title is
        // empty; otherwise the title moves to the title button and the text view is hidden. The
        // goods root is shown by hand, without changing mPageType.
        if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern())) {
            setResetTitleText();
            if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK) ||
                    TextUtils.isEmpty(title)) {
                title = getResources().getString(R.string.no_title_item_detail_view);
                mBinding.titleButton.setVisibility(View.GONE);
                setTitleText(title);
            } else {
                setTitleTextViewVisibility(GONE);
                mBinding.titleButton.setVisibility(View.VISIBLE);
                mBinding.titleButton.setText(title);
            }
            mBinding.rightSeetodayButton.setVisibility(View.GONE);
            mBinding.categoryButton.setVisibility(View.VISIBLE);
            mBinding.rightButton.setVisibility(View.GONE);
            mBinding.rightListChangeButton.setVisibility(View.GONE);
            mBinding.rightCartSelectButton.setVisibility(View.GONE);
            mBinding.rightSearchButton.setVisibility(View.VISIBLE);
            mBinding.searchButtonLineRight.setVisibility(View.VISIBLE);
            setTitleMiniShopButtonSize();
            mBinding.searchLayout.setVisibility(View.GONE);
            mBinding.shopLayout.setVisibility(View.GONE);
            mBinding.payLayout.setVisibility(View.GONE);
            mBinding.goodsLayout.getRoot().setVisibility(View.VISIBLE);
            mBinding.defaultHeaderLayout.setVisibility(View.GONE);
            // Returning here skips the search-button wiring, QStyle handling and title sizing
            // below.
            return;
        } else if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPagePattern()) ||
                uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            // INVISIBLE rather than GONE keeps the button's space, so the centered popup title
            // does not shift.
            mBinding.rightSearchButton.setVisibility(View.INVISIBLE);
            initPopupHeader(title);
        } else if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getMinishopPagePattern())) {
            // While the deals search layer is open its search layout is kept; otherwise it is
            // reset to a seller shop search with no keyword.
            if (!isShowSearchLayer) {
                mBinding.searchLayout.initSearchLayout("", getContext().getString(R.string.seller_shop));
                mBinding.searchLayout.setSearchType(SectionSearchActivity.Type.SELLER_SHOP);
            }
            // Both branches show the shop layout; a keyword from the URL then goes through
            // setSearchKeyword, which switches the header to the search layout.
            String keyword = uriChecker.getUriHelper().getParameterWithDefaultValue("keyword", "");
            if (keyword == null || keyword.isEmpty()) {
                activateSellerShopLayout();
            } else {
                activateSellerShopLayout();
                setSearchKeyword(keyword);
            }
            setResetTitleText();
            if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK) ||
                    TextUtils.isEmpty(title)) {
                title = getResources().getString(R.string.no_title_item_detail_view);
                mBinding.titleButton.setVisibility(View.GONE);
                setTitleText(title);
            } else {
                setTitleTextViewVisibility(GONE);
                setSellerShopTitleText(title);
                mBinding.titleButton.setVisibility(View.VISIBLE);
                mBinding.titleButton.setText(title);
            }
            // The timeline path shows the default header in place of the main search layout.
            if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx")) {
                mBinding.mainSearchLayout.setVisibility(View.GONE);
                mBinding.defaultHeaderLayout.setVisibility(View.VISIBLE);
            }
            mBinding.rightSearchButton.setVisibility(View.VISIBLE);
            mBinding.qsquareTosellButton.setVisibility(View.GONE);
            mBinding.searchButtonLineRight.setVisibility(View.GONE);
            mBinding.rightButton.setVisibility(View.GONE);

        } else if (uriChecker.isBrandShopPage()) {
            // Same guard as the mini shop branch, but for brand shop search.
            if (!isShowSearchLayer) {
                mBinding.searchLayout.initSearchLayout("", getContext().getString(R.string.brand_shop));
                mBinding.searchLayout.setSearchType(SectionSearchActivity.Type.BRAND_SHOP);
            }
            activateSellerShopLayout();
            setResetTitleText();
            setTitleTextViewVisibility(GONE);
            setBrandShopTitleText(title);
            if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx")) {
                mBinding.mainSearchLayout.setVisibility(View.GONE);
                mBinding.defaultHeaderLayout.setVisibility(View.VISIBLE);
            }
            mBinding.rightSearchButton.setVisibility(View.VISIBLE);
            mBinding.qsquareTosellButton.setVisibility(View.GONE);
            mBinding.searchButtonLineRight.setVisibility(View.GONE);
            mBinding.rightButton.setVisibility(View.GONE);
        } else {
            setTitleText(title);
            if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx")) {
                mBinding.mainSearchLayout.setVisibility(View.GONE);
                mBinding.defaultHeaderLayout.setVisibility(View.VISIBLE);
            }
            mBinding.rightSearchButton.setVisibility(View.VISIBLE);
            mBinding.qsquareTosellButton.setVisibility(View.GONE);
            mBinding.searchButtonLineRight.setVisibility(View.GONE);
            mBinding.rightButton.setVisibility(View.GONE);
            mBinding.titleButton.setVisibility(View.GONE);
            mBinding.rightSeetodayButton.setVisibility(View.GONE);
        }
        // Done for every branch except the item page, using the deal page type derived from the
        // URL.
        setRightSearchButtonClickEvent(title, DealPageUtil.INSTANCE.getDealPageType(uriChecker));
        // Only in the QStyle package does the QStyle search page switch to the search layout. The
        // keyword is read from "k" and, when that is empty, from "K".
        if (uriChecker.hasTargetPath("/gmkt.inc/mobile/Qstyle/QstyleSearch.aspx") && AppUtils.isQStylePackage(getContext())) {
            activateSearchLayout(true);
            String qstyleShopText = getContext().getString(R.string.qstyle_shop);
            String keyword = uriChecker.getUriHelper().getParameterWithDefaultValue("k", "");
            if (keyword == null || keyword.isEmpty()) {
                keyword = uriChecker.getUriHelper().getParameterWithDefaultValue("K", "");
            }
            mBinding.searchLayout.initSearchLayout(keyword, qstyleShopText);
        }
        // Titles longer than 22 characters get 14 dip text and shorter ones 18 dip, both centered.
        // A null or empty title takes the 18 dip branch.
        if (!TextUtils.isEmpty(title) && title.length() > 22) {
            setTitleViewAttribute(TypedValue.COMPLEX_UNIT_DIP, 14, Gravity.CENTER);
        } else {
            setTitleViewAttribute(TypedValue.COMPLEX_UNIT_DIP, 18, Gravity.CENTER);
        }
    }

    public void initQspecialTitle(QspecialTitleData qspecialTitleData, View.OnClickListener titleClickListener) {
        // changeLayout already turns the underline on for QSPECIAL, so it is turned off again
        // right after.
        changeLayout(PageType.QSPECIAL);
        mBinding.mainSearchLayout.showUnderLine(false);
        setTitleText(qspecialTitleData.getTitle());
        setOnTitleTextClickListener(titleClickListener);
    }

    public void initBrandTitle(BrandTitleData brandTitleData, View.OnClickListener brandClickListener) {
        setTitleText(brandTitleData.getTitle());
        setOnTitleTextClickListener(brandClickListener);
    }

    /**
     * An empty brandmon URL hides the image. A non-empty one loads it, attaches the click listener
     * and shrinks the title button's maximum width to leave room for it.
     */
    public void initSellerShopTitle(SellerShopHeaderInfo info, View.OnClickListener brandmonClickListener) {
        if (!TextUtils.isEmpty(info.getBrandmonImgUrl())) {
            mBinding.brandmonView.setVisibility(View.VISIBLE);
            Qoo10GlideImageLoader.displayImage(getContext(), info.getBrandmonImgUrl(), mBinding.brandmonView, CommApplication.getGlideDisplayImageOptions(0));
            mBinding.brandmonView.setOnClickListener(brandmonClickListener);
            setTitleMiniShopButtonSize();
        } else {
            mBinding.brandmonView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to a plain default header titled with the app name and clears isShowSearchLayer so
     * the next initTitle can reset the shop search layout. mPageType is not changed here.
     */
    public void initShouldOverrideSettings() {
        changeLayout(PageType.DEFAULT);
        mBinding.searchButtonLineRight.setVisibility(View.GONE);
        mBinding.titleButton.setVisibility(View.GONE);
        mBinding.categoryButton.setVisibility(View.GONE);
        mBinding.rightButton.setVisibility(View.GONE);
        mBinding.rightCartSelectButton.setVisibility(View.GONE);
        mBinding.rightListChangeButton.setVisibility(View.GONE);
        mBinding.badgeView.setVisibility(View.GONE);
        mBinding.titleTextview.setVisibility(VISIBLE);
        setResetTitleText();
        setTitleText(getResources().getString(R.string.app_name));
        isShowSearchLayer = false;
    }

    /**
     * Shows the header with its progress bar and disables the buttons. The title dividers are made
     * INVISIBLE so they keep their space. The buttons stay disabled until enableButtons is called.
     */
    public void initSettings() {
        setVisibility(VISIBLE);
        mBinding.headerProgress.setVisibility(View.VISIBLE);
        mBinding.titleJoinfellowButton.setVisibility(View.GONE);
        mBinding.titleButtonLineLeft.setVisibility(View.INVISIBLE);
        mBinding.titleButtonLineRight.setVisibility(View.INVISIBLE);
        mBinding.badgeView.setVisibility(View.GONE);
        disableButtons();
    }

    /**
     * Hides the sell button and the right search divider.
     */
    public void initQsquareMngSettings(boolean isMng) {
        setButtonVisibility(ButtonWidgetType.R_SELL, GONE);
        mBinding.searchButtonLineRight.setVisibility(GONE);
    }

    public void initQStyleKeywordSearch(UriHelper uriHelper, boolean isActivateSearchLayout) {
    }

    /**
     * Measures the text at a raw paint size of 14 and pads the width by half. If the button, less
     * 10 px, is narrower than that, every space becomes a line break. For example a 100 px text
     * bound needs 150 px, so a 140 px button (130 usable) gets the wrapped text.
     */
    public void setButtonTextWithMultiLineCheck(String buttonTxt) {
        Paint textPaint = new Paint();
        Rect bounds = new Rect();
        textPaint.setTypeface(mBinding.rightButton.getTypeface());
        textPaint.setTextSize(14);
        textPaint.getTextBounds(buttonTxt, 0, buttonTxt.length(), bounds);
        int width = (int) (bounds.width() * 1.5);
        if ((mBinding.rightButton.getWidth() - 10) < width) {
            buttonTxt = buttonTxt.replace(" ", "\n");
        }
        mBinding.rightButton.setTextSize(14);
        mBinding.rightButton.setText(buttonTxt);
    }

    /**
     * Null types and types with no mapped view are ignored.
     */
    public void setButtonVisibility(ButtonWidgetType type, int visibility) {
        if (type != null) {
            View view = getButton(type);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Flips the cart background between the on and off drawables and keeps mIsCartSelected in step
     * with it.
     */
    private OnClickListener mOnCartClickListener = v -> {
        if (mIsCartSelected) {
            setButtonBackgroundResource(ButtonWidgetType.R_CART, R.drawable.cart_all_off);
            mIsCartSelected = false;
        } else {
            setButtonBackgroundResource(ButtonWidgetType.R_CART, R.drawable.cart_all_on);
            mIsCartSelected = true;
        }
    };

    /**
     * Toggles the cart state as if clicked. Only the internal toggle runs; the listener passed to
     * setOnButtonClickListener is not called.
     */
    public void onClickCartButton() {
        mOnCartClickListener.onClick(getButton(ButtonWidgetType.R_CART));
    }

    /**
     * A null type, null listener or unmapped view leaves the button unchanged. For the cart button
     * the internal toggle runs before the caller's listener, so the new state is already applied
     * when it runs.
     */
    public void setOnButtonClickListener(ButtonWidgetType type, final View.OnClickListener onClickListener) {
        if (type == null || onClickListener == null) {
            return;
        }

        View view = getButton(type);
        if (view == null) {
            return;
        }

        if (type == ButtonWidgetType.R_CART) {
            view.setOnClickListener(v -> {
                mOnCartClickListener.onClick(v);
                onClickListener.onClick(v);
            });
        } else {
            view.setOnClickListener(onClickListener);
        }
    }

    public void setButtonBackgroundResource(ButtonWidgetType type, int resid) {
        if (type != null) {
            View view = getButton(type);
            if (view != null) {
                view.setBackgroundResource(resid);
            }
        }
    }

    public ProgressBar getProgressView() {
        return mBinding.headerProgress;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the button's measured size is refreshed right
     * after the visibility change.
     */
    public void setSlideMenuVisible(int visible) {
        mBinding.homeLeftMenuButton.setVisibility(visible);
        mBinding.homeLeftMenuButton.measure(0, 0);
    }

    /**
     * Replaces all padding of the right search area, setting top, right and bottom to 0.
     */
    public void setSearchLayoutPadding(int leftPadding) {
        mBinding.rightSearchButtonLayout.setPadding(leftPadding, 0, 0, 0);
    }

    public ImageButton getSideMenuBtn() {
        return mBinding.homeLeftMenuButton;
    }

    public Boolean isFellow() {
        return mIsFellow;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Shows or hides the guide button. A null argument would fail on unboxing.
     */
    public void setGuideVisible(Boolean isVisible) {
        if (isVisible) {
            mBinding.btnGuide.setVisibility(VISIBLE);
        } else {
            mBinding.btnGuide.setVisibility(GONE);
        }
    }

    /**
     * The popup is built once, 290 dp wide with wrapping height. It is touchable and focusable and
     * accepts outside touches, so touching outside dismisses it. Each click shows it centered at
     * the top, 86 dp down, and its close icon dismisses it.
     */
    private View.OnClickListener mGuideClickListener = v -> {
        if (mPopup == null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.shopping_view_header_guide_popup, null);

            ImageView bestGuideHelpClose = popupView.findViewById(R.id.best_guide_help_close);
            bestGuideHelpClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopup != null) {
                        mPopup.dismiss();
                    }
                }
            });

            mPopup = new PopupWindow(popupView, DisplayUtils.INSTANCE.dpToPixel(290), ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopup.setTouchable(true);
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(true);
        }
        mPopup.showAtLocation(CommWebHeaderView.this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.INSTANCE.dpToPixel(86));
    };

    /**
     * Opens the intro screen, clearing the activities above it. When the app is not running,
     * setFlags replaces these flags so the screen opens in a new, cleared task instead.
     */
    private View.OnClickListener mHomeClickListener = v -> {
        Intent intent = new Intent(getContext(), IntroBannerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!AppInitializer.getInstance(getContext()).isAppRunning(getContext())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("from_activity", "CommWebHeaderView");
        getContext().startActivity(intent);
    };

    public void setCategoryMenuClickListener(QstyleSearchHeaderMenuClickListener listener) {
    }

    public void setBrandClubTabClickListener(BrandClubTabListener listener) {
    }

    public void initQStyleBrandClub(BrandClubInfo brandClubInfo, String storeNo) {
    }

    public void selectBrandClubTab(UriChecker uriChecker) {
    }

    public void setSpeechListener(SpeechPopup.SpeechPopupListener listener) {
    }

    public void setSpeechBtnVisibility(int visibility) {
    }
}
