/*
 * A home-screen header that inflates its own layout and shows a read-only search field, a
 * message-count badge and an error strip. Its search field text comes from a keyword banner that
 * KeywordAdDataHelper loads asynchronously into mCurrentAdData. The focus listener and the search
 * button both read that banner to choose which screen to open. The badge is read from preferences
 * at construction, in onResumeView and on a badge-change bus event. The view registers with the
 * event bus in init, and destroyView is the only place that unregisters it.
 */
package net.sytador.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.jsonentity.KeywordBanner;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.shopping.activities.SearchActivity;
import net.sytador.common.shopping.main.HeaderMenuClickListener;
import net.sytador.common.shopping.main.data.MainApiErrorInfo;
import net.sytador.common.shopping.main.data.MainContentsErrorInfo;
import net.sytador.common.shopping.qbox.QboxActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CrashlyticsUtil;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.views.header.KeywordAdDataHelper;
import net.sytador.qlibrary.eventbus.EventBus;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.UriHelper;

public class HomeHeaderView extends RelativeLayout implements View.OnClickListener {
    /**
     * Banner type codes matched in onClick's switch; a loaded banner whose type matches none of
     * them makes the search button do nothing.
     */
    private static final String TYPE_AD = "AD", TYPE_LC = "LC", TYPE_KW = "KW";

    private ClickableImageButton mLogo, mQBox;
    private ImageButton mSearchBtn;
    private EditText mSearchEdit;

    private BadgeView mPostBadgeView;
    private RelativeLayout mErrorLayout;
    private TextView mErrorTextView;

    private PopupWindow errorPopup;

    private KeywordAdDataHelper mDataHelper;
    /**
     * Latest banner from the helper, or null when the last load returned nothing; read by the
     * focus listener and by the search button branch of onClick.
     */
    private KeywordBanner mCurrentAdData;

    /**
     * Last message count read by setPostCount; only used to pick the badge text.
     */
    private int postCnt = 0;

    public HomeHeaderView(Context context) {
        super(context);

        init();
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Both constructors end here, so the layout must be inflated before any findViewById call
     * below.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_view_home_header, this, true);

        EventBus.getDefault().register(this);

        mLogo = (ClickableImageButton) findViewById(R.id.qoo10_logo);
        mQBox = (ClickableImageButton) findViewById(R.id.btn_qbox);
        mSearchBtn = (ImageButton) findViewById(R.id.search_btn);
        mPostBadgeView = (BadgeView) findViewById(R.id.post_count);
        mErrorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        mErrorTextView = (TextView) findViewById(R.id.error_text);

        // Kept hidden until showHideContentsErrorView reports an error.
        mErrorLayout.setVisibility(GONE);

        mSearchBtn.setOnClickListener(this);
        mQBox.setOnClickListener(this);
        findViewById(R.id.btn_post).setOnClickListener(this);

