/*
 * Constructors fill different parts of the search. Every string they or the setters take passes
 * through nonNull, so those fields never hold null. The category path lives in two parallel
 * four-entry arrays indexed group, large, medium and small. The getters turn the lists and filters
 * into the comma- or space-joined strings a request sends. writeToParcel and the Parcel
 * constructor move every field in one fixed order, so the two must change together.
 */
package net.sytador.common.shopping.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of one search (keyword, category path, image, filters, sort), handed between the
 * search screens under the "searchHistory" extra and sent by SearchTotalDataHelper. The category
 * path has four levels: group, large (gdlc), medium (gdmc) and small (gdsc).
 */
public class SearchInfo implements Parcelable {

    /**
     * Bounds every category loop and equals the length of the two category arrays.
     */
    private static final int LEVELS = 4;

    private String groupPosition = "";
    private String keyword = "";
    /**
     * Indexes 0 to 3 are group, large, medium and small. The arrays are final, so their length
     * stays four.
     */
    private final String[] categoryCodes = {"", "", "", ""};
    private final String[] categoryNames = {"", "", "", ""};
    private String filterDelivery = "";
    private String filterSpecialDeals = "";
    private SearchFilterData.BuyerFeedback buyerFeedback = SearchFilterData.BuyerFeedback.ALL;
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * These defaults hold only until the full constructor or a parcel replaces them. In the full
     * constructor, a null partialMatch becomes "", not "on".
     */
    private String partialMatch = "on";
    private String globalYN = "";
    private String shipTo = "";
    private String shipFromNationCode = "";
    private String countryOfOrigin = "";
    private String imageUrl = "";
    private String imagePV = "";
    /**
     * The lists are final; their contents change in place.
     */
    private final ArrayList<String> reSearchKeywords = new ArrayList<>();
    private String sortType = "1";
    private String researchYn = "N";
    private final ArrayList<String> brandNos = new ArrayList<>();
    private final ArrayList<String> classPropertyNos = new ArrayList<>();
    private final ArrayList<String> sellerShopNos = new ArrayList<>();
    private String location = "";
    private boolean checkedOption;
    private boolean initialSearch = true;

    /** A keyword search in the given group. */
    public SearchInfo(String groupPosition, String keyword) {
        this.groupPosition = nonNull(groupPosition);
        // The category path stays all "", and so does every filter.
        this.keyword = nonNull(keyword);
    }

    /** A category search: the large category with its code and shown name. */
    public SearchInfo(String groupPosition, String categoryCode, String categoryName) {
        this.groupPosition = nonNull(groupPosition);
        // Level 0 of the path stays "", and levels 2 and 3 are "" as well.
        setCategoryCode(categoryCode, categoryName);
    }

    /** A category path of up to four levels (group, large, medium, small), e.g. of an image search. */
    public SearchInfo(String[] categoryCodes, String[] categoryNames) {
        // The group position and keyword stay "".
        setCategoryPath(categoryCodes, categoryNames);
    }

