/*
 * Builds, in code, a centred vertical column holding a message and a retry button. The caller
 * supplies what the button does.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sytador.common.R;

/**
 * Shown in place of a page that could not be loaded, with a button to try again.
 */
public class NetworkErrorView extends LinearLayout {

    private final Button mRefreshButton;

    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable makes this view consume taps, so touches don't reach views lying beneath
        // it while it is shown.
        setClickable(true);

        TextView message = new TextView(context);
        message.setId(R.id.network_error_message);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.network_error_message);
        addView(message);

        mRefreshButton = new Button(context);
        mRefreshButton.setId(R.id.network_error_refresh);
        mRefreshButton.setText(R.string.network_error_refresh);
        addView(mRefreshButton);
    }

    /**
     * This is the only way to give the retry button an action. Until it is called, taps on the
     * button do nothing.
     */
    public void setRefreshButtonCLickListener(OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }
}