        mSearchEdit = (EditText) findViewById(R.id.search_input_edit);
        // TYPE_NULL plus a null key listener stop typing and the soft keyboard, so the field works
        // as a button that opens the search screen.
        mSearchEdit.setInputType(InputType.TYPE_NULL);
        mSearchEdit.setKeyListener(null);
        mSearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Focus is dropped at once so the next tap gains focus again and fires this
                // listener again; a focus listener only fires when focus changes.
                mSearchEdit.clearFocus();
                // The field holds the banner title, which is passed on as the search hint; empty
                // text (no banner, or a banner without a title) opens plain search instead.
                String searchHint = ((TextView)v).getText().toString();
                if (!TextUtils.isEmpty(searchHint)) {
                    // With no banner loaded the link is passed as an empty string rather than
                    // null.
                    String adLink = mCurrentAdData != null ? mCurrentAdData.getLink() : "";
                    startSearchActivity(searchHint, adLink);
                } else {
                    startSearchActivity();
                }
            }
        });

        // Starts the banner load; the callback fills the field later, so the field may be empty
        // until it returns.
        loadKeywordContents();

        setPostCount();
    }

    public void onResumeView() {
        setPostCount();
    }

    /**
     * Badge rule: a count of zero or less hides it, 1 to 99 is shown as is, and 100 or more is
     * capped, e.g. 150 shows "99+".
     */
    private void setPostCount() {
        postCnt = PreferenceManager.getInstance(getContext()).getQpostMessageCount();
        if (postCnt > 0) {
            if (postCnt >= 100) {
                mPostBadgeView.setText("99+");
            } else {
                mPostBadgeView.setText(String.valueOf(postCnt));
            }
            mPostBadgeView.setVisibility(VISIBLE);
        } else {
            mPostBadgeView.setVisibility(GONE);
        }
    }

    public void loadKeywordContents() {
        // The helper is created once and reused on later reloads.
        if (mDataHelper == null) {
            mDataHelper = new KeywordAdDataHelper(getContext());
        }

        // Null data and a null title both leave the field empty, which the focus listener treats
        // as having no hint.
        mDataHelper.loadKeywordContents((data) -> {
            if (data != null) {
                mCurrentAdData = data;

                if (mCurrentAdData.getTitle() != null) {
                    mSearchEdit.setText(mCurrentAdData.getTitle());
                } else {
                    mSearchEdit.setText("");
                }
            } else {
                mCurrentAdData = null;
                mSearchEdit.setText("");
            }
        });
    }

    public ImageButton getLogo() {
        return mLogo;
    }

    public ImageButton getLeftButton() {
        return null;
    }

    public ProgressBar getProgressBar() {
        return null;
    }

    public void setErrorLayoutClickListener(OnClickListener listener) {
        mErrorLayout.setOnClickListener(listener);
    }

    public void resetHome() {}

    public void setSelectedTabPosition(int position) {
    }

    public void setLoginState(LoginInfoData loginInfoData) {}

    public void showVoiceSearch() {
    }

    public void setSpeechBtnVisibility(int visibility) {}

    public void setSpeechListener(SpeechPopup.SpeechPopupListener listener) {}

    public void setCategoryMenuListener(HeaderMenuClickListener listener) {}

    /**
     * A null info object counts as no error. The text checks run in order and the last match wins:
     * contents only shows the contents message, API only shows the API message, and both together
     * end on the combined message.
     */
    public void showHideContentsErrorView(MainApiErrorInfo errorInfo, MainContentsErrorInfo contentsErrorInfo) {
        boolean hasContentsError = false;
        boolean hasApiError = false;

        if (contentsErrorInfo != null) {
            hasContentsError = contentsErrorInfo.isErrorOccur();
        }

        if (errorInfo != null) {
            hasApiError = errorInfo.isErrorOccur();
        }

        if (hasContentsError) {
            mErrorTextView.setText(R.string.main_contents_error);
        }

        if (hasApiError) {
            mErrorTextView.setText(R.string.main_network_api_error);
        }

        if (hasContentsError && hasApiError) {
            mErrorTextView.setText(R.string.main_contents_api_error);
        }

        if (hasApiError || hasContentsError) {
            mErrorLayout.setVisibility(VISIBLE);
        } else {
            mErrorLayout.setVisibility(GONE);
        }

        // Errors are also sent to Crashlytics through CrashlyticsUtil.
        if (hasApiError || hasContentsError) {
            String errorString = "";

            // The logged string is the API message followed by the contents message, joined with
            // no separator.
            if (hasApiError) {
                errorString += errorInfo.getMessage();
            }

            if (hasContentsError) {
                errorString += contentsErrorInfo.getMessage();
            }

            CrashlyticsUtil.leftMainRepositoryExceptionLog(errorString);

            // Only in developer mode does a long press copy the logged string; the listener
            // returns false, so the long click is not consumed.
            if (DefaultDataManager.getInstance(getContext()).isDeveloperMode()) {
                final String copyString = errorString;
                mErrorLayout.setOnLongClickListener((view) -> {
                    AppUtils.copyClipboard(getContext(), copyString);
                    Toast.makeText(getContext(), R.string.preferences_copy_to_clipboard_title, Toast.LENGTH_LONG).show();
                    return false;
                });
            }
        }
    }

    private void showErrorPopup(String apiErrorStr) {
        if (errorPopup == null || !errorPopup.isShowing()) {
            int padding = DisplayUtils.INSTANCE.dpToPixel(10);

            ScrollView scrollView = new ScrollView(getContext());

            TextView errorText = new TextView(getContext());
            errorText.setBackgroundColor(Color.parseColor("#f9f9f9"));
            errorText.setText(apiErrorStr);
            errorText.setPadding(padding, padding, padding, padding);
            scrollView.addView(errorText);

            errorPopup = new PopupWindow(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            errorPopup.setTouchable(true);
            errorPopup.setFocusable(true);
            errorPopup.setOutsideTouchable(true);

            errorPopup.showAsDropDown(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Tracking data is reset on every click before the click is routed.
        PreferenceManager.getInstance(getContext()).setTrackingData("", "");

        // Acts only when a banner is loaded. AD opens the banner link as a URL, LC opens category
        // search with the link as key and code -1, and KW saves the title as the search keyword
        // and then opens web search for it.
        if (view == mSearchBtn) {
            if (mCurrentAdData != null) {
                String type = mCurrentAdData.getType();
                switch (type) {
                    case TYPE_AD:
                        popupActivity(mCurrentAdData.getLink());
                        break;
                    case TYPE_LC:
                        String categoryNm = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", mCurrentAdData.getLink(), mCurrentAdData.getTitle());
                        startSearchCategoryActivity(categoryNm, mCurrentAdData.getLink(), -1);
                        break;
                    case TYPE_KW:
                        PreferenceManager.getInstance(getContext()).setSearchKeyword(mCurrentAdData.getTitle());
                        startSearchKeywordActivity(mCurrentAdData.getTitle());
                        break;
                }
            }
        } else if (view == findViewById(R.id.btn_post)) {
            String loginKeyValue = PreferenceLoginManager.getInstance(getContext()).getLoginKeyValue();
            // Default message list URL, used when logged out or when no Qpost URL is stored.
            String linkUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx?from=mqpost";

            // 로그인이 되어 있을 경우
            if (!TextUtils.isEmpty(loginKeyValue)) {
                String qpostLinkUrl = PreferenceManager.getInstance(getContext()).getQpostUrl();

                if (!TextUtils.isEmpty(qpostLinkUrl)) {
                    linkUrl = qpostLinkUrl;
                }
            }

            AppUtils.startActivityWithUrl(getContext(), linkUrl);
        } else if (view == mQBox) {
            startQBoxActivity();
        }
    }

    /**
     * The category code is stored as text in SearchInfo, so the -1 from onClick becomes "-1".
     */
    private void startSearchCategoryActivity(String categoryName, String key, int categoryCode) {
        Intent moveToIntent = new Intent(getContext(), SearchCategoryActivity.class);
        SearchInfo searchInfo = new SearchInfo(String.valueOf(categoryCode), key, categoryName);
        moveToIntent.putExtra("searchHistory", searchInfo);
        getContext().startActivity(moveToIntent);
    }

    private void startSearchKeywordActivity(String key) {
        Intent moveToIntent = new Intent(getContext(), SearchTotalWebActivity.class);
        // The base URL already ends in "keyword=", and UriHelper then adds the keyword parameter
        // built from key.
        String searchUrlFormat = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Search/Default.aspx?keyword=";
        UriHelper uriHelper = new UriHelper(searchUrlFormat);
        uriHelper.addParameter("keyword", key, true);

        moveToIntent.putExtra("url", uriHelper.getUri().toString());
        // The raw keyword goes along with the built URL as a separate extra.
        moveToIntent.putExtra("keyword", key);

        getContext().startActivity(moveToIntent);
    }

    private void popupActivity(String popupUrl) {
        AppUtils.startActivityWithUrl(getContext(), popupUrl);
    }

    /**
     * Only the named badge-change event refreshes the badge; other events are ignored.
     */
    public void onEvent(QshoppingEventObj eventObj) {
        if (eventObj.getmEventMethodName().equals("event_action_qbox_badge_change")) {
            setPostCount();
        }
    }

    /**
     * The context is cast to Activity, so the view must be created with an Activity context or
     * this throws ClassCastException. The result returns to that activity's onActivityResult under
     * request code 99.
     */
    public void startSearchActivity(String adHint, String adLink) {
        Intent moveToIntent = new Intent(getContext(), SearchActivity.class);
        moveToIntent.putExtra("hint", adHint);
        moveToIntent.putExtra("adLink", adLink);
        moveToIntent.putExtra("imagePV", "2364");

        ((Activity) getContext()).startActivityForResult(moveToIntent, 99);
    }

    /**
     * Same as the overload above but without the hint and adLink extras, for when no banner text
     * is shown.
     */
    public void startSearchActivity() {
        Intent moveToIntent = new Intent(getContext(), SearchActivity.class);
        moveToIntent.putExtra("imagePV", "2364");

        ((Activity) getContext()).startActivityForResult(moveToIntent, 99);
    }

    public void startQBoxActivity() {
        Intent moveToIntent = new Intent(getContext(), QboxActivity.class);
        getContext().startActivity(moveToIntent);
    }

    /**
     * Counterpart to the registration in init; call it when the owning screen is destroyed.
     */
    public void destroyView() {
        EventBus.getDefault().unregister(this);
    }
}
