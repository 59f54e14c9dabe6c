package com.caldefen.android.internal.vguard.engine;

/**
 * Stand-in for the SDK's native threat engine, which is not part of the sources and is not
 * rebuilt. It has only the members the checks call and finds nothing: no SUID/SGID files, no su
 * files, and the dex optimisation step reports failure (-1), so the dex comparison is skipped.
 */
public class NativeThreatsChecker {
    public String[] findSuidSgidFiles() {
        return new String[0];
    }

    public boolean checkForSuFilesNative(String[] paths, int count) {
        return false;
    }

    public int dexOptFunction(String apkPath, String dexPath) {
        return -1;
    }
}
