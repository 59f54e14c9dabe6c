package net.sytador.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes image files off the main thread and hands the bitmaps, in the order of the paths, to
 * {@link #onResultDelivery} on the main thread. A file that is missing or unreadable gives null.
 */
public abstract class LocalImageTask {
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public abstract void onResultDelivery(Bitmap[] bitmaps);

    public void getBitmaps(final String... paths) {
        sExecutor.execute(() -> {
            final Bitmap[] bitmaps = new Bitmap[paths.length];
            for (int i = 0; i < paths.length; i++) {
                bitmaps[i] = paths[i] == null ? null : BitmapFactory.decodeFile(paths[i]);
            }
            sMainHandler.post(() -> onResultDelivery(bitmaps));
        });
    }
}
