// Stand-in for the payment host library's OkhttpHelper, which is not published. Only its constructor is
// used: the card-registration screen builds one and hands it to NofRegistrationDataFragment.
package com.abl.netspay.host;

import okhttp3.OkHttpClient;

public class OkhttpHelper {

    public OkhttpHelper(OkHttpClient client) {
    }
}
