package net.sytador.common.utils.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley POST of a JSON body whose reply is handed on as a JSONObject, with the app's headers.
 */
public class CommJsonObjectRequest extends JsonObjectRequest {
    private final Map<String, String> mHeaders = new HashMap<>();

    public CommJsonObjectRequest(String url, JSONObject postParams, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, postParams, listener, errorListener);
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
}
