package net.sytador.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.sytador.common.utils.QDateUtil;

/**
 * Count-down of the home time sale: shows the time left until the end time, refreshed every second,
 * and asks its listener for the next time sale when the end time is reached.
 */
public class MainTimeSaleCountDownView extends AppCompatTextView {

    public interface requestTimeSaleApiListener {
        void requestTimeSaleApi();
    }

    private static final long TICK_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTimeMillis;
    private boolean executeHandler;
    private requestTimeSaleApiListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTimeMillis - System.currentTimeMillis();
            setText(QDateUtil.getRemainingTimeMaxDay(":", left));
            if (left > 0) {
                handler.postDelayed(this, TICK_MS);
                return;
            }
            stopTimer();
            if (listener != null) {
                listener.requestTimeSaleApi();
            }
        }
    };

    public MainTimeSaleCountDownView(Context context) {
        super(context);
    }

    public MainTimeSaleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** endTime is a server date ("yyyy-MM-dd HH:mm:ss"); an unreadable one leaves the timer idle. */
    public void setEndTime(String endTime) {
        endTimeMillis = QDateUtil.getDateByDeviceDefaultTimeZone(endTime);
    }

    public void startTimer() {
        stopTimer();
        if (endTimeMillis > 0) {
            executeHandler = true;
            handler.post(tick);
        }
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
        executeHandler = false;
    }

    public boolean getExecuteHandler() {
        return executeHandler;
    }

    public void setRequestTimeSaleApiListener(requestTimeSaleApiListener listener) {
        this.listener = listener;
    }
}
