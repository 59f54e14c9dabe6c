/*
 * Runs a shopping search screen that shows recommended and trending keywords while the box is
 * empty, and autocomplete and brand suggestions while text is typed. onCreate reads the intent
 * extras and defers init and initListView until the entry animation has run. init must come first,
 * because the recommended-list callback writes into the default adapter that init creates. The
 * fields mSearchKeyword and firstWord hold the latest input so that late responses for older input
 * are dropped. A chosen keyword is saved to history, put on the launching intent as "keyword" and
 * returned as RESULT_OK before the screen finishes.
 */
package net.sytador.common.shopping.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import net.sytador.common.R;
import net.sytador.common.activitys.EventBusActivity;
import net.sytador.common.crop.ImageCropActivity;
import net.sytador.common.databinding.ShoppingActivitySearchBinding;
import net.sytador.common.jsonentity.KeywordBanner;
import net.sytador.common.jsonentity.KeywordData;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.shopping.ContentsLanguageMap;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.shopping.main.trendingkeyword.ShoppingTrendingKeywordDataHelper;
import net.sytador.common.shopping.main.trendingkeyword.ShoppingTrendingKeywordViewModel;
import net.sytador.common.shopping.main.trendingkeyword.adapter.TrendingKeywordItemListAdapter;
import net.sytador.common.shopping.search.adapter.SearchAdapter;
import net.sytador.common.shopping.search.adapter.SearchResultAdapter;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.common.utils.network.RetrofitErrorUtil;
import net.sytador.common.utils.network.VolleyRequestHelper;
import net.sytador.common.utils.permission.PermissionConstants;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.header.KeywordAdDataHelper;
import net.sytador.common.zxing.CaptureActivity;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.OnContentsManagerListener;
import net.sytador.qlibrary.speechtotext.SpeechConstant;
import net.sytador.qlibrary.speechtotext.SpeechToTextDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends EventBusActivity {

    /**
     * Holds every view of the screen; set in onCreate and read by all other methods.
     */
    private ShoppingActivitySearchBinding binding;

    /**
     * Latest trimmed text of the box; autocomplete responses for any other text are ignored.
     */
    private String mSearchKeyword;
    /**
     * First character last sent for a brand lookup; starts as the char zero value and is not reset
     * when the box is cleared, so retyping the same first character requests no new brand list.
     */
    private char firstWord;
    private SearchAdapter mDefaultAdapter;
    private SearchResultAdapter mRecyclerAdapter;
    /**
     * Passed through from the launching intent to ImageCropActivity in onActivityResult.
     */
    private String imagePV;
    private String mKeyword;    // 검색에 넘어온 키워드.
    /**
     * Hint to restore when the delete button clears the box; may be replaced by an ad keyword or
     * banner title.
     */
    private String mHint;
    private ArrayList<KeywordData> mKeywordHistoryList = new ArrayList<>();
    private String mSearchWords;

    private KeywordAdDataHelper mDataHelper;

    private ShoppingTrendingKeywordDataHelper trendingKeywordDataHelper;

    /**
     * Used as the hint only when adLink is also present.
     */
    private String mAdKeyword; // 광고 키워드
    private String mAdLink;

    private ShoppingTrendingKeywordViewModel shoppingTrendingKeywordViewModel;

    /**
     * Tracks which adapter is attached to the list, so setAdapter is called only when the kind of
     * list changes.
     */
    enum AdapterType {
        DEFAULT,
        RESULT
    }

    private AdapterType adapterType = AdapterType.DEFAULT;

    /**
     * Pairs the given view with the transition name SEARCH_BAR_ANIMATION, for callers launching
     * this screen with a shared-element transition.
     */
    public static ActivityOptionsCompat getSearchBarAnimationOption(FragmentActivity activity, View view) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<>(view, "SEARCH_BAR_ANIMATION"));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 화면 진입 애니메이션 설정
        this.overridePendingTransition(R.anim.fragment_fade_in, R.anim.hold);

        // Passes null instead of savedInstanceState, so the framework restores no saved state for
        // this screen.
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.shopping_activity_search);
        changeStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));

        mKeyword = getIntent().getStringExtra("keyword");
        mHint = getIntent().getStringExtra("hint");
        imagePV = getIntent().getStringExtra("imagePV");
        mAdKeyword = getIntent().getStringExtra("adKeyword");
        mAdLink = getIntent().getStringExtra("adLink");
        // A passed keyword wins over a hint. The text is set here before init adds the text
        // watcher, so this prefill requests no autocomplete; the cursor goes to the end of the
        // text.
        if (!TextUtils.isEmpty(mKeyword)) {
            binding.searchQrcodeBtn.setVisibility(View.GONE);
            binding.searchVoiceBtn.setVisibility(View.GONE);
            binding.mainHeaderSearchContainer.setText(mKeyword);
            binding.mainHeaderSearchContainer.setSelection(mKeyword.length());
        } else if (!TextUtils.isEmpty(mHint)) {
            binding.searchQrcodeBtn.setVisibility(View.VISIBLE);
            binding.searchVoiceBtn.setVisibility(View.VISIBLE);
            binding.mainHeaderSearchContainer.setHint(mHint);
        }

        // 상단 메인 광고 키워드 Hint처리
        if (TextUtils.isEmpty(mHint)) {
            // An ad keyword is used only when it has a link to open on an empty search; otherwise
            // a banner is loaded asynchronously and setKeywordBanner may set both hint and link
            // later.
            if (!TextUtils.isEmpty(mAdKeyword) && !TextUtils.isEmpty(mAdLink)) {
                binding.mainHeaderSearchContainer.setHint(mAdKeyword);
                // mHint must follow the shown hint, because the delete button restores the hint
                // from it.
                mHint = mAdKeyword;
            } else {
                if (mDataHelper == null) {
                    mDataHelper = new KeywordAdDataHelper(this);
                }
                mDataHelper.loadKeywordContents(this::setKeywordBanner);
            }
        }

        shoppingTrendingKeywordViewModel = new ViewModelProvider(this).get(ShoppingTrendingKeywordViewModel.class);
        shoppingTrendingKeywordViewModel.requestTrendKeywordData();

        // Wires listeners and lists after config_mediumAnimTime milliseconds, once the entry
        // animation has played; until then the adapters and the text watcher do not exist.
        new Handler().postDelayed(() -> {
            init();
            initListView();
        }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    private void init() {
        binding.mainHeaderSearchContainer.requestFocus();
        // Returning false lets the keyboard's own handling of the action continue after the search
        // starts.
        binding.mainHeaderSearchContainer.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                actionSearch();
            }
            return false;
        });
        trendingKeywordDataHelper = new ShoppingTrendingKeywordDataHelper(this);

        binding.searchButton.setOnClickListener(v -> actionSearch());

        binding.searchQrcodeBtn.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
            startActivity(intent);
        });
        binding.searchVoiceBtn.setOnClickListener(view -> {
            // With permission, the dialog opens at once. Without it, a request is made, and
            // onRequestPermissionsResult clicks this button again once access is granted.
            boolean hasPermission = PermissionUtils.permissionCheck(SearchActivity.this, Manifest.permission.RECORD_AUDIO);
            if (hasPermission) {
                SpeechToTextDialog dlg = new SpeechToTextDialog(SearchActivity.this, DefaultDataManager.getInstance(getApplicationContext()).getLanguageType());
                dlg.setSpeechEventListener((event, result) -> {
                    if (event == SpeechConstant.STATE.SUCCESS) {
                        // Setting the text fires the text watcher before goSearch stores the
                        // keyword and closes the screen.
                        binding.mainHeaderSearchContainer.setText(result);
                        binding.mainHeaderSearchContainer.setSelection(result.length());
                        goSearch(result, false);
                    }
                });
                dlg.show();
            } else {
                PermissionUtils.requestPermission(SearchActivity.this, PermissionConstants.REQUEST_AUDIO_CODE, Manifest.permission.RECORD_AUDIO, null);
            }
        });

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.mainHeaderSearchContainer, 0);

        binding.mainHeaderSearchContainer.addTextChangedListener(mSearchTextWatcher);

        // Sets the initial button state from any prefilled text, since the watcher only reacts to
        // later changes.
        if (!TextUtils.isEmpty(binding.mainHeaderSearchContainer.getText())) {
            binding.searchDeleteButton.setVisibility(View.VISIBLE);
            binding.searchQrcodeBtn.setVisibility(View.GONE);
            binding.searchVoiceBtn.setVisibility(View.GONE);
        } else {
            binding.searchDeleteButton.setVisibility(View.GONE);
            binding.searchQrcodeBtn.setVisibility(View.VISIBLE);
            binding.searchVoiceBtn.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(false);

        // 리스트 터치 시 키보드 숨기기.
        binding.recyclerView.setOnTouchListener((v, event) -> {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.mainHeaderSearchContainer.getWindowToken(), 0);
            // Returning false leaves the touch to the list, so scrolling and item taps still work
            // after the keyboard is hidden.
            return false;
        });
        // Default list for an empty box: tapping a recommended or trending keyword searches it
        // through goSearch.
        mDefaultAdapter = new SearchAdapter(this, shoppingTrendingKeywordViewModel, true) {
            @Override
            public void sendKeyword(String keyword) {
                goSearch(keyword, false);
            }

            @Override
            public SectionSearchActivity.Type getType() {
                return SectionSearchActivity.Type.ALL;
            }

            @Override
            public void deleteHistory() {
            }

            @Override
            public OssMallData getOssData() {
                return null;
            }
        };
        // Result list for typed text: a keyword tap searches it, and a URL tap opens that URL and
        // closes the screen.
        mRecyclerAdapter = new SearchResultAdapter(this) {
            @Override
            public void sendKeyword(String keyword) {
                goSearch(keyword, false);
            }

            @Override
            public void moveToUrl(String url) {
                AppUtils.startActivityWithUrl(SearchActivity.this, url);
                finish();
            }

            @Override
            public OssMallData getOssData() {
                return null;
            }
        };

        binding.recyclerView.setAdapter(mDefaultAdapter);
        TrendingKeywordItemListAdapter.addLoadMoreListener(binding.recyclerView, () -> {
            // The loading flag is set before the request so that repeated scroll callbacks during
            // one load ask for only one more page.
            if (shoppingTrendingKeywordViewModel != null && !shoppingTrendingKeywordViewModel.isLoadingMore()) {
                shoppingTrendingKeywordViewModel.setLoadingMore(true);
                mDefaultAdapter.requestMoreTrendingKeyword();
            }
            return null;
        });

        binding.searchDeleteButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(binding.mainHeaderSearchContainer.getText().toString())) {
                // Clearing the text fires the watcher with empty input, which reloads the
                // recommended list and resets the trend list.
                binding.mainHeaderSearchContainer.setText("");
                binding.mainHeaderSearchContainer.setHint(mHint);
                binding.searchQrcodeBtn.setVisibility(View.VISIBLE);
                binding.searchVoiceBtn.setVisibility(View.VISIBLE);
            }
        });

        /* 엑스버튼 - 검색창을 닫고, 이전 액티비티로 이동합니다. */
        (findViewById(R.id.search_cancel_button)).setOnClickListener(v -> {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.mainHeaderSearchContainer.getWindowToken(), 0);
            onBackPressed();
        });
    }

    /**
     * An empty box opens the ad link, when one exists, and closes the screen; with no link it does
     * nothing.
     */
    private void actionSearch() {
        String query = binding.mainHeaderSearchContainer.getText().toString();
        if (TextUtils.isEmpty(query)) {
            if (!TextUtils.isEmpty(mAdLink)) {
                AppUtils.startActivityWithUrl(this, mAdLink);
                finish();
            }
        } else {
            goSearch(query, false);
        }
    }

    /**
     * Builds the history from the comma-separated stored string, reversed so the last stored entry
     * comes first; for example "a,b,c" gives c, b, a. An empty stored string still yields one
     * entry holding an empty keyword.
     */
    private void initListView() {
        mKeywordHistoryList.clear();

        mSearchWords = PreferenceManager.getInstance(getApplicationContext()).getSearchKeyword();

        ArrayList<String> keywords = new ArrayList<>();
        String[] split = mSearchWords.split(",");
        Collections.addAll(keywords, split);
        for (String str : keywords) {
            KeywordData info = new KeywordData();
            info.initKeywords(str, str);
            mKeywordHistoryList.add(info);
        }
        Collections.reverse(mKeywordHistoryList);

        loadRecommandWordList();
    }

    private void loadRecommandWordList() {
        try {
            // Loads the recommended keyword contents as a ContentsLanguageMap keyed by language;
            // exceptions thrown synchronously by the call are printed and the list is not shown.
            ContentsManager.getInstance().getContentsDeserializeObject(
                    this,
                    "ContentsRecommandSearchKeywordInfo2",
                    "Contents_RecommendKeyword.json",
                    ContentsLanguageMap.class,
                    new OnContentsManagerListener() {
                        @Override
                        public <T> void onContentsLoaded(boolean isSuccess, int resultStatus, ContentsLoadData contentsLoadData, T t) {
                            ArrayList<KeywordData> popularKeywords = null;
                            if (t != null) {
                                ContentsLanguageMap languageMap = (ContentsLanguageMap) t;

                                String langCode = LanguageDataHelper.getInstance().getLangCodeForWeb();
                                // getContentsElement returns JsonNull rather than null when no
                                // language matches. Gson turns JsonNull into null, so the list
                                // stays null and an empty list is shown.
                                JsonElement element = languageMap.getContentsElement(langCode);
                                if (element != null) {
                                    Type listType = new TypeToken<ArrayList<KeywordData>>() {
                                    }.getType();
                                    popularKeywords = new Gson().fromJson(element, listType);
                                    if (popularKeywords != null && popularKeywords.size() > 0)
                                        popularKeywords = getDisplayList(popularKeywords);
                                }
                            }

                            // Called on failure too, with null, which showRecommandListView turns
                            // into an empty list.
                            showRecommandListView(popularKeywords);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caps the list at its first 10 entries: 15 keywords give 10, 7 give all 7, and null gives an
     * empty list. Applying it twice gives the same result.
     */
    private ArrayList<KeywordData> getDisplayList(ArrayList<KeywordData> localPopularKeywords) {
        ArrayList<KeywordData> displayList = new ArrayList<>();
        if (localPopularKeywords != null) {
            if (localPopularKeywords.size() >= 10) {
                displayList.addAll(localPopularKeywords.subList(0, 10));
            } else {
                displayList.addAll(localPopularKeywords);
            }
        }
        return displayList;
    }

    protected void showRecommandListView(ArrayList<KeywordData> keywords) {
        // Swaps back to the default adapter only if the result adapter is attached, avoiding a
        // needless reset of the list.
        if (adapterType != AdapterType.DEFAULT) {
            adapterType = AdapterType.DEFAULT;
            binding.recyclerView.setAdapter(mDefaultAdapter);
        }
        mDefaultAdapter.setPopularData(getDisplayList(keywords));
    }

    public void goSearch(String query, Boolean isAdKeyword) {
        // Whitespace-only input is ignored, and a null query would throw here. Ad keywords are
        // searched without being stored in history.
        if (TextUtils.isEmpty(query.trim())) {
            return;
        }
        if (!isAdKeyword) {
            PreferenceManager.getInstance(getApplicationContext()).setSearchKeyword(query.trim());
        }
        moveToGoodsListPage(query.trim());
    }

    private void moveToGoodsListPage(String query) {
        sendResult(query);
    }

    private void sendResult(String query) {
        // Reuses the launching intent, so its original extras go back with the result alongside
        // the new "keyword" extra.
        Intent intent = getIntent();
        intent.putExtra("keyword", query);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Button state follows the untrimmed text. INVISIBLE keeps the buttons' layout space
            // while typing, unlike GONE.
            if (!TextUtils.isEmpty(s)) {
                binding.searchDeleteButton.setVisibility(View.VISIBLE);
                binding.searchQrcodeBtn.setVisibility(View.INVISIBLE);
                binding.searchVoiceBtn.setVisibility(View.INVISIBLE);
            } else {
                binding.searchDeleteButton.setVisibility(View.GONE);
                binding.searchQrcodeBtn.setVisibility(View.VISIBLE);
                binding.searchVoiceBtn.setVisibility(View.VISIBLE);
            }

            // Whitespace-only text counts as empty here: the delete button stays visible, but the
            // recommended list is shown.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                mSearchKeyword = s.toString().trim();

                // AC키워드 정리
                if (isChangedFirstWord(s)) {
                    requestACKeywordBrand(String.valueOf(firstWord));
                }
                requestAcKeywordSearchList(mSearchKeyword);

            } else {
                loadRecommandWordList();
                mDefaultAdapter.resetTrendKeywordList();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Reads the untrimmed text, so a leading space counts as the first character. For example,
     * typing "a" then "ab" returns true, then false.
     */
    private boolean isChangedFirstWord(CharSequence s) {
        if (s.length() > 0) {
            char firstChar = s.charAt(0);
            if (firstWord != firstChar) {
                this.firstWord = firstChar;
                return true;
            }
        }
        return false;
    }


    @SuppressLint("CheckResult")
    private void requestAcKeywordSearchList(String keyword) {
        JsonObject param = new JsonObject();
        param.addProperty("keyword", keyword);
        QooRetrofitClient.getInstance().getCommonApiService()
                .getACKeywordSearch(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Responses flagged with a notice are ignored, leaving the current list as it
                    // is.
                    if (result != null && !result.isExistNotice()) {

                        // 새로운 요청의 결과 반환 전에 사용자가 입력을 지운 경우 데이터 표시안되게 처리
                        if (binding.mainHeaderSearchContainer.getText().length() == 0) {
                            return;
                        }

                        // 최신 입력어에 대한 응답이 아니면 표시하지 않음
                        if (!keyword.equals(mSearchKeyword)) {
                            return;
                        }

                        ArrayList<String> acKeywordList = new ArrayList<>();
                        // A missing keyword list shows an empty result list rather than keeping
                        // the old one.
                        if (result.getKeywordList() != null) {
                            acKeywordList.addAll(result.getKeywordList());
                        }
                        showSearchResultListView(acKeywordList);
                    }
                }, e -> new RetrofitErrorUtil().showNetworkErrorDialog(this));
    }

    @SuppressLint("CheckResult")
    private void requestACKeywordBrand(String firstWord) {
        JsonObject param = new JsonObject();
        param.addProperty("keyword", firstWord);
        QooRetrofitClient.getInstance().getCommonApiService()
                .getACKeywordBrandList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Drops stale replies: if "a" was sent but the box now starts with "b", the
                    // "a" result is ignored. Errors are silently dropped.
                    if (result != null && firstWord.equals(String.valueOf(SearchActivity.this.firstWord))) {
                        mRecyclerAdapter.setBrandData(result);
                    }
                }, e -> {
                });
    }

    protected void showSearchResultListView(ArrayList<String> result) {

        if (mRecyclerAdapter != null) {

            if (adapterType != AdapterType.RESULT) {
                adapterType = AdapterType.RESULT;
                binding.recyclerView.setAdapter(mRecyclerAdapter);
            }

            // The current trimmed keyword is passed along with the suggestions.
            mRecyclerAdapter.setResultData(result, mSearchKeyword);
        }
    }

    /**
     * Switches to the result adapter if needed and puts it in its no-result state.
     */
    protected void hideSearchResultListView() {
        if (mRecyclerAdapter != null) {
            if (adapterType != AdapterType.RESULT) {
                adapterType = AdapterType.RESULT;
                binding.recyclerView.setAdapter(mRecyclerAdapter);
            }
            mRecyclerAdapter.setNoSearchResultData();
        }
    }

    /*
     * ArrayList 중복을 제거합니다.
     */
    private ArrayList<String> getDeduplicatedList(ArrayList<String> list) {
        ArrayList<String> deduplicatedList = new ArrayList<>();

        // The HashSet removes duplicates but does not keep order: ["b","a","b"] gives two items in
        // hash order.
        HashSet<String> set = new HashSet<>(list);
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            deduplicatedList.add(iterator.next());
        }

        return deduplicatedList;
    }

    /**
     * Escapes the query, then adds for each non-empty keyword the index of the escaped query in
     * it, or -1 when there is no match. Empty keywords are skipped, so the list can be shorter
     * than the input. For example, escaped query "sh" with ["shoe","bag"] gives [0,-1].
     */
    private ArrayList<Integer> getSearchHistoryResultPositionList(String query, ArrayList<String> searchKeywordList) {
        ArrayList<Integer> result = new ArrayList<>();
        query = AppUtils.escapeKeyword(query);
        for (String keyword : searchKeywordList) {
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword.matches(".*" + query + ".*")) {
                    result.add(keyword.indexOf(query));
                } else {
                    result.add(-1);
                }
            }
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending Volley requests tagged with this activity, so none complete after it is
        // destroyed.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(SearchActivity.this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // 요청 코드로 어떤 액티비티로 부터 결과가 오는지 확인(관찰대상 액티비티가 무엇인지 판단)합니다.
        switch (requestCode) {
            // Forwards the returned data URI, any "searchHistory" bundle and imagePV to
            // ImageCropActivity, then closes this screen.
            case 12:
                Intent intent = new Intent(getApplicationContext(), ImageCropActivity.class);
                if (data.getData() != null) {
                    intent.setData(data.getData());
                }
                if (data.getExtras() != null && data.getExtras().getParcelable("searchHistory") != null) {
                    intent.putExtra("searchHistory", (Bundle) data.getExtras().getParcelable("searchHistory"));
                }
                if (!TextUtils.isEmpty(imagePV)) {
                    intent.putExtra("imagePV", imagePV);
                }
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Re-clicking opens the voice dialog that was postponed for the permission request, except
        // in the QStyle package.
        if (requestCode == PermissionConstants.REQUEST_AUDIO_CODE && PermissionUtils.verifyPermssions(grantResults) && !AppUtils.isQStylePackage(getApplicationContext())) {
            binding.searchVoiceBtn.callOnClick();
        }
    }

    @Override
    public void recodeReferer(boolean isFinish) {
        // Resets the tracking data and ignores isFinish.
        PreferenceManager.getInstance(getApplicationContext()).setTrackingData("", "");
    }

    private void setKeywordBanner(KeywordBanner response) {
        // A null banner, or one missing a title or link, leaves the current hint and ad link as
        // they are.
        if (response == null) {
            return;
        }

        String title = response.getTitle();
        String keyword = response.getLink();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(keyword)) {
            binding.mainHeaderSearchContainer.setHint(title);
            mHint = title;
            // The banner link becomes the target that actionSearch opens on an empty search.
            mAdLink = keyword;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the exit animation. Every closing path, such as sendResult and URL opens, goes
        // through here and hides the keyboard.
        this.overridePendingTransition(0, 0);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.mainHeaderSearchContainer.getWindowToken(), 0);
    }

}
