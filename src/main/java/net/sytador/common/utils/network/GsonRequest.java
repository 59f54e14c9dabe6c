/*
 * Sends a JSON POST through Volley and turns the reply into an object of the caller's class.
 * Volley reads getHeaders, getBodyContentType and getBody when it sends the request, parses the
 * reply with parseNetworkResponse on its own thread, and then passes the result to
 * deliverResponse. Headers should be added before the request is queued, because getHeaders hands
 * back the live map.
 */
package net.sytador.common.utils.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley POST of a JSON body whose reply is read into the given class with Gson. Replies come
 * wrapped as {"d": ...}, like the Retrofit ones.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * One Gson is shared by every request of every type, since Gson can parse on several Volley
     * threads at once.
     */
    private static final Gson GSON = new Gson();

    private final Class<T> mClazz;
    private final JSONObject mPostParams;
    private final Response.Listener<T> mListener;
    private final Map<String, String> mHeaders = new HashMap<>();

    public GsonRequest(Class<T> clazz, String url, JSONObject postParams, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mClazz = clazz;
        mPostParams = postParams;
        mListener = listener;
    }

    /**
     * A null value is not sent.
     */
    public void addHeader(String name, String value) {
        if (value != null) mHeaders.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // Null params send no body. The UTF-8 bytes match the charset named in the content type
        // above.
        return mPostParams == null ? null : mPostParams.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header and falls back to utf-8 when
            // the header has none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JsonElement element = JsonParser.parseString(json);
            // A reply of {"d":{"id":1}} is read as {"id":1}. An array, or an object without "d",
            // is read unchanged.
            if (element.isJsonObject() && element.getAsJsonObject().has("d")) {
                element = element.getAsJsonObject().get("d");
            }
            return Response.success(GSON.fromJson(element, mClazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
