package net.sytador.common.utils.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.sytador.common.AppInitializer;
import net.sytador.common.utils.network.service.CommonApiService;
import net.sytador.qlibrary.network.QooInterceptor;
import net.sytador.qlibrary.network.QooResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service of the app's open API. Its base URL is the open API URL of the
 * application info; replies are unzipped by QooInterceptor and unwrapped from {"d": ...} by
 * QooResponseBodyConverter.
 */
public class QooRetrofitClient {
    public static final QooRetrofitClient instance = new QooRetrofitClient();

    private CommonApiService mCommonApiService;

    public static QooRetrofitClient getInstance() {
        return instance;
    }

    /**
     * Built on first use, when the application info is there.
     */
    public synchronized CommonApiService getCommonApiService() {
        if (mCommonApiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new QooInterceptor() {
                        @Override
                        public Request updatedRequest(Request request) {
                            // Asking for gzip here leaves the body compressed for QooInterceptor to unzip.
                            return request.newBuilder().header("Accept-Encoding", "gzip").build();
                        }
                    })
                    .build();
            mCommonApiService = new Retrofit.Builder()
                    .baseUrl(AppInitializer.sApplicationInfo.getOpenApiUrl() + "/")
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(new QooConverterFactory(new Gson()))
                    .build()
                    .create(CommonApiService.class);
        }
        return mCommonApiService;
    }

    /**
     * Gson for request bodies; QooResponseBodyConverter for replies.
     */
    private static class QooConverterFactory extends Converter.Factory {
        private final Gson mGson;
        private final GsonConverterFactory mGsonFactory;

        QooConverterFactory(Gson gson) {
            mGson = gson;
            mGsonFactory = GsonConverterFactory.create(gson);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new QooResponseBodyConverter<>(mGson, mGson.getAdapter(TypeToken.get(type)));
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return mGsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
