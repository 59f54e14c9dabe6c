package net.sytador.common.shopping.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.sytador.common.R;

/**
 * Share screen for a web page. Extras: "type" (1 = the page's share info) and "data", the page's share
 * JSON {url, title, image}. Shows the title and link and offers copying the link or sending it through
 * the system share sheet; a screen already open takes new data through {@link #setChangeShareData}.
 */
public class ShareActivity extends AppCompatActivity {
    public static final int TYPE_WEB_PAGE = 1;

    private TextView mTitleText;
    private TextView mUrlText;
    private String mShareUrl = "";
    private String mShareTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_share);

        mTitleText = findViewById(R.id.share_title_text);
        mUrlText = findViewById(R.id.share_url_text);
        findViewById(R.id.share_close_btn).setOnClickListener(v -> finish());
        findViewById(R.id.share_copy_btn).setOnClickListener(v -> copyLink());
        findViewById(R.id.share_send_btn).setOnClickListener(v -> sendLink());

        if (getIntent().getIntExtra("type", TYPE_WEB_PAGE) != TYPE_WEB_PAGE
                || !setChangeShareData(getIntent().getStringExtra("data"))) {
            finish();
        }
    }

    /**
     * Shows the given share JSON; returns false (and keeps the current data) when it holds no URL.
     */
    public boolean setChangeShareData(String data) {
        if (TextUtils.isEmpty(data)) return false;

        JsonObject json;
        try {
            json = JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        String url = getString(json, "url");
        if (TextUtils.isEmpty(url)) return false;

        mShareUrl = url;
        mShareTitle = getString(json, "title");
        mTitleText.setText(mShareTitle);
        mUrlText.setText(mShareUrl);
        return true;
    }

    private static String getString(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : "";
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(mShareTitle, mShareUrl));
        Toast.makeText(this, R.string.share_link_copied, Toast.LENGTH_SHORT).show();
    }

    private void sendLink() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mShareTitle);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(mShareTitle) ? mShareUrl : mShareTitle + "\n" + mShareUrl);
        startActivity(Intent.createChooser(send, getString(R.string.share_chooser_title)));
    }
}