    /** A search restored from a results page address. */
    public SearchInfo(String groupPosition, String keyword, String filterDelivery, String filterSpecialDeals,
                      SearchFilterData.BuyerFeedback buyerFeedback, String minPrice, String maxPrice,
                      String partialMatch, String[] categoryCodes, String[] categoryNames, String globalYN,
                      String shipTo, String countryOfOrigin, String imageUrl, List<String> reSearchKeywords,
                      String sortType, String researchYn) {
        this(groupPosition, keyword);
        this.filterDelivery = nonNull(filterDelivery);
        this.filterSpecialDeals = nonNull(filterSpecialDeals);
        // A null buyer feedback falls back to ALL, the no-filter value.
        this.buyerFeedback = buyerFeedback == null ? SearchFilterData.BuyerFeedback.ALL : buyerFeedback;
        this.minPrice = nonNull(minPrice);
        this.maxPrice = nonNull(maxPrice);
        this.partialMatch = nonNull(partialMatch);
        // The whole path is replaced, so any level missing from the arrays becomes "".
        setCategoryPath(categoryCodes, categoryNames);
        this.globalYN = nonNull(globalYN);
        this.shipTo = nonNull(shipTo);
        this.countryOfOrigin = nonNull(countryOfOrigin);
        this.imageUrl = nonNull(imageUrl);
        // A null list leaves the re-search keywords empty.
        if (reSearchKeywords != null) this.reSearchKeywords.addAll(reSearchKeywords);
        this.sortType = nonNull(sortType);
        this.researchYn = nonNull(researchYn);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private void setCategoryPath(String[] codes, String[] names) {
        for (int i = 0; i < LEVELS; i++) {
            // Short or null arrays are padded with "" and extra entries are ignored; e.g. {"g",
            // "100"} becomes {"g", "100", "", ""}.
            categoryCodes[i] = codes != null && i < codes.length ? nonNull(codes[i]) : "";
            categoryNames[i] = names != null && i < names.length ? nonNull(names[i]) : "";
        }
    }

    /** Sets the large category; the medium and small levels below it are cleared. */
    public void setCategoryCode(String code, String name) {
        // Level 0, the group, is left as it was.
        categoryCodes[1] = nonNull(code);
        categoryNames[1] = nonNull(name);
        for (int i = 2; i < LEVELS; i++) {
            categoryCodes[i] = "";
            categoryNames[i] = "";
        }
    }

    public void setSearchInput(String keyword) {
        this.keyword = nonNull(keyword);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = nonNull(imageUrl);
    }

    public void setImagePV(String imagePV) {
        this.imagePV = nonNull(imagePV);
    }

    /** Adds a classification property to the filter, or removes it when it is there already. */
    public void toggleClassProperty(String categorySpecificNo) {
        // Null or empty numbers are ignored.
        if (TextUtils.isEmpty(categorySpecificNo)) return;
        // remove returns false when the number is absent, so one call adds the number and a second
        // call with the same number takes it out. Duplicates cannot build up this way.
        if (!classPropertyNos.remove(categorySpecificNo)) classPropertyNos.add(categorySpecificNo);
    }

    public String getKeyword() { return keyword; }
    public String getImageUrl() { return imageUrl; }
    /**
     * level must be 0 to 3, or the array access throws.
     */
    public String getCategoryName(int level) { return categoryNames[level]; }
    public String getGdlcCode() { return categoryCodes[1]; }
    public String getGdmcCode() { return categoryCodes[2]; }
    public String getGdscCode() { return categoryCodes[3]; }
    public String getShipTo() { return shipTo; }
    public String getShipFromNationCode() { return shipFromNationCode; }
    public String getCountryOfOrigin() { return countryOfOrigin; }
    public String getMinPrice() { return minPrice; }
    public String getMaxPrice() { return maxPrice; }
    public String getSortType() { return sortType; }
    public boolean isCheckedOption() { return checkedOption; }
    public boolean isInitialSearch() { return initialSearch; }

    /** The keyword the total search sends: the keyword, never null. */
    public String getKeywordBySearchTotal() {
        // Surrounding spaces are removed; e.g. " shoes " sends "shoes".
        return keyword.trim();
    }

    /** The re-search keywords, space-joined; empty unless a re-search is on ("Y"). */
    public String getReSearchKeyword() {
        // The flag is matched case-insensitively; e.g. "y" with [red, wool] gives "red wool".
        return "Y".equalsIgnoreCase(researchYn) ? TextUtils.join(" ", reSearchKeywords) : "";
    }

    /** Delivery, special-deal and buyer-feedback filters, comma-joined without empty ones. */
    public String getSearchFilter() {
        List<String> filters = new ArrayList<>();
        // Each empty filter is left out. For example, delivery "a" with no special deals and
        // feedback ALL gives "a", and three non-empty values give "a,b,c".
        for (String filter : new String[]{filterDelivery, filterSpecialDeals, buyerFeedback.getCode()}) {
            if (!TextUtils.isEmpty(filter)) filters.add(filter);
        }
        return TextUtils.join(",", filters);
    }

    /**
     * An empty list joins to "".
     */
    public String getBrandNoListString() { return TextUtils.join(",", brandNos); }
    public String getClassPropertyNoToString() { return TextUtils.join(",", classPropertyNos); }
    public String getSellerShopNoListString() { return TextUtils.join(",", sellerShopNos); }
    public String getLocationToString() { return location; }

    protected SearchInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Any shift here misreads
        // every later field.
        groupPosition = in.readString();
        keyword = in.readString();
        // readStringArray fills the existing arrays and needs the written length to match. Both
        // sides use the fixed four-entry arrays.
        in.readStringArray(categoryCodes);
        in.readStringArray(categoryNames);
        filterDelivery = in.readString();
        filterSpecialDeals = in.readString();
        // The enum is restored from the name that writeToParcel writes.
        buyerFeedback = SearchFilterData.BuyerFeedback.valueOf(in.readString());
        minPrice = in.readString();
        maxPrice = in.readString();
        partialMatch = in.readString();
        globalYN = in.readString();
        shipTo = in.readString();
        shipFromNationCode = in.readString();
        countryOfOrigin = in.readString();
        imageUrl = in.readString();
        imagePV = in.readString();
        // readStringList fills the existing final list.
        in.readStringList(reSearchKeywords);
        sortType = in.readString();
        researchYn = in.readString();
        in.readStringList(brandNos);
        in.readStringList(classPropertyNos);
        in.readStringList(sellerShopNos);
        location = in.readString();
        // Booleans travel as 1 or 0.
        checkedOption = in.readInt() == 1;
        initialSearch = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupPosition);
        dest.writeString(keyword);
        dest.writeStringArray(categoryCodes);
        dest.writeStringArray(categoryNames);
        dest.writeString(filterDelivery);
        dest.writeString(filterSpecialDeals);
        dest.writeString(buyerFeedback.name());
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeString(partialMatch);
        dest.writeString(globalYN);
        dest.writeString(shipTo);
        dest.writeString(shipFromNationCode);
        dest.writeString(countryOfOrigin);
        dest.writeString(imageUrl);
        dest.writeString(imagePV);
        dest.writeStringList(reSearchKeywords);
        dest.writeString(sortType);
        dest.writeString(researchYn);
        dest.writeStringList(brandNos);
        dest.writeStringList(classPropertyNos);
        dest.writeStringList(sellerShopNos);
        dest.writeString(location);
        dest.writeInt(checkedOption ? 1 : 0);
        dest.writeInt(initialSearch ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    /**
     * Android rebuilds SearchInfo objects from a parcel through this creator.
     */
    public static final Creator<SearchInfo> CREATOR = new Creator<SearchInfo>() {
        @Override
        public SearchInfo createFromParcel(Parcel in) {
            return new SearchInfo(in);
        }

        @Override
        public SearchInfo[] newArray(int size) {
            return new SearchInfo[size];
        }
    };
}
