package net.sytador.qlibrary.speechtotext;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import net.sytador.common.R;

/**
 * Floating voice-search button drawn over the app (overlay window). Tapping it listens through
 * {@link SpeechToTextDialog} and hands the outcome to the result listener; its close button removes it
 * and tells the popup listener. One popup exists at a time, bound to the activity that asked for it.
 */
public class SpeechPopup {
    private static SpeechPopup sInstance;

    private final Activity mActivity;
    private final SpeechPopupListener mPopupListener;
    private final WindowManager mWindowManager;
    private View mPopupView;
    private final WindowManager.LayoutParams mParams;
    private boolean hasDefaultPosition = false;

    private SpeechPopup(Activity activity, SpeechPopupListener listener) {
        mActivity = activity;
        mPopupListener = listener;
        mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.START;
    }

    public static synchronized SpeechPopup getInstance(Activity activity, SpeechPopupListener listener) {
        if (sInstance == null || sInstance.mActivity != activity) {
            if (sInstance != null) sInstance.removeSpeechPopup(false);
            sInstance = new SpeechPopup(activity, listener);
        }
        return sInstance;
    }

    /**
     * Shows the button at its default position or else at the bottom end of {@code displayFrame},
     * {@code marginBottom} px above its bottom. {@code permissionCheck} runs on each tap and returns
     * true when it had to ask for the microphone permission (the tap then does nothing more).
     */
    public void showSpeechPopup(final String language, Rect displayFrame, int marginBottom,
                                final PermissionCheck permissionCheck, final SpeechEventListener resultListener) {
        if (isShowing()) return;

        mPopupView = View.inflate(mActivity, R.layout.speech_popup, null);
        mPopupView.findViewById(R.id.speech_popup_mic_btn).setOnClickListener(v -> {
            if (permissionCheck != null && permissionCheck.requestPermissionIfNeeded()) return;

            SpeechToTextDialog dialog = new SpeechToTextDialog(mActivity, language);
            dialog.setSpeechEventListener(resultListener);
            dialog.show();
        });
        mPopupView.findViewById(R.id.speech_popup_close_btn).setOnClickListener(v -> removeSpeechPopup(true));

        if (!hasDefaultPosition) {
            mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mParams.x = Math.max(0, displayFrame.right - mPopupView.getMeasuredWidth());
            mParams.y = Math.max(0, displayFrame.bottom - marginBottom - mPopupView.getMeasuredHeight());
        }
        mWindowManager.addView(mPopupView, mParams);
    }

    public void setDefaultXYPosition(int x, int y) {
        hasDefaultPosition = true;
        mParams.x = x;
        mParams.y = y;
        if (isShowing()) mWindowManager.updateViewLayout(mPopupView, mParams);
    }

    public boolean isShowing() {
        return mPopupView != null && mPopupView.getParent() != null;
    }

    /**
     * Removes the button; with {@code notify} the popup listener is told it was switched off.
     */
    public void removeSpeechPopup(boolean notify) {
        if (isShowing()) mWindowManager.removeViewImmediate(mPopupView);
        mPopupView = null;
        if (notify && mPopupListener != null) mPopupListener.onSpeechEvent();
    }

    public void onStop() {
        removeSpeechPopup(false);
        synchronized (SpeechPopup.class) {
            if (sInstance == this) sInstance = null;
        }
    }

    /**
     * A speech button event (a header's speech button tapped, the popup switched off).
     */
    public interface SpeechPopupListener {
        void onSpeechEvent();
    }

    public interface PermissionCheck {
        boolean requestPermissionIfNeeded();
    }
}
