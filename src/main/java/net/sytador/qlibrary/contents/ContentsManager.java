/*
 * Gives screens parsed contents. Load delivers the object parsed from the local file, cached per
 * file name. When server requests are on and no versioned reply came within ten minutes, it then
 * posts the saved version to the contents API, writes any newer contents and version the server
 * returns, and delivers again. Every listener call goes through the main looper and is dropped
 * once its callback object is unregistered.
 */
package net.sytador.qlibrary.contents;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.qlibrary.contents.retrofit.AppContentsApiService;
import net.sytador.qlibrary.contents.retrofit.ContentsInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the app's contents (JSON files the server publishes, such as category lists and
 * recommended keywords). The local copy is handed over first; then, at most every few minutes per
 * contents, the server is asked with the local version and a newer copy it sends is saved and
 * handed over too. Listeners of a screen that unregistered are no longer called.
 */
public class ContentsManager {
    private static final String PREF_NAME = "ContentsVersion";
    /**
     * 600,000 ms measured on elapsedRealtime. Sync times live only in memory, so a new process
     * asks the server on the first load of each contents.
     */
    private static final long SERVER_SYNC_INTERVAL_MS = 10 * 60 * 1000;

    private static ContentsManager sInstance;

    /**
     * Listener calls are posted here, so they always run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The elapsedRealtime of the last versioned reply for each contents name. Load reads it and
     * the response callback writes it.
     */
    private final Map<String, Long> mServerSyncTime = Collections.synchronizedMap(new HashMap<>());
    /**
     * Objects are compared by identity, so two screens that are equal by equals() are registered
     * separately.
     */
    private final Set<Object> mCallbackObjs = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private boolean mEnableServerVersionRequest = true;
    private AppContentsApiService mApiService;

    public static synchronized ContentsManager getInstance() {
        if (sInstance == null) sInstance = new ContentsManager();
        return sInstance;
    }

    public <T> void getContentsDeserializeObject(Object callbackObj, String contentsName, String fileName, Class<T> cls, OnContentsManagerListener listener) {
        load(callbackObj, contentsName, fileName, null, cls, listener);
    }

    /**
     * Asks the server for the part of the contents for the given gender.
     */
    public <T> void getContentsDeserializeObjectWithGender(Object callbackObj, String contentsName, String fileName, String gender, Class<T> cls, OnContentsManagerListener listener) {
        // A null gender becomes an empty string, so this variant always sends a gender key.
        load(callbackObj, contentsName, fileName, gender == null ? "" : gender, cls, listener);
    }

    private <T> void load(Object callbackObj, String contentsName, String fileName, String gender, Class<T> cls, OnContentsManagerListener listener) {
        mCallbackObjs.add(callbackObj);
        Context context = CommApplication.sAppContext;
        // With no saved version, "0" is sent as local_version.
        ContentsLoadData loadData = new ContentsLoadData(contentsName, fileName, getLocalVersion(contentsName));
        // The file is read even on a cache hit; parse then ignores the text and returns the cached
        // object.
        T local = parse(ContentsUtils.readContentsFile(context, fileName), fileName, cls);
        // A one-element array, so the anonymous callback can increment the count. The first
        // delivery gets 1 and a following one gets 2.
        int[] count = {0};
        boolean askServer = mEnableServerVersionRequest && isSyncTime(contentsName);
        // isLastVersion is true only when no request follows and a copy was found. For example,
        // synced five minutes ago with a file gives (true, 1, data); server disabled and no file
        // gives (false, 1, null); request pending and no file delivers nothing yet.
        if (!askServer || local != null) {
            deliver(callbackObj, listener, !askServer && local != null, ++count[0], loadData, local);
        }
        if (!askServer) return;

        JSONObject body = new JSONObject();
        try {
            body.put("local_version", loadData.getVersion());
            if (gender != null) body.put("gender", gender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getApiService().getAppContents(body, contentsName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonObject reply = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonElement element = JsonParser.parseString(response.body().string());
                        // Only the "d" object is used. Malformed JSON or a "d" that is not an
                        // object throws and is caught, which leaves reply null.
                        reply = element.getAsJsonObject().getAsJsonObject("d");
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                // The sync time stays unset, so the next load asks again. The listener is told
                // only if nothing was delivered before.
                if (reply == null || !reply.has("version")) {
                    if (local == null) deliver(callbackObj, listener, false, ++count[0], loadData, null);
                    return;
                }
                mServerSyncTime.put(contentsName, SystemClock.elapsedRealtime());
                if (!reply.has("contents")) {
                    // The local copy is the newest; it has been handed over already, if there is one.
                    if (local == null) deliver(callbackObj, listener, true, ++count[0], loadData, null);
                    return;
                }
                String version = reply.get("version").getAsString();
                // Evicting the cached object makes the parse below read the newly written file
                // instead of returning the old object.
                ContentsCacheHelper.INSTANCE.remove(fileName);
                T loaded = null;
                // The version is saved only after the file is written, so a failed write keeps the
                // old version and delivers null.
                if (ContentsUtils.writeContentsFile(context, fileName, reply.get("contents").toString())) {
                    setLocalVersion(contentsName, version);
                    loaded = parse(ContentsUtils.readContentsFile(context, fileName), fileName, cls);
                }
                // Reported as the latest version with the server's version string, even when data
                // is null.
                deliver(callbackObj, listener, true, ++count[0], new ContentsLoadData(contentsName, fileName, version), loaded);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Leaves the sync time unset, so the next load retries.
                if (local == null) deliver(callbackObj, listener, false, ++count[0], loadData, null);
            }
        });
    }

