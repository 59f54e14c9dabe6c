/*
 * Shows the settings screen with a header, a settings view, a bottom navigation bar and a side
 * drawer holding today's list. When Play services are available, it also runs the Play in-app
 * update flow. The settings view's update request starts a flexible update. An install-state
 * listener then shows download progress and a restart prompt, and each resume re-checks an
 * unfinished download one second later. The listener is registered in onCreate and onResume and
 * removed in onPause and onDestroy, so update callbacks reach the screen only while it is in
 * front. Ten taps on the header title open a developer-mode login dialog, and holding the version
 * row for five seconds replaces the version text with a build string.
 */
package net.sytador.common.shopping.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.JsonObject
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.sytador.common.BuildConfig
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ShoppingActivityQboxSettingBinding
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.RetrofitErrorUtil
import net.sytador.common.video.util.ToastUtil
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommSettingView
import net.sytador.common.views.DeveloperModeAuthView
import net.sytador.common.views.HeaderNavigationView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.Subscription

class SettingActivity : EventBusActivity(), DeveloperModeAuthView.OnLoginClickListener {

    /**
     * Counts taps on the header title. It returns to 0 at every tenth tap and whenever the
     * settings view calls closeDevListener.reset.
     */
    internal var cacheClearTextClickCount: Int = 0

    /**
     * Stays null when Play services are missing at creation, and every use goes through a safe
     * call, so the update features then do nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Built anew each time a download finishes, and dismissed in onPause.
     */
    private var restartSnackbar: Snackbar? = null
    /**
     * Created only in onCreate and only with Play services, so without them progress updates have
     * nowhere to appear.
     */
    private var downloadingSnackbar: Snackbar? = null

    /**
     * Pending timer for the long press on the version row, replaced on each ACTION_DOWN.
     */
    private var longPressJob : Job?= null

    /**
     * Holds the last dialog shown, so that a successful login and the back key can dismiss it.
     */
    private var adAuthenticationDialog: DeveloperModeAuthView? = null

    /**
     * Kept so that onDestroy can unsubscribe from an in-flight login request and drop its late
     * result.
     */
    private var adLoginSubscription: Subscription? = null

    private lateinit var binding: ShoppingActivityQboxSettingBinding

