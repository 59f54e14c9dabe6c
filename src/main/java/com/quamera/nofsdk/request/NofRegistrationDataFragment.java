package com.quamera.nofsdk.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.abl.netspay.host.OkhttpHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quamera.nofsdk.o.Logger2;
import com.quamera.nofsdk.o.OkHttpClientFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Headless fragment doing the network work of the card registration: it asks the payment network's
 * server for the registration page, the PIN request, the OTP page and the registration result, and
 * reports each step to its {@link RegistrationView} on the main thread.
 */
public class NofRegistrationDataFragment extends Fragment {

    public static final String TAG = NofRegistrationDataFragment.class.getName();
    /** Result code when the server cannot be reached or its reply cannot be read. */
    public static final String ERROR_COMMUNICATION = "9990";

    private static final String RESPONSE_CODE_OK = "00";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface RegistrationView {
        void onRegistrationCompleted(String nofNm);

        void onRegistrationPinRequestFailure(String errorCode);

        void onRegistrationPinRequestSuccess(String nofHtml);

        void onRegistrationError(String errorCode);

        void onProcessError(String errorCode);

        void onRegistrationResponseNotFound();

        void onRegistrationRequestSuccess(String nofHtml);

        void onRegistrationRequestFailure(String errorCode);

        void doPinFlow(String pinKey, String pinData, String timestamp);
    }

    private interface ReplyHandler {
        void onReply(JsonObject reply);

        void onFailure(String errorCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClientFactory().createClient();
    private RegistrationView view;
    private OkhttpHelper okhttpHelper;
    private Gson gson;

    public static NofRegistrationDataFragment newInstance(RegistrationView view, OkhttpHelper okhttpHelper, Gson gson) {
        NofRegistrationDataFragment fragment = new NofRegistrationDataFragment();
        fragment.view = view;
        fragment.okhttpHelper = okhttpHelper;
        fragment.gson = gson;
        return fragment;
    }

    public void setView(RegistrationView view) {
        this.view = view;
    }

    /** Asks for the registration page of the merchant and user the registration was started for. */
    public void loadRegistrationPage() {
        JsonObject body = new JsonObject();
        body.addProperty("mid", NofService.getMid());
        body.addProperty("muid", NofService.getMuid());
        post("", body, new ReplyHandler() {
            @Override
            public void onReply(JsonObject reply) {
                view.onRegistrationRequestSuccess(getString(reply, "html"));
            }

            @Override
            public void onFailure(String errorCode) {
                view.onRegistrationRequestFailure(errorCode);
            }
        });
    }

    /** The page's card details came back (as a JWE): asks for the PIN key to enter the card PIN with. */
    public void onReceiveRegistrationPinResponseJwe(String jwe) {
        JsonObject body = new JsonObject();
        body.addProperty("jwe", jwe);
        post("/pin", body, new ReplyHandler() {
            @Override
            public void onReply(JsonObject reply) {
                view.doPinFlow(getString(reply, "pinKey"), getString(reply, "pinData"), getString(reply, "timestamp"));
            }

            @Override
            public void onFailure(String errorCode) {
                view.onRegistrationPinRequestFailure(errorCode);
            }
        });
    }

    /** Sends the encrypted PIN block and asks for the OTP page. */
    public void loadOtpPage(String ksn, int encryptionType, String response) {
        JsonObject body = new JsonObject();
        body.addProperty("ksn", ksn);
        body.addProperty("encryptionType", encryptionType);
        body.addProperty("pinBlock", response);
        post("/otp", body, new ReplyHandler() {
            @Override
            public void onReply(JsonObject reply) {
                view.onRegistrationPinRequestSuccess(getString(reply, "html"));
            }

            @Override
            public void onFailure(String errorCode) {
                view.onRegistrationPinRequestFailure(errorCode);
            }
        });
    }

    /** The page's final answer came back (as a JWE): asks the server for the registration result. */
    public void onReceiveRegistrationResponseJwe(String jwe) {
        if (TextUtils.isEmpty(jwe)) {
            mainHandler.post(() -> view.onRegistrationResponseNotFound());
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("jwe", jwe);
        post("/result", body, new ReplyHandler() {
            @Override
            public void onReply(JsonObject reply) {
                view.onRegistrationCompleted(getString(reply, "nofNm"));
            }

            @Override
            public void onFailure(String errorCode) {
                view.onRegistrationError(errorCode);
            }
        });
    }

    public void onReceiveProcessError(String error) {
        mainHandler.post(() -> view.onProcessError(error));
    }

    /**
     * POSTs {@code body} as JSON to the registration URL plus {@code path}. A reply whose
     * "responseCode" is "00" goes to onReply, any other code to onFailure; both on the main thread.
     */
    private void post(String path, JsonObject body, ReplyHandler handler) {
        String url = NofService.getNofWebRegistrationUrl() + path;
        Logger2.log(TAG, "POST " + url);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, gson.toJson(body)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger2.log(TAG, "request failed: " + e);
                mainHandler.post(() -> handler.onFailure(ERROR_COMMUNICATION));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                JsonObject reply = null;
                try {
                    reply = gson.fromJson(response.body().string(), JsonObject.class);
                } catch (Exception e) {
                    Logger2.log(TAG, "unreadable reply: " + e);
                } finally {
                    response.close();
                }
                String responseCode = reply == null ? null : getString(reply, "responseCode");
                JsonObject result = reply;
                mainHandler.post(() -> {
                    if (RESPONSE_CODE_OK.equals(responseCode)) {
                        handler.onReply(result);
                    } else {
                        handler.onFailure(responseCode == null ? ERROR_COMMUNICATION : responseCode);
                    }
                });
            }
        });
    }

    private static String getString(JsonObject reply, String name) {
        return reply.has(name) && !reply.get(name).isJsonNull() ? reply.get(name).getAsString() : null;
    }
}
