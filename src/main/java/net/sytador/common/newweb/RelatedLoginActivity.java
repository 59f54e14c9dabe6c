package net.sytador.common.newweb;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import net.sytador.common.R;
import net.sytador.qlibrary.utils.UriChecker;

/**
 * Logs in on another nation's site before opening one of its pages: shows the login page (extra
 * "url") and, as soon as the site leaves the login page, opens the page asked for (extra "nextUrl",
 * or "dynamicLinkUrl" for a dynamic link).
 */
public class RelatedLoginActivity extends AppCompatActivity {

    private String mNextUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String loginUrl = getIntent().getStringExtra("url");
        mNextUrl = getIntent().getStringExtra("nextUrl");
        if (TextUtils.isEmpty(mNextUrl)) {
            mNextUrl = getIntent().getStringExtra("dynamicLinkUrl");
        }
        if (TextUtils.isEmpty(loginUrl)) {
            finish();
            return;
        }

        WebView webView = new WebView(this);
        webView.setId(R.id.related_login_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(mNextUrl) && !new UriChecker(url).isLoginWebView()) {
                    // Logged in: the site moves on from the login page, and the page asked for
                    // opens in its place.
                    String nextUrl = mNextUrl;
                    mNextUrl = null;
                    view.loadUrl(nextUrl);
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        webView.loadUrl(loginUrl);
    }
}
