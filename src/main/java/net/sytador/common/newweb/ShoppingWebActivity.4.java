package net.sytador.common.newweb;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.facebook.LoginCompleteListener;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.AnimationPopupView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.QDrawerLayout;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.common.views.option.SlidingDrawer;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {

    protected BottomNavigationView mBottomView;
    private CoordinatorLayout mQstyleBrandClubRootLayout;

    private NestedScrollWebView mWebView;
    protected CommWebHeaderView mTopView;

    private SideDrawerLayout mDrawerLayout;
    private NetworkErrorView mErrorView;

    private SwipeLayoutView mRefreshLayout, mBrandClubRefreshView;
    private NestedScrollView mBrandClubScrollView;

    private TabLayout mBrandClubTab;
    private ImageView mBrandClubLogo;
    private ProgressBar progressBar, mBrandClubProgressBar;

    private HomeSideMenuView mLeftSideMenuView;
    private TodayDrawerLayout mTodayDrawerLayout;
    private TodayListView mRightSideMenu;

    private View.OnClickListener sideMenuClickListener;

    private HashMap<String, String> mRightListTypeMap;
    private HashMap<String, Integer> mRightListTypeButtonIconMap;

    private LiveCastFloatingView mLiveCastView;
    private RoundImageView mBrandClubFloatingView;

    private OptionDrawer mOptionDrawerView;
    private MiniOptionControlButton mMiniOptionBtn;
    private ImageButton mScrollTopBtn;
    private SpeechPopup speechPopup;

    private boolean isLoginPage, isDrawerOpen;

    private FacebookLogin fbLogin;
    private GoogleLogin googleLogin;

    private RelativeLayout mBrandClubLogoLayout;
    private AppBarLayout mBrandClubAppBar;
    private BrandClubInfoView mBrandClubInfoView;
    private String brandClubInfoJson;
    private boolean isQStyleBrandClub;

    private int mWebHeight;
    private boolean isHeaderHiddenEnable;
    private QSpecialMoreView mQSpecialMoreView;

    private void initWidgets() {

        mQstyleBrandClubRootLayout = findViewById(R.id.qstyle_brand_club_root_layout);
        mBrandClubRefreshView = findViewById(R.id.qstyle_brand_swipe_refresh_layout);
        mBrandClubScrollView = findViewById(R.id.qstyle_brand_scroll_view);
        mBrandClubInfoView = findViewById(R.id.brand_club_info_view);
        mBrandClubAppBar = findViewById(R.id.qstyle_brand_app_bar);
        mBrandClubTab = findViewById(R.id.brand_club_tab);
        mBrandClubLogoLayout = findViewById(R.id.qstyle_brand_logo_layout);
        mBrandClubLogo = findViewById(R.id.qstyle_brand_logo);
        mBrandClubFloatingView = findViewById(R.id.qstyle_brand_floating_view);
        mBrandClubProgressBar = findViewById(R.id.qstyle_brand_club_header_progress);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Size the web contents once, when the drawer layout's height is first known
        mDrawerLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (mWebHeight == 0) {
                mWebHeight = mDrawerLayout.getHeight();

                if (isHeaderHiddenEnable == false) {
                    changeWebViewContentsHeight(mWebHeight - (mBottomView.getHeight() + AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub)));
                }
            }
        });

        progressBar = findViewById(R.id.header_progress);
        mDrawerLayout.setIsWebView(true);
        mDrawerLayout.setOpenDrawerListener(new QDrawerLayout.OpenDrawerListener() {
            @Override
            public void onOpen() {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                isDrawerOpen = true;
            }

            @Override
            public void onClose() {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                isDrawerOpen = false;
            }
        });

        mTodayDrawerLayout = findViewById(R.id.today_drawer_layout);
        mLeftSideMenuView = findViewById(R.id.leftMenuTotal);
        mLeftSideMenuView.setDrawerLayout(mDrawerLayout);
        mLeftSideMenuView.setmCurrentUrl(mLoadUrl);

        mRightSideMenu = findViewById(R.id.today_list_view);
        mRightSideMenu.setPopupListener(new AnimationPopupView.PopupAnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                mBottomView.onCartAnim();
            }
        });

        mRightSideMenu.setCloseListener(() -> {
            mBottomView.wishBtnOff();
            if (isQStyleBrandClub) {
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
            }
        });

        mErrorView = findViewById(R.id.errorView);
        mTopView = findViewById(R.id.header_layout);

        sideMenuClickListener = view -> {
            if (mDrawerLayout != null) {
                mDrawerLayout.openDrawer(Gravity.START);
                mWebView.clearFocus();
                hideKeyboard();
            }
        };

        mTopView.setOnSearchClickListener(getIntent().getStringExtra("shop_type"));
        mTopView.setOnSideMenuClickListener(sideMenuClickListener);
        mTopView.setSlideMenuVisible(View.VISIBLE);

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mTopView.setSpeechListener(() -> {
                PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechOnOff(true);

                if (PermissionUtils.alertPermissionCheck(ShoppingWebActivity.this)) {
                    PermissionUtils.showAlertDialog(ShoppingWebActivity.this);
                } else {
                    startOverlayWindow();
                    mTopView.setSpeechBtnVisibility(View.GONE);
                }
            });

            if (PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechOnOff()) {
                mTopView.setSpeechBtnVisibility(View.GONE);
            } else {
                mTopView.setSpeechBtnVisibility(View.VISIBLE);
            }
        }

        if (isQStyleBrandClub) {
            mBottomView = findViewById(R.id.qstyle_brand_bottom_layout);
        } else {
            mBottomView = findViewById(R.id.bottom_layout);
        }

        mBottomView.setPageUri(getPageUri());
        mBottomView.setOnButtonClickListener(new BottomNavigationView.ButtonClickListener() {
            @Override
            public void goBack() {
                webActivityBack();
            }

            @Override
            public void startHistory() {
                if (isLoginPage == false) {
                    AppUtils.goHistory(ShoppingWebActivity.this);
                }
            }

            @Override
            public void openTodayList() {
                openTodayListView();
                mWebView.clearFocus();
                hideKeyboard();
            }
            @Override
            public void closeSideMenu() {
                mTodayDrawerLayout.closeDrawers();
            }

            @Override
            public void prepareToOpenQoobo() {
                executeGetShipToInfo();
            }

            @Override
            public void startLive10Story() {
                isQStyleBrandClub = false;
                brandClubInfoJson = "null";

                mErrorView.setVisibility(View.GONE);
                initWebSettings();
                initViewController();
                setVisibleBrandClub(false);
            }

            @Override
            public void share() {
                getPageShareInfo("");
            }

        });
        mBottomView.setOnLongButtonListener(v -> {
            if (DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode() && DefaultDataManager.getInstance(getApplicationContext()).isShowWebViewUrl()) {
                showUrlDialog(mCurrentUrl);
            }
            return false;
        });

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mBottomView.setSpeechViewListener(new BottomNavigationView.SpeechViewListener() {
                @Override
                public void closeSpeechPopup() {
                    if (speechPopup != null && speechPopup.isShowing()) {
                        speechPopup.removeSpeechPopup(false);

                        PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(true);
                    }
                }

                @Override
                public void showSpeechPopup() {
                    if (PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechOnOff() && PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechPopup()) {
                        startOverlayWindow();
                        PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(false);
                    }
                }
            });
        }

        mErrorView.setRefreshButtonCLickListener(v -> {
            webviewLoadUrl(mLoadUrl);

            mErrorView.setVisibility(View.GONE);

            if (isQStyleBrandClub) {
                checkBrandClub();
            }
        });

        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.C_SHOP, view -> {
            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                onClickMiniShopTitle();
            }
        });
        mTopView.setOnTitleTextClickListener(view -> {
            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                onClickMiniShopTitle();
            }
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_BUTTON, view -> onClickRightButton());
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_LIST, view -> {
            if (!TextUtils.isEmpty(getReviewCurrentListViewType())) {
                if (getReviewCurrentListViewType().equals("feedback")) {
                    setCurrentListViewType("list");
                    setReviewCurrentListViewType("review");
                } else if (getReviewCurrentListViewType().equals("review")) {
                    setCurrentListViewType("gallery");
                    setReviewCurrentListViewType("feedback");
                }
                mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(getCurrentListViewType()));
            } else {
                setCurrentListViewType(mRightListTypeMap.get(getCurrentListViewType()));
                mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(mRightListTypeMap.get(getCurrentListViewType())));
            }
            evaluateJavascript(getExecuteFunctionJsForRightListChange());
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_SHOP, view -> onClickRightSeeTodayButton());
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_CART, view -> onClickRightCartSelectButton());
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_CATEGORY, view -> {
            loadJavascriptFunction("window.MobileAppCall.GetCategoryInfo", getParameters(), mWebView.getUrl(),
                    () -> evaluateJavascriptForReturnValue(105, "(window.MobileAppCall && window.MobileAppCall.GetCategoryInfo) ? MobileAppCall.GetCategoryInfo() : null"));
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_SELL, view -> onClickRightButton());

        mTopView.getProgressView().setVisibility(View.VISIBLE);
        mBrandClubProgressBar.setVisibility(View.VISIBLE);

        mTopView.setRightSearchButtonListener();

        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.qstl_progress_color));
        } else {
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        }
        mRefreshLayout.setOnRefreshListener(() -> {
            webviewReload();
            mRefreshLayout.postDelayed(() -> mRefreshLayout.setRefreshing(false), 500);
        });

        mOptionDrawerView = findViewById(R.id.view_option);
        mOptionDrawerView.setOnDrawerStateListener(new SlidingDrawer.OnDrawerStateListener() {
            @Override
            public void onChangeDrawer() {
            }

            @Override
            public void onDrawerClosed() {
            }

            @Override
            public void onDrawerOpened() {
            }
        });

        mMiniOptionBtn = findViewById(R.id.miniOptionButton);
        mMiniOptionBtn.setButtonClickListener(new MiniOptionControlButton.ButtonClickListener() {
            @Override
            public void topButtonClick() {
                loadJavascriptFunction("window.Common.GoTop", getParameters(), mWebView.getUrl(),
                        () -> evaluateJavascriptForReturnValue(101, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )"));
            }

            @Override
            public void detailButtonClick() {
                Log.i("DeviceLog", "DeviceLog ShoppingWeb detailBtn call");
                startGoodsDetailView();
            }
        });

        if (existsParent() && getParentActivity() instanceof ShoppingWebActivity) {
            ShoppingWebActivity parentActivity = (ShoppingWebActivity) getParentActivity();
            if (isGoodsDetailsWebView(mLoadUrl)) {
                mMiniOptionBtn.findViewById(R.id.mini_detail_btn).setVisibility(View.GONE);
            }
        }

        mScrollTopBtn = findViewById(R.id.web_scroll_top_button);
        mScrollTopBtn.setOnClickListener(view -> loadJavascriptFunction("window.Common.GoTop", getParameters(), mWebView.getUrl(),
                () -> evaluateJavascriptForReturnValue(101, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )")));

        mLiveCastView = findViewById(R.id.live_cast_view);

        mQSpecialMoreView = findViewById(R.id.qspecial_more_view);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
    }

    private void openTodayListView() {
        if (!mTodayDrawerLayout.isDrawerOpen(mRightSideMenu)) {
            mRightSideMenu.initTodayList();
            mRightSideMenu.setCartPopupTarget(mBottomView.getCartPosition());
            mTodayDrawerLayout.openDrawer(mRightSideMenu);
            mBottomView.wishBtnOn();
            if (isQStyleBrandClub) {
                mBrandClubFloatingView.setVisibility(View.GONE);
            }
        } else {
            mTodayDrawerLayout.closeDrawers();
            mBottomView.wishBtnOff();
            if (isQStyleBrandClub) {
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startGoodsDetailView() {
        String goodsCode = mOptionDrawerView.getOptionViewDataManager().getCurrentPageGoodsCode();
        if (!TextUtils.isEmpty(goodsCode)) {
            String baseURL = AppInitializer.sApplicationInfo.getWebSiteUrl();
            String webUrl = baseURL + "/gmkt.inc/Mobile/Goods/GoodsDetailOriginal.aspx?gd_no=" + goodsCode;
            startWebActivity(webUrl);
        }
    }

    private int getListViewTypeIconResID(String listType) {
        if (mRightListTypeButtonIconMap != null && mRightListTypeButtonIconMap.size() == 3) {
            if (mRightListTypeButtonIconMap.get(listType) != null) {
                return mRightListTypeButtonIconMap.get(listType);
            }
        }
        return 0;
    }

    @Override
    protected void setLoginKeyValue(String membershipUno) {
        super.setLoginKeyValue(membershipUno);
        startAgreeAccountActivity(membershipUno);
    }

    @Override
    protected void setLoginKeyValue(String membershipUno, boolean success) {
        super.setLoginKeyValue(membershipUno, success);
        startAgreeAccountActivity(membershipUno);
    }

    @Override
    protected void setLoginKeyValue(String membershipUno, boolean success, String reserveCount) {
        super.setLoginKeyValue(membershipUno, success, reserveCount);
        startAgreeAccountActivity(membershipUno);
    }

    @Override
    public void facebookLogin() {
        if (fbLogin == null) {
            fbLogin = new FacebookLogin(this, new LoginCompleteListener() {

                @Override
                public void onLoginComplete(final String userId, final String userEmail, final String userName, final String userGender, final String bsUids, final String token) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendFacebookLoginInfoToWeb(userId, userEmail, userName, userGender, bsUids, token,
                                    AppUtils.getIMEI(CommApplication.sAppContext), AppUtils.getAndroidID(CommApplication.sAppContext));
                        }
                    });
                }
            });
        }

        fbLogin.login();
        keepWebViewTimer(false);
    }

    @Override
    public void requestIMEI(String callbackFunction) {
        String imeiResult = String.format("javascript:if(window.%s) window.%s('%s');", callbackFunction, callbackFunction, AppUtils.getIMEI(CommApplication.sAppContext));
        evaluateJavascript(imeiResult);
    }

    @Override
    public void googleLogin() {
        if (googleLogin == null) {
            googleLogin = new GoogleLogin(this, new LoginCompleteListener() {

                @Override
                public void onLoginComplete(final String userId, final String userEmail, final String userName, final String userGender, final String bsUids, final String token) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendGoogleLoginInfoToWeb(userId, userEmail, userName, userGender, bsUids, token);
                        }
                    });

                }

            });
        }

        googleLogin.signIn();
        keepWebViewTimer(false);
    }
}
