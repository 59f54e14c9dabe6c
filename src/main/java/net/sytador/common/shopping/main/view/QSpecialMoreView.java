/*
 * Builds its two menu rows in code and shows or hides itself by changing its own visibility.
 * setData must be called before the alarm row does anything: it stores the special, wires the
 * share row and refreshes the alarm label. The alarm counts as on exactly when the special's id is
 * a key in the preference file. That key is set either from the dialog or from the server state
 * passed to setAlarm.
 */
package net.sytador.common.shopping.main.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.QSpecialAlarmData;

/**
 * The "more" menu of a special page, laid over the page under the header: share the special, and
 * switch its start alarm on or off. The alarm choice is kept per special in SharedPreferences.
 */
public class QSpecialMoreView extends LinearLayout {
    private static final String PREF_NAME = "QSpecialAlarm";

    private final TextView mShareView;
    private final TextView mAlarmView;
    private final SharedPreferences mPref;
    private AlarmNotificationData mData;

    public QSpecialMoreView(Context context) {
        this(context, null);
    }

    public QSpecialMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // This is 12 dp in pixels; e.g. at density 3.0 it is 36.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mShareView = new TextView(context);
        mShareView.setId(R.id.qspecial_more_share);
        mShareView.setText(R.string.qspecial_more_share);
        mShareView.setPadding(padding, padding, padding, padding);
        addView(mShareView);
        mAlarmView = new TextView(context);
        mAlarmView.setId(R.id.qspecial_more_alarm);
        mAlarmView.setPadding(padding, padding, padding, padding);
        mAlarmView.setOnClickListener(v -> showAlarmSettingDialog());
        addView(mAlarmView);
    }

    public void setData(AlarmNotificationData data, OnClickListener shareClickListener) {
        mData = data;
        mShareView.setOnClickListener(v -> {
            // The menu hides before the share action runs.
            dismiss();
            shareClickListener.onClick(v);
        });
        updateAlarmText();
    }

    /** Top and right offsets in pixels. */
    public void setPosition(int top, int right) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // The margins apply only when the parent has supplied margin layout params; otherwise the
        // call does nothing.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = top;
            ((MarginLayoutParams) params).rightMargin = right;
            setLayoutParams(params);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** The alarm state the server reports for the special shown. */
    public void setAlarm(QSpecialAlarmData data) {
        // Nothing is stored before setData, because saveAlarm needs the special's id.
        if (mData != null && data != null) {
            saveAlarm(data.isAlarmOn());
        }
    }

    /** Asks whether to switch the special's alarm on (with its notification text) or off. */
    public void showAlarmSettingDialog() {
        if (mData == null) {
            return;
        }
        // When the alarm is on, the dialog shows an off confirmation; when it is off, it shows the
        // special's own notification text. OK flips the state.
        boolean on = isAlarmOn();
        new AlertDialog.Builder(getContext())
                .setMessage(on ? getContext().getString(R.string.qspecial_alarm_off_confirm) : mData.getContent())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> saveAlarm(!on))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private boolean isAlarmOn() {
        // A special without an id always reads as off.
        return mData != null && mData.getId() != null && mPref.contains(mData.getId());
    }

    private void saveAlarm(boolean on) {
        if (mData.getId() == null) {
            return;
        }
        if (on) {
            // The stored value is the end date, or "" when there is none. Only the presence of the
            // key counts as on.
            mPref.edit().putString(mData.getId(), mData.getEndDate() != null ? mData.getEndDate() : "").apply();
        } else {
            mPref.edit().remove(mData.getId()).apply();
        }
        // The label is refreshed after each change.
        updateAlarmText();
    }

    private void updateAlarmText() {
        // The _off string shows while the alarm is on, and the _on string shows while it is off.
        mAlarmView.setText(isAlarmOn() ? R.string.qspecial_more_alarm_off : R.string.qspecial_more_alarm_on);
    }
}
