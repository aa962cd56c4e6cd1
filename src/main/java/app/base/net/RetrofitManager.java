package app.base.net;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit instance: set up once by the application (base URL, success code, interceptors),
 * then used by every model to create its API interface.
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private final String successCode;
    private final OkHttpClient.Builder clientBuilder;
    private final String baseUrl;
    private Retrofit retrofit;

    private RetrofitManager(String baseUrl, String successCode, List<? extends Interceptor> interceptors) {
        this.baseUrl = baseUrl;
        this.successCode = successCode;
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
    }

    /** Sets up the instance; the envelope code that means success is given as a string. */
    public static synchronized void init(Context context, String baseUrl, String successCode,
                                         List<? extends Interceptor> interceptors) {
        instance = new RetrofitManager(baseUrl, successCode, interceptors);
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("RetrofitManager.init() has not been called");
        }
        return instance;
    }

    /** The envelope code that means success, read by ResponseMapper. */
    public static String getSuccessCode() {
        return instance == null ? null : instance.successCode;
    }

    /** Listens to the HTTP calls' events; takes effect for the Retrofit built after this call. */
    public synchronized void setEventListener(EventListener listener) {
        clientBuilder.eventListener(listener);
        retrofit = null;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(clientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
