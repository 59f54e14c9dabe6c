/*
 * Saves a JPEG of the current window into the cache directory when the screen shows a page on the
 * site's host, always under the same file name, so each save replaces the previous one. A separate
 * call deletes the saved files.
 */
package net.sytador.common.utils.managers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import net.sytador.common.AppInitializer;
import net.sytador.common.utils.PageWritable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a screenshot of the last page of the site a screen showed, in the cache directory.
 */
public class ScreenShotManager {
    private static final String SCREENSHOT_DIR = "screenshot";
    private static final String SCREENSHOT_FILE = "last_page.jpg";

    private static ScreenShotManager sInstance;

    private final Context mContext;

    private ScreenShotManager(Context context) {
        mContext = context;
    }

    public static synchronized ScreenShotManager getInstance(Context context) {
        // Uses the application context when available and rebuilds the instance when a different
        // context is passed.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new ScreenShotManager(appContext);
        }
        return sInstance;
    }

    private File getDirectory() {
        return new File(mContext.getCacheDir(), SCREENSHOT_DIR);
    }

    /**
     * Saves the screen when it shows a page of the site (a PageWritable whose address is on the
     * site's host).
     */
    public void saveScreenWithUrlCheck(Activity activity) {
        // Only screens that implement PageWritable have a page address to check.
        if (!(activity instanceof PageWritable)) {
            return;
        }
        String pageUri = ((PageWritable) activity).getPageUri();
        String siteHost = AppInitializer.sApplicationInfo.getSiteCookieDomain();
        // The host must equal the site cookie domain, ignoring case; a subdomain such as "m." plus
        // the domain does not match, and an address with no host fails the comparison.
        if (TextUtils.isEmpty(pageUri) || siteHost == null || !siteHost.equalsIgnoreCase(Uri.parse(pageUri).getHost())) {
            return;
        }
        View view = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size and createBitmap would reject it, so
        // nothing is saved.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        // RGB_565 uses 2 bytes per pixel with no alpha, so a 1080×1920 window takes about 4.1 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        File dir = getDirectory();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, SCREENSHOT_FILE))) {
            // Quality 80 on a 0–100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the bitmap's memory is freed whether or not writing failed.
            bitmap.recycle();
        }
    }

    public void clearCache() {
        // Deletes the screenshot files; listFiles is null when nothing was ever saved.
        File[] files = getDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
