package net.sytador.common.utils;

import android.content.Context;

/**
 * STAND-IN for the app's native check library (a JNI .so that is not part of the sources). The
 * library is absent here, so the call fails the way a missing native class does and the caller
 * (AppUtils.getCheckCode) takes its own fallback.
 */
public class CommonNDK {
    public String getCheckData(Context context, String appCode) {
        throw new NoClassDefFoundError("native check library not available");
    }
}
