package net.sytador.common.newweb;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;
import java.util.HashMap;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.PageShipToInfo;
import net.sytador.common.jsonentity.ProductCategoryInfo;
import net.sytador.common.jsonentity.SellerShopHeaderInfo;
import net.sytador.common.shopping.activities.ShareActivity;
import net.sytador.common.shopping.categorymap.CategoryActivity;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.utils.network.AppInformationManager;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {
    protected CommWebHeaderView mTopView;
    private NestedScrollWebView mWebView;

    protected BottomNavigationView mBottomView;

    private boolean isHeaderHiddenEnable;

    private SideDrawerLayout mDrawerLayout;
    private NetworkErrorView mErrorView;
    private SwipeLayoutView mRefreshLayout;

    private TodayDrawerLayout mTodayDrawerLayout;
    private HideShowScrollController mViewController;
    private boolean isGoodsPage;
    private int mHeaderHeight;

    private ProductCategoryInfo categoryInfo;
    private HashMap<String, String> mRightListTypeMap;


    private SpeechPopup speechPopup;
    private boolean isPageLoadFinished;
    private boolean isUserLogin;

    private boolean isQStyleBrandClub;
    private boolean isNavigationPayType;

    private ProgressBar mBrandClubProgressBar;


    private int mWebHeight;

    // false 이면 뒤로가기 동작을 하지 않는다
    private boolean backStepEnable;

    // 게시판 Type
    private static final String LIST_TYPE_GALLERY = "gallery";

    private static final String LIST_TYPE_LIST = "list";

    private static final String LIST_TYPE_QPLAY = "qplay";


    // 웹뷰 히스토리가 쌓지 않기 위한 플래그, true 면 웹뷰 히스토리 clear, false 면 패스한다
    private boolean isClearHistory;


    private String mGoBackFunction;

    private Toast mFavoriteToast;

    @Override
    protected void onPageFinishedForUi(WebView view, final String currentUrl) {
        recodeReferer(true);
        UriChecker uriChecker = new UriChecker(currentUrl);
        if (!TextUtils.isEmpty(mLoadUrl)) {
            String lowerCaseLoadUrl = mLoadUrl.toLowerCase();
            // A push landing page that hands off to the external browser closes this screen, but
            // only on its first load.
            if (lowerCaseLoadUrl.contains("mobilepush.aspx") && uriChecker.isExecuteMobileWebBrowser() && !isPageLoadFinished) {
                finish();
            }
        }

        if (null != getProgressView()) {
            getProgressView().setVisibility(View.GONE);
        }

        checkWebContentsHeight();

        if (null != mTopView) {
            mTopView.getProgressView().setVisibility(View.GONE);
            mBrandClubProgressBar.setVisibility(View.GONE);
            mTopView.enableButtons();
            if (!mTopView.isInitTitle()) {
                mTopView.setTitleText(getResources().getString(R.string.app_name));
            }
            if (uriChecker.isBrandShopPage()) {
                if (!AppUtils.isQStylePackage(getApplicationContext())) {
                    mTopView.setOnTitleTextClickListener(view1 -> startWebActivity(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Search/Brand.aspx"));
                }
            } else if (uriChecker.isOmniShoppingPage()) {
                mTopView.setOnTitleTextClickListener(view1 -> startWebActivity(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/mobile/OSS/OmniShoppingAvenue.aspx"));
            } else if (uriChecker.isOssMallPage()) {
                UriHelper uriHelper = new UriHelper(currentUrl);
                String languageType = DefaultDataManager.getInstance(this).getLanguageType();

                // Lower-cased URLs with an http or https scheme and "/omni/" in the path pass the
                // short domain with oss number 0. All other OSS mall pages pass their oss_no and
                // an empty domain.
                if (null != uriHelper.getUri() && Pattern.matches("(http|https)://.*.*.*/omni/.*", uriHelper.getUri().toString().toLowerCase())) {
                    final String shortDomainOssMall = uriChecker.getShortDomainOssMall();
                    loadJavascriptFunction("window.initOssMallPopularKeywordByApp", getParameters(shortDomainOssMall, languageType),
                            mWebView.getUrl(), () -> {
                                // JSONObject.quote turns each value into a quoted, escaped
                                // JavaScript string literal.
                                evaluateJavascriptForReturnValue(203, "window.initOssMallPopularKeywordByApp(0, " +
                                        JSONObject.quote(shortDomainOssMall) + ", " + JSONObject.quote(languageType) + ")");
                            });
                } else {
                    // oss_no defaults to "0" when absent. A non-numeric value makes
                    // Integer.parseInt throw here and again inside the callback.
                    loadJavascriptFunction("window.initOssMallPopularKeywordByApp", getParameters(String.valueOf(Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0"))), languageType),
                            mWebView.getUrl(),
                            () -> {
                                evaluateJavascriptForReturnValue(203, "window.initOssMallPopularKeywordByApp(" +
                                        Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0")) + ", '', " + JSONObject.quote(languageType) + ")");
                            });
                }
            } else if (!mTopView.titleTextViewHasOnClickListener()) {
                mTopView.setOnTitleTextClickListener(view1 -> {
                    // In CN and HK the title tap does nothing.
                    if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                        onClickMiniShopTitle();
                    }
                });
            }
        }

        // 다른 상품페이지로 이동한 경우 상품 레이아웃으로 전환
        if (isGoodsPageWebURL(currentUrl) && null != mCurrentUrl && !currentUrl.equals(mCurrentUrl)) {
            isGoodsPage = true;
            setNavigationType("D");
            mTopView.initGoodsLayout();
            mRefreshLayout.setAbleRefresh(true);
        }

        mCurrentUrl = currentUrl;
        isUserLogin = PreferenceLoginManager.getInstance(getApplicationContext()).isLogin();

        // Option View 변경
        setOptionViewVisibility(currentUrl);

        // Webview Page 별 타이틀, Img url 값 획득
        getPageInfo();

        // Runs on the first finished load only. The content height is reduced by the header and
        // bottom bar, so 1920 - (150 + 140) = 1630.
        if (!isPageLoadFinished) {
            isPageLoadFinished = true;
            if (mViewController.isReachedTop() && !isNavigationPayType && !uriChecker.isCategoryMapPage()) {
                changeWebViewContentsHeight(mWebHeight - (mHeaderHeight + mBottomView.getHeight()));
            }
        }

        if (null != mBottomView) {
            mBottomView.refreshTodayView();
            if (AppUtils.isQStylePackage(getApplicationContext())) {

                String loungeUri = "/gmkt.inc/Mobile/Event/Qlounge.aspx";
                if (currentUrl.contains(loungeUri)) {
                    mBottomView.loungeBtnOn();
                } else {
                    mBottomView.loungeBtnOff();
                }
            }
        }

        //상품상세 페이지는 어떤 주소로 들어오던 Category 획득을 위해 JS 호출
        if (isGoodsPageWebURL(mLoadUrl)) {
            evaluateJavascriptForReturnValue(102, "Common.Basic.GetCategory()");


            // QStyle APP 인 경우 헤더타이틀 브랜드, 미니샵 이름을 가져오기 위해 실행
            if (AppUtils.isQStylePackage(getApplicationContext())) {
                loadJavascriptFunction("window.Common.SellerShop.GetSellerShopInfo", getParameters(),
                        mWebView.getUrl(), () -> {
                            evaluateJavascriptForReturnValue(202, "window.Common.SellerShop.GetSellerShopInfo()");
                        });
            }
        }

        // 라이브 캐스트 페이지 경우, 타이틀 및 footerbar를 사용하지 않기 때문에 webview 컨텐츠 height 조정
        if (uriChecker.isLiveCastPage()) {
            initTitle(getString(R.string.live_cast));
            isNavigationPayType = true;
            // Live cast hides the bottom bar, so only the header height is subtracted: 1920 - 150
            // = 1770.
            changeWebViewContentsHeight(mWebHeight - mHeaderHeight);
            ViewHelper.setTranslationY(mRefreshLayout, 0);
            checkWebContentsHeight();
            mViewController.showHeader();
            mBottomView.setVisibility(View.GONE);
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        } else {
            if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
                mViewController.hideBottom();
            }
        }

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (PreferenceUtils.getInstance(this).getSpeechOnOff()) {
                // Search and image search pages start the overlay window. Other pages remove the
                // speech popup and store the popup flag as off.
                if (isQStyleSearchPage(mCurrentUrl) || isQStyleImageSearchPage(mCurrentUrl)) {
                    startOverlayWindow();
                } else {
                    initSpeechPopup();
                    if (speechPopup != null) {
                        speechPopup.removeSpeechPopup(false);
                        speechPopup = null;
                    }
                    PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(false);
                }
            }
        }

        executeSchemeScript(mExecuteScript);
        // Cleared after one run, so later page loads do not repeat the scheme script.
        mExecuteScript = "";

        // A queued URL is loaded once and then cleared, so it does not reload on the next finish.
        if (!TextUtils.isEmpty(mNextPageUrl)) {
            webviewLoadUrl(mNextPageUrl);
            mNextPageUrl = null;
        }

        // The flag is reset before clearing, so history is cleared only once per request.
        if (isClearHistory) {
            isClearHistory = false;
            webviewClearHistory();
        }

        // Zoom is only ever switched on here, never off.
        isZoomSupported(isSupported -> {
            if (isSupported) {
                mWebView.setZoomSupport(true);
            }
        });
    }

    @Override
    protected void onPageLoadResource(WebView view, String url) {
        if (!mViewController.getEnable() && !isNavigationPayType && isHeaderHiddenEnable) {
            // Hide/show scrolling is enabled only for content at least twice the drawer height.
            // For example, a 1800 px drawer needs a scroll range of 3600 or more.
            if (mWebView.getComputeVerticalScrollRange() >= mDrawerLayout.getHeight() * 2) {
                if (mViewController.isHeaderShowing()) {
                    // The translation replaces the top margin. When the header is showing, the
                    // layout is moved down by mHeaderHeight, and the margins are then set to 0.
                    ViewHelper.setTranslationY(mRefreshLayout, mHeaderHeight);
                }

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, 0);
                // This runs at most once while the controller is disabled, because enabling it
                // makes the outer condition false.
                mViewController.setEnable(true);
                mTodayDrawerLayout.setViewControllerEnable(mViewController.getEnable());
                mRefreshLayout.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * 스킴링크 JaveScript 함수 실행
     *
     * @param functionName
     */
    public void executeSchemeScript(String functionName) {
        // Scripts run only after the first page load has finished. Earlier calls do nothing.
        if (isPageLoadFinished && !TextUtils.isEmpty(functionName) && functionName.length() > 0) {
            // functionName must contain "(", because substring(0, -1) throws when indexOf finds
            // none. The text before the first "(" is used as the existence guard. For example,
            // "Foo.bar(1)" becomes "javascript: if(window.Foo.bar) {Foo.bar(1)}".
            String key = functionName.substring(0, functionName.indexOf("("));
            evaluateJavascript(String.format("javascript: if(%s%s) {%s}", functionName.contains("window.") ? "" : "window.", key, functionName));
        }
    }

    @Override
    public void returnResult(int requestCode, String value) {
        switch (requestCode) {
            case 102:
                categoryInfo = new Gson().fromJson(value, ProductCategoryInfo.class);
                //상품상세의 경우 Category 값은 항상 있지만 값체크
                if (categoryInfo == null || TextUtils.isEmpty(categoryInfo.getGroup_cd())) {
                    mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CATEGORY, View.GONE);
                    mTopView.initRightButtonWidgets();
                }
                break;
            case 105:
                categoryInfo = new Gson().fromJson(value, ProductCategoryInfo.class);
                if (categoryInfo != null && !TextUtils.isEmpty(categoryInfo.getGroup_cd())) {
                    Intent intent = new Intent(this, CategoryActivity.class);
                    if (AppUtils.isQStylePackage(getApplicationContext())) {
                        intent.putExtra("groupCategory", categoryInfo.getGroup_cd());
                        intent.putExtra("largeCategory", categoryInfo.getGdlc_cd());
                    } else {
                        // Converts the group code to a zero-based index, so "3" gives 2. A
                        // non-numeric group code makes Integer.valueOf throw
                        // NumberFormatException.
                        intent.putExtra("group", Integer.valueOf(categoryInfo.getGroup_cd()).intValue() - 1);
                        intent.putExtra("cate", categoryInfo.getGdmc_cd());
                    }
                    startActivity(intent);
                }
                break;
            case 98:
                if (!TextUtils.isEmpty(value)) {
                    TodayViewDataManager.getInstance(getApplicationContext()).putData(value);
                }
                break;
            case 90:
                // Today 스페셜 딜 데이터 저장
                if (!TextUtils.isEmpty(value)) {
                    TodayViewDataManager.getInstance(getApplicationContext()).putTodaysSpecialItemData(value);
                }
                break;
            case 103:
                if (!TextUtils.isEmpty(PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue())) {
                    // Login info is stored Base64-encoded, and only while a login key exists.
                    // Base64.DEFAULT inserts line breaks in long output.
                    byte[] encodeByte = Base64.encode(value.getBytes(), Base64.DEFAULT);
                    String loginInfo = new String(encodeByte);
                    PreferenceLoginManager.getInstance(getApplicationContext()).setLoginInfoValue(loginInfo, true);

                    AppUtils.checkQCoinWalletAddress(getApplicationContext());
                }
                break;
            case 86:
                if (!TextUtils.isEmpty(value)) {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        mPageTitle = jsonObject.getString("title");
                        mPageImgUrl = jsonObject.getString("image");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 88:
                showShareDialog(value);
                break;
            case 101:
                // Only the exact value "moveTop" scrolls the page.
                if (!TextUtils.isEmpty(value) && value.equals("moveTop")) {
                    webviewMoveToScrollTop();
                }
                break;
            case 106:
                // An empty value clears any registered back function.
                if (!TextUtils.isEmpty(value)) {
                    mGoBackFunction = value;
                } else {
                    mGoBackFunction = null;
                }
                break;
            case 202: // mini shop 정보 콜백
                if (!TextUtils.isEmpty(value)) {
                    SellerShopHeaderInfo shopHeaderInfo = new Gson().fromJson(value, SellerShopHeaderInfo.class);
                    if (shopHeaderInfo != null) {
                        mTopView.initSellerShopTitle(shopHeaderInfo, view -> {
                            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                                onClickMiniShopTitle();
                            }
                        });
                    }
                }
                break;
            case 203: // oss mall 정보 콜백
                if (!TextUtils.isEmpty(value)) {
                    OssMallData ossMallData = new Gson().fromJson(value, OssMallData.class);
                    if (null != ossMallData) {
                        mTopView.initOssMallData(ossMallData, mCurrentUrl);
                    }
                }
                break;
            case 201: // shipto 정보가 webview 로 부터 콜백
                if (!TextUtils.isEmpty(value)) {
                    PageShipToInfo shipToInfo = new Gson().fromJson(value, PageShipToInfo.class);
                    if (null != shipToInfo && !TextUtils.isEmpty(shipToInfo.getShipTo())) {
                        mBottomView.showQooboPopupWithShipTo(shipToInfo.getShipTo());
                    }
                } else { // 만약 shipto 정보가 미 설정되어 있을경우 js 콜백을 받지 않고 shipto 를 기본값으로 설정한다
                    // An empty callback value falls back to the first ship-to nation.
                    mBottomView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(getApplicationContext()));
                }
                break;
            default: {
                OptionDrawer optionDrawerView = getCurrentActivity().mOptionDrawerView;
                switch (requestCode) {
                    case 96:
                        TextUtils.isEmpty(value);
                        break;
                    case 100:
                        TodayViewDataManager.getInstance(getApplicationContext()).addGoodsCode(value);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    private String mPageTitle;
    private String mPageImgUrl;
    private String mExecuteScript;
    private String mNextPageUrl;

    private void showShareDialog(String value) {
        Activity activity = CommApplication.getChildActivity();
        if (null != activity && activity instanceof ShareActivity) {
            ((ShareActivity) activity).setChangeShareData(value);
        } else {
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivity.class);
            shareIntent.putExtra("type", 1);
            shareIntent.putExtra("data", value);
            startActivity(shareIntent);
        }
    }

    @Override
    public void returnResultForBool(int requestCode, boolean value) {
        OptionDrawer optionDrawerView = getCurrentActivity().mOptionDrawerView;
        // && binds tighter than ||, so request 87 always passes value through, while request 89
        // does so only when value is false.
        if (requestCode == 87 || requestCode == 89 && !value) {
            mBottomView.shareButtonActivate(value);
        }
    }

    private void webActivityBack() {
        //goBack 여부에 따라 action 결정
        if (!backStepEnable) {
            return;
        }

        if (mErrorView.isShown()) {
            finish();
        } else {
            // 주문 완료 페이지 또는 브랜드클럽에서는 뒤로가기 버튼을 누르면 종료한다.
            if ((!TextUtils.isEmpty(mCurrentUrl)
                    && new UriChecker(mCurrentUrl).hasTargetPatternPath(AppInitializer.sApplicationInfo.getOrderFinishPagePattern()))

                    || (isQStyleBrandClub))
                finish();
            else {
                if (!TextUtils.isEmpty(mGoBackFunction)) {
                    // If the registered function does not exist on the page, history.go(-1) is
                    // used instead.
                    evaluateJavascript("javascript: (window." + mGoBackFunction + " ? window." +
                            mGoBackFunction + "() : window.history.go(-1))");
                    // The registered back function is used for one back press only. The page must
                    // register it again via request 106.
                    mGoBackFunction = null;
                } else if (webviewCanGoBack()) {
                    webviewGoBack();
                } else {
                    finish();
                }
            }
        }
    }

    private void showSpecailFavoriteToast(String type) {
        if (!TextUtils.isEmpty(type)) {
            ViewDataBinding toastViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getCurrentActivity()), R.layout.view_favorite_result, null, false);
            ImageView circle = toastViewBinding.getRoot().findViewById(R.id.circle);
            TextView text = toastViewBinding.getRoot().findViewById(R.id.text);
            // "I" in any case shows the added state. Any other non-empty type shows the removed
            // state.
            if ("I".equalsIgnoreCase(type)) {
                circle.setImageResource(R.drawable.toast_img_fav_on);
                text.setText(R.string.added);
            } else {
                circle.setImageResource(R.drawable.toast_img_fav_off);
                text.setText(R.string.removed);
            }

            // Cancels the previous toast so that repeated taps show only the latest one.
            if (null != mFavoriteToast) {
                mFavoriteToast.cancel();
            }

            mFavoriteToast = new Toast(getCurrentActivity());
            mFavoriteToast.setGravity(Gravity.CENTER, 0, 0);
            mFavoriteToast.setView(toastViewBinding.getRoot());
            mFavoriteToast.show();
        }
    }

    @Override
    public void finish() {
        // A screen opened from a push reopens the intro screen instead of closing the app.
        // CLEAR_TOP|SINGLE_TOP reuses an existing instance and drops the activities above it.
        if (getIntent().getBooleanExtra("startFromPush", false)) {
            ContentsManager contentsManager = ContentsManager.getInstance();
            // Both requests are re-enabled so that the reopened main flow asks the server again.
            contentsManager.setEnableServerVersionRequest(true);

            AppInformationManager appInformationManager = AppInformationManager.getInstance(this);
            appInformationManager.setNeedToRequest(true);

            startMainActivity();
        }
        super.finish();
    }

    private void startMainActivity() {
        final String HOME_ACTIVITY = "ShoppingWebActivity";
        Intent intent = new Intent(this, IntroBannerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from_activity", HOME_ACTIVITY);
        startActivity(intent);
    }

    @Override
    protected void startWebActivity(String url) {
        AppUtils.startActivityWithUrl(this, url);
    }

    /**
     * 최상위 child activity 가 상품상세 ShoppingWebActivity 이면 그 activity 를, 아니면 현재 activity 를 리턴
     */
    private ShoppingWebActivity getCurrentActivity() {
        // Falls back to this activity when the top child is not a ShoppingWebActivity or is not
        // showing goods details.
        ShoppingWebActivity shoppingWebActivity = this;
        Activity mActivity = CommApplication.getChildActivity();
        if (null != mActivity && mActivity instanceof ShoppingWebActivity) {
            if (isGoodsDetailsWebView(((ShoppingWebActivity) mActivity).mCurrentUrl)) {
                shoppingWebActivity = (ShoppingWebActivity) mActivity;
            }
        }
        return shoppingWebActivity;

    }

    /**
     * 타이틀바의 우측버튼중 리스트 타입 버튼의 listcurrentType에 따라 다음 노출될 타입을 세팅한다
     *
     * @param types gallery|list|qplay
     */
    private void setNextListViewType(String types) {
        mRightListTypeMap = new HashMap<>();
        // A value without "|" is taken as one type name, not a list.
        if (types.contains("|")) {
            String[] typeList = types.split("\\|");

            for (int i = 0; i < typeList.length; i++) {
                // Builds a cycle from the given order, so each type maps to the one after it and
                // the last wraps to the first. For example, "gallery|list|qplay" gives
                // gallery→list, list→qplay and qplay→gallery.
                mRightListTypeMap.put(typeList[i], typeList[(i + 1) % typeList.length]);
            }
            // The first listed type becomes the current one.
            setCurrentListViewType(typeList[0]);
        } else {
            // With no "|", a fixed cycle is used (gallery→qplay→list→gallery), and the single
            // given type is made current.
            mRightListTypeMap.put(LIST_TYPE_GALLERY, LIST_TYPE_QPLAY);
            mRightListTypeMap.put(LIST_TYPE_LIST, LIST_TYPE_GALLERY);
            mRightListTypeMap.put(LIST_TYPE_QPLAY, LIST_TYPE_LIST);
            setCurrentListViewType(types);
        }
    }

    private void setQsquareSideMenuLock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
    }

    private void setQsquareSideMenuUnLock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
    }

    private void initSetting(boolean isBrand) {
        // Brand pages keep their current header, progress bar and side menu state.
        if (null != mTopView && !isBrand) {
            mTopView.initSettings();
            mBrandClubProgressBar.setVisibility(View.VISIBLE);
            setQsquareSideMenuLock();
        }
    }

    private void setQStyleKeywordSearchHeader(UriHelper uriHelper, boolean isOSS) {
        if (null != mTopView) {
            mTopView.initQStyleKeywordSearch(uriHelper, isOSS);
            mTopView.setCategoryMenuClickListener((url, possessionKey) -> {
                // On image search pages the category key replaces the "g" parameter of the current
                // URL. Other pages load the given URL only when it is non-empty.
                if (isQStyleImageSearchPage(mLoadUrl)) {
                    uriHelper.addParameter("g", possessionKey, true);
                    webviewLoadUrl(uriHelper.getUri().toString());
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        webviewLoadUrl(url);
                    }
                }
                // The bottom bar's group code is updated even when no page is loaded.
                mBottomView.setCategoryGroupCode(possessionKey);
            });

            setVisibleBrandClub(false);
        }
    }

}
