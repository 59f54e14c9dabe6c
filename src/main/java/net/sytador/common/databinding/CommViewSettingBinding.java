/*
 * Gives typed access to the settings layout, whose ScrollView root contains forty required
 * descendant views, one public field per view. Both inflate overloads build the tree from the
 * layout and pass its root to bind. bind looks up each view by id in a fixed order and stops at
 * the first one that is absent. On success the private constructor receives every view at once, so
 * a binding never exists with a null field. On failure bind throws a NullPointerException carrying
 * the missing id's resource name, and the root ScrollView itself is stored twice, as rootView and
 * as settingScroll.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Instances are fixed holders: every field is final and set once in the private constructor, and
 * bind is the only way to get one.
 */
public final class CommViewSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot(); bind passes the one cast root for both this field and settingScroll,
     * so the two always refer to the same ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound from R.id.affiliate_code_view, lookup 1 of 40 in bind; when it is missing, bind
     * reports it without searching for any other view.
     */
    @NonNull
    public final RelativeLayout affiliateCodeView;

    /**
     * Bound from R.id.affiliate_open_btn, lookup 2, which runs only after affiliate_code_view has
     * been found.
     */
    @NonNull
    public final Button affiliateOpenBtn;

    /**
     * Bound from R.id.attendance_promotion_notification_layout, lookup 3; the view found under
     * that id must be a RelativeLayout, or the typed assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout attendancePromotionNotificationLayout;

    /**
     * Bound from R.id.clear_certification_btn, lookup 4; it is one of the thirteen Button fields.
     */
    @NonNull
    public final Button clearCertificationBtn;

    /**
     * Bound from R.id.close_developer_mode, lookup 5; despite the name it holds a Button, as its
     * declared type shows.
     */
    @NonNull
    public final Button closeDeveloperMode;

    /**
     * Bound from R.id.cookie_check_btn, lookup 6.
     */
    @NonNull
    public final Button cookieCheckBtn;

    /**
     * Bound from R.id.cookie_view, lookup 7; it is searched for only once the six lookups before
     * it have returned views.
     */
    @NonNull
    public final RelativeLayout cookieView;

    /**
     * Bound from R.id.country_layout, lookup 8.
     */
    @NonNull
    public final RelativeLayout countryLayout;

    /**
     * Bound from R.id.current_version_text, lookup 9; it is looked up before curreny_layout
     * because the lookup order follows the field names alphabetically.
     */
    @NonNull
    public final TextView currentVersionText;

    /**
     * Bound from R.id.curreny_layout, lookup 10; the field name matches the id exactly, and bind
     * relies on the layout using that same id.
     */
    @NonNull
    public final RelativeLayout currenyLayout;

    /**
     * Bound from R.id.hidden_developer_mode_off, lookup 11; it is a separate view from
     * hiddenDeveloperModeOn, and both must be present.
     */
    @NonNull
    public final RelativeLayout hiddenDeveloperModeOff;

    /**
     * Bound from R.id.hidden_developer_mode_on, lookup 12.
     */
    @NonNull
    public final RelativeLayout hiddenDeveloperModeOn;

    /**
     * Bound from R.id.hidden_developer_mode_text, lookup 13.
     */
    @NonNull
    public final TextView hiddenDeveloperModeText;

    /**
     * Bound from R.id.log_check_view, lookup 14.
     */
    @NonNull
    public final RelativeLayout logCheckView;

    /**
     * Bound from R.id.seller_shop_promotion_notification_layout, lookup 15.
     */
    @NonNull
    public final RelativeLayout sellerShopPromotionNotificationLayout;

    /**
     * Bound from R.id.setting_attendance_promo_push_check, lookup 16, the first of the three
     * CheckBox lookups.
     */
    @NonNull
    public final CheckBox settingAttendancePromoPushCheck;

    /**
     * Bound from R.id.setting_cache_clear_btn, lookup 17.
     */
    @NonNull
    public final Button settingCacheClearBtn;

    /**
     * Bound from R.id.setting_country_change_btn, lookup 18.
     */
    @NonNull
    public final Button settingCountryChangeBtn;

    /**
     * Bound from R.id.setting_country_text, lookup 19; it is distinct from settingTitleCountry,
     * which has its own id and is looked up much later, at position 33.
     */
    @NonNull
    public final TextView settingCountryText;

    /**
     * Bound from R.id.setting_currency_change_btn, lookup 20.
     */
    @NonNull
    public final Button settingCurrencyChangeBtn;

    /**
     * Bound from R.id.setting_currency_text, lookup 21.
     */
    @NonNull
    public final TextView settingCurrencyText;

    /**
     * Bound from R.id.setting_developer_mode, lookup 22; it is a Button, unlike the
     * hidden_developer_mode layouts above.
     */
    @NonNull
    public final Button settingDeveloperMode;

    /**
     * Bound from R.id.setting_history_clear_btn, lookup 23.
     */
    @NonNull
    public final Button settingHistoryClearBtn;

    /**
     * Bound from R.id.setting_language_change_btn, lookup 24.
     */
    @NonNull
    public final Button settingLanguageChangeBtn;

    /**
     * Bound from R.id.setting_language_text, lookup 25.
     */
    @NonNull
    public final TextView settingLanguageText;

    /**
     * Bound from R.id.setting_latest_setting_relative, lookup 26.
     */
    @NonNull
    public final RelativeLayout settingLatestSettingRelative;

    /**
     * Bound from R.id.setting_license_show_btn, lookup 27.
     */
    @NonNull
    public final Button settingLicenseShowBtn;

    /**
     * Bound from R.id.setting_license_text, lookup 28.
     */
    @NonNull
    public final TextView settingLicenseText;

    /**
     * Bound from R.id.setting_promo_push_check, lookup 29, the last lookup that runs before the
     * root is cast to ScrollView.
     */
    @NonNull
    public final CheckBox settingPromoPushCheck;

    /**
     * Not looked up by id: bind sets it by casting the root itself, so it is the same object that
     * getRoot() returns.
     */
    @NonNull
    public final ScrollView settingScroll;

    /**
     * Bound from R.id.setting_sellershop_promo_push_check, lookup 30, the first lookup after the
     * root cast.
     */
    @NonNull
    public final CheckBox settingSellershopPromoPushCheck;

    /**
     * Bound from R.id.setting_ship_to_change_btn, lookup 31.
     */
    @NonNull
    public final Button settingShipToChangeBtn;

    /**
     * Bound from R.id.setting_ship_to_text, lookup 32.
     */
    @NonNull
    public final TextView settingShipToText;

    /**
     * Bound from R.id.setting_title_country, lookup 33.
     */
    @NonNull
    public final TextView settingTitleCountry;

    /**
     * Bound from R.id.setting_title_curreny, lookup 34.
     */
    @NonNull
    public final TextView settingTitleCurreny;

    /**
     * Bound from R.id.setting_title_shipto, lookup 35.
     */
    @NonNull
    public final TextView settingTitleShipto;

    /**
     * Bound from R.id.shipto_layout, lookup 36.
     */
    @NonNull
    public final RelativeLayout shiptoLayout;

    /**
     * Bound from R.id.trace_path_btn, lookup 37.
     */
    @NonNull
    public final Button tracePathBtn;

    /**
     * Bound from R.id.trace_progress, lookup 38; it is the only ProgressBar field, so a view of
     * another class under this id fails the typed assignment in bind.
     */
    @NonNull
    public final ProgressBar traceProgress;

    /**
     * Bound from R.id.txt_setting_promo_push_title, lookup 39.
     */
    @NonNull
    public final TextView txtSettingPromoPushTitle;

    /**
     * Bound from R.id.version_info, lookup 40, the last one; the binding is built only after it is
     * found.
     */
    @NonNull
    public final TextView versionInfo;

    /**
     * Private, so bind is the only caller; parameters follow the field declaration order, and
     * rootView and settingScroll receive the same ScrollView.
     */
    private CommViewSettingBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout affiliateCodeView,
            @NonNull Button affiliateOpenBtn,
            @NonNull RelativeLayout attendancePromotionNotificationLayout,
            @NonNull Button clearCertificationBtn, @NonNull Button closeDeveloperMode,
            @NonNull Button cookieCheckBtn, @NonNull RelativeLayout cookieView,
            @NonNull RelativeLayout countryLayout, @NonNull TextView currentVersionText,
            @NonNull RelativeLayout currenyLayout, @NonNull RelativeLayout hiddenDeveloperModeOff,
            @NonNull RelativeLayout hiddenDeveloperModeOn,
            @NonNull TextView hiddenDeveloperModeText, @NonNull RelativeLayout logCheckView,
            @NonNull RelativeLayout sellerShopPromotionNotificationLayout,
            @NonNull CheckBox settingAttendancePromoPushCheck,
            @NonNull Button settingCacheClearBtn, @NonNull Button settingCountryChangeBtn,
            @NonNull TextView settingCountryText, @NonNull Button settingCurrencyChangeBtn,
            @NonNull TextView settingCurrencyText, @NonNull Button settingDeveloperMode,
            @NonNull Button settingHistoryClearBtn, @NonNull Button settingLanguageChangeBtn,
            @NonNull TextView settingLanguageText,
            @NonNull RelativeLayout settingLatestSettingRelative,
            @NonNull Button settingLicenseShowBtn, @NonNull TextView settingLicenseText,
            @NonNull CheckBox settingPromoPushCheck, @NonNull ScrollView settingScroll,
            @NonNull CheckBox settingSellershopPromoPushCheck,
            @NonNull Button settingShipToChangeBtn, @NonNull TextView settingShipToText,
            @NonNull TextView settingTitleCountry, @NonNull TextView settingTitleCurreny,
            @NonNull TextView settingTitleShipto, @NonNull RelativeLayout shiptoLayout,
            @NonNull Button tracePathBtn, @NonNull ProgressBar traceProgress,
            @NonNull TextView txtSettingPromoPushTitle, @NonNull TextView versionInfo) {
        // These are plain stores with no null checks; the non-null guarantee comes entirely from
        // bind having verified every view before calling here.
        this.rootView = rootView;
        this.affiliateCodeView = affiliateCodeView;
        this.affiliateOpenBtn = affiliateOpenBtn;
        this.attendancePromotionNotificationLayout = attendancePromotionNotificationLayout;
        this.clearCertificationBtn = clearCertificationBtn;
        this.closeDeveloperMode = closeDeveloperMode;
        this.cookieCheckBtn = cookieCheckBtn;
        this.cookieView = cookieView;
        this.countryLayout = countryLayout;
        this.currentVersionText = currentVersionText;
        this.currenyLayout = currenyLayout;
        this.hiddenDeveloperModeOff = hiddenDeveloperModeOff;
        this.hiddenDeveloperModeOn = hiddenDeveloperModeOn;
        this.hiddenDeveloperModeText = hiddenDeveloperModeText;
        this.logCheckView = logCheckView;
        this.sellerShopPromotionNotificationLayout = sellerShopPromotionNotificationLayout;
        this.settingAttendancePromoPushCheck = settingAttendancePromoPushCheck;
        this.settingCacheClearBtn = settingCacheClearBtn;
        this.settingCountryChangeBtn = settingCountryChangeBtn;
        this.settingCountryText = settingCountryText;
        this.settingCurrencyChangeBtn = settingCurrencyChangeBtn;
        this.settingCurrencyText = settingCurrencyText;
        this.settingDeveloperMode = settingDeveloperMode;
        this.settingHistoryClearBtn = settingHistoryClearBtn;
        this.settingLanguageChangeBtn = settingLanguageChangeBtn;
        this.settingLanguageText = settingLanguageText;
        this.settingLatestSettingRelative = settingLatestSettingRelative;
        this.settingLicenseShowBtn = settingLicenseShowBtn;
        this.settingLicenseText = settingLicenseText;
        this.settingPromoPushCheck = settingPromoPushCheck;
        this.settingScroll = settingScroll;
        this.settingSellershopPromoPushCheck = settingSellershopPromoPushCheck;
        this.settingShipToChangeBtn = settingShipToChangeBtn;
        this.settingShipToText = settingShipToText;
        this.settingTitleCountry = settingTitleCountry;
        this.settingTitleCurreny = settingTitleCurreny;
        this.settingTitleShipto = settingTitleShipto;
        this.shiptoLayout = shiptoLayout;
        this.tracePathBtn = tracePathBtn;
        this.traceProgress = traceProgress;
        this.txtSettingPromoPushTitle = txtSettingPromoPushTitle;
        this.versionInfo = versionInfo;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers can use scrolling methods
     * without a cast; it returns the same object as settingScroll.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root stays detached and its
     * layout params are not resolved against any container.
     */
    @NonNull
    public static CommViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewSettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is always false here, even when attaching; parent is still passed so the root
        // gets layout params generated for it, and addView below does the actual attach.
        View root = inflater.inflate(R.layout.comm_view_setting, parent, false);
        // A true attachToParent with a null parent ends in a NullPointerException at addView,
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so when an id is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * The root must be a ScrollView containing all forty ids; the first absent id, in field-name
     * order, decides the exception message.
     */
    @NonNull
    public static CommViewSettingBinding bind(@NonNull View rootView) {
        // Assigned on every failing path before control reaches the throw; the success path
        // returns from inside the block, so id is never read then.
        int id;
        // Each failing level assigns id and breaks out of this block, so all forty failure cases
        // share the one throw after it.
        missingId:
        {
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when the id is absent; the generic result is cast to the declared type on
            // assignment.
            RelativeLayout affiliateCodeView = ViewBindings.findChildViewById(rootView, R.id.affiliate_code_view);
            if (affiliateCodeView != null) {
                // Each lookup sits inside the success branch of the one before it, so lookup n
                // runs only after lookups 1 through n-1 have all returned views.
                Button affiliateOpenBtn = ViewBindings.findChildViewById(rootView, R.id.affiliate_open_btn);
                if (affiliateOpenBtn != null) {
                    RelativeLayout attendancePromotionNotificationLayout = ViewBindings.findChildViewById(rootView, R.id.attendance_promotion_notification_layout);
                    if (attendancePromotionNotificationLayout != null) {
                        Button clearCertificationBtn = ViewBindings.findChildViewById(rootView, R.id.clear_certification_btn);
                        if (clearCertificationBtn != null) {
                            Button closeDeveloperMode = ViewBindings.findChildViewById(rootView, R.id.close_developer_mode);
                            if (closeDeveloperMode != null) {
                                Button cookieCheckBtn = ViewBindings.findChildViewById(rootView, R.id.cookie_check_btn);
                                if (cookieCheckBtn != null) {
                                    RelativeLayout cookieView = ViewBindings.findChildViewById(rootView, R.id.cookie_view);
                                    if (cookieView != null) {
                                        RelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, R.id.country_layout);
                                        if (countryLayout != null) {
                                            TextView currentVersionText = ViewBindings.findChildViewById(rootView, R.id.current_version_text);
                                            if (currentVersionText != null) {
                                                // Lookup 10 follows current_version_text because the
                                                // order tracks field names alphabetically, not the
                                                // views' positions in the layout.
                                                RelativeLayout currenyLayout = ViewBindings.findChildViewById(rootView, R.id.curreny_layout);
                                                if (currenyLayout != null) {
                                                    RelativeLayout hiddenDeveloperModeOff = ViewBindings.findChildViewById(rootView, R.id.hidden_developer_mode_off);
                                                    if (hiddenDeveloperModeOff != null) {
                                                        RelativeLayout hiddenDeveloperModeOn = ViewBindings.findChildViewById(rootView, R.id.hidden_developer_mode_on);
                                                        if (hiddenDeveloperModeOn != null) {
                                                            TextView hiddenDeveloperModeText = ViewBindings.findChildViewById(rootView, R.id.hidden_developer_mode_text);
                                                            if (hiddenDeveloperModeText != null) {
                                                                RelativeLayout logCheckView = ViewBindings.findChildViewById(rootView, R.id.log_check_view);
                                                                if (logCheckView != null) {
                                                                    RelativeLayout sellerShopPromotionNotificationLayout = ViewBindings.findChildViewById(rootView, R.id.seller_shop_promotion_notification_layout);
                                                                    if (sellerShopPromotionNotificationLayout != null) {
                                                                        // Lookup 16; the CheckBox type means that a view of
                                                                        // another class carrying this id makes the
                                                                        // assignment throw ClassCastException rather than
                                                                        // return null.
                                                                        CheckBox settingAttendancePromoPushCheck = ViewBindings.findChildViewById(rootView, R.id.setting_attendance_promo_push_check);
                                                                        if (settingAttendancePromoPushCheck != null) {
                                                                            Button settingCacheClearBtn = ViewBindings.findChildViewById(rootView, R.id.setting_cache_clear_btn);
                                                                            if (settingCacheClearBtn != null) {
                                                                                Button settingCountryChangeBtn = ViewBindings.findChildViewById(rootView, R.id.setting_country_change_btn);
                                                                                if (settingCountryChangeBtn != null) {
                                                                                    TextView settingCountryText = ViewBindings.findChildViewById(rootView, R.id.setting_country_text);
                                                                                    if (settingCountryText != null) {
                                                                                        Button settingCurrencyChangeBtn = ViewBindings.findChildViewById(rootView, R.id.setting_currency_change_btn);
                                                                                        if (settingCurrencyChangeBtn != null) {
                                                                                            TextView settingCurrencyText = ViewBindings.findChildViewById(rootView, R.id.setting_currency_text);
                                                                                            if (settingCurrencyText != null) {
                                                                                                Button settingDeveloperMode = ViewBindings.findChildViewById(rootView, R.id.setting_developer_mode);
                                                                                                if (settingDeveloperMode != null) {
                                                                                                    Button settingHistoryClearBtn = ViewBindings.findChildViewById(rootView, R.id.setting_history_clear_btn);
                                                                                                    if (settingHistoryClearBtn != null) {
                                                                                                        Button settingLanguageChangeBtn = ViewBindings.findChildViewById(rootView, R.id.setting_language_change_btn);
                                                                                                        if (settingLanguageChangeBtn != null) {
                                                                                                            TextView settingLanguageText = ViewBindings.findChildViewById(rootView, R.id.setting_language_text);
                                                                                                            if (settingLanguageText != null) {
                                                                                                                RelativeLayout settingLatestSettingRelative = ViewBindings.findChildViewById(rootView, R.id.setting_latest_setting_relative);
                                                                                                                if (settingLatestSettingRelative != null) {
                                                                                                                    Button settingLicenseShowBtn = ViewBindings.findChildViewById(rootView, R.id.setting_license_show_btn);
                                                                                                                    if (settingLicenseShowBtn != null) {
                                                                                                                        TextView settingLicenseText = ViewBindings.findChildViewById(rootView, R.id.setting_license_text);
                                                                                                                        if (settingLicenseText != null) {
                                                                                                                            // Lookup 29; if it succeeds, the root cast on the
                                                                                                                            // next line runs before any further search.
                                                                                                                            CheckBox settingPromoPushCheck = ViewBindings.findChildViewById(rootView, R.id.setting_promo_push_check);
                                                                                                                            if (settingPromoPushCheck != null) {
                                                                                                                                // Not a lookup: the root itself is cast here,
                                                                                                                                // between lookups 29 and 30. A root of another type
                                                                                                                                // therefore fails with ClassCastException only after
                                                                                                                                // the first 29 views were found, while an earlier
                                                                                                                                // missing view gives its NullPointerException first.
                                                                                                                                ScrollView settingScroll = (ScrollView) rootView;
                                                                                                                                // Lookup 30; from here on, a failure leaves
                                                                                                                                // settingScroll already cast but unused.
                                                                                                                                CheckBox settingSellershopPromoPushCheck = ViewBindings.findChildViewById(rootView, R.id.setting_sellershop_promo_push_check);
                                                                                                                                if (settingSellershopPromoPushCheck != null) {
                                                                                                                                    Button settingShipToChangeBtn = ViewBindings.findChildViewById(rootView, R.id.setting_ship_to_change_btn);
                                                                                                                                    if (settingShipToChangeBtn != null) {
                                                                                                                                        TextView settingShipToText = ViewBindings.findChildViewById(rootView, R.id.setting_ship_to_text);
                                                                                                                                        if (settingShipToText != null) {
                                                                                                                                            TextView settingTitleCountry = ViewBindings.findChildViewById(rootView, R.id.setting_title_country);
                                                                                                                                            if (settingTitleCountry != null) {
                                                                                                                                                TextView settingTitleCurreny = ViewBindings.findChildViewById(rootView, R.id.setting_title_curreny);
                                                                                                                                                if (settingTitleCurreny != null) {
                                                                                                                                                    TextView settingTitleShipto = ViewBindings.findChildViewById(rootView, R.id.setting_title_shipto);
                                                                                                                                                    if (settingTitleShipto != null) {
                                                                                                                                                        RelativeLayout shiptoLayout = ViewBindings.findChildViewById(rootView, R.id.shipto_layout);
                                                                                                                                                        if (shiptoLayout != null) {
                                                                                                                                                            Button tracePathBtn = ViewBindings.findChildViewById(rootView, R.id.trace_path_btn);
                                                                                                                                                            if (tracePathBtn != null) {
                                                                                                                                                                // Lookup 38, the only ProgressBar lookup.
                                                                                                                                                                ProgressBar traceProgress = ViewBindings.findChildViewById(rootView, R.id.trace_progress);
                                                                                                                                                                if (traceProgress != null) {
                                                                                                                                                                    TextView txtSettingPromoPushTitle = ViewBindings.findChildViewById(rootView, R.id.txt_setting_promo_push_title);
                                                                                                                                                                    if (txtSettingPromoPushTitle != null) {
                                                                                                                                                                        // Final lookup, number 40; only if it also succeeds
                                                                                                                                                                        // does bind construct the binding.
                                                                                                                                                                        TextView versionInfo = ViewBindings.findChildViewById(rootView, R.id.version_info);
                                                                                                                                                                        if (versionInfo != null) {
                                                                                                                                                                            // Arguments follow the constructor's parameter
                                                                                                                                                                            // order; settingScroll is passed twice, first as the
                                                                                                                                                                            // root and later in its alphabetical slot as the
                                                                                                                                                                            // settingScroll field.
                                                                                                                                                                            return new CommViewSettingBinding(
                                                                                                                                                                                    settingScroll, affiliateCodeView,
                                                                                                                                                                                    affiliateOpenBtn,
                                                                                                                                                                                    attendancePromotionNotificationLayout,
                                                                                                                                                                                    clearCertificationBtn,
                                                                                                                                                                                    closeDeveloperMode, cookieCheckBtn,
                                                                                                                                                                                    cookieView, countryLayout,
                                                                                                                                                                                    currentVersionText, currenyLayout,
                                                                                                                                                                                    hiddenDeveloperModeOff,
                                                                                                                                                                                    hiddenDeveloperModeOn,
                                                                                                                                                                                    hiddenDeveloperModeText, logCheckView,
                                                                                                                                                                                    sellerShopPromotionNotificationLayout,
                                                                                                                                                                                    settingAttendancePromoPushCheck,
                                                                                                                                                                                    settingCacheClearBtn,
                                                                                                                                                                                    settingCountryChangeBtn,
                                                                                                                                                                                    settingCountryText,
                                                                                                                                                                                    settingCurrencyChangeBtn,
                                                                                                                                                                                    settingCurrencyText, settingDeveloperMode,
                                                                                                                                                                                    settingHistoryClearBtn,
                                                                                                                                                                                    settingLanguageChangeBtn,
                                                                                                                                                                                    settingLanguageText,
                                                                                                                                                                                    settingLatestSettingRelative,
                                                                                                                                                                                    settingLicenseShowBtn,
                                                                                                                                                                                    settingLicenseText, settingPromoPushCheck,
                                                                                                                                                                                    settingScroll,
                                                                                                                                                                                    settingSellershopPromoPushCheck,
                                                                                                                                                                                    settingShipToChangeBtn,
                                                                                                                                                                                    settingShipToText, settingTitleCountry,
                                                                                                                                                                                    settingTitleCurreny,
                                                                                                                                                                                    settingTitleShipto, shiptoLayout,
                                                                                                                                                                                    tracePathBtn, traceProgress,
                                                                                                                                                                                    txtSettingPromoPushTitle, versionInfo);
                                                                                                                                                                        }
                                                                                                                                                                        // All 39 earlier lookups succeeded and only
                                                                                                                                                                        // version_info was missing. The break is required:
                                                                                                                                                                        // without it, control would fall out of each
                                                                                                                                                                        // enclosing if and every outer assignment would
                                                                                                                                                                        // overwrite id, down to affiliate_code_view.
                                                                                                                                                                        id = R.id.version_info;
                                                                                                                                                                        break missingId;
                                                                                                                                                                    }
                                                                                                                                                                    // Reached when lookup 39 fails; version_info is
                                                                                                                                                                    // never searched, so when several views are missing
                                                                                                                                                                    // only the first in order is reported.
                                                                                                                                                                    id = R.id.txt_setting_promo_push_title;
                                                                                                                                                                    break missingId;
                                                                                                                                                                }
                                                                                                                                                                // Lookup 38 failed; the message names
                                                                                                                                                                // trace_progress, even if trace_path_btn is also
                                                                                                                                                                // wrong in some way not yet checked.
                                                                                                                                                                id = R.id.trace_progress;
                                                                                                                                                                break missingId;
                                                                                                                                                            }
                                                                                                                                                            // Lookup 37 failed.
                                                                                                                                                            id = R.id.trace_path_btn;
                                                                                                                                                            break missingId;
                                                                                                                                                        }
                                                                                                                                                        // Lookup 36 failed, after all three title TextViews
                                                                                                                                                        // had been found.
                                                                                                                                                        id = R.id.shipto_layout;
                                                                                                                                                        break missingId;
                                                                                                                                                    }
                                                                                                                                                    id = R.id.setting_title_shipto;
                                                                                                                                                    break missingId;
                                                                                                                                                }
                                                                                                                                                // Lookup 34 failed; the id assigned is exactly the
                                                                                                                                                // one whose lookup returned null, here
                                                                                                                                                // setting_title_curreny.
                                                                                                                                                id = R.id.setting_title_curreny;
                                                                                                                                                break missingId;
                                                                                                                                            }
                                                                                                                                            id = R.id.setting_title_country;
                                                                                                                                            break missingId;
                                                                                                                                        }
                                                                                                                                        // Lookup 32 failed.
                                                                                                                                        id = R.id.setting_ship_to_text;
                                                                                                                                        break missingId;
                                                                                                                                    }
                                                                                                                                    id = R.id.setting_ship_to_change_btn;
                                                                                                                                    break missingId;
                                                                                                                                }
                                                                                                                                // Lookup 30 failed; by now the root has already been
                                                                                                                                // cast to ScrollView for settingScroll.
                                                                                                                                id = R.id.setting_sellershop_promo_push_check;
                                                                                                                                break missingId;
                                                                                                                            }
                                                                                                                            // Lookup 29 failed before the root cast, so a root
                                                                                                                            // that is not a ScrollView but lacks this view
                                                                                                                            // reports a NullPointerException, not a
                                                                                                                            // ClassCastException.
                                                                                                                            id = R.id.setting_promo_push_check;
                                                                                                                            break missingId;
                                                                                                                        }
                                                                                                                        id = R.id.setting_license_text;
                                                                                                                        break missingId;
                                                                                                                    }
                                                                                                                    id = R.id.setting_license_show_btn;
                                                                                                                    break missingId;
                                                                                                                }
                                                                                                                // Lookup 26 failed.
                                                                                                                id = R.id.setting_latest_setting_relative;
                                                                                                                break missingId;
                                                                                                            }
                                                                                                            id = R.id.setting_language_text;
                                                                                                            break missingId;
                                                                                                        }
                                                                                                        id = R.id.setting_language_change_btn;
                                                                                                        break missingId;
                                                                                                    }
                                                                                                    id = R.id.setting_history_clear_btn;
                                                                                                    break missingId;
                                                                                                }
                                                                                                // Lookup 22 failed; each assignment sits right after
                                                                                                // the closing brace of the if that would have held
                                                                                                // the next lookup.
                                                                                                id = R.id.setting_developer_mode;
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.setting_currency_text;
                                                                                            break missingId;
                                                                                        }
                                                                                        id = R.id.setting_currency_change_btn;
                                                                                        break missingId;
                                                                                    }
                                                                                    id = R.id.setting_country_text;
                                                                                    break missingId;
                                                                                }
                                                                                id = R.id.setting_country_change_btn;
                                                                                break missingId;
                                                                            }
                                                                            // Lookup 17 failed.
                                                                            id = R.id.setting_cache_clear_btn;
                                                                            break missingId;
                                                                        }
                                                                        id = R.id.setting_attendance_promo_push_check;
                                                                        break missingId;
                                                                    }
                                                                    // Lookup 15 failed.
                                                                    id = R.id.seller_shop_promotion_notification_layout;
                                                                    break missingId;
                                                                }
                                                                id = R.id.log_check_view;
                                                                break missingId;
                                                            }
                                                            id = R.id.hidden_developer_mode_text;
                                                            break missingId;
                                                        }
                                                        id = R.id.hidden_developer_mode_on;
                                                        break missingId;
                                                    }
                                                    // Lookup 11 failed, so hidden_developer_mode_on was
                                                    // never searched even if it is present.
                                                    id = R.id.hidden_developer_mode_off;
                                                    break missingId;
                                                }
                                                id = R.id.curreny_layout;
                                                break missingId;
                                            }
                                            id = R.id.current_version_text;
                                            break missingId;
                                        }
                                        id = R.id.country_layout;
                                        break missingId;
                                    }
                                    // Lookup 7 failed; for example, a layout missing only
                                    // cookie_view lands here after six successful lookups.
                                    id = R.id.cookie_view;
                                    break missingId;
                                }
                                id = R.id.cookie_check_btn;
                                break missingId;
                            }
                            id = R.id.close_developer_mode;
                            break missingId;
                        }
                        id = R.id.clear_certification_btn;
                        break missingId;
                    }
                    // Lookup 3 failed.
                    id = R.id.attendance_promotion_notification_layout;
                    break missingId;
                }
                // Lookup 2 failed after affiliate_code_view was found.
                id = R.id.affiliate_open_btn;
                break missingId;
            }
            // No break is needed because this is the block's last statement, reached only when the
            // very first lookup fails.
            id = R.id.affiliate_code_view;
        }
        // getResourceName maps the int id to its package:type/entry form; for example, if lookup 7
        // failed, the message ends with package:id/cookie_view.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers catching this get the resource name of the first missing view but not its lookup
        // position or how many others are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
