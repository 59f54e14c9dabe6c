/*
 * Builds a settings screen as a LinearLayout. Both constructors inflate the bound layout, attach
 * click listeners, choose row visibility by developer mode and app package name, and fill in the
 * language, currency, ship-to, country and version rows. The push-notification checkboxes first
 * show stored preferences and are then refreshed from the server. When the user changes one, the
 * new flag is sent through Retrofit with RxJava, and the mSet...Str fields carry the sent value
 * into the response handler, which updates the checkbox and the stored preference. Language,
 * currency and ship-to dialogs restart the app from the intro activity on dismissal when the value
 * changed.
 */
package net.sytador.common.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.DeveloperModeActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.databinding.CommViewSettingBinding
import net.sytador.common.jsonentity.GetPushResult
import net.sytador.common.jsonentity.SetPushResult
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.activities.SelectNationActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.shopping.sidemenu.view.ShipToDialog
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.ImageHistoryManager
import net.sytador.common.utils.managers.ImageSearchLogManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.tracepath.MultiTracePath
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.utils.QUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CommSettingView : LinearLayout {
    /**
     * Notified by the developer-mode OFF confirmation after the flag and developer settings are
     * reset; null until setCloseListener is called, in which case nothing is notified.
     */
    private var mListener: CloseCountListener? = null
    /**
     * Receives version-row clicks once setInAppUpdateEvent has attached the in-app update handler;
     * while null those clicks do nothing.
     */
    private var mInAppUpdateListener: InAppUpdateListener? = null
    lateinit var binding: CommViewSettingBinding
    /**
     * Two-character promotion flag last sent to the server, "YY" when on and "NY" when off. Only
     * the first character drives the promotion checkbox. It is read by the response handler of
     * requestSetPushRecvFlag, so a second change before the first response arrives overwrites it.
     */
    private var mSetPushStr = ""
    /**
     * Seller-shop flag last sent, "Y" or "N". It is sent together with mSetPushStr in one request
     * and stored as its own preference on success.
     */
    private var mSetSellerShopPushStr = "N"
    /**
     * Attendance flag last sent, "Y" or "N". The response handler of requestSetAttendancePushFlag
     * reads it back to set the checkbox and the stored preference.
     */
    private var mSetAttendancePushStr = "N"
    /**
     * Counts calls to onCacheClearTextClick. It only goes back to zero after the action fires, so
     * the count persists for the life of the view.
     */
    private var cacheClearTextClickCount = 0

    /**
     * Used when the view is created in code. The setup order matters: listeners are wired before
     * the data loaders run, developer-mode visibility is set before the stored values are read,
     * and the version row is filled last inside a try block.
     */
    constructor(context: Context) : super(context) {
        binding = CommViewSettingBinding.inflate(LayoutInflater.from(context), this, true)

        binding.settingPromoPushCheck.setOnClickListener(mCheckedListener)
        binding.settingSellershopPromoPushCheck.setOnClickListener(mSellerShopCheckedListener)
        binding.settingAttendancePromoPushCheck.setOnClickListener(mAttendanceCheckedListener)
        context.applicationInfo.loadLabel(context.packageManager)
        val text = context.getText(R.string.setting_promo_message)
        binding.txtSettingPromoPushTitle.text = text.toString()
        // The network state is checked once, at construction. With no connection, all three push
        // checkboxes are disabled so no server update can be started from them.
        if (AppUtils.getNetworkState(getContext()) == "None") {
            binding.settingPromoPushCheck.isEnabled = false
            binding.settingSellershopPromoPushCheck.isEnabled = false
            binding.settingAttendancePromoPushCheck.isEnabled = false
        }
        binding.settingCacheClearBtn.setOnClickListener(mClearListener)
        binding.settingHistoryClearBtn.setOnClickListener(mClearListener)
        binding.settingLanguageChangeBtn.setOnClickListener(mChangeListener)
        binding.settingCurrencyChangeBtn.setOnClickListener(mChangeListener)
        binding.clearCertificationBtn.setOnClickListener(mClearCertificationListener)
        binding.settingCountryChangeBtn.setOnClickListener(mChangeListener)
        binding.settingLicenseShowBtn.setOnClickListener(mLicenseListener)
        binding.settingShipToChangeBtn.setOnClickListener(mChangeListener)
        binding.tracePathBtn.setOnClickListener(mTracePathListener)
        binding.affiliateOpenBtn.setOnClickListener(mWebViewOpenListener)
        binding.cookieCheckBtn.setOnClickListener(mDialogOpenListener)

        // In developer mode the hidden labels and extra rows are revealed and their actions wired.
        // Otherwise only the extra rows (log check, affiliate code, cookie) are hidden.
        if (DefaultDataManager.getInstance(getContext()).isDeveloperMode) {
            showHiddenMenu()
        } else {
            settingSubView(false)
        }

        // Skipped in the layout editor preview, where preferences, singletons and network calls
        // are not available.
        if (!isInEditMode) {
            setExistingCheckBox()
            setCurrentLanguage()
            setCurrentCurrency()
            setCurrentShipTo()
        }
        // Only these two package names get a tappable country label and a filled country row. The
        // label opens the nation picker in the same mode as the country change button, and
        // REORDER_TO_FRONT reuses an existing picker instance instead of stacking a new one.
        if (context.packageName == "net.sytador.shopping.sg"
                || context.packageName == "mobile.qoo10.qstl20") {
            binding.settingCountryText.visibility = VISIBLE
            binding.settingCountryText.setOnClickListener {
                val intent = Intent(getContext(), SelectNationActivity::class.java)
                intent.putExtra("SELECT_NATION", false)
                intent.putExtra("SELECT_QBOX", true)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(intent)
            }
            setCurrentCountry()
        }

        // setVersion throws if the package lookup fails or a part of a version string is not a
        // plain number. In that case the version row keeps its layout defaults and
        // has no update click action.
        try {
            setVersion()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The seller-shop notification row appears only for these three package names, while the
        // attendance row is made visible for every package.
        if (context.packageName == "plus.wish.aos"
                || context.packageName == "xyz.quube.mobile"
                || context.packageName == "mobile.qoo10.qstlin") {
            binding.sellerShopPromotionNotificationLayout.visibility = VISIBLE
        }
        binding.attendancePromotionNotificationLayout.visibility = VISIBLE
    }

    /**
     * Used when the view is inflated from XML. It repeats the same setup steps as the one-argument
     * constructor, so a change to the setup has to be made in both.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = CommViewSettingBinding.inflate(LayoutInflater.from(context), this, true)

        binding.settingPromoPushCheck.setOnClickListener(mCheckedListener)
        binding.settingSellershopPromoPushCheck.setOnClickListener(mSellerShopCheckedListener)
        binding.settingAttendancePromoPushCheck.setOnClickListener(mAttendanceCheckedListener)
        context.applicationInfo.loadLabel(context.packageManager)
        val text = context.getText(R.string.setting_promo_message)
        binding.txtSettingPromoPushTitle.text = text.toString()
        if (AppUtils.getNetworkState(getContext()) == "None") {
            binding.settingPromoPushCheck.isEnabled = false
            binding.settingSellershopPromoPushCheck.isEnabled = false
            binding.settingAttendancePromoPushCheck.isEnabled = false
        }
        binding.settingCacheClearBtn.setOnClickListener(mClearListener)
        binding.settingHistoryClearBtn.setOnClickListener(mClearListener)
        binding.settingLanguageChangeBtn.setOnClickListener(mChangeListener)
        binding.settingCurrencyChangeBtn.setOnClickListener(mChangeListener)
        binding.clearCertificationBtn.setOnClickListener(mClearCertificationListener)
        binding.settingCountryChangeBtn.setOnClickListener(mChangeListener)
        binding.settingLicenseShowBtn.setOnClickListener(mLicenseListener)
        binding.settingShipToChangeBtn.setOnClickListener(mChangeListener)
        binding.tracePathBtn.setOnClickListener(mTracePathListener)
        binding.affiliateOpenBtn.setOnClickListener(mWebViewOpenListener)
        binding.cookieCheckBtn.setOnClickListener(mDialogOpenListener)

        if (DefaultDataManager.getInstance(context).isDeveloperMode) {
            showHiddenMenu()
        } else {
            settingSubView(false)
        }

        if (!isInEditMode) {
            setExistingCheckBox()
            setCurrentLanguage()
            setCurrentCurrency()
            setCurrentShipTo()
        }
        if (context.packageName == "net.sytador.shopping.sg"
                || context.packageName == "mobile.qoo10.qstl20") {
            binding.settingCountryText.visibility = VISIBLE
            binding.settingCountryText.setOnClickListener {
                val intent = Intent(getContext(), SelectNationActivity::class.java)
                intent.putExtra("SELECT_NATION", false)
                intent.putExtra("SELECT_QBOX", true)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(intent)
            }
            setCurrentCountry()
        }
        try {
            setVersion()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (context.packageName == "plus.wish.aos"
                || context.packageName == "xyz.quube.mobile"
                || context.packageName == "mobile.qoo10.qstlin") {
            binding.sellerShopPromotionNotificationLayout.visibility = VISIBLE
        }
        binding.attendancePromotionNotificationLayout.visibility = VISIBLE
    }

    /**
     * Sets the ship-to label to the display name that NationHashMap maps to the first ship-to
     * nation, then hides both the ship-to title and its row.
     */
    private fun setCurrentShipTo() {
        val selectNation = AppUtils.getFirstShipToNation(context)
        val nationHashMap = NationHashMap.getInstance()
        binding.settingShipToText.text = nationHashMap[selectNation]
        binding.settingTitleShipto.visibility = GONE
        binding.shiptoLayout.visibility = GONE
    }

    /**
     * Shows the display title that LanguageDataHelper gives for the stored language type. The
     * language dismiss handler compares against this text to detect a change.
     */
    private fun setCurrentLanguage() {
        val type = DefaultDataManager.getInstance(context).languageType
        val title = LanguageDataHelper.getInstance().getLangTitle(type)
        binding.settingLanguageText.text = title
    }

    private fun setCurrentCurrency() {
        // The currency rows are shown only when the service nation matches US, SG or QB. For QB
        // the exchange currency code is shown instead of the plain currency code, and the currency
        // dismiss handler makes the same choice so its comparison lines up.
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB)) {
            binding.settingTitleCurreny.visibility = VISIBLE
            binding.currenyLayout.visibility = VISIBLE

            val currencyType: String = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                AppInitializer.sApplicationInfo.exchangeCurrencyCode
            } else {
                AppInitializer.sApplicationInfo.currencyCode
            }
            binding.settingCurrencyText.text = currencyType
        }
    }

    /**
     * The service nation type is turned into its string form, mapped to a string resource id and
     * resolved to the localized country name. The resource lookup throws if getCountryId returns
     * an id that does not exist.
     */
    private fun setCurrentCountry() {
        if (context.packageName == "net.sytador.shopping.sg"
                || context.packageName == "mobile.qoo10.qstl20") {
            binding.settingTitleCountry.visibility = VISIBLE
            binding.countryLayout.visibility = VISIBLE
            val type = DefaultDataManager.getInstance(context).getServiceNationType(context).toString()
            val id = AppUtils.getCountryId(type)
            val nation = context.resources.getString(id)
            binding.settingCountryText.text = nation
        }
    }

    /**
     * Reveals the developer-mode labels and extra rows. It wires one action that opens
     * DeveloperModeActivity and another that asks for confirmation before switching developer mode
     * off.
     */
    fun showHiddenMenu() {
        binding.hiddenDeveloperModeText.visibility = VISIBLE
        binding.hiddenDeveloperModeOn.visibility = VISIBLE
        binding.hiddenDeveloperModeOff.visibility = VISIBLE
        settingSubView(true)
        binding.settingDeveloperMode.setOnClickListener {
            val intent = Intent(getContext(), DeveloperModeActivity::class.java)
            getContext().startActivity(intent)
        }
        binding.closeDeveloperMode.setOnClickListener {
            val builder = AlertDialog.Builder(getContext())
            builder.setMessage("개발자 모드를 OFF 시키면, 설정한 값들이 모두 초기화됩니다.")
                    .setPositiveButton(android.R.string.ok
                    ) { dialogInterface, i ->
                        DefaultDataManager.getInstance(getContext()).setDeveloperMode(false)
                        // Runs after the developer flag is cleared, so every developer-only
                        // setting goes back to its default before the labels are hidden and the
                        // close listener is told.
                        resetDevelopMode()
                        binding.hiddenDeveloperModeText.visibility = GONE
                        binding.hiddenDeveloperModeOn.visibility = GONE
                        binding.hiddenDeveloperModeOff.visibility = GONE
                        if (mListener != null) {
                            mListener!!.reset()
                        }
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .setCancelable(true)
                    .create()
                    .show()
        }
    }

    /**
     * Each developer setting is set back: every boolean switch to false, the test URL and test API
     * cleared, and the API key set to "real".
     */
    private fun resetDevelopMode() {
        DefaultDataManager.getInstance(getContext()).setWebViewDebugEnabled(false)
        DefaultDataManager.getInstance(getContext()).setShowWebViewUrl(false)
        DefaultDataManager.getInstance(getContext()).setJsErrorMode(false)
        DefaultDataManager.getInstance(getContext()).setFileLogOnOff(false)
        DefaultDataManager.getInstance(getContext()).setLogcatShow(false)
        DefaultDataManager.getInstance(getContext()).setShowErrorLog(false)
        DefaultDataManager.getInstance(getContext()).setDirectPVEnabled(false)
        DefaultDataManager.getInstance(getContext()).setCurrentTestUrl("")
        DefaultDataManager.getInstance(getContext()).setCurrentTestApi("")
        DefaultDataManager.getInstance(getContext()).setDevApiKey("real")
        DefaultDataManager.getInstance(getContext()).setTestModeEnabled(false)
    }

    /**
     * A checkbox click listener runs after the box has toggled, so isChecked already holds the new
     * state. Turning promotions on sends "YY" right away along with the current seller-shop state.
     * Turning them off first asks for confirmation in PromotionPushDialog.
     */
    private val mCheckedListener = OnClickListener { v ->
        if (v == binding.settingPromoPushCheck) {
            if (AppUtils.getNetworkState(getContext()) != "None") {
                if (binding.settingPromoPushCheck.isChecked) {
                    mSetPushStr = "YY"
                    mSetSellerShopPushStr = if (binding.settingSellershopPromoPushCheck.isChecked) "Y" else "N"
                    requestSetPushRecvFlag(mSetPushStr, mSetSellerShopPushStr)
                } else {
                    val title = context.getText(R.string.promotion_dialog_title).toString()
                    val message = context.getText(R.string.promotion_dialog_message).toString()
                    val successTitle = context.getText(R.string.promotion_deny_success_title).toString()
                    val successMessage = context.getText(R.string.promotion_deny_success_message).toString()
                    val dialog = PromotionPushDialog(context)
                    dialog.setDialogInfo(title, message, successTitle, successMessage)
                    dialog.setPromotionDialogClick(mPromotionClickListener)
                    // Cancelling the dialog is handled the same as declining, which re-checks the
                    // promotion box.
                    dialog.setOnCancelListener { dialog1 -> mPromotionClickListener.buttonClick(false) }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Sends the seller-shop flag together with the current promotion state. For example, with
     * promotions unchecked and the seller box checked, the request carries recv_flag "NY" and
     * recv_flag_seller "Y". Unchecking asks for confirmation first.
     */
    private val mSellerShopCheckedListener = OnClickListener { v ->
        if (v == binding.settingSellershopPromoPushCheck) {
            if (AppUtils.getNetworkState(getContext()) != "None") {
                if (binding.settingSellershopPromoPushCheck.isChecked) {
                    mSetPushStr = if (binding.settingPromoPushCheck.isChecked) "YY" else "NY"
                    mSetSellerShopPushStr = "Y"
                    requestSetPushRecvFlag(mSetPushStr, mSetSellerShopPushStr)
                } else {
                    val title = context.getText(R.string.seller_shop_promotion_dialog_title).toString()
                    val message = context.getText(R.string.seller_shoo_promotion_dialog_message).toString()
                    val successTitle = context.getText(R.string.seller_shop_promotion_deny_success_title).toString()
                    val successMessage = context.getText(R.string.promotion_deny_success_message).toString()
                    val dialog = PromotionPushDialog(context)
                    dialog.setDialogInfo(title, message, successTitle, successMessage)
                    dialog.setPromotionDialogClick(mSellerShopPromotionClickListener)
                    dialog.setOnCancelListener { dialog1 -> mSellerShopPromotionClickListener.buttonClick(false) }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Unlike the other two checkboxes, both directions go straight to the server. The chosen grant
     * or deny message is formatted with the app name and shown under today's date, written as
     * year/month/day.
     */
    private val mAttendanceCheckedListener = OnClickListener { v ->
        if (v == binding.settingAttendancePromoPushCheck) {
            if (AppUtils.getNetworkState(getContext()) != "None") {
                val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
                val nowDate = LocalDateTime.now().format(formatter).toString()
                val appName = AppUtils.getAppName(context)
                val message: String
                if (binding.settingAttendancePromoPushCheck.isChecked) {
                    mSetAttendancePushStr = "Y"
                    message = String.format(context.getString(R.string.attendance_promotion_grant_dialog_message), appName)
                } else {
                    mSetAttendancePushStr = "N"
                    message = String.format(context.getString(R.string.attendance_promotion_deny_dialog_message), appName)
                }
                // The success dialog, the "refresh_qlounge_info" event, the checkbox and the stored
                // preference change only when the server returns resultCode 0.
                val dialog = CustomSuccessAlertDialog(context, R.layout.custom_success_alert_dialog)
                dialog.setTitle(nowDate)
                dialog.setMessage(message)
                requestSetAttendancePushFlag(mSetAttendancePushStr, dialog)
            }
        }
    }

    /**
     * Gets the answer from the promotion opt-out dialog. If confirmed, it sends "NY" with the
     * current seller-shop state. If declined, it re-checks the box and sets mSetPushStr back to
     * "YY" without sending anything.
     */
    private val mPromotionClickListener: PromotionPushDialog.PromotionDialogClick = object : PromotionPushDialog.PromotionDialogClick {
        override fun buttonClick(isOk: Boolean) {
            if (isOk) {
                mSetSellerShopPushStr = if (binding.settingSellershopPromoPushCheck.isChecked) "Y" else "N"
                mSetPushStr = "NY"
                requestSetPushRecvFlag(mSetPushStr, mSetSellerShopPushStr)
            } else {
                mSetPushStr = "YY"
                binding.settingPromoPushCheck.isChecked = true
            }
        }
    }
    /**
     * Gets the answer from the seller-shop opt-out dialog. If confirmed, it sends seller "N" while
     * keeping the current promotion state. If declined, it only re-checks the seller box.
     */
    private val mSellerShopPromotionClickListener: PromotionPushDialog.PromotionDialogClick = object : PromotionPushDialog.PromotionDialogClick {
        override fun buttonClick(isOk: Boolean) {
            if (isOk) {
                mSetPushStr = if (binding.settingPromoPushCheck.isChecked) "YY" else "NY"
                mSetSellerShopPushStr = "N"
                requestSetPushRecvFlag(mSetPushStr, mSetSellerShopPushStr)
            } else {
                binding.settingSellershopPromoPushCheck.isChecked = true
            }
        }
    }

    /**
     * Clears all WebView cookies and logs the app out. The shared web controller is then destroyed
     * and created again, so the rebuilt controller is made after cookies and login state are gone.
     */
    private val mClearCertificationListener = OnClickListener { v ->
        if (v == binding.clearCertificationBtn) {
            CookieManager.getInstance().removeAllCookies(null)
            AppUtils.appLogOut(context)
            CommWebViewHolder.destroyWebController()
            CommWebViewHolder.initWebController(context, true)
            showClearedToast()
        }
    }

    /**
     * Sends each change button to its own handler. The language, currency and ship-to handlers
     * compare the value after the dialog closes with the label text, and only restart the app from
     * the intro activity when they differ.
     */
    private val mChangeListener: OnClickListener = object : OnClickListener {
        override fun onClick(v: View) {
            if (v == binding.settingLanguageChangeBtn) {
                showLanguageSelectDialog()
            } else if (v == binding.settingCurrencyChangeBtn) {
                showCurrencyDialog()
            } else if (v == binding.settingShipToChangeBtn) {
                showShipToDialog()
            } else if (v == binding.settingCountryChangeBtn) {
                showCountryActivity()
            }
        }

        private fun showLanguageSelectDialog() {
            val selectView = SettingLanguageSelectView(context)
            // The language title is read again on dismissal. If it changed, the intro activity is
            // started and setMainStart(false) is called on the main activity held in
            // ShoppingMainActivity.mainContext; the cast throws if that context is not a
            // ShoppingMainActivity.
            selectView.setOnDismissListener { dialog ->
                val type = DefaultDataManager.getInstance(context).languageType
                val title = LanguageDataHelper.getInstance().getLangTitle(type)
                if (title != binding.settingLanguageText.text.toString()) {
                    binding.settingLanguageText.text = title
                    moveMainActivity()
                    (ShoppingMainActivity.mainContext as ShoppingMainActivity).setMainStart(false)
                }
            }
            selectView.show()
        }

        private fun showCurrencyDialog() {
            val selectView = SettingCurrencySelectDialog(context)
            selectView.show()
            // The dismiss listener is attached after show(). This still works because dismissal
            // only happens later on the UI thread.
            selectView.setOnDismissListener { dialog ->
                val currencyType: String = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    AppInitializer.sApplicationInfo.exchangeCurrencyCode
                } else {
                    AppInitializer.sApplicationInfo.currencyCode
                }

                if (currencyType != binding.settingCurrencyText.text.toString()) {
                    binding.settingCurrencyText.text = currencyType
                    moveMainActivity()
                }
            }
        }

        private fun showShipToDialog() {
            val selectView = ShipToDialog(context)
            selectView.bindData(ShipToDataHelper.getInstance().shipToList)
            // Compares the nation name mapped from the first ship-to nation with the hidden
            // ship-to label, and restarts only when they differ.
            selectView.setOnDismissListener { dialog ->
                val selectNation = AppUtils.getFirstShipToNation(context)
                val nationHashMap = NationHashMap.getInstance()
                val title = nationHashMap[selectNation]
                if (title != binding.settingShipToText.text.toString()) {
                    binding.settingShipToText.text = title
                    moveMainActivity()
                }
            }
            // The window size is set to match the parent before show(), so the dialog opens full
            // screen.
            val window = selectView.window
            if (window != null && window.attributes != null) {
                val lp = WindowManager.LayoutParams()
                lp.copyFrom(window.attributes)
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = lp
            }
            selectView.show()
        }

        private fun showCountryActivity() {
            val intent = Intent(context, SelectNationActivity::class.java)
            intent.putExtra("SELECT_NATION", false)
            intent.putExtra("SELECT_QBOX", true)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
    }

    /**
     * The cache button clears the app cache and cache directory, and the "cleared" toast appears
     * before the Glide disk cache is cleared. Glide requires clearDiskCache to run off the main
     * thread, which is why it gets its own thread. The history button clears saved search keywords
     * and both image histories.
     */
    private val mClearListener = OnClickListener { v ->
        if (v == binding.settingCacheClearBtn) {
            AppUtils.clearApplicationCache(context)
            showClearedToast()

            AppUtils.clearApplicationCacheDir(context, null)
            object : Thread() {
                override fun run() {
                    Glide.get(context).clearDiskCache()
                }
            }.start()
        } else if (v == binding.settingHistoryClearBtn) {
            PreferenceManager.getInstance(context).clearSearchKeyword(SectionSearchActivity.Type.CLEAR_ALL, "")
            ImageSearchLogManager.getInstance(context).clearHistory()
            ImageHistoryManager.getInstance().clearHistory()
            showClearedToast()
        }
    }

    /**
     * Opens the bundled license HTML asset in the in-app web activity, with the license string as
     * the title.
     */
    private val mLicenseListener = OnClickListener {
        val intent = Intent(context, ShoppingWebActivity::class.java)
        intent.putExtra("url", "file:///android_asset/android_shop.html")
        intent.putExtra("title", context.getString(R.string.license))
        context.startActivity(intent)
    }

    /**
     * The isShown check on the progress view keeps a second trace from starting while one is
     * running. The completion callback shows the "cleared" toast and hides the progress again.
     */
    private val mTracePathListener = OnClickListener { v: View ->
        if(!binding.traceProgress.isShown()) {
            binding.traceProgress.visibility = VISIBLE
            val multiTracePath = MultiTracePath(context)
            multiTracePath.start {
                showClearedToast()
                binding.traceProgress.visibility = GONE
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing intro activity to the front and finishes the
     * activities above it. The "from_activity" extra tells it where the request came from.
     */
    private fun moveMainActivity() {
        val intent = Intent(context, IntroBannerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("from_activity", "CommSettingView")
        context.startActivity(intent)
    }

    /**
     * Builds the shared confirmation toast from a styled Button used as the toast view, centered
     * on screen. Cache, history, certification and trace completion all show this same message.
     */
    private fun showClearedToast() {
        val toast = Toast(context)
        val toastText = Button(context)
        toastText.setBackgroundResource(R.drawable.qstyle_app_setting_cleared)
        toastText.text = resources.getString(R.string.setting_cleared)
        toastText.setTextColor(Color.WHITE)
        toastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.setting_clear_text_size))
        toastText.setTypeface(null, Typeface.BOLD)
        toastText.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        toastText.setPadding(10, 0, 10, DisplayUtils.dpToPixel(20f))
        toast.view = toastText
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Fills the version row, then picks its state in one of three ways. If Play services are
     * missing, or the update-info request fails, the stored latest version is compared with the
     * installed one. Otherwise the Play answer decides. The Play listeners run after the
     * constructor returns, outside its try block.
     */
    @Throws(Exception::class)
    private fun setVersion() {
        var packageManager: PackageManager
        var packageName: String
        var pInfo: PackageInfo
        var currentVersionName = ""
        packageManager = context.packageManager
        packageName = context.packageName
        pInfo = packageManager.getPackageInfo(packageName, 0)
        if (!TextUtils.isEmpty(pInfo.versionName)) {
            currentVersionName = pInfo.versionName
        }
        // The latest version name comes from preferences rather than from Play. It is only used
        // when Play services are unavailable or the Play update query fails.
        val latestVersionName = PreferenceManager.getInstance(context).latestVersion
        // Versions are compared part by part ("2.0" is newer than "1.9.9"); a missing part counts
        // as 0 and an empty version as "0".
        val isNewerVersion = compareVersionNames(latestVersionName, currentVersionName) > 0
        binding.currentVersionText.text = currentVersionName
        if (enablePlayService()) {
            val appUpdateManager = AppUpdateManagerFactory.create(context)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // A flexible in-app update that is available makes the row start the update through
            // InAppUpdateListener. An update already in progress makes the row open the store
            // instead. Any other answer shows the plain state with no click action.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    setCurrentVersionTextView(true)
                    setInAppUpdateEvent()
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    setCurrentVersionTextView(true)
                    setAppStoreMoveEvent()
                } else {
                    setCurrentVersionTextView(false)
                    // 업데이트 할 설치파일이 없는 케이스, 앱의 업데이트 마켓 버젼과 현재 설치된 앱 마켓 버젼이 동일하거나 최신 앱 마켓 버젼이 더 낮게 올라온 케이스
                }
            }

            appUpdateInfoTask.addOnFailureListener { exception ->
                if (isNewerVersion) {
                    setCurrentVersionTextView(true)
                    setAppStoreMoveEvent()
                } else {
                    setCurrentVersionTextView(false)
                }
            }
        } else {
            if (isNewerVersion) {
                setCurrentVersionTextView(true)
                setAppStoreMoveEvent()
            } else {
                setCurrentVersionTextView(false)
            }
        }
    }

    /**
     * Returns a number whose sign alone matters: positive when left is newer. For example, "1.10"
     * against "1.9" splits into [1,10] and [1,9]; the first parts are equal, then 10 - 9 = 1, so
     * "1.10" is newer, unlike a plain text comparison. "1.2" and "1.2.0" compare equal.
     */
    private fun compareVersionNames(left: String, right: String): Int {
        val leftParts = left.split(".").filter { it.isNotEmpty() }.map { it.toInt() }
        val rightParts = right.split(".").filter { it.isNotEmpty() }.map { it.toInt() }
        for (i in 0 until maxOf(leftParts.size, rightParts.size)) {
            val diff = leftParts.getOrElse(i) { 0 } - rightParts.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }

    /**
     * Replaces any earlier click action on the version row. It can also be called from outside
     * once an update becomes available.
     */
    fun setInAppUpdateEvent() {
        binding.settingLatestSettingRelative.setOnClickListener(OnClickListener {
            if(mInAppUpdateListener != null){
                mInAppUpdateListener!!.onUpdateRequest()
            }
        })
    }

    /**
     * The click opens the store page for this app's own package name, replacing any earlier row
     * action.
     */
    fun setAppStoreMoveEvent() {
        binding.settingLatestSettingRelative.setOnClickListener(OnClickListener { v: View? ->
            AppUtils.movePlayStoreForQShoppingAppDownload(context, context.packageName)
        })
    }

    /**
     * The new-version state adds a badge on the left and an update icon on the right, with 5 dp
     * between them and the text. The plain state instead adds a 30 dp end margin. The layout
     * params must be RelativeLayout.LayoutParams or the cast throws.
     */
    private fun setCurrentVersionTextView(isNewVersion: Boolean) {
        if (isNewVersion) {
            binding.currentVersionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.version_new, 0, R.drawable.btn_update_version, 0)
            val relativeParams = binding.currentVersionText.layoutParams as RelativeLayout.LayoutParams
            binding.currentVersionText.compoundDrawablePadding = DisplayUtils.dpToPixel(5f)
            binding.currentVersionText.layoutParams = relativeParams
            binding.currentVersionText.setTextColor(Color.parseColor("#646468"))
        } else {
            val relativeParams = binding.currentVersionText.layoutParams as RelativeLayout.LayoutParams
            relativeParams.setMargins(0, 0, DisplayUtils.dpToPixel(30f), 0)
            binding.currentVersionText.layoutParams = relativeParams
            binding.currentVersionText.setTextColor(Color.parseColor("#646468"))
        }
    }

    /**
     * Stored preferences are applied first so the boxes show a value right away. The two server
     * reads then overwrite them whenever their responses arrive.
     */
    private fun setExistingCheckBox() {
        setNotifyCheckBox(PreferenceManager.getInstance(context).pushSettingResult, PreferenceManager.getInstance(context).pushSettingResultForSellerShop)
        setNotifyAttendanceCheckBox(PreferenceManager.getInstance(context).pushSettingResultForAttendance)

        requestPushRecvFlag()
        requestAttendancePushFlag()
    }

    /**
     * Reads the promotion and seller-shop flags for the logged-in auth key. Errors are ignored, so
     * the boxes keep whatever the stored preferences set.
     */
    private fun requestPushRecvFlag() {
        val authKey = PreferenceLoginManager.getInstance(context).loginKeyValue
        val jsonParam = JsonObject()
        jsonParam.addProperty("auth_key", authKey)
        val subscription = QooRetrofitClient.getInstance().commonApiService.getPushRecvFlag(jsonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        subscription.subscribe(
                { result: GetPushResult ->
                    try {
                        setNotifyCheckBox(result.recvFlag, result.recvFlagSeller)
                    } catch (exception: JsonSyntaxException) {
                        CrashlyticsUtil.leftApiExceptionLog("GetPushRecvFlag::" + Gson().toJson(result))
                    }
                }
        ) { throwable: Throwable? -> }
    }

    /**
     * The attendance response is a plain string passed straight to setNotifyAttendanceCheckBox.
     * Errors are ignored and the stored state stays on screen.
     */
    private fun requestAttendancePushFlag() {
        val authKey = PreferenceLoginManager.getInstance(context).loginKeyValue
        val jsonParam = JsonObject()
        jsonParam.addProperty("auth_key", authKey)
        val subscription = QooRetrofitClient.getInstance().commonApiService.getAttendancePushFlag(jsonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        subscription.subscribe(
                { result: String ->
                    try {
                        setNotifyAttendanceCheckBox(result.toString())
                    } catch (exception: JsonSyntaxException) {
                        CrashlyticsUtil.leftApiExceptionLog("GetPushRecvFlag::" + Gson().toJson(result))
                    }
                }
        ) { throwable: Throwable? -> }
    }

    /**
     * Only the first character of the promotion flag is read, so "YY" checks the box and "NY"
     * unchecks it. The seller flag must equal "Y" exactly to check its box. A null or empty value
     * leaves that box unchanged.
     */
    private fun setNotifyCheckBox(pushResult: String?, pushResultSeller: String?) {
        // 현재 설정 값 가져와서 체크 상황 변경
        if (pushResult != null && !TextUtils.isEmpty(pushResult)) {
            if (pushResult[0].toString() == "Y") {
                binding.settingPromoPushCheck.isChecked = true
            } else {
                binding.settingPromoPushCheck.isChecked = false
            }
        }
        if (pushResultSeller != null && !TextUtils.isEmpty(pushResultSeller)) {
            if (pushResultSeller == "Y") {
                binding.settingSellershopPromoPushCheck.isChecked = true
            } else {
                binding.settingSellershopPromoPushCheck.isChecked = false
            }
        }
    }

    /**
     * Checks the attendance box only for an exact "Y". Any other non-empty value unchecks it, and
     * null or empty leaves it as it is.
     */
    private fun setNotifyAttendanceCheckBox(pushResultAttendance: String?) {
        // 현재 설정 값 가져와서 체크 상황 변경
        if (pushResultAttendance != null && !TextUtils.isEmpty(pushResultAttendance)) {
            if (pushResultAttendance == "Y") {
                binding.settingAttendancePromoPushCheck.isChecked = true
            } else {
                binding.settingAttendancePromoPushCheck.isChecked = false
            }
        }
    }

    /**
     * Sends both flags for the logged-in auth key. The success branch reads mSetPushStr and
     * mSetSellerShopPushStr instead of the parameters, so it reflects whatever the fields hold
     * when the response arrives.
     */
    private fun requestSetPushRecvFlag(recvFlag: String, recvSellerShopFlag: String) {
        val authKey = PreferenceLoginManager.getInstance(context).loginKeyValue
        val jsonParam = JsonObject()
        jsonParam.addProperty("auth_key", authKey)
        jsonParam.addProperty("recv_flag", recvFlag)
        jsonParam.addProperty("recv_flag_seller", recvSellerShopFlag)
        val subscription = QooRetrofitClient.getInstance().commonApiService.setPushRecvFlag(jsonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // On failure or a non-zero resultCode, the checkboxes are restored from the stored
        // preferences and then read again from the server.
        subscription.subscribe(
                { result: SetPushResult ->
                    if (result.resultCode == 0) {
                        if (mSetPushStr.length > 0) {
                            if (mSetPushStr[0].toString() == "Y") {
                                binding.settingPromoPushCheck.isChecked = true
                            } else {
                                binding.settingPromoPushCheck.isChecked = false
                            }
                        }
                        if (mSetSellerShopPushStr.length > 0) {
                            if (mSetSellerShopPushStr == "Y") {
                                binding.settingSellershopPromoPushCheck.isChecked = true
                            } else {
                                binding.settingSellershopPromoPushCheck.isChecked = false
                            }
                        }

                        PreferenceManager.getInstance(context).pushSettingResult = mSetPushStr
                        PreferenceManager.getInstance(context).pushSettingResultForSellerShop = mSetSellerShopPushStr
                    } else {
                        setNotifyCheckBox(PreferenceManager.getInstance(context).pushSettingResult, PreferenceManager.getInstance(context).pushSettingResultForSellerShop)
                        requestPushRecvFlag()
                    }
                }
        ) { throwable: Throwable? ->
            setNotifyCheckBox(PreferenceManager.getInstance(context).pushSettingResult, PreferenceManager.getInstance(context).pushSettingResultForSellerShop)
            requestPushRecvFlag()
        }
    }

    /**
     * Sends the attendance flag. The success dialog is built by the caller and only shown from
     * here after a successful response.
     */
    private fun requestSetAttendancePushFlag(attendanceFlag: String, successDialog: CustomSuccessAlertDialog) {
        val authKey = PreferenceLoginManager.getInstance(context).loginKeyValue
        val jsonParam = JsonObject()
        jsonParam.addProperty("auth_key", authKey)
        jsonParam.addProperty("attendance_flag", attendanceFlag)
        val subscription = QooRetrofitClient.getInstance().commonApiService.setAttendancePushFlag(jsonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        subscription.subscribe(
                { result: SetPushResult ->
                    if (result.resultCode == 0) {
                        if (mSetAttendancePushStr.length > 0) {
                            if (mSetAttendancePushStr == "Y") {
                                binding.settingAttendancePromoPushCheck.isChecked = true
                            } else {
                                binding.settingAttendancePromoPushCheck.isChecked = false
                            }
                        }
                        PreferenceManager.getInstance(context).pushSettingResultForAttendance = mSetAttendancePushStr
                        // The response can arrive after the view has left the window, so the
                        // dialog is shown only while the view is still attached.
                        if (isAttachedToWindow) {
                            successDialog.show()
                        }
                        EventBusPostHelper.postEvent("refresh_qlounge_info")
                    } else {
                        // On a non-zero result the box goes back to the stored attendance value
                        // and is then read again from the server, the same as on a request error.
                        setNotifyAttendanceCheckBox(PreferenceManager.getInstance(context).pushSettingResultForAttendance)
                        requestAttendancePushFlag()
                    }
                }
        ) { throwable: Throwable? ->
            setNotifyAttendanceCheckBox(PreferenceManager.getInstance(context).pushSettingResultForAttendance)
            requestAttendancePushFlag()
        }
    }

    /**
     * Cancels the Volley requests queued with this view as their tag.
     */
    fun onDestroyView() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * Each call adds one. On the eleventh call the count passes 10, the contents version info is
     * handed to an email intent, and the count goes back to 0.
     */
    fun onCacheClearTextClick(sender: View) {
        cacheClearTextClickCount++
        if (cacheClearTextClickCount > 10) {
            val contentsVersionInfo = ContentsManager.getInstance().getContentsVersionInfo()
            QUtils.sendEmail(context, null, null, "현재 컨텐츠 버전의 정보", contentsVersionInfo)
            cacheClearTextClickCount = 0
        }
    }

    /**
     * Posting the scroll makes it run after any pending layout, so it is not overwritten by a
     * layout pass.
     */
    fun setSelectionFromTop() {
        if (binding.settingScroll != null) {
            binding.settingScroll.post { binding.settingScroll.scrollTo(0, 0) }
        }
    }

    /**
     * Calls to set a click listener on this view are ignored; the inner rows keep the listeners
     * attached in the constructor.
     */
    override fun setOnClickListener(l: OnClickListener?) {}

    fun setCloseListener(listener: CloseCountListener) {
        mListener = listener
    }

    fun setInAppUpdateListener(listener: InAppUpdateListener) {
        mInAppUpdateListener = listener
    }

    /**
     * Implemented by the host to react after developer mode has been switched off and its settings
     * reset.
     */
    interface CloseCountListener {
        fun reset()
    }

    /**
     * Implemented by the host to start the Play in-app update when the version row is clicked.
     */
    interface InAppUpdateListener {
        fun onUpdateRequest()
    }

    /**
     * google service provider 활성화 여부
     *
     * @return 활성화 여부, 활성화 : true, 비활성화 : false
     */
    private fun enablePlayService(): Boolean {
        // Any status other than SUCCESS, such as missing, outdated or disabled Play services,
        // counts as unavailable.
        val googleAPI = GoogleApiAvailability.getInstance()
        val playAvailability: Int = googleAPI.isGooglePlayServicesAvailable(context)

        return playAvailability == ConnectionResult.SUCCESS
    }

    /**
     * Only the affiliate button builds a URL, the site base URL plus a fixed page path. Any other
     * view leaves the URL empty and nothing is opened.
     */
    private val mWebViewOpenListener = OnClickListener { v ->
        var siteUrl = ""
        if (v === binding.affiliateOpenBtn) {
            siteUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/test/AffiliateCodeDecode.aspx"
        }

        if (siteUrl.isNotEmpty()) {
            AppUtils.startActivityWithUrl(context, siteUrl)
        }
    }

    /**
     * Shows or hides the three developer-only rows together. It is called with false during
     * construction and with true from showHiddenMenu.
     */
    private fun settingSubView(isShow: Boolean) {
        if (isShow) {
            binding.logCheckView.visibility = VISIBLE
            binding.affiliateCodeView.visibility = VISIBLE
            binding.cookieView.visibility = VISIBLE
        } else {
            binding.logCheckView.visibility = GONE
            binding.affiliateCodeView.visibility = GONE
            binding.cookieView.visibility = GONE
        }
    }

    /**
     * The cookie info is loaded into the dialog before it is shown, so it opens already filled.
     */
    private val mDialogOpenListener = OnClickListener { v ->
        if (v === binding.cookieCheckBtn) {
            val dialog = SendContentsInfoDialog(context)
            dialog.loadCookieInfo()
            dialog.show()
        }
    }
}
