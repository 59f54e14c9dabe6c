/*
 * Runs one vibration of a given length, using the one-shot VibrationEffect API on Android O and
 * later and the older millisecond call before it.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Vibrates the device once for a given time.
 */
public class VibratorManager {
    private final Vibrator mVibrator;

    public VibratorManager(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public void vibrate(int milliseconds) {
        // Returns without vibrating when there is no vibrator service or motor, or when the length
        // is zero or negative.
        if (mVibrator == null || !mVibrator.hasVibrator() || milliseconds <= 0) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            mVibrator.vibrate(milliseconds);
        }
    }
}
