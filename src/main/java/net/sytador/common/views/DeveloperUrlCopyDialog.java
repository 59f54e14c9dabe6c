package net.sytador.common.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import net.sytador.common.R;

/**
 * Developer tool of the web screen: shows the page URL and the web view's user agent, copies the URL,
 * and runs a script typed in the page ({@link #executeJavaStript}, which the screen implements); the
 * script's value comes back through {@link #setCallBackValue}.
 */
public abstract class DeveloperUrlCopyDialog extends Dialog {
    private final String mUrl;
    private final TextView mUserAgentText;
    private final TextView mResultText;

    public DeveloperUrlCopyDialog(Activity activity, String url) {
        super(activity);
        mUrl = url;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.developer_url_copy_dialog);

        ((TextView) findViewById(R.id.dev_url_text)).setText(url);
        mUserAgentText = findViewById(R.id.dev_user_agent_text);
        mResultText = findViewById(R.id.dev_script_result_text);
        final EditText scriptEdit = findViewById(R.id.dev_script_edit);

        findViewById(R.id.dev_url_copy_btn).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", mUrl));
            Toast.makeText(getContext(), R.string.share_link_copied, Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.dev_script_run_btn).setOnClickListener(v -> {
            String script = scriptEdit.getText().toString();
            if (!TextUtils.isEmpty(script)) executeJavaStript(script);
        });
        findViewById(R.id.dev_close_btn).setOnClickListener(v -> dismiss());
    }

    public abstract void executeJavaStript(String function);

    public void setCallBackValue(String value) {
        mResultText.setText(value);
    }

    public void setUserAgent(String userAgent) {
        mUserAgentText.setText(userAgent);
    }
}
