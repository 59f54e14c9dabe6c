package net.sytador.qlibrary.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and edits a URL: its protocol, host, path, query parameters (kept in order, decoded) and
 * anchor. {@link #getUri()} builds the URL back with the edits applied.
 */
public class UriHelper {
    private final Uri mOriginal;
    private final LinkedHashMap<String, String> mParameters = new LinkedHashMap<>();
    private String mAnchor;

    public UriHelper(String url) {
        mOriginal = Uri.parse(url == null ? "" : url);
        mAnchor = mOriginal.getFragment();
        if (mOriginal.isHierarchical()) {
            for (String name : mOriginal.getQueryParameterNames()) {
                String value = mOriginal.getQueryParameter(name);
                mParameters.put(name, value == null ? "" : value);
            }
        }
    }

    /**
     * Adds {@code key=value}; a null value is sent empty. An existing key keeps its place and gets
     * the new value only when {@code replace} is true.
     */
    public void addParameter(String key, String value, boolean replace) {
        if (TextUtils.isEmpty(key)) return;
        if (replace || !mParameters.containsKey(key)) {
            mParameters.put(key, value == null ? "" : value);
        }
    }

    /** Sets the anchor (fragment); an existing anchor is changed only when {@code replace} is true. */
    public void addAnchor(String anchor, boolean replace) {
        if (replace || TextUtils.isEmpty(mAnchor)) {
            mAnchor = anchor;
        }
    }

    public String getAnchor() {
        return mAnchor;
    }

    public String getProtocol() {
        return mOriginal.getScheme();
    }

    public String getHost() {
        return mOriginal.getHost();
    }

    public String getPath() {
        return mOriginal.getPath();
    }

    public Map<String, String> getParametersMap() {
        return new LinkedHashMap<>(mParameters);
    }

    /** The encoded query string without the leading '?', or "" when there are no parameters. */
    public String getParametersString() {
        String query = getUri().getEncodedQuery();
        return query == null ? "" : query;
    }

    public String getParameterWithDefaultValue(String key, String defaultValue) {
        String value = mParameters.get(key);
        return value == null ? defaultValue : value;
    }

    public String getParamterValue(String key, String defaultValue) {
        return getParameterWithDefaultValue(key, defaultValue);
    }

    public Uri getUri() {
        if (!mOriginal.isHierarchical()) {
            return mOriginal;
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme(mOriginal.getScheme())
                .encodedAuthority(mOriginal.getEncodedAuthority())
                .encodedPath(mOriginal.getEncodedPath());
        for (Map.Entry<String, String> entry : mParameters.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        if (!TextUtils.isEmpty(mAnchor)) {
            builder.fragment(mAnchor);
        }
        return builder.build();
    }
}
