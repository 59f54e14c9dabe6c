package net.sytador.qlibrary.web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Chrome client of the app's web screens: shows the page loading progress on the progress bar it
 * was given. Screens subclass it for their own alert, confirm and console handling.
 */
public class QooWebChromeClient extends WebChromeClient {

    protected final Activity mActivity;
    private ProgressBar mProgressBar;

    public QooWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressBar != null) {
            mProgressBar.setProgress(newProgress);
            mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