    /**
     * Returns the cached object when it is an instance of cls. Otherwise it parses with Gson and
     * caches a non-null result, replacing any cached object of another class. Malformed JSON
     * yields null.
     */
    private <T> T parse(String text, String fileName, Class<T> cls) {
        Object cached = ContentsCacheHelper.INSTANCE.get(fileName);
        if (cls.isInstance(cached)) return cls.cast(cached);
        if (text == null) return null;
        try {
            T parsed = new Gson().fromJson(text, cls);
            if (parsed != null) ContentsCacheHelper.INSTANCE.put(fileName, parsed);
            return parsed;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Membership is checked when the posted call runs, so unregistering after a call is queued
     * still drops that delivery.
     */
    private <T> void deliver(Object callbackObj, OnContentsManagerListener listener, boolean isLastVersion, int callCount, ContentsLoadData loadData, T data) {
        mMainHandler.post(() -> {
            if (mCallbackObjs.contains(callbackObj)) listener.onContentsLoaded(isLastVersion, callCount, loadData, data);
        });
    }

    /**
     * For example, with the last sync at 1,000,000 ms, a load at 1,500,000 skips the server and a
     * load at 1,600,000 asks again.
     */
    private boolean isSyncTime(String contentsName) {
        Long last = mServerSyncTime.get(contentsName);
        return last == null || SystemClock.elapsedRealtime() - last >= SERVER_SYNC_INTERVAL_MS;
    }

    private synchronized AppContentsApiService getApiService() {
        if (mApiService == null) {
            mApiService = new Retrofit.Builder()
                    .baseUrl(AppInitializer.sApplicationInfo.getContentsApiUrl())
                    .client(new OkHttpClient.Builder().addInterceptor(new ContentsInterceptor()).build())
                    .addConverterFactory(new JSONObjectBodyFactory())
                    .build()
                    .create(AppContentsApiService.class);
        }
        return mApiService;
    }

    private SharedPreferences getPreferences() {
        return CommApplication.sAppContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getLocalVersion(String contentsName) {
        return getPreferences().getString(contentsName, "0");
    }

    /**
     * "0" makes the next load fetch the contents from the server again.
     */
    public void setLocalVersion(String contentsName, String version) {
        getPreferences().edit().putString(contentsName, version).apply();
    }

    /**
     * Forgets every saved version and sync time, so the next load of each contents asks the server
     * with version "0".
     */
    public void clearContentsVersion() {
        getPreferences().edit().clear().apply();
        mServerSyncTime.clear();
    }

    /**
     * One "name : version" line per contents held.
     */
    public String getContentsVersionInfo() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            sb.append(entry.getKey()).append(" : ").append(entry.getValue()).append('\n');
        }
        return sb.toString();
    }

    /**
     * The next load of every contents asks the server again.
     */
    public void initializeServerVersionSyncTime() {
        mServerSyncTime.clear();
    }

    public void setEnableServerVersionRequest(boolean enable) {
        mEnableServerVersionRequest = enable;
    }

    /**
     * Stops listener calls for this object, including calls already queued. A request in flight
     * still writes the file and version.
     */
    public void unRegisterCallbackObj(Object callbackObj) {
        mCallbackObjs.remove(callbackObj);
    }

    /**
     * Sends an org.json body as its JSON text.
     */
    private static class JSONObjectBodyFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null for other types leaves them to Retrofit's other converters.
            if (type != JSONObject.class) return null;
            return (Converter<JSONObject, RequestBody>) value -> RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value.toString());
        }
    }
}
