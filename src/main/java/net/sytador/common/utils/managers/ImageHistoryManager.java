/*
 * Deletes the files kept from earlier image searches: clearing empties the "image_history" folder
 * under the app's files directory and leaves the folder itself in place.
 */
package net.sytador.common.utils.managers;

import net.sytador.common.CommApplication;

import java.io.File;

/**
 * The images kept from earlier image searches, as files under the app's files directory.
 */
public class ImageHistoryManager {
    private static final String HISTORY_DIR = "image_history";

    private static ImageHistoryManager sInstance;

    private ImageHistoryManager() {
    }

    public static synchronized ImageHistoryManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageHistoryManager();
        }
        return sInstance;
    }

    public void clearHistory() {
        // listFiles returns null when the folder does not exist yet, so clearing before any
        // history was saved does nothing; a non-empty subfolder would not be removed by delete.
        File[] files = new File(CommApplication.sAppContext.getFilesDir(), HISTORY_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
