package net.sytador.common.utils.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body of the Volley calls.
 */
public class CommJsonObject extends JSONObject {

    /**
     * Puts a value; a value JSON cannot hold (NaN, infinity) is left out.
     */
    public void insert(String name, Object value) {
        try {
            put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
