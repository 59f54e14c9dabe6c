/*
 * Lifecycle hook that, on every resume, asks the guard for a scan and a web-service signature if
 * its engine has started, then stops the background transition timer; onPause starts that timer.
 * Unlike ActivityLifecycleHook, it does not wait for a background period and uses no executor.
 */
package com.caldefen.android.vguard;

public class SingleActivityLifecycleHook implements VGuardLifecycleHook {

    public VGuard guard;

    public SingleActivityLifecycleHook(VGuard guard) {
        this.guard = guard;
    }

    @Override
    public void onResume(AppInBackgroundFinder appInBackgroundFinder) {
        // guard must be non-null here, because it is dereferenced without a check.
        if (guard.getIsVosStarted()) {
            guard.requestScan();
            byte first = encodedData[13];
            dump(first, first, first).intern();
            byte second = encodedData[14];
            dump(second, second, second).intern();
            this.guard.getSignatureFromWebService();
        }
        // Runs whether or not the engine started, so the background flag is always cleared on
        // resume.
        appInBackgroundFinder.stopActivityTransitionTimer();
    }

    @Override
    public void onPause(AppInBackgroundFinder appInBackgroundFinder) {
        appInBackgroundFinder.startActivityTransitionTimer();
    }

    public static final byte[] encodedData = {};

    // Decodes an obfuscated string from encodedData.
    public static String dump(int lengthKey, int indexKey, int charKey) {
        // The output has 69 - lengthKey * 53 bytes, so lengthKey 1 gives 16 bytes. The first byte
        // is charKey * 4 + 82, and each later byte adds encodedData[idx] - 2, with idx starting at
        // 19 - indexKey * 15.
        int value = charKey * 4 + 82;
        byte[] input = encodedData;
        int vecLen = 69 - lengthKey * 53;
        int bufLen = 19 - indexKey * 15;
        byte[] vec = new byte[vecLen];
        int count = 0;

        while(true) {
            vec[count] = (byte)value;
            if(++count == vecLen) {
                return new String(vec, 0);
            }

            value += input[bufLen] - 2;
            ++bufLen;
        }
    }
}
