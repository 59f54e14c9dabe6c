/*
 * Builds the search header in code as one horizontal row: home and side-menu buttons, a
 * single-line keyword field that takes the spare width, and a cancel text button, with click
 * listeners supplied by the caller. The init and setter methods record the keyword, search type,
 * mall data and a banner chosen by requestOssMallBanner. A tap on the field reads that state in
 * startSearch and starts SectionSearchActivity for a result. In mall mode the mall data and banner
 * go into the intent, so setOssMallData and the banner request must come before the tap for them
 * to be sent.
 */
package net.sytador.common.views.header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.sytador.common.R;
import net.sytador.common.jsonentity.BannerInfo;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.network.QooRetrofitClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The search bar of a search, shop or mall page: home and side-menu buttons, the keyword (or a
 * hint) and a cancel button. A tap on the keyword opens the section search screen (request 99)
 * for the selected search type; in a mall a banner picked from the mall's search-box banners
 * fills the field and is handed over as the ad link.
 */
public class WebSearchHeaderLayout extends LinearLayout {
    private final ImageButton mHomeButton;
    private final ImageButton mSideMenuButton;
    private final TextView mSearchText;
    private final TextView mCancelButton;

    /**
     * Never null, because setSearchKeyword turns null into an empty string, so startSearch always
     * sends a string.
     */
    private String mKeyword = "";
    private SectionSearchActivity.Type mSearchType = SectionSearchActivity.Type.ALL;
    /**
     * Optional; it is sent as defaultSearchType only once it has been set.
     */
    private SectionSearchActivity.Type mDefaultDealSearchType;
    /**
     * Created on the first setOssMallData call and reused after that. While it is null,
     * startSearch adds no mall extras.
     */
    private OssMallData mOssMallData;
    /**
     * The banner from the last completed requestOssMallBanner. It is reset to null when the reply
     * is empty or the request fails.
     */
    private BannerInfo mBanner;

    public WebSearchHeaderLayout(Context context) {
        this(context, null);
    }

    public WebSearchHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mHomeButton = new ImageButton(context);
        // Fixed ids from R let code that holds this layout look up its children by id.
        mHomeButton.setId(R.id.web_search_home_button);
        addView(mHomeButton);
        mSideMenuButton = new ImageButton(context);
        mSideMenuButton.setId(R.id.web_search_side_button);
        addView(mSideMenuButton);
        mSearchText = new TextView(context);
        mSearchText.setId(R.id.web_search_text);
        mSearchText.setSingleLine(true);
        // A tap on the keyword field starts the search; there is no separate search button.
        mSearchText.setOnClickListener(v -> startSearch());
        // Width 0 with weight 1 gives the field all the width left after the three buttons.
        addView(mSearchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mCancelButton = new TextView(context);
        mCancelButton.setId(R.id.web_search_cancel_button);
        mCancelButton.setText(android.R.string.cancel);
        addView(mCancelButton);
    }

    public void setHomeButtonClickListener(OnClickListener listener) {
        mHomeButton.setOnClickListener(listener);
    }

    public void setSideMenuClickListener(OnClickListener listener) {
        mSideMenuButton.setOnClickListener(listener);
    }

    public void setCancelClickListener(OnClickListener listener) {
        mCancelButton.setOnClickListener(listener);
    }

    public void initSearchLayout(String keyword, String placeholder) {
        setSearchKeyword(keyword);
        mSearchText.setHint(placeholder);
    }

    public void initOssMallSearchLayout(String shortDomain) {
        mSearchType = SectionSearchActivity.Type.OSS_MALL;
        setSearchKeyword("");
        // An empty shortDomain gives an empty hint, so the mall hint is never formatted without a
        // domain.
        mSearchText.setHint(TextUtils.isEmpty(shortDomain) ? "" : getResources().getString(R.string.web_search_mall_hint, shortDomain));
    }

    public void initSelectTab(SectionSearchActivity.Type type) {
        mSearchType = type;
    }

    public void setSearchType(SectionSearchActivity.Type type) {
        mSearchType = type;
    }

    public void setDefaultDealSearchType(SectionSearchActivity.Type type) {
        mDefaultDealSearchType = type;
    }

    public void setSearchHint(int searchHint) {
        mSearchText.setHint(searchHint);
    }

    public void setSearchKeyword(String keyword) {
        mKeyword = keyword != null ? keyword : "";
        mSearchText.setText(mKeyword);
    }

    public String getSearchKeyword() {
        return mKeyword;
    }

    /**
     * Updates the one held OssMallData through setData and setUrl; the object passed in is not
     * stored as the field.
     */
    public void setOssMallData(OssMallData data, String url) {
        if (mOssMallData == null) {
            mOssMallData = new OssMallData();
        }
        mOssMallData.setData(data);
        mOssMallData.setUrl(url);
    }

    /** Picks one of the mall's search-box banners at random as the field's hint. */
    public void requestOssMallBanner(String shortDomain, int ossNo) {
        JsonObject param = new JsonObject();
        param.addProperty("oss_no", ossNo);
        param.addProperty("short_domain", shortDomain);
        // The request runs on an io thread and the reply arrives on the main thread, so the
        // callback can touch mSearchText. A hint set here replaces the one from
        // initOssMallSearchLayout.
        QooRetrofitClient.getInstance().getCommonApiService().getOssMallBanner(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<BannerInfo> banners) -> {
                    if (banners != null && !banners.isEmpty()) {
                        // One banner supplies both the hint and the ad link, so the link that
                        // startSearch sends matches the hint on screen.
                        mBanner = banners.get(QMathUtils.getRandomInt(banners.size()));
                        mSearchText.setHint(mBanner.getTitle());
                    } else {
                        mBanner = null;
                    }
                }, error -> mBanner = null);
    }

    private void startSearch() {
        // startActivityForResult needs an Activity, so with any other context a tap does nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(getContext(), SectionSearchActivity.class);
        intent.putExtra("searchType", mSearchType);
        intent.putExtra("sectionKeyword", mKeyword);
        if (mDefaultDealSearchType != null) {
            intent.putExtra("defaultSearchType", mDefaultDealSearchType);
        }
        // Mall extras need both the OSS_MALL type and a prior setOssMallData call. The banner
        // extras also need a banner from requestOssMallBanner.
        if (mSearchType == SectionSearchActivity.Type.OSS_MALL && mOssMallData != null) {
            intent.putExtra("pageType", "O");
            intent.putExtra("startPage", mOssMallData.getShortDomain());
            intent.putExtra("ossMallInfo", mOssMallData);
            if (mBanner != null) {
                intent.putExtra("adLink", mBanner.getConnectUrl());
                intent.putExtra("hint", mBanner.getTitle());
            }
        }
        ((Activity) getContext()).startActivityForResult(intent, 99);
    }
}
