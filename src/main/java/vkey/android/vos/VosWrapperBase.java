package vkey.android.vos;

import com.quamera.nofsdk.logging.LogTarget;

public class VosWrapperBase {
    // Writes one line to the Android log at the given priority (3 = debug).
    public static void Log(LogTarget target, short priority, String tag, String source, String event, String detail) {
        android.util.Log.println(priority, tag, source + " " + event + " " + detail);
    }
}
