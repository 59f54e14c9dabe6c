/*
 * Declares the operations an implementing object has to provide, which by their names and the
 * existing comments cover login and logout state, page titles and toolbars, wish lists and carts,
 * image and media upload, payments, biometric and password storage, location, and opening other
 * apps or store pages. Every parameter is a String, int, boolean or float. Only checkInstallQtalk
 * and getIframeId return a value; every other method is void, so no other answer can come back
 * through a return value.
 */
package net.sytador.qlibrary.web;

/**
 * Has no constants or default methods, so every implementation must supply a body for each
 * declared method and overload, and adding a method here breaks each existing implementer.
 */
public interface QooJsBridgeExcListener {
    /* (public) 3. Login & Logout Manager */
    // Qspecial 로그인 정보 저장
    void saveLoginKeyValue(String guid);

    // 자동로그인 기능 추가를 위한 memberId 저장 함수
    void saveLoginKeyValue(String memberId, boolean autoLogin);

    /**
     * The three saveLoginKeyValue overloads are told apart by argument count: one string, a string
     * with an autoLogin flag, or that pair plus a password string.
     */
    void saveLoginKeyValue(String memberId, boolean autoLogin, String password);

    // 로그아웃 콜백
    void logout();

    // 로그아웃
    void resetLogin();

    // 로그인 여부 저장
    void setIsLogin(boolean isLogin);

    /**
     * Like onRegisterComplete, takes a single string named command and returns nothing.
     */
    void onSignInComplete(String command);

    // 회원가입 완료 시 호출합니다.
    void onRegisterComplete(String command);

    /**
     * Callback targets throughout are passed as strings, under the names jsCallback, callback,
     * callbackName or jsCallbackName, so a misspelled name is not caught at compile time.
     */
    void loginWithApp(String jsCallback);

    // Qtalk 설치 여부 확인
    boolean checkInstallQtalk();

    void loginWithQoo10App();

    void onJavascriptError(String data);

    void isAppLogin(String jsCallback);

    void setOpenAffiliateCode(String affiliateCode);

    void setOpenAffiliateCode(String affiliateCode, String memType);

    /**
     * isHidden arrives as a String, unlike the boolean flags of setEnableBackButton and showTitle,
     * so an implementation has to interpret the text itself.
     */
    void setAppHeaderToolbarHidden(String isHidden);

    void keepWebViewTimer();

    /**
     * true : 우측상단에 뒤로가기 버튼이 노출되었을때 , false : 노출되지 않을때.
     */
    void setEnableBackButton(boolean isBackButtonEnable);

    /* (public) 5. Goods & Item Manager */
    // 특정 상품의 재고 정보를 요청합니다.
    void getInventoryInfo(String goodsCode);

    // 선택한 재고에 대해 알려줄 이벤트 핸들러를 등록합니다.
    void setSelectedInventoryOption(String jsCallback);

    // 왼쪽 상단 버튼을에 Call Back Function이 등록되면 표시합니다.
    void initLeftButton(String title, String jsCallback);

    /**
     * Widest of four initTitle overloads; the next drops imageUrl, the next also drops
     * itemsCountInRow, and the last keeps only title. itemsCountInRow is a float, so a value such
     * as 2.5 fits the signature.
     */
    void initTitle(String title, float itemsCountInRow, boolean isLeftAlign, String imageUrl);

    void initTitle(String title, float itemsCountInRow, boolean isLeftAlign);

    void initTitle(String title, boolean isleftAlign);

    void initTitle(String title);

    void initQspecialTitle(String title);

    // Qspecial Brand 상세페이지 타이틀 설정
    void initBrandTitle(String title);

    void canOpenScanner(String jsCallback);

    void showQsquareMngButton(boolean mIsBtnView);

    void syncMultiOption();

    void notifyTodaysViewDataChanged();

    // Qspecial 오늘 본 상품 리스트 데이터 가져오기
    void syncTodaysViewGoodsList(String idList);

    // Qspecial 오늘 본 상품 추가
    void syncTodaysView(String param);

    // Qspecial 찜해놓은상품 추가
    void addWishItemList(String goodsCode);

    // Qspecial 찜해놓은상품 추가 (이미지와 상품명 지정)
    void addWishItemList(String goodsCode, String imgUrl, String goodsName, String bundleCount);

    /**
     * Third addWishItemList overload: goodsCode alone, goodsCode with image, name and bundle
     * count, or, here, goodsCode with bundleCount only; bundleCount is a String in each form that
     * has it.
     */
    void addWishItemList(String goodsCode, String bundleCount);

    // Qspecial 찜해놓은상품 삭제
    void removeWishItemList(String goodsCode, String bundleCount);

    void openPopup(String urlStr, String strName, String strFeatures);

    void goHome();

    void close();

    void moveTab(int index, String urlStr);

    void readyDocument();

    void goodsInfoResult(String result);

