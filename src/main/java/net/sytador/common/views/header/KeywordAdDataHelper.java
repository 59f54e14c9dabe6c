package net.sytador.common.views.header;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.jsonentity.KeywordBanner;
import net.sytador.common.jsonentity.PremiumSearchBoxKeyword;
import net.sytador.common.jsonentity.SearchBoxKeyword;
import net.sytador.common.utils.QMathUtils;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

/**
 * Loads the keyword ads of the search box from the contents "ContentsSearchBoxKeyword" and picks
 * the one to show: a paid (premium) keyword when there is one, otherwise one of the ordinary
 * keywords, at random among those with a title and a link. The listener gets null when there is
 * none.
 */
public class KeywordAdDataHelper {

    public static final String CONTENTS_NAME = "ContentsSearchBoxKeyword";
    public static final String CONTENTS_FILE = "Contents_SearchBoxKeyword.json";

    public interface OnKeywordBannerListener {
        void onKeywordBannerLoaded(KeywordBanner keywordBanner);
    }

    /**
     * The contents file: premium keywords first, then the ordinary ones.
     */
    public static class SearchBoxKeywordContents {
        @SerializedName("premium_keywords")
        List<PremiumSearchBoxKeyword> premiumKeywords;
        @SerializedName("keywords")
        List<SearchBoxKeyword> keywords;
    }

    private final Context mContext;

    public KeywordAdDataHelper(Context context) {
        mContext = context;
    }

    public void loadKeywordContents(OnKeywordBannerListener listener) {
        ContentsManager.getInstance().getContentsDeserializeObject(mContext, CONTENTS_NAME, CONTENTS_FILE,
                SearchBoxKeywordContents.class, new OnContentsManagerListener() {
                    @Override
                    public <T> void onContentsLoaded(boolean isLastVersionContents, int listenerCallCount, ContentsLoadData loadedData, T parsingObject) {
                        KeywordBanner banner = parsingObject instanceof SearchBoxKeywordContents
                                ? pickKeywordBanner((SearchBoxKeywordContents) parsingObject) : null;
                        // A later call (the server's newer copy) only replaces a shown banner.
                        if (banner != null || listenerCallCount == 1) {
                            listener.onKeywordBannerLoaded(banner);
                        }
                    }
                });
    }

    static KeywordBanner pickKeywordBanner(SearchBoxKeywordContents contents) {
        List<KeywordBanner> candidates = new ArrayList<>();
        if (contents.premiumKeywords != null) {
            for (PremiumSearchBoxKeyword keyword : contents.premiumKeywords) {
                addCandidate(candidates, keyword.getTitle(), keyword.getLink(), keyword.getType());
            }
        }
        if (candidates.isEmpty() && contents.keywords != null) {
            for (SearchBoxKeyword keyword : contents.keywords) {
                addCandidate(candidates, keyword.getTitle(), keyword.getLink(), keyword.getType());
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }
        return candidates.get(QMathUtils.getRandomInt(candidates.size()));
    }

    private static void addCandidate(List<KeywordBanner> candidates, String title, String link, String type) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(link)) {
            candidates.add(new KeywordBanner(title, link, type == null ? "" : type));
        }
    }
}
