/*
 * Builds the autocomplete list from two inputs: the brand set from setBrandData, and the suggested
 * keywords with the typed query from setResultData. Both call filterBrands, which recomputes the
 * shown brands from the full set and the current query, so either input can arrive first.
 * Positions run brands first, then keywords. setNoSearchResultData switches to a single no-result
 * row until the next setResultData. Subclasses decide what a tap does through sendKeyword and
 * moveToUrl, and supply getOssData.
 */
package net.sytador.common.shopping.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import net.sytador.common.R;
import net.sytador.common.jsonentity.ACKeywordBrandResult;
import net.sytador.common.jsonentity.OssMallData;

/**
 * The autocomplete list of the search screen: the brands whose name contains the typed text (a tap
 * opens the brand page), then the keywords the server suggested with the typed part in bold (a tap
 * searches the keyword), or one "no result" row.
 */
public abstract class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_BRAND = 0;
    private static final int VIEW_TYPE_KEYWORD = 1;
    private static final int VIEW_TYPE_NO_RESULT = 2;

    private final Context mContext;
    private final ArrayList<ACKeywordBrandResult> mBrandData = new ArrayList<>();
    /**
     * The brands of mBrandData that match the query, in the same order; rebuilt only by
     * filterBrands.
     */
    private final ArrayList<ACKeywordBrandResult> mShownBrands = new ArrayList<>();
    private final ArrayList<String> mKeywords = new ArrayList<>();
    /**
     * Never null, because setResultData turns a null query into "".
     */
    private String mQuery = "";
    /**
     * While true, the count is one and every position is the no-result row; only setResultData
     * clears it.
     */
    private boolean mNoResult;

    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    public abstract void sendKeyword(String keyword);

    public abstract void moveToUrl(String url);

    public abstract OssMallData getOssData();

    /** The brands for the first typed character; the shown ones are filtered by the typed text. */
    public void setBrandData(ArrayList<ACKeywordBrandResult> brands) {
        mBrandData.clear();
        for (ACKeywordBrandResult brand : brands) {
            // Duplicates are dropped by ACKeywordBrandResult.equals, keeping the first occurrence
            // and its order.
            if (!mBrandData.contains(brand)) mBrandData.add(brand);
        }
        filterBrands();
        notifyDataSetChanged();
    }

    public void setResultData(ArrayList<String> keywords, String query) {
        mKeywords.clear();
        mKeywords.addAll(keywords);
        mQuery = query == null ? "" : query;
        mNoResult = false;
        filterBrands();
        notifyDataSetChanged();
    }

    public void setNoSearchResultData() {
        mKeywords.clear();
        // A later setBrandData refills mShownBrands, but those brands stay hidden while mNoResult
        // is true.
        mShownBrands.clear();
        mNoResult = true;
        notifyDataSetChanged();
    }

    private void filterBrands() {
        mShownBrands.clear();
        // An empty query shows no brands at all.
        if (TextUtils.isEmpty(mQuery)) return;
        // Matching ignores spaces and case on both sides. For example, the query "Blue Sky"
        // becomes "bluesky" and matches a title "BLUE SKY Shop", which becomes "blueskyshop";
        // either the title or the brand name may match.
        String query = mQuery.replace(" ", "").toLowerCase(Locale.ROOT);
        for (ACKeywordBrandResult brand : mBrandData) {
            if (brand.getTitle().replace(" ", "").toLowerCase(Locale.ROOT).contains(query)
                    || brand.getBrandName().replace(" ", "").toLowerCase(Locale.ROOT).contains(query)) {
                mShownBrands.add(brand);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mNoResult) return 1;
        // For example, two shown brands and three keywords give five rows: positions 0–1 are
        // brands and 2–4 are keywords.
        return mShownBrands.size() + mKeywords.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mNoResult) return VIEW_TYPE_NO_RESULT;
        return position < mShownBrands.size() ? VIEW_TYPE_BRAND : VIEW_TYPE_KEYWORD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_search_result_item, parent, false);
        // An empty anonymous subclass, since ViewHolder is abstract; the views are looked up at
        // bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All three row types share one layout, and rows are recycled across types, so every
        // branch resets the label and the click listener.
        TextView text = holder.itemView.findViewById(R.id.search_result_text);
        TextView label = holder.itemView.findViewById(R.id.search_result_label);
        switch (getItemViewType(position)) {
            case VIEW_TYPE_BRAND:
                ACKeywordBrandResult brand = mShownBrands.get(position);
                text.setText(brand.getTitle());
                label.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(v -> moveToUrl(brand.getConnectUrl()));
                break;
            case VIEW_TYPE_KEYWORD:
                // Keywords are offset by the brand count; in the example above, position 2 reads
                // keyword 0.
                String keyword = mKeywords.get(position - mShownBrands.size());
                text.setText(highlight(keyword));
                label.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> sendKeyword(keyword));
                break;
            default:
                text.setText(R.string.search_no_result);
                label.setVisibility(View.GONE);
                // Cleared so a recycled row does not keep an earlier tap action.
                holder.itemView.setOnClickListener(null);
                break;
        }
    }

    private CharSequence highlight(String keyword) {
        SpannableString span = new SpannableString(keyword);
        // The first case-insensitive match is found. For example, the keyword "Red Shoes" with the
        // query "sho" gives 4, so "Sho" is bold. No match or an empty query leaves the text plain.
        int start = TextUtils.isEmpty(mQuery) ? -1 : keyword.toLowerCase(Locale.ROOT).indexOf(mQuery.toLowerCase(Locale.ROOT));
        if (start >= 0) {
            span.setSpan(new StyleSpan(Typeface.BOLD), start, start + mQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