    companion object {
        const val HIGH_PRIORITY_UPDATE = 3
        /**
         * Passed to startUpdateFlowForResult and matched in onActivityResult to recognise the
         * update flow's result.
         */
        const val IN_APP_UPDATE_REQUEST_CODE = 72

        /**
         * Hold time in milliseconds before the build string appears.
         */
        private const val LONG_PRESS_DURATION = 5000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ShoppingActivityQboxSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (enablePlayService()) {
            // GoogleTM Play 설치 업데이트 매니저
            appUpdateManager = AppUpdateManagerFactory.create(this)

            // 앱 업데이트 상태변화에 따라 가이드 메시지박스 보여주기 위한 리스너
            appUpdateManager?.registerListener(installStateUpdatedListener)

            if (downloadingSnackbar == null) {
                downloadingSnackbar = Snackbar.make(binding.settingView, getText(R.string.in_app_update_download_waiting), Snackbar.LENGTH_INDEFINITE)
            }
        }

        binding.settingView.setCloseListener(closeDevListener)
        binding.settingView.setInAppUpdateListener(inAppUpdateListener)

        binding.headerLayout.setButtonType(HeaderNavigationView.LeftButtonTypes.Home, HeaderNavigationView.RightButtonTypes.None)
        binding.headerLayout.sideMenuBtn?.visibility = View.GONE
        binding.headerLayout.setTitleText(R.string.setting_title)
        binding.headerLayout.setListenerLBackButton {
            finish()
        }
        binding.headerLayout.setListenerTitleTextView {
            onCacheClearTextClick()
        }

        // Returning true consumes every touch, so the version row gets no click handling of its
        // own.
        binding.settingView.binding.versionInfo.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    // Cancels any earlier timer, so two downs without an up cannot leave two
                    // timers running.
                    longPressJob?.cancel()

                    // Runs on the main thread so the text view can be set directly. An up or
                    // cancel within five seconds cancels the delay, and the text stays unchanged.
                    longPressJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(LONG_PRESS_DURATION)
                        // The pattern gives month, day and hour, two digits each, joined as
                        // MMdd-HH.
                        val buildDateFormat = SimpleDateFormat("MMdd-HH").format(BuildConfig.BUILD_CONFIG_DATE)
                        val pInfo = packageManager.getPackageInfo(packageName, 0)
                        val version = pInfo.versionName
                        binding.settingView.binding.currentVersionText.text =
                            "$version ($buildDateFormat)[S] e2cfc216c"
                    }

                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    longPressJob?.cancel()
                }
            }
            true
        }

        initBottomView()
    }

    /**
     * The restart prompt is dismissed here, and continueInAppUpdate shows it again after resume if
     * the download is still waiting to install.
     */
    override fun onPause() {
        if (enablePlayService()) {
            appUpdateManager?.unregisterListener(installStateUpdatedListener)
            restartSnackbar?.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        binding.bottomView?.refreshTodayView()

        // Re-adds the listener removed in onPause. Without Play services the manager is null, so
        // nothing happens.
        appUpdateManager?.registerListener(installStateUpdatedListener)

        // The re-check runs one second after resume, on the main looper.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // 앱 업데이트 매니저에서, 업데이트(다운로드) 도중에서 멈췄을 경우, Resume시 이어받기
            continueInAppUpdate()
        }, 1000)
        super.onResume()
    }

    /**
     * Wires the drawer and the bottom bar together so the wish button's on/off state follows
     * whether the drawer is open.
     */
    private fun initBottomView() {
        binding.rightSideTodayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() {
                binding.bottomView.onCartAnim()
            }
        })
        binding.rightSideTodayListView.setCloseListener(object : TodayListView.CloseListener {
            override fun onClose() {
                binding.bottomView.wishBtnOff()
            }
        })

        binding.bottomView.qooboButtonActivate(true)
        binding.bottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun openTodayList() {
                // Toggles the drawer. When it is closed, the list is filled, the cart animation is
                // aimed at the cart button, and the drawer opens with the wish button on.
                // Otherwise the drawer closes and the wish button goes off.
                if (!binding.todayDrawerLayout.isDrawerOpen(binding.rightSideTodayListView)) {
                    binding.rightSideTodayListView.initTodayList()
                    binding.rightSideTodayListView.setCartPopupTarget(binding.bottomView.getCartPosition())
                    binding.todayDrawerLayout.openDrawer(binding.rightSideTodayListView)
                    binding.bottomView.wishBtnOn()
                } else {
                    binding.todayDrawerLayout.closeDrawers()
                    binding.bottomView.wishBtnOff()
                }
            }

            override fun closeSideMenu() {
                binding.todayDrawerLayout.closeDrawers()
                binding.bottomView.wishBtnOff()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@SettingActivity)
            }

            override fun prepareToOpenQoobo() {
                val firstShipToNation = AppUtils.getFirstShipToNation(applicationContext)
                binding.bottomView.showQooboPopupWithShipTo(firstShipToNation)
            }

            override fun goBack() {
                finish()
            }

            override fun startLive10Story() {
            }

            override fun share() {
            }
        })
        binding.bottomView.setQooboTrackingParam("0", "")
    }

    override fun recodeReferer(setTrackingData: Boolean) {}

    /**
     * Only every tenth tap acts. Taps 1 to 9 just count. Tap 10 opens the login dialog unless
     * developer mode is already on, and resets the count either way.
     */
    private fun onCacheClearTextClick() {
        cacheClearTextClickCount += 1

        if (cacheClearTextClickCount % 10 == 0) {
            if (!DefaultDataManager.getInstance(applicationContext).isDeveloperMode) {
                showAdAuthenticationDialog()
            }
            cacheClearTextClickCount = 0
        }
    }

    /**
     * Stops update callbacks first, then releases the views and the login subscription before the
     * long-press timer.
     */
    override fun onDestroy() {
        if (enablePlayService()) {
            appUpdateManager?.unregisterListener(installStateUpdatedListener)
        }

        binding.settingView.onDestroyView()
        binding.bottomView?.onDestroyView()
        binding.rightSideTodayListView.destroyView()
        adLoginSubscription?.unsubscribe()

        super.onDestroy()
        longPressJob?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (enablePlayService()) {
            // RESULT_OK means the user accepted the flexible update. The download continues in the
            // background, and its progress arrives through installStateUpdatedListener.
            if (requestCode == IN_APP_UPDATE_REQUEST_CODE && resultCode == RESULT_OK) {
                Toast.makeText(this, getText(R.string.in_app_update_download_waiting), Toast.LENGTH_SHORT).show()
            }
        }

        // Results without data stop here, even when they are RESULT_OK.
        data ?: return
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // For request code 99, a "keyword" extra, when present, opens the total search
                    // with that keyword. A missing extra does nothing.
                    99 -> {
                        // 검색화면
                        val extras = data.extras
                        extras?.getString("keyword")?.let {
                            startSearchTotalActivity(it, true)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * An open drawer is closed and the press is consumed. Only when the drawer is closed does back
     * dismiss the login dialog and leave the screen.
     */
    override fun onBackPressed() {
        if (binding.todayDrawerLayout.isDrawerOpen(binding.rightSideTodayListView)) {
            binding.todayDrawerLayout.closeDrawers()
            binding.bottomView.wishBtnOff()
            return
        }

        adAuthenticationDialog?.dismiss()
        super.onBackPressed()
    }


    /**
     * Lets the settings view reset the title tap counter.
     */
    private val closeDevListener = object : CommSettingView.CloseCountListener {
        override fun reset() {
            cacheClearTextClickCount = 0
        }
    }


    private val inAppUpdateListener = object : CommSettingView.InAppUpdateListener {
        override fun onUpdateRequest() {
            requestInAppUpdate()
        }
    }


    /**
     * Called on every install state change while registered. Only DOWNLOADED and DOWNLOADING are
     * handled, and other states are ignored.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        // 1.내려받기가 끝난 뒤, 다시 실행하라고 유도하는 스낵바 보여주기.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate()

            // 2.내려받기 중, 진행 상황을 스낵바로 보여주기.
        } else if (state.installStatus() == InstallStatus.DOWNLOADING) {
            // The isShownOrQueued check stops the indefinite snackbar from being shown again on
            // every progress tick. Its text is updated in place below.
            val isShowDownloadGuideBar = downloadingSnackbar?.isShownOrQueued ?: false
            if (isShowDownloadGuideBar == false) {
                downloadingSnackbar?.show()
            }

            val formatter = DecimalFormat("#,###")
            val currentBytes = state.bytesDownloaded()
            val totalBytes = state.totalBytesToDownload()
            // Long integer division truncates. For example, 2,500,000 of 10,000,000 bytes gives
            // 25. While the total is still unknown (0) the progress shows 0. The result is capped
            // at 100 so the message never shows more than 100%.
            var percent = if (totalBytes > 0) currentBytes * 100 / totalBytes else 0
            if (percent > 100) {
                percent = 100
            }
            PreferenceManager.getInstance(this).getLatestVersion()
            var message = getText(R.string.in_app_update_downloading).toString()
            // Byte counts are divided by 1000 as integers and grouped. For example, 2,500,000 of
            // 10,000,000 bytes appends "25% ( 2,500 / 10,000 KB )".
            message += " $percent% ( ${formatter.format(currentBytes / 1000)} / ${formatter.format(totalBytes / 1000)} KB )"

            downloadingSnackbar?.setText(message)
        }
    }


    /**
     * Each call builds a new indefinite snackbar. Its button calls completeUpdate, which asks Play
     * to install the downloaded update.
     */
    private fun popupSnackbarForCompleteUpdate() {
        if (!enablePlayService()) {
            return
        }

        restartSnackbar = Snackbar.make(binding.settingView, getText(R.string.in_app_update_restart), Snackbar.LENGTH_INDEFINITE)
        restartSnackbar?.let {
            it.setAction(getText(R.string.in_app_update_restart_button)) { appUpdateManager?.completeUpdate() }
            it.setActionTextColor(resources.getColor(R.color.in_app_update_restart_text))
            it.show()
        }
    }


    /**
     * Update info is fetched asynchronously. The flow starts, and the settings view is told, only
     * when an update is available and the flexible type is allowed. In any other available state
     * it does nothing. If the query fails, it opens the Play Store page for this package and still
     * tells the settings view.
     */
    private fun requestInAppUpdate() {
        if (!enablePlayService()) {
            return
        }
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, IN_APP_UPDATE_REQUEST_CODE)
                    binding.settingView.setAppStoreMoveEvent()
                }
            }
        }

        appUpdateInfoTask?.addOnFailureListener { _ ->
            AppUtils.movePlayStoreForQShoppingAppDownload(this, packageName)
            binding.settingView.setAppStoreMoveEvent()
        }
    }

    /**
     * Restores the update UI after resume. A finished download shows the restart prompt, and an
     * ongoing one re-shows the progress snackbar, whose text the listener then fills. Other states
     * and failed queries are ignored.
     */
    private fun continueInAppUpdate() {
        if (!enablePlayService()) {
            return
        }
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { resultIn ->
            // If the update is downloaded but not installed, notify the user to complete the update.
            if (resultIn.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            } else if (resultIn.installStatus() == InstallStatus.DOWNLOADING) {
                val isShowDownloadGuideBar = downloadingSnackbar?.isShownOrQueued ?: false
                if (isShowDownloadGuideBar == false) {
                    downloadingSnackbar?.show()
                }
            }
        }
    }

    /**
     * Play Store 서비스가 설치된 디바이스인지 여부 반환
     */
    private fun enablePlayService(): Boolean {
        // Checked afresh on each call rather than cached, so the answer can change while the
        // screen is alive.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }


    /**
     * A new dialog is made each time. The activity is its login listener, so its button leads to
     * requestAuthenticatedByAD.
     */
    private fun showAdAuthenticationDialog() {
        val authenticationDialog = DeveloperModeAuthView()
        authenticationDialog.onLoginClickListener = this
        authenticationDialog.show(supportFragmentManager, authenticationDialog.tag)
        adAuthenticationDialog = authenticationDialog
    }

    /**
     * Sends the id and password as "userId" and "password" JSON fields. The request runs on an IO
     * thread and its result is handled on the main thread. A resultCode of 0 turns on developer
     * mode and WebView debugging, reveals the hidden menu and closes the dialog. Any other code
     * shows a failure toast and leaves the dialog open. A network error shows an error dialog.
     */
    private fun requestAuthenticatedByAD(id: String, password: String) {
        val params = JsonObject().apply {
            addProperty("userId", id)
            addProperty("password", password)
        }

        adLoginSubscription = QooRetrofitClient.getInstance().commonApiService.getADLoginResult(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    if (data.resultCode == 0) {
                        DefaultDataManager.getInstance(applicationContext).isDeveloperMode = true
                        DefaultDataManager.getInstance(applicationContext).setWebViewDebugEnabled(true)
                        Toast.makeText(this, "개발자 모드를 시작합니다.", Toast.LENGTH_SHORT).show()
                        binding.settingView.showHiddenMenu()
                        adAuthenticationDialog?.dismiss()
                    } else {
                        ToastUtil.showToastBottom("로그인에 실패하였습니다.")
                    }
                }, { _ ->
                    RetrofitErrorUtil().showNetworkErrorDialog(this)
                }
            )
    }

    /**
     * Called by DeveloperModeAuthView when its login button is pressed.
     */
    override fun onLoginBtnClick(id: String, password: String) {
        requestAuthenticatedByAD(id, password)
    }

}