    void searchAppInfoResult(String result);

    /**
     * Here the parameter named jsCallback is an int, unlike the String callbacks of other methods,
     * so a callback name cannot be passed to it.
     */
    void setSelectedOption(int jsCallback, String initData, boolean isDefaultLoaded);

    void setEnablePageScroll(String jsCallback);

    void setWebHistoryBackFunction(String jsCallback);

    void setDeliveryLocation(String deliverNo, String jsCallback);

    void setNavigationType(String jsCallback);

    void showShareDialog(String goodsName, String goodsPrice, String imgUrl);

    void showOrderButton(String goodsCode, String jsCallback);

    /**
     * The overload is chosen by arity: two strings pair goodsCode with jsCallback, three pair it
     * with buttonName and Type.
     */
    void showOrderButton(String goodsCode, String buttonName, String Type);

    void initFellowingYN(String Fellowing);

    void setReviewListChangeButton(String listCnt, String jsCallback);

    void setListViewChangeButton(String listCnt, String jsCallback);

    // Qspecial 상품 상세 설명 소스 HTML 코드
    void getHtml(String jsCallback);

    void getRegistrationInfoNetsClick(String jsCallback);

    void registrationNetsClick(String cardSkipFlg, String jsCallback);

    // Qspecial 상품 상세 설명 웹뷰 헤더의 높이값 측정
    void getHeaderHeight(String jsCallback);

    // Qspecial - 찜해놓은상품 리스트 삭제
    void removeFavoriteSpecialList(String specialNo);

    void addFavoriteSpecialList(String specialNo);

    // Qspecial - 오늘 본 상품 리스트 추가
    void addTodaysViewSpecial(String specialNo);

    // Cart
    // - * Qspecial Cart 장바구니에 담기 갯수 반환
    void addCartCnt(int cartCnt);

    // - */*Qspecial */*Cart 장바구니 전체 갯수 반환
    void resetCartCnt(int cartCnt);

    void showTopButton(boolean showTopButton);

    // 통합검색 - 각 탭별 스크롤 맨 위로 이동하는 버튼 show
    void showScrollTopButton(boolean showTopButton);

    // Qspecial - 상품 더보기 버튼 클릭 시 클라 Default 다이얼 로그 팝업
    void showSpecialMoreDialog(int specialNo);

    // - */*Qspecial */*Cart 네이티브 앱의 상단 타이틀바 노출 및 미출
    void showTitle(boolean isVisible);

    void speechToText(String jsCallback);

    void copyClipboard(String codeStr);

    // Epost 이트켓 화면 이동
    void openEticketDetail(String orderNo);

    // Epost 이트켓 화면 이동
    void openEticketList();

    void syncFollowTweet();

    void debitNetsClick(String amount, String jsCallback);

    void serverResponseNetsClick(String response, String jsCallback);

    void getLocation();

    void getLocationWithCallback(String jsCallback);

    void openQsquareMultiItem(String stringArgs);

    void pushPage(String url);

    // 리뷰 프리미엄 화면 호출 및 특정 프리미엄 리뷰 펼쳐서 보기 (상품Detail > 리뷰)
    void showPremiumReviewImages(String argument, String jsCallback);

    void notifyLoginDataChanged();

    void openPopupWebView(String strUrl, String strName, String jsCallback);

    // QDM 이미지 촬영 및 라이브러리 열기
    void uploadReviewImage();

    /**
     * uploadReviewImage comes in zero-, three-, four- and five-argument forms, and uploadCropImage
     * mirrors those counts; only the five-argument forms take isMultiImageChoose, as an int, with
     * maxUploadSize as a String.
     */
    void uploadReviewImage(String arguments, String liveCastVideoFrame, String videoFrameSize);

    void uploadReviewImage(String arguments, String productNo, String jsCallback, String headerImg);

    void uploadReviewImage(String arguments, String productNo, String jsCallback,
                           int isMultiImageChoose, String maxUploadSize);

    void uploadCropImage();

    void uploadCropImage(String arguments, String param1, String productNo);

    void uploadCropImage(String arguments, String productNo, String jsCallback, String headerImg);

    void uploadCropImage(String arguments, String param1, String productNo, int isMultiImageChoose, String maxUploadSize);

    /**
     * Unlike the upload overloads above, the limit count here is an int while maxUploadSize stays
     * a String.
     */
    void uploadMediaData(String arguments, String jsCallback, int maxCount, String maxUploadSize);

    void showAppAlert(String message, String action, String cancel);

    void checkInstalledApps(String packageNames, String jsCallback);

    void execApp(String packageName);

    void goPlayStoreDetail(String packageName);

    void goPlayStoreSearch(String arguments);

    void requestStoreReview();

    void sendPushToken(String pushToken);

    void showSelectAllButton(boolean viewType, String jsCallback);

    void loginWithWeixin(String jsCallback);

