/*
 * Reads the search type, hint and prefilled keyword from the starting intent. It then runs search
 * on the keyboard's search action, an Enter key press or the search button. search saves the
 * keyword with its type and finishes with RESULT_OK. The result carries either the plain keyword
 * or a section address built by SearchParams.
 */
package net.sytador.common.shopping.main.section.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.sytador.common.R;
import net.sytador.common.shopping.main.section.SearchParams;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.database.PreferenceManager;

/**
 * Keyword input for a section of the site (a shop, a deal page, a mall). Started for result 99 by
 * the web header: a shop search or a "webSearch" request answers the keyword under "webSearch"
 * (searched inside the page), every other section answers "sectionSearchInfo", the parameters
 * SectionResultActivity searches with.
 */
public class SectionSearchActivity extends Activity {

    public enum Type {
        ALL, OSS_MALL, BRAND_SHOP, SELLER_SHOP, DAILY_DEAL, GROUP_BUY, TIME_SALE, CLEAR_ALL
    }

    /** Head of the "sectionSearchInfo" answer; only its parameters are read. */
    public static final String SECTION_SEARCH_HEADER = "section://search";

    private EditText mSearchEdit;
    /**
     * Stays ALL when the "searchType" extra is missing or is not a Type.
     */
    private Type mType = Type.ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_section_search);
        mSearchEdit = findViewById(R.id.section_search_edit);

        Intent intent = getIntent();
        if (intent.getSerializableExtra("searchType") instanceof Type) {
            mType = (Type) intent.getSerializableExtra("searchType");
        }
        String hint = intent.getStringExtra("hint");
        if (TextUtils.isEmpty(hint)) {
            // Without a hint extra, the hint is built from "startPage", using "" when that extra
            // is missing.
            hint = getString(R.string.section_search_hint, nullToEmpty(intent.getStringExtra("startPage")));
        }
        mSearchEdit.setHint(hint);
        String keyword = intent.getStringExtra("sectionKeyword");
        if (!TextUtils.isEmpty(keyword)) {
            mSearchEdit.setText(keyword);
            // The cursor is placed after the prefilled keyword.
            mSearchEdit.setSelection(keyword.length());
        }
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Soft-keyboard actions can arrive with a null event. A hardware Enter counts only on
            // key down, so one press searches once instead of on both down and up.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.section_search_button).setOnClickListener(v -> search(mSearchEdit.getText().toString().trim()));
    }

    private void search(String keyword) {
        Intent intent = getIntent();
        // An empty keyword never finishes with a result. The screen stays open unless an ad link
        // is opened.
        if (TextUtils.isEmpty(keyword)) {
            // An empty search over an advertised hint opens the advert.
            String adLink = intent.getStringExtra("adLink");
            if (!TextUtils.isEmpty(adLink)) {
                AppUtils.startActivityWithUrl(this, adLink);
                finish();
            }
            return;
        }
        PreferenceManager.getInstance(this).setSearchKeyword(keyword, mType, "");

        Intent result = new Intent();
        // Seller and brand shops always answer with a plain keyword, whatever the "webSearch"
        // extra says.
        if (intent.getBooleanExtra("webSearch", false) || mType == Type.SELLER_SHOP || mType == Type.BRAND_SHOP) {
            result.putExtra("webSearch", keyword);
        } else {
            SearchParams params = new SearchParams(keyword, intent.getStringExtra("startPage"), intent.getStringExtra("pageType"));
            // startPage and pageType pass through unchanged from the starting intent.
            result.putExtra("sectionSearchInfo", params.getUri(SECTION_SEARCH_HEADER));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
