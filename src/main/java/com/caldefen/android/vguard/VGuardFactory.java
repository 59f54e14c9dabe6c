package com.caldefen.android.vguard;

public final class VGuardFactory {
    // Set by a debug build of the host app; a debuggable app then skips the dex integrity check.
    public static boolean debug = false;
}