    /**
     * This biometric login group is keyed by a userID string, while requestBiometricAuth,
     * saveBiometricInfo and deleteBiometricConfig take a storeId; in both groups the callback is
     * the last argument.
     */
    void saveBiometricsDataForLogin(String userID, String params, String jsCallback);

    void saveAuthInfoWithoutBiometric(String userID, String params, String jsCallback);

    void deleteAuthInfoWithoutBiometric(String userID, String jsCallback);

    void getAuthInfoWithoutBiometric(String userID, String jsCallback);

    void requestBiometricsLogin(String param, String jsCallback);

    void deleteBiometricsDataForLogin(String userID, String jsCallback);

    void getBiometricsDataForLogin(String jsCallback);

    void setIsAbleRefresh(boolean isAbleRefresh);

    void excuteRedeemNFC();

    void sendRedeemResultByNFC(String tagType, String tagHex, String jsCallback);

    void sendproductionInfoToLinePay(String orderInfo);

    void requestWxPay(String arguments);

    void initCharityBadgeYN(String badgeUrl);

    //공식셀러 브랜드 클럽
    void openBrandClub(String globalShopNo);

    void openQCoinWalletSettingPage(String loginInfo, String jsCallback);

    void loadQCoinPassword(String loginInfo, String jsCallback);

    void existsQCoinPassword(String loginInfo, String jsCallback);

    void requestNETSPayInApp(String arguments);

    void requestSamsungInAppPay(String arguments);

    void moveQStyleThemeSlot(String themeData);

    void checkEnableSamsungPass(String jsCallback);

    void checkEnableSamsungPay(String jsCallback);

    void openLiveCastWatchView(String liveCastNo);

    void facebookLogin();

    void googleLogin();

    void print(String jsCallback);

    void setAbleSwipeRefresh(boolean canSwipeRefresh);

    void vibrateDevice(int duration);

    void shareLink(String title, String link);

    void showSelectNationDialog();

    void showListViewChangeButton(boolean isShow);

    /**
     * interval arrives as a String, so any number or unit parsing is left to the implementation.
     */
    void setLocationRequestSettings(String interval, String callback, String options);

    void showOptionView();

    void hideOptionView();

    void openOptionView();

    void closeOptionView();

    void deregistrationNetsClick(String callback);

    void checkFundAvailabilityNetsClick(String options, String callback);

    void showReviewListChangeButton(boolean isShow);

    /**
     * All nine parameters are Strings, including the prices and openConfirm, so swapped arguments
     * still compile; keep the order exactly as declared.
     */
    void openQsquareItem(String goodsNo, String totalGoodsName, String imageUrl, String sellerUrl,
                         String openConfirm, String orderbyPrice, String startPrice, String endPrice, String nationCd);

    void updateUserAdultInfo(String argument);

    void saveImageFile(String imageURL);

    void shareImageFile(String imageURL);

    void updateGenderInfoForMember(String genderCode);

    void changeGender(String genderCode);

    void changeCurrency(String currencyCode);

    void executeScan();

    void changeMyLanguage(String nationCode);

    void scanCreditCardInfo(String callbackName);

    void openSingpassAuth(String params);

    void saveQCoinPassword(String loginInfo, String pwInfo, String jsCallback);

    void initiateSamsungPassAuthService(String arguments);

    /**
     * Five String parameters, so as with openQsquareItem the compiler does not check argument
     * order.
     */
    void procOpenerFunc(String mode, String goodsNo, String menuType, String sellerCode, String stringArgs);

    void clearSearchKeyword();

    void requestBiometricAuth(String storeId, String callback);

    void saveBiometricInfo(String storeId, String guid, String token, String callback);

    void deleteBiometricConfig(String storeId, String callback);

    void getBiometricAuthConfig(String guid, String jsCallback);

    void getTotalAuthConfig(String jsCallback);

    void getBiometricTotalConfig(String jsCallback);

    void clearContents();

    void openTab(String protoCategoryCd, String jsCallback);

    void autoCompleteSearchKeyword(boolean isAuto);

    void startImageSearch(String type, String colorType, String naType, String imageUrl, String jsCallback);

    /**
     * The second overload adds threadCount, as a String, after jsCallback rather than before it.
     */
    void startImageSearch(String type, String colorType, String naType, String imageUrl, String jsCallback,
                          String threadCount);

    void changeUserAgent(String protoAgentType, String agentType3, String agentType);

    void applySetting(String settingType, String settingValue, String options, String jsCallback);

    /**
     * One of only two methods here that return a value; the other is checkInstallQtalk, which
     * returns a boolean.
     */
    String getIframeId();

    void sendPurchaseInfoToTune(String productInfo);

    void isWXAppInstalled(String callback);

    /**
     * RESULT_OK is an ordinary int argument supplied by the caller on each call, not a constant.
     */
    void appPayResult(int RESULT_OK, String settleType, String amount);

    void requestIMEI(String jsCallbackName);
}
