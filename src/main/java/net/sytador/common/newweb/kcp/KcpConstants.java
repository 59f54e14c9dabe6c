package net.sytador.common.newweb.kcp;

import android.net.Uri;
import android.text.TextUtils;

/**
 * State of a KCP card payment handed to an outside payment app. While a payment is in progress
 * (m_nStat == PROGRESS_STAT_IN) the web screen checks, when it comes back to the front, whether the
 * payment app returned through the app's scheme (m_uriResult): a result with a return URL is loaded in
 * the web view, any other result finishes the screen with it, and no result finishes it as cancelled.
 */
public class KcpConstants {
    public static final int PROGRESS_STAT_NOT_START = 1;
    public static final int PROGRESS_STAT_IN = 2;
    public static final int PROGRESS_STAT_OUT = 3;

    private static KcpConstants sInstance;

    public int m_nStat = PROGRESS_STAT_NOT_START;
    public Uri m_uriResult;

    private ChangePaymentListener mListener;

    public static synchronized KcpConstants getInstance() {
        if (sInstance == null) {
            sInstance = new KcpConstants();
        }
        return sInstance;
    }

    public void setChangePaymentListener(ChangePaymentListener listener) {
        mListener = listener;
    }

    public void checkResult(String scheme) {
        if (m_nStat != PROGRESS_STAT_IN || mListener == null) return;

        Uri result = m_uriResult;
        m_uriResult = null;
        m_nStat = PROGRESS_STAT_OUT;

        if (result != null && TextUtils.equals(scheme, result.getScheme())) {
            String returnUrl = result.getQueryParameter("return_url");
            if (!TextUtils.isEmpty(returnUrl)) {
                mListener.webviewLoadUrl(returnUrl);
            } else {
                mListener.onFinishActivity(result.toString());
            }
        } else {
            mListener.onFinishActivity(null);
        }
    }

    public interface ChangePaymentListener {
        void webviewLoadUrl(String url);

        void onFinishActivity(String url);
    }
}
