/*
 * Header bar for shopping screens that shows a read-only search box filled with a keyword ad or a
 * market banner, and sends taps on the search button to the matching search screen.
 * loadSearchBoxAD fills the box through KeywordAdDataHelper, and requestOssMallBanner fills it
 * from a network banner list. Both set the box's text and its tag, and searchOnClick later reads
 * that tag to choose the action. Once setOssMallData has been called, searchOnClick and
 * startSearchActivity both run in market mode. setType blocks keyword ads on market and
 * total-search pages, but only if it runs before the ad callback arrives.
 */
package net.sytador.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;

import com.google.gson.JsonObject;

import java.util.List;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.jsonentity.BannerInfo;
import net.sytador.common.jsonentity.KeywordBanner;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.PremiumSearchBoxKeyword;
import net.sytador.common.jsonentity.SearchBoxKeyword;
import net.sytador.common.shopping.activities.SearchActivity;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.common.views.header.KeywordAdDataHelper;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.UriHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainSearchHeaderView extends RelativeLayout implements View.OnClickListener {

    /**
     * Type codes compared with the tag's type: KW runs a keyword search, LC opens a category and
     * AD opens the link URL. A BannerInfo tag carries no type, so it is always handled as AD.
     */
    private static final String TYPE_AD = "AD";
    private static final String TYPE_KW = "KW";
    private static final String TYPE_LC = "LC";

    /**
     * Kept for resource lookups inside the banner callbacks; it holds the same context that
     * getContext returns.
     */
    private Context mContext;
    private ConstraintLayout mSearchBarLayout;
    private ImageButton mSearchBtn;
    private ImageButton mSideBtn;
    private EditText mSearchEdit;

    private KeywordAdDataHelper mDataHelper;
    /**
     * Last keyword ad accepted by loadSearchBoxAD. It is never cleared, and startSearchActivity
     * prefers it to the current tag even after requestOssMallBanner has replaced that tag.
     */
    private KeywordBanner keywordBanner = null;
    /**
     * Read only inside the keyword-ad callback, so its value when the callback runs is what
     * counts.
     */
    private CommWebHeaderView.PageType mType = CommWebHeaderView.PageType.DEFAULT;
    /**
     * Null means general search and non-null means market mode. It is created lazily in
     * setOssMallData and never set back to null here.
     */
    private OssMallData mOssMallData = null;
    private View mUnderLine;

    public MainSearchHeaderView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MainSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void setKeywordBanner(KeywordBanner keyword) {
        keywordBanner = keyword;
    }

    private void init() {
        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // children it just inflated.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopping_view_main_search_header, this, true);

        mSideBtn = (ImageButton) view.findViewById(R.id.home_left_menu_button);
        mUnderLine = view.findViewById(R.id.header_under_line);
        mSearchBarLayout = view.findViewById(R.id.search_bar_layout);
        mSearchEdit = view.findViewById(R.id.main_header_search_container);
        // TYPE_NULL and a null key listener keep the keyboard from opening and stop typing, so
        // only code changes the text.
        mSearchEdit.setInputType(InputType.TYPE_NULL);
        mSearchEdit.setKeyListener(null);
        // the search box is not editable here, so focus is dropped right away
        mSearchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mSearchEdit.clearFocus();
                }
            }
        });

        // Only the search button is wired here; callers get the side menu button from
        // getSideMenuBtn and attach their own listener.
        mSearchBtn = (ImageButton) view.findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(this);
    }

    public void setType(CommWebHeaderView.PageType type) {
        mType = type;
    }

    /**
     * 마켓 검색용 데이터 설정
     *
     * @param data 마켓 정보
     * @param url  url
     */
    public void setOssMallData(OssMallData data, String url) {
        // One instance is reused and its data and URL are overwritten on each call.
        if (mOssMallData == null) {
            mOssMallData = new OssMallData();
        }
        mOssMallData.setData(data);
        mOssMallData.setUrl(url);
    }

    public ImageButton getSideMenuBtn() {
        return mSideBtn;
    }

    public EditText getmSearchEdit() {
        return mSearchEdit;
    }

    /*
    검색창에 키워드 광고 표시 (OSS 몰, 통합검색 페이지 제외)
     */
    public void loadSearchBoxAD() {
        if (mDataHelper == null) {
            mDataHelper = new KeywordAdDataHelper(getContext());
        }
        // The lambda parameter shadows the field, so the field is only updated through
        // setKeywordBanner. A null result, or a page type of market or total search, leaves the
        // box untouched. An accepted banner becomes both the text and the tag, which lets
        // searchOnClick act on it.
        mDataHelper.loadKeywordContents(keywordBanner -> {
            if (keywordBanner == null || mType == CommWebHeaderView.PageType.OSS_MALL || mType == CommWebHeaderView.PageType.TOTAL_SEARCH) {
                return;
            }

            setKeywordBanner(keywordBanner);
            mSearchEdit.setText(keywordBanner.getTitle());
            mSearchEdit.setTag(keywordBanner);
        });
    }

    protected void searchOnClick() {
        String text = "";
        String link = "";
        String type = "";
        // The tag decides what the search button does. Only these four types lead anywhere. A
        // null or other tag leaves text and type empty, so the method returns below.
        if (mSearchEdit.getTag() instanceof KeywordBanner) {
            KeywordBanner data = (KeywordBanner) mSearchEdit.getTag();
            text = data.getTitle();
            link = data.getLink();
            type = data.getType();
        } else if (mSearchEdit.getTag() instanceof SearchBoxKeyword) {
            SearchBoxKeyword data = (SearchBoxKeyword) mSearchEdit.getTag();
            text = data.getTitle();
            link = data.getLink();
            type = data.getType();
        } else if (mSearchEdit.getTag() instanceof PremiumSearchBoxKeyword) {
            PremiumSearchBoxKeyword data = (PremiumSearchBoxKeyword) mSearchEdit.getTag();
            text = data.getTitle();
            link = data.getLink();
            type = data.getType();
        } else if (mSearchEdit.getTag() instanceof BannerInfo) {
            // BannerInfo has no type field, so its connect URL becomes the link and AD is forced.
            BannerInfo data = (BannerInfo) mSearchEdit.getTag();
            text = data.getTitle();
            link = data.getConnectUrl();
            type = TYPE_AD;
        }

        // The link is not checked, so a tag with a title and type but no link still reaches the
        // switch.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case TYPE_KW:
                SectionSearchActivity.Type searchType = SectionSearchActivity.Type.ALL;
                String gsboardNo = "";
                // Market mode stores the keyword under OSS_MALL with the market number, using an
                // empty string when that number is null; otherwise it is stored under ALL with an
                // empty number.
                if (mOssMallData != null) {
                    searchType = SectionSearchActivity.Type.OSS_MALL;
                    gsboardNo = mOssMallData.getOssNo() != null ? mOssMallData.getOssNo() : "";
                }
                PreferenceManager.getInstance(getContext()).setSearchKeyword(text, searchType, gsboardNo);
                startSearchKeywordActivity(text);
                break;
            case TYPE_LC:
                // The localized name from the lookup is passed as the keyword and the link as the
                // type key. The group filter is -1, which startSearchCategoryActivity turns into
                // the string "-1".
                String typeKey = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", link, text);//text 다국어 변경
                startSearchCategoryActivity(typeKey, link, -1);
                break;
            case TYPE_AD:
                AppUtils.startActivityWithUrl(getContext(), link);
                break;
            default:
                break;
        }
    }

    private void startSearchCategoryActivity(String keyword, String typeKey, int groupFilterType) {
        Intent intent = new Intent(getContext(), SearchCategoryActivity.class);
        // SearchInfo takes the group filter as text, then the type key, then the keyword; for
        // example, -1 becomes "-1".
        SearchInfo mSearchHistory = new SearchInfo(String.valueOf(groupFilterType), typeKey, keyword);
        intent.putExtra("searchHistory", mSearchHistory);
        getContext().startActivity(intent);
    }

    private void startSearchKeywordActivity(String keyword) {
        Intent intent = new Intent(getContext(), SearchTotalWebActivity.class);
        // UriHelper adds the keyword parameter to this base URL; the raw keyword is also sent as
        // its own extra.
        String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Search/Default.aspx?keyword=";
        UriHelper uriHelper = new UriHelper(url);
        uriHelper.addParameter("keyword", keyword, true);
        intent.putExtra("url", uriHelper.getUri().toString());
        intent.putExtra("keyword", keyword);
        getContext().startActivity(intent);
    }

    private void goHomeActivity() {
        Intent intent = new Intent(getContext(), IntroBannerActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing IntroBannerActivity and finishes every
        // activity above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from_activity", "CommWebHeaderView");
        getContext().startActivity(intent);
    }

    /**
     * Opens the full search screen for result with request code 99 in both modes. The context must
     * be an Activity, because it is cast to start the screen. Market mode ignores searchKeyword
     * and sends the market data, plus the banner link and hint when the tag is a BannerInfo.
     */
    public void startSearchActivity(String searchKeyword) {
        SearchBoxKeyword tag = null;

        if (mOssMallData != null) {
            BannerInfo bannerInfo = null;
            if (mSearchEdit.getTag() instanceof BannerInfo) {
                bannerInfo = (BannerInfo) mSearchEdit.getTag();
            }

            Intent intent = new Intent(getContext(), SectionSearchActivity.class);
            intent.putExtra("pageType", "O");
            intent.putExtra("searchType", SectionSearchActivity.Type.OSS_MALL);
            intent.putExtra("startPage", mOssMallData.getShortDomain());
            intent.putExtra("ossMallInfo", mOssMallData);

            if (bannerInfo != null) {
                intent.putExtra("adLink", bannerInfo.getConnectUrl());
                intent.putExtra("hint", bannerInfo.getTitle());
            }
            ((Activity) getContext()).startActivityForResult(intent, 99);
        } else {
            if (mSearchEdit.getTag() instanceof SearchBoxKeyword) {
                tag = (SearchBoxKeyword) mSearchEdit.getTag();
            }

            Intent intent = new Intent(getContext(), SearchActivity.class);
            intent.putExtra("imagePV", "2343");
            // An empty keyword sends no extra at all rather than an empty string.
            if (!TextUtils.isEmpty(searchKeyword)) {
                intent.putExtra("keyword", searchKeyword);
            }

            // The stored keyword ad takes priority over a SearchBoxKeyword tag, and only one of
            // the two is sent.
            if (keywordBanner != null) {
                intent.putExtra("adKeyword", keywordBanner.getTitle());
                intent.putExtra("adLink", keywordBanner.getLink());
            } else if (tag != null) {
                intent.putExtra("adLink", tag.getLink());
                intent.putExtra("hint", tag.getTitle());
            }

            // The shared-element animation pairs mSearchBarLayout with the view in the started
            // screen that has the same transition name.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), mSearchBarLayout, "SEARCH_BAR_ANIMATION");

            ((Activity) getContext()).startActivityForResult(intent, 99, options.toBundle());
        }
    }

    public void showUnderLine(boolean isShow) {
        if (isShow) {
            mUnderLine.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the header height stays the
            // same when it is toggled.
            mUnderLine.setVisibility(INVISIBLE);
        }
    }

    /**
     * ossTitle must be non-null, because both fallbacks call isEmpty on it. The request runs on
     * the io scheduler and results come back on the main thread, where the box is updated.
     */
    public void requestOssMallBanner(String shortDomain, int ossNo, String ossTitle) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("oss_no", ossNo);
        jsonObject.addProperty("short_domain", shortDomain);

        QooRetrofitClient.getInstance().getCommonApiService().getOssMallBanner(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BannerInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the box shows the market hint, or is cleared, and the tag is
                        // dropped, so a later tap on the search button does nothing.
                        if (!ossTitle.isEmpty()) {
                            mSearchEdit.setText(String.format(mContext.getResources().getString(R.string.part_edit_hint), ossTitle));
                        } else {
                            mSearchEdit.setText("");
                        }
                        mSearchEdit.setTag(null);
                    }

                    @Override
                    public void onNext(List<BannerInfo> bannerInfoList) {
                        if (bannerInfoList != null && bannerInfoList.size() > 0) {
                            // One banner is picked using an index that QMathUtils.getRandomInt
                            // draws from the list size, so repeated requests can show different
                            // banners.
                            int randomInt = QMathUtils.getRandomInt(bannerInfoList.size());
                            BannerInfo banner = bannerInfoList.get(randomInt);
                            mSearchEdit.setText(banner.getTitle());
                            mSearchEdit.setTag(banner);
                        } else {
                            // An empty or null list gets the same fallback as a failed request.
                            if (!ossTitle.isEmpty()) {
                                mSearchEdit.setText(String.format(mContext.getResources().getString(R.string.part_edit_hint), ossTitle));
                            } else {
                                mSearchEdit.setText("");
                            }
                            mSearchEdit.setTag(null);
                        }
                        onCompleted();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        if (v == mSearchBtn) {
            // Tracking data is reset to empty strings before every search tap, whatever the tag
            // holds.
            PreferenceManager.getInstance(getContext()).setTrackingData("", "");
            searchOnClick();

            // Inside the category screen, that screen is finished after the new one is started,
            // which needs a tag on the search field.
            if (mSearchEdit.getTag() != null && getContext() instanceof SearchCategoryActivity) {
                ((Activity) getContext()).finish();
            }
        }
    }

    public void setSpeechBtnVisibility(int visibility) {

    }

    public void setSpeechListener(SpeechPopup.SpeechPopupListener speechListener) {

    }

}
