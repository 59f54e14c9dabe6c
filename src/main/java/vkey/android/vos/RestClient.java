/*
 * Sends one HTTPS request built from the public fields and setters, then stores the status code
 * and, for 2xx replies, the body. send runs performRequest either on the calling thread or, when a
 * listener is set, on a ConnectTask thread that then calls notifyFinished. performRequest picks a
 * socket factory (PinnedSocketFactory when a keystore and password are set), applies headers,
 * method and timeouts, and answers a 401 by building an Authorization header with buildAuthHeader
 * and calling itself again, up to MAX_RETRIES times. String constants come from decodeString over
 * encodedData, so the call arguments and the table must change together.
 */
package vkey.android.vos;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class RestClient {
    public static final String LOG_TAG = "V-OS.RestAPI";

    /**
     * Parsed by performRequest on every attempt; HostVerifier also matches the TLS hostname
     * against this raw string.
     */
    public String url;
    /**
     * Starts as the decoded default method, the same value performRequest compares against to
     * decide whether to send a body; setMethod accepts only five decoded values.
     */
    public String method;
    public String clientId;
    public String clientSecret;
    /**
     * Counts 401 retries; it is set to 0 only in the constructor, so the MAX_RETRIES cap spans
     * every send on this instance, not one call.
     */
    public int retryCount;
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    public int timeoutMs;
    /**
     * Raw map; performRequest casts each key and value to String, so a non-String entry fails with
     * ClassCastException at request time.
     */
    public Map headers;
    /**
     * Must be non-null whenever the method differs from the default, since performRequest encodes
     * it into bytes for the body.
     */
    public String requestBody;
    /**
     * Volatile because with a listener it is written on the worker thread and read by the caller;
     * it is set only on a 2xx reply, so an earlier body stays in place otherwise.
     */
    public volatile String responseBody;
    /**
     * 0 until a request completes, then the HTTP status, or -1 after an I/O failure, a failed auth
     * header or exhausted retries; early setup failures in performRequest leave it unchanged.
     */
    public volatile int responseCode;
    /**
     * Keystore bytes for client authentication; PinnedSocketFactory is used only when both this
     * and certPassword are non-null.
     */
    public byte[] certBytes;
    public String certPassword;
    public Boolean enabled;
    /**
     * When set, send becomes asynchronous and onResponse is called on the worker thread.
     */
    public ResponseListener listener;

    public RestClient(String url) {
        this.url = url;
        this.method = decodeString(encodedData[16], encodedData[16] | 0xa1, encodedData[7]);
        this.clientId = null;
        this.clientSecret = null;
        this.retryCount = 0;
        this.timeoutMs = 20000;
        this.headers = new HashMap<>();
        this.requestBody = null;
        this.responseBody = null;
        this.responseCode = 0;
        this.certBytes = null;
        this.certPassword = null;
        this.enabled = true;
        this.listener = null;
    }

    /**
     * With retryCount at 0 to 3 a 401 is retried, so the fifth 401 on one instance sets
     * responseCode to -1 instead.
     */
    public static final int MAX_RETRIES = 4;

    // Decodes a string from the encoded table
    public static String decodeString(int length, int offset, int start) {
        // Builds length+1 chars as a running difference: the first char is start+34, and each
        // later char is the previous one minus the next table byte, reading length bytes from
        // index 275-offset onward, so callers must keep that range inside the table. For length 1
        // and start 0 the chars are 34 and 34 minus table[275-offset]. new String(bytes, 0) is the
        // hibyte constructor, so each char takes only the low byte, 0 to 255. The result is
        // interned, so equal decoded strings share one instance.
        byte[] table = encodedData;
        int size = length + 1;
        int index = 274 - offset;
        int value = start + 34;
        byte[] chars = new byte[size];
        int pos = -1;
        int last = size - 1;
        if (table == null) {
            pos = -1;
            value = -last + index;
        }
        while (true) {
            pos++;
            chars[pos] = (byte) value;
            index++;
            if (pos == last) {
                return new String(chars, 0).intern();
            }
            value = -table[index] + value;
        }
    }

    /**
     * Read only as a bit source for decodeString arguments (94 & 0x1f0 is 80, 94 >>> 2 is 23), so
     * changing it changes the decoded strings.
     */
    public static int keyOffset = 94;

    /**
     * The values are differences, so editing one entry shifts every later char of any string whose
     * read range covers it.
     */
    public static final byte[] encodedData = {68, -77, 54, 118, 41, -34, -4, 37, -36, -19, -14, -1, 51, -15, 7, -37, 2, 2, -14,
            -1, 84, -85, 2, 14, -13, 4, 13, -12, 8, 40, 27, 1, -4, -1, -24, -15, 12, -7, 11, 68, 2, -1, 10, 0, 0, 0, 0,
            0, 0, -1, -9, -10, 12, -85, 3, 9, 44, 27, -34, 0, -2, -11, -4, -15, 0, 4, 3, 6, 2, -19, 11, -6, 1, 63, -59,
            -9, 4, 1, 1, 14, 25, -11, -1, -1, -1, -1, -1, -1, -1, -1, -1, -40, -1, -1, -1, -1, -1, -1, 1, 11, -2, 15,
            -19, 17, -5, 2, 38, -20, -18, 16, -6, 0, 2, -15, -10, 12, -81, 2, -1, 51, 27, -52, 1, 12, -7, -3, 9, -17,
            25, -19, 11, -6, 1, -1, -7, 7, -15, 15, -10, 12, -82, 13, -14, 3, 1, 1, -5, 14, 40, 27, -1, -5, 84, -83, -2,
            5, 0, 1, -3, -2, 15, 1, -44, 1, -6, 15, -9, -6, 71, -39, -37, 9, 11, -10, 12, -78, -1, 1, 11, -2, 40, 27,
            -37, 2, 2, -14, -1, -10, 12, -78, 11, 38, 13, 0, 0, 0, 0, 0, 0, -1, 5, 12, -67, -11, -1, 1, 11, -2, 40, 27,
            0, 0, 42, -20, -52, 1, 12, 3, -9, -6, 11, 6, 2, -19, 15, -10, 12, -82, 13, 4, -11, -1, 48, 27, -5, 1, -15,
            0, 4, 3, 6, 2, -19, 11, -6, 1, 63, -59, -9, 4, 1, 51, 27, -67, -5, 7, -17, -1, 14, -15, 55, -24, 1, 14, 25,
            -11, 13, 4, -11, -1, -31, -18, 10, 6, 67, 9, 15};

    /**
     * Joins the response line by line with the line terminators dropped, using the platform
     * default charset; an empty stream gives "". The stream is not closed here; performRequest
     * closes it.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }

        return sb.toString();
    }

    // Answers a 401 challenge with a digest or basic Authorization header
    private String buildAuthHeader(URL url, String method, String wwwAuthHeader) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // A challenge that starts with the first decoded prefix gets the hashed answer, and any
        // other challenge gets the encoded clientId and secret pair. Missing credentials give ""
        // in both cases, and performRequest still sends that as the header value. A null challenge
        // throws NullPointerException, which performRequest catches and turns into responseCode
        // -1.
        String cnonce;
        String clientResponse;
        if (wwwAuthHeader.startsWith(decodeString(encodedData[155], encodedData[155] | 0x58, -encodedData[5]))) {
            if (this.clientId == null || this.clientSecret == null) {
                return "";
            }

            // Drops the scheme prefix, then splits the rest into parameters on a decoded
            // separator.
            String serverParams = wwwAuthHeader.replaceFirst(decodeString(encodedData[155], encodedData[155] | 0x58, -encodedData[5]), "");
            HashMap params = new HashMap();
            for (String serverParam : serverParams.split(decodeString(encodedData[43], encodedData[43] | 0xb2, encodedData[42])))
                {
                // Each parameter splits once, so a value may itself contain the separator; a part
                // without it throws ArrayIndexOutOfBoundsException, and a value shorter than two
                // chars throws from substring, both ending as responseCode -1.
                String[] anotherServerParam = serverParam.trim().split(decodeString(encodedData[43], encodedData[43] | 0xa1, encodedData[30]), 2);
                String key = anotherServerParam[0];
                String value = anotherServerParam[1];
                // Keeps all but the first and last char, so a 5-char value keeps its middle 3.
                value = value.substring(1, value.length() - 1);
                params.put(key, value);
            }
            // Path plus query of the request URL; it is hashed and also echoed back in the
            // returned header.
            String uri = url.getFile();
            // One digest object serves all four hashes, each of them hex-encoded by toHex.
            MessageDigest digest = MessageDigest.getInstance(decodeString(encodedData[16], encodedData[43], encodedData[43] | 0x2b));
            // First hash covers clientId, one challenge parameter and clientSecret, joined by a
            // decoded separator.
            byte[] a1_input = (this.clientId + decodeString(encodedData[43], encodedData[43] | 0xa1, -encodedData[34]) + ((String) params.get(decodeString(encodedData[25], encodedData[55], keyOffset & 0x1f0)))
                    + decodeString(encodedData[43], encodedData[43] | 0xa1, -encodedData[34]) + this.clientSecret).getBytes(decodeString(encodedData[14], 170, encodedData[12]));
            String a1 = toHex(digest.digest(a1_input));
            digest.reset();
            // Second hash covers the method and the URI.
            byte[] a2_input = (method + decodeString(encodedData[43], encodedData[43] | 0xa1, -encodedData[34]) + uri).getBytes(decodeString(encodedData[25], encodedData[25] | 0xc1, encodedData[12]));
            String a2 = toHex(digest.digest(a2_input));
            // The client nonce is the hash of the current time in milliseconds, so two calls in
            // the same millisecond get the same nonce.
            byte[] cnonce_input = Long.toString(System.currentTimeMillis()).getBytes(decodeString(encodedData[14], 170, encodedData[12]));
            cnonce = toHex(digest.digest(cnonce_input));
            // The final hash chains the first hash, challenge parameters, the nonce and the second
            // hash with decoded separators; its hex form becomes the response value.
            byte[] clientResponse_input = (a1 + decodeString(encodedData[43], encodedData[43] | 0xa1, -encodedData[34]) + ((String) params.get(decodeString(encodedData[25], 178, keyOffset & 0x1ed)))
                    + decodeString(encodedData[55], encodedData[55] | 0xe0, -encodedData[34]) + cnonce + decodeString(encodedData[43], encodedData[43] | 0xa1, -encodedData[34])
                    + ((String) params.get(decodeString(encodedData[16], encodedData[16] | 0xe9, 79))) + decodeString(encodedData[43], encodedData[43] | 0xa1, -encodedData[34]) + a2).getBytes(decodeString(encodedData[25], encodedData[25] | 0xc1, encodedData[12]));
            clientResponse = toHex(digest.digest(clientResponse_input));
            // Assembles the header from decoded labels, the client id, the echoed challenge
            // parameters, the URI, the response and the nonce; a parameter missing from the
            // challenge appears as the text "null".
            return decodeString(encodedData[109], 260, -encodedData[5]) + this.clientId + decodeString(encodedData[55], encodedData[12] - 1, encodedData[43]) + ((String) params.get(decodeString(encodedData[25], encodedData[55], keyOffset & 0x1f0))) + decodeString(encodedData[55], 102, encodedData[43]) + ((String) params.get(decodeString(encodedData[25], 178, keyOffset & 0x1ed))) + decodeString(encodedData[14], 224, encodedData[43]) + uri + decodeString(encodedData[36], 137, encodedData[43]) + clientResponse + decodeString(encodedData[14], 161, encodedData[43]) + ((String) params.get(decodeString(encodedData[16], encodedData[16] | 0xe9, 79))) + decodeString(keyOffset >>> 2, keyOffset & 0x1f8, encodedData[43]) + cnonce + decodeString(encodedData[43], encodedData[43] | 0xd9, encodedData[43]);
        } else if (this.clientId == null || this.clientSecret == null) {
            return "";
        } else {

            // Here cnonce just holds the joined id and secret.
            cnonce = this.clientId + decodeString(encodedData[43], encodedData[43] | 0xa1, -encodedData[34]) + this.clientSecret;
            // Uses the default charset of getBytes and Base64 flag 0.
            clientResponse = Base64.encodeToString(cnonce.getBytes(), 0, cnonce.getBytes().length, 0);
            return decodeString(encodedData[155], encodedData[155], 32) + clientResponse;
        }
    }

    /**
     * Each byte becomes two chars from a decoded digit table indexed 0 to 15: byte -1 masks to
     * 255, giving index 15 twice, and 0x3A gives indices 3 and 10. The output is twice the input
     * length, and an empty array gives "".
     */
    public static String toHex(byte[] bytes) {
        char[] HEX_DIGITS = decodeString(encodedData[101], 193, encodedData[23]).toCharArray();

        int length = bytes.length;
        char[] hexChars = new char[length * 2];

        for(int j = 0; j < bytes.length; ++j) {
            int v = bytes[j] & 255;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 15];
        }

        return new String(hexChars);
    }
    /**
     * Reads two chars per byte: "3a" gives (3 << 4) + 10, which is 58. An odd length throws
     * StringIndexOutOfBoundsException on the last char, and a non-hex char makes Character.digit
     * return -1, which is added into that byte without an error.
     */
    public static byte[] fromHex(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * Static entry point used by ConnectTask after performRequest returns, so it runs on that
     * worker thread.
     */
    public static void notifyFinished(RestClient client) {
        client.notifyListener();
    }

    private void notifyListener() {
        if (this.listener != null) {
            this.listener.onResponse(this);
        }
    }

    /**
     * Static accessor used by HostVerifier; returns the raw, unparsed URL string.
     */
    public static String getUrl(RestClient restClient) {
        return restClient.url;
    }

    /**
     * Called after performRequest returns, including after handled failures, where responseCode
     * tells the outcome; an exception that escapes performRequest skips it.
     */
    public interface ResponseListener {
        void onResponse(RestClient restClient);
    }

    /**
     * Delegates every check to the platform's default X509 trust manager, looked up once per
     * instance; the constructor arguments are not stored, so all instances behave alike.
     */
    public static class ServerTrustManager implements X509TrustManager {
        /**
         * Null when no default manager could be found; the checks then throw CertificateException
         * and getAcceptedIssuers returns an empty array.
         */
        private final X509TrustManager defaultTrustManager = findDefaultTrustManager();

        public ServerTrustManager(String name) {
        }

        public ServerTrustManager(String name, String host, int port) {
        }

        // Trust manager backed by the system CA store
        private static X509TrustManager findDefaultTrustManager() {
            // Returns the first X509TrustManager the factory lists; lookup errors are printed and
            // give null.
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (defaultTrustManager == null) {
                throw new CertificateException("No trust manager available");
            }
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (defaultTrustManager == null) {
                throw new CertificateException("No trust manager available");
            }
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    }

    /**
     * Builds TLS sockets with a fresh SSLContext per call, using the key managers from the
     * keystore constructor and a new ServerTrustManager; if that context cannot be made, it falls
     * back to socketFactory from construction. Its own encodedData and decodeString shadow the
     * outer ones, so encodedData inside this class means the table below.
     */
    public static class PinnedSocketFactory extends SSLSocketFactory {
        /**
         * Read only as a bit source for decodeString arguments: 75 & 0x3e is 10, and 10 | 0x10 is
         * 26; changing it changes those strings.
         */
        public static int timeout = 75;

        public static final byte[] encodedData = {102, 51, -22, 15, -9, -24, -17, -45, -5, -25, -11, -32, 29, -44, -19, -34, -12,
                -20, -24, -12, -9, -33, 17, -18, -9, -24, -52, 52, -14, -21, -2, -9, -21, -32, -4, -13, -36, -2, 1, -45,
                -5, -25, -11, -32};

        // Decodes a string from this factory's encoded table
        public static String decodeString(int seed, int length, int offset) {
            // Builds length+6 chars: the first is 118 minus twice seed, and each next one is the
            // previous minus the next table byte minus 17, reading from index 30-offset onward.
            // Unlike the outer version it does not intern; callers do that.
            int size = length + 6;
            byte[] table = encodedData;
            int index = 29 - offset;
            int value = 118 - seed * 2;
            byte[] chars = new byte[size];
            int pos;
            if (table == null) {
                pos = 0;
                value = index + -size - 17;
            } else {
                pos = 0;
            }
            while (true) {
                index++;
                chars[pos] = (byte) value;
                if (++pos == size) {
                    return new String(chars, 0);
                }
                value = value + -table[index] - 17;
            }
        }

        public final String tag = PinnedSocketFactory.class.getSimpleName();

        /**
         * Fallback factory built in the constructor; it also answers the cipher suite queries.
         */
        public SSLSocketFactory  socketFactory;
        public SSLContext sslContext;
        /**
         * Stays null unless the keystore constructor got both bytes and password; after that,
         * every createTrustedSocket context offers these keys for client authentication.
         */
        public KeyManager[] keyManagers = null;

        public PinnedSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
            super();

            // This constructor sets up no client keys, only the trust manager.
            sslContext = SSLContext.getInstance(decodeString(encodedData[22], encodedData[38], encodedData[38] + 5).intern());
            sslContext.init(null, new TrustManager[] { new ServerTrustManager(decodeString(encodedData[22], timeout & 0x3e, (timeout & 0x3e) | 0x10).intern()) }, null);
            socketFactory = sslContext.getSocketFactory();
        }

        public PinnedSocketFactory(URL url, byte[] certBytes, String certPassword) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
            super();

            // Host and port go to ServerTrustManager, with a port of -1 replaced by the scheme's
            // default port.
            TrustManager[] trustManagers = new TrustManager[] {
                    new ServerTrustManager(decodeString(encodedData[22], timeout & 0x3e, (timeout & 0x3e) | 0x10).intern(),
                            url.getHost(),
                            (url.getPort() == -1) ? url.getDefaultPort() : url.getPort())
            };

            KeyStore keyStore = KeyStore.getInstance(decodeString(-encodedData[14], encodedData[38] - 1, -encodedData[10]).intern());
            // The same password unlocks both the store and its keys.
            if ((certBytes != null) && (certPassword != null)) {
                keyStore.load(new ByteArrayInputStream(certBytes), certPassword.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(keyStore, certPassword.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }

            sslContext = SSLContext.getInstance(decodeString(encodedData[22], encodedData[38], encodedData[38] + 5).intern());
            sslContext.init(keyManagers, trustManagers, null);
            socketFactory = sslContext.getSocketFactory();
        }

        /**
         * Each overload makes a new context from keyManagers and a fresh trust manager instead of
         * reusing sslContext; they differ only in the createSocket variant they call.
         */
        private Socket createTrustedSocket(String hostname, int port) throws IOException, KeyManagementException, NoSuchAlgorithmException {
            SSLContext context = SSLContext.getInstance(decodeString(encodedData[22], encodedData[38], encodedData[38] + 5).intern());
            TrustManager[] trustManagers = new TrustManager[] { new ServerTrustManager(decodeString(encodedData[38] - 1, -encodedData[4], encodedData[38] - 1).intern(), hostname, port) };
            context.init(keyManagers, trustManagers, null);

            Socket socket = context.getSocketFactory().createSocket(hostname, port);
            return socket;
        }

        private Socket createTrustedSocket(String hostname, int port, InetAddress localHostAddress, int localPort) throws IOException, KeyManagementException, NoSuchAlgorithmException {

            SSLContext context = SSLContext.getInstance(decodeString(encodedData[22], encodedData[38], encodedData[38] + 5).intern());
            TrustManager[] localTrustManagers = new TrustManager[] { new ServerTrustManager(decodeString(encodedData[38] - 1, -encodedData[4], encodedData[38] - 1).intern(), hostname, port) };
            context.init(keyManagers, localTrustManagers, null);

            Socket socket = context.getSocketFactory().createSocket(hostname, port, localHostAddress, localPort);
            return socket;
        }

        private Socket createTrustedSocket(InetAddress host, int port) throws IOException, KeyManagementException, NoSuchAlgorithmException {

            SSLContext context = SSLContext.getInstance(decodeString(encodedData[22], encodedData[38], encodedData[38] + 5).intern());
            TrustManager[] trustManagers = new TrustManager[] { new ServerTrustManager(decodeString(encodedData[38] - 1, -encodedData[4], encodedData[38] - 1).intern(), host.getHostName(), port) };
            context.init(keyManagers, trustManagers, null);

            Socket socket = context.getSocketFactory().createSocket(host, port);
            return socket;
        }

        private Socket createTrustedSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException, KeyManagementException, NoSuchAlgorithmException {

            SSLContext context = SSLContext.getInstance(decodeString(encodedData[22], encodedData[38], encodedData[38] + 5).intern());
            TrustManager[] trustManagers = new TrustManager[] { new ServerTrustManager(decodeString(encodedData[38] - 1, -encodedData[4], encodedData[38] - 1).intern(), address.getHostName(), port) };
            context.init(keyManagers, trustManagers, null);

            Socket socket = context.getSocketFactory().createSocket(address, port, localAddress, localPort);
            return socket;
        }

        /**
         * Returns the same socket it was given, null included.
         */
        private Socket checkProtocols(Socket socket) {
            if ((socket != null) && (socket instanceof SSLSocket)) {
                try {
                    ((SSLSocket)socket).getEnabledProtocols();
                } catch (IllegalArgumentException e) {
                }
            }

            return socket;
        }

        private Socket createTrustedSocket(Socket s, String host, int port, boolean autoClose) throws IOException, KeyManagementException, NoSuchAlgorithmException {

            SSLContext context = SSLContext.getInstance(decodeString(encodedData[22], encodedData[38], encodedData[38] + 5).intern());
            TrustManager[] trustManagers = new TrustManager[] { new ServerTrustManager(decodeString(encodedData[38] - 1, -encodedData[4], encodedData[38] - 1).intern(), host, port) };
            context.init(keyManagers, trustManagers, null);

            Socket socket = context.getSocketFactory().createSocket(s, host, port, autoClose);
            return socket;
        }

        /**
         * Each public createSocket tries a fresh context first; only KeyManagementException or
         * NoSuchAlgorithmException switch to the constructor's socketFactory, while an IOException
         * propagates to the caller.
         */
        @Override
        public Socket createSocket(String hostname, int port) throws IOException {
            Socket socket = null;
            try {
                socket = createTrustedSocket(hostname, port);
            } catch (KeyManagementException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(hostname, port);
            } catch (NoSuchAlgorithmException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(hostname, port);
            }

            return checkProtocols(socket);
        }

        @Override
        public Socket createSocket(String hostname, int port, InetAddress localHostAddress, int localPort) throws IOException {
            Socket socket = null;
            try {
                socket = createTrustedSocket(hostname, port, localHostAddress, localPort);
            } catch (KeyManagementException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(hostname, port, localHostAddress, localPort);
            } catch (NoSuchAlgorithmException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(hostname, port, localHostAddress, localPort);
            }

            return checkProtocols(socket);
        }

        @Override
        public Socket createSocket(InetAddress address, int port) throws IOException {
            Socket socket = null;
            try {
                socket = (Socket) createTrustedSocket(address, port);
            } catch (KeyManagementException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(address, port);
            } catch (NoSuchAlgorithmException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(address, port);
            }

            return checkProtocols(socket);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            Socket socket = null;
            try {
                socket = createTrustedSocket(address, port, localAddress, localPort);
            } catch (KeyManagementException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(address, port, localAddress, localPort);
            } catch (NoSuchAlgorithmException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(address, port, localAddress, localPort);
            }

            return checkProtocols(socket);
        }

        /**
         * Layers TLS over the already connected socket s; autoClose decides whether closing the
         * TLS socket also closes s.
         */
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            Socket socket = null;
            try {
                socket = createTrustedSocket(s, host, port, autoClose);
            } catch (KeyManagementException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(s, host, port, autoClose);
            } catch (NoSuchAlgorithmException e) {
                Log.e(tag, tag, e);
                socket = socketFactory.createSocket(s, host, port, autoClose);
            }

            return checkProtocols(socket);
        }

        /**
         * Reports the suites of the constructor's context, not those of the per-call contexts.
         */
        @Override
        public String[] getDefaultCipherSuites() {
            return socketFactory.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return socketFactory.getSupportedCipherSuites();
        }
    }

    public void disable() {
        this.enabled = false;
    }

    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Accepts exactly five decoded method names; anything else is logged and the previous method
     * is kept. A null method throws NullPointerException.
     */
    public void setMethod(String method) {
        if (method.equals(decodeString(encodedData[16], encodedData[16] | 0xa1, encodedData[7])) || method.equals(decodeString(encodedData[54], 244, 46)) || method.equals(decodeString(encodedData[16], encodedData[4], encodedData[4] + 5)) || method.equals(decodeString(encodedData[25], encodedData[25] | 0xaa, (encodedData[25] | 0xaa) & 0x7f))
            || method.equals(decodeString(encodedData[155], 142, -encodedData[5]))) {
            this.method = method;
        } else {
            Log.e(decodeString(encodedData[38], encodedData[38] | 0x104, -encodedData[121]), decodeString(encodedData[67], 241, encodedData[56] - 1) + method
                    + decodeString(encodedData[36], encodedData[36] | 0x71, (encodedData[36] | 0x71) & 0x1ce));
        }
    }

    /**
     * Both must be non-null for buildAuthHeader to answer a challenge; otherwise the retries carry
     * an empty header.
     */
    public void setClientCredentials(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Both values must be non-null for performRequest to use client authentication; otherwise it
     * uses the default socket factory.
     */
    public void setCertificate(byte[] keystore, String password) {
        this.certBytes = keystore;
        this.certPassword = password;
    }

    /**
     * With a listener the request runs on a new thread and send returns at once; without one it
     * blocks until performRequest returns, and the results are read through getResponseCode and
     * getResponseBody.
     */
    public void send() {
        if (this.listener != null) {
            Thread thread = new Thread(new ConnectTask(this));
            thread.start();
        } else {
            performRequest(null);
        }
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * A later put with the same key replaces the earlier one; these headers are applied after the
     * fixed ones, so they can override them.
     */
    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    /**
     * In the asynchronous case this can still read 0 until the listener fires.
     */
    public int getResponseCode() {
        return this.responseCode;
    }



    /**
     * Each call, including every 401 retry, opens a new connection; authHeader is null on the
     * first attempt and the value from buildAuthHeader on retries. A malformed URL, a failed open,
     * a failed socket factory or a rejected method return early with responseCode unchanged.
     */
    public void performRequest(String authHeader) {
        URL url = null;
        try {
            url = new URL(this.url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // The verifier reads this.url when the handshake runs, so it checks against whatever url
        // holds at that moment.
        connection.setHostnameVerifier(new HostVerifier(this));
        // Any failure building the pinned factory ends the request instead of falling back.
        if ((this.certBytes != null) && (this.certPassword != null)) {
            try {
                SSLSocketFactory socketFactory = new PinnedSocketFactory(url, this.certBytes, this.certPassword);
                connection.setSSLSocketFactory(socketFactory);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Set the default Java CA
            connection.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
        }

        // Set our headers
        connection.setRequestProperty(decodeString(encodedData[38], 113, 33), decodeString(keyOffset & 0x3f, -encodedData[169], encodedData[73]));
        connection.setRequestProperty(decodeString(encodedData[155], 217, -encodedData[270]), decodeString(encodedData[101], 212, encodedData[73]));
        // Set only on retries; an empty string from buildAuthHeader is still sent.
        if (authHeader != null) {
            connection.setRequestProperty(decodeString(encodedData[36], 154, -encodedData[270]), authHeader);
        }
        // User headers go last, so a same-named entry replaces a fixed header set above.
        for (Object o : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }

        // Set our request method
        try {
            connection.setRequestMethod(this.method);
        } catch (ProtocolException e) {
            e.printStackTrace();
            return;
        }

        // Timeout
        connection.setReadTimeout(this.timeoutMs);
        connection.setConnectTimeout(this.timeoutMs);
        connection.setDoInput(true);

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Only the default method skips the body; every other method writes requestBody, which
            // must be non-null or a NullPointerException escapes the IOException handler.
            if (!this.method.equals(decodeString(encodedData[16], encodedData[16] | 0xa1, encodedData[7]))) {
                connection.setDoOutput(true);
                // getOutputStream opens the connection, so the later connect call has no further
                // effect.
                outputStream = connection.getOutputStream();
                byte[] requestBytes = this.requestBody.getBytes(decodeString(encodedData[25], encodedData[25] | 0xc1, encodedData[12]));
                outputStream.write(requestBytes);
            }

            connection.connect();

            // Reading the status sends the request if needed and waits for the reply, bounded by
            // timeoutMs.
            int responseCode = connection.getResponseCode();
            if (responseCode == 401) {
                // A missing challenge header gives null, which makes buildAuthHeader throw, and
                // the request ends with -1.
                String authenticate = connection.getHeaderField(decodeString(encodedData[101], 65, encodedData[2] - 1));
                String newAuthHeader;
                try {
                    newAuthHeader = buildAuthHeader(url, this.method, authenticate);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    this.responseCode = -1;
                    return;
                }
                // The retry call sets responseCode itself; this frame sets it only when the cap is
                // reached.
                if (this.retryCount < MAX_RETRIES) {
                    this.retryCount++;
                    performRequest(newAuthHeader);
                } else {
                    this.responseCode = -1;
                }
            } else {
                // Integer division selects 200 to 299; other statuses store the code but leave
                // responseBody as it was.
                if ((responseCode / 100) == 2) {
                    inputStream = connection.getInputStream();
                    this.responseBody = readStream(inputStream);
                }

                this.responseCode = responseCode;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // I/O errors, including one partway through reading the body, end with -1.
            this.responseCode = -1;
        }

        // Runs after any recursive retry has returned, so each attempt closes its own streams.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null until a 2xx reply has been read; after that it keeps the last such body.
     */
    public String getResponseBody() {
        return this.responseBody;
    }
}
