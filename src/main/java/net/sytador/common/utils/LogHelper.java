package net.sytador.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * A named log (one per name) that writes formatted lines to logcat and/or to the file
 * {@code <files dir>/log/<name>.log}.
 */
public class LogHelper {
    private static final HashMap<String, LogHelper> sInstances = new HashMap<>();

    private final File mLogFile;

    private LogHelper(Context context, String logName) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "log");
        mLogFile = new File(dir, logName + ".log");
    }

    public static synchronized LogHelper getInstance(Context context, String logName) {
        LogHelper helper = sInstances.get(logName);
        if (helper == null) {
            helper = new LogHelper(context, logName);
            sInstances.put(logName, helper);
        }
        return helper;
    }

    /**
     * @param isWriteFile  append the line to this log's file
     * @param isShowLogCat write the line to logcat at {@code level}
     */
    public void writeLog(boolean isWriteFile, boolean isShowLogCat, String tag, int level, String format, Object... args) {
        String message = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        if (isShowLogCat) {
            Log.println(level, tag, message);
        }
        if (isWriteFile) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            synchronized (this) {
                File dir = mLogFile.getParentFile();
                if (dir != null && !dir.exists()) dir.mkdirs();
                try (FileWriter writer = new FileWriter(mLogFile, true)) {
                    writer.write(time + " " + tag + " " + message + "\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
