/*
 * Accepts a TLS hostname only if the client's URL string contains it, ignoring case, and the
 * platform's default verifier also accepts it.
 */
package vkey.android.vos;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostVerifier implements HostnameVerifier {
    public final RestClient client;

    public HostVerifier(RestClient client) {
        this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The contains test matches anywhere in the URL string, path included.
        final boolean acceptableUrl = RestClient.getUrl(client).toLowerCase().contains(hostname.toLowerCase())
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        return acceptableUrl;
    }
}
