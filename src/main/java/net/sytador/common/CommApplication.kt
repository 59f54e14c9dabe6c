package net.sytador.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.bumptech.glide.request.RequestOptions

/**
 * The application: keeps the app context for the static callers, builds the application info and
 * tracks the activities alive, the newest being the "child" activity.
 */
class CommApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        sAppContext = applicationContext
        AppInitializer.getInstance(this)
        // the sign-in SDK's LoginManager (logout) needs the SDK started with the app id of the manifest
        com.facebook.FacebookSdk.sdkInitialize(this)
        registerActivityLifecycleCallbacks(ActivityTracker)
    }

    private object ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            sActivities.remove(activity)
            sActivities.add(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            // The screen in front becomes the newest.
            if (sActivities.remove(activity)) sActivities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            sActivities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        lateinit var sAppContext: Context

        /** When an activity last paused (ms); EventBusActivity measures the time away from it. */
        @JvmField
        var mActivityPauseTime: Long = 0L

        @JvmField
        var sJavascriptErrorCount: Int = 0

        @JvmField
        var sScriptUncaughtErrorCount: Int = 0

        private val sActivities = ArrayList<Activity>()

        @JvmName("appContext")
        fun getSAppContext(): Context = sAppContext

        /** The newest activity alive, or null when none is. */
        @JvmStatic
        fun getChildActivity(): Activity? = sActivities.lastOrNull()

        /** Glide options showing the given drawable while loading and on error; 0 shows none. */
        @JvmStatic
        fun getGlideDisplayImageOptions(loadingImageRes: Int): RequestOptions {
            val options = RequestOptions()
            return if (loadingImageRes != 0) options.placeholder(loadingImageRes).error(loadingImageRes) else options
        }
    }
}
