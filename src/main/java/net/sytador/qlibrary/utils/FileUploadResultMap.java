package net.sytador.qlibrary.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * The upload server's reply, a form-encoded body ("result=OK&id=…&path=…"), read into a map of
 * decoded values.
 */
public class FileUploadResultMap extends HashMap<String, String> {

    public FileUploadResultMap(String body) {
        if (TextUtils.isEmpty(body)) return;
        for (String pair : body.trim().split("&")) {
            if (pair.isEmpty()) continue;
            int index = pair.indexOf('=');
            String key = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            put(Uri.decode(key), Uri.decode(value.replace('+', ' ')));
        }
    }
}
