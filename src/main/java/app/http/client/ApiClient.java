/*
 * Wraps one OkHttpClient, built by init with 15-second connect and read timeouts plus the caller's
 * interceptors and event listener, and kept in a static instance that getInstance returns. Each
 * get, post, put or request overload resolves its target against the base URL, another host or a
 * full URL, then goes through call. call builds the request and defers the network work to execute
 * inside an Observable. The callback overloads subscribe through CallbackWrapper; the others leave
 * subscribing to the caller, and nothing is sent before that.
 */
package app.http.client;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.ApiException;
import app.net.ResultCallback;
import app.util.net.subscriber.CallbackWrapper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client for its own server. Every request carries its params in the query string;
 * POST and PUT send a JSON body. The answer is the envelope {code, message, data}: code 1000 gives
 * data read as the TypedRequest's type, any other code fails with an ApiException. Requests run on
 * the IO threads and answer on the main thread.
 */
public class ApiClient {

    /** The envelope code of a successful answer. */
    public static final int SUCCESS_CODE = 1000;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Each init call replaces this instance; getInstance throws until the first init call.
     */
    private static ApiClient instance;

    private final OkHttpClient client;
    private final HttpUrl baseUrl;

    private ApiClient(String baseUrl, List<? extends Interceptor> interceptors, EventListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (listener != null) {
            builder.eventListener(listener);
        }
        this.client = builder.build();
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad base URL makes
        // init itself fail.
        this.baseUrl = HttpUrl.get(baseUrl);
    }

    /** Sets up the client; the third argument is unused. */
    public static synchronized void init(Context context, String baseUrl, Object unused,
                                         List<? extends Interceptor> interceptors, EventListener listener) {
        instance = new ApiClient(baseUrl, interceptors, listener);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ApiClient.init() has not been called");
        }
        return instance;
    }

    public <T> Observable<T> get(String path, Map<String, Object> params, TypedRequest<T> type) {
        return call("GET", resolve(baseUrl, path), null, params, type);
    }

    /**
     * The request overloads choose the method by their arguments: without a JSON string they send
     * a GET, and with one they send a POST.
     */
    public <T> Observable<T> request(String path, Map<String, Object> params, TypedRequest<T> type) {
        return get(path, params, type);
    }

    public <T> Observable<T> request(String path, String json, Map<String, Object> params, TypedRequest<T> type) {
        return post(path, json, params, type);
    }

    public <T> Disposable request(String path, Map<String, Object> params, TypedRequest<T> type,
                                  ResultCallback<T> callback) {
        return subscribe(get(path, params, type), callback);
    }

    public <T> Disposable request(String path, String json, Map<String, Object> params, TypedRequest<T> type,
                                  ResultCallback<T> callback) {
        return subscribe(post(path, json, params, type), callback);
    }

    /** A GET to the given host instead of the base URL. */
    public <T> Observable<T> requestWithHost(String path, String host, Map<String, Object> params,
                                             TypedRequest<T> type) {
        return call("GET", resolve(HttpUrl.get(host), path), null, params, type);
    }

    /** A GET to a full URL. */
    public <T> Observable<T> requestUrl(String url, Map<String, Object> params, TypedRequest<T> type) {
        return call("GET", HttpUrl.get(url), null, params, type);
    }

    public <T> Observable<T> post(String path, Map<String, Object> params, TypedRequest<T> type) {
        return post(path, "", params, type);
    }

    public <T> Observable<T> post(String path, String json, Map<String, Object> params, TypedRequest<T> type) {
        return call("POST", resolve(baseUrl, path), json, params, type);
    }

    public <T> Disposable post(String path, String json, Map<String, Object> params, TypedRequest<T> type,
                               ResultCallback<T> callback) {
        return subscribe(post(path, json, params, type), callback);
    }

    public <T> Observable<T> put(String path, String json, Map<String, Object> params, TypedRequest<T> type) {
        return call("PUT", resolve(baseUrl, path), json, params, type);
    }

    /** Subscribes without a lifecycle: the callback gets the result. */
    public <T> Disposable subscribe(Observable<T> observable, ResultCallback<T> callback) {
        CallbackWrapper<T> wrapper = new CallbackWrapper<>(callback);
        return observable.subscribe(wrapper.onNextConsumer, wrapper.onErrorConsumer, wrapper.onCompleteAction);
    }

    private static HttpUrl resolve(HttpUrl base, String path) {
        // resolve follows relative-reference rules. For example, a base path of /api/ with the
        // path user/info gives /api/user/info, while /user/info replaces the whole path. A null
        // result means the path could not be resolved.
        HttpUrl url = base.resolve(path);
        if (url == null) {
            throw new IllegalArgumentException("bad path: " + path);
        }
        return url;
    }

    private <T> Observable<T> call(String method, HttpUrl url, String json, Map<String, Object> params,
                                   TypedRequest<T> type) {
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is sent as String.valueOf, so the number 2 becomes "2".
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // OkHttp rejects a body on GET and requires one on POST and PUT. GET therefore gets none,
        // and the others get the JSON, or {} when the JSON is null or empty.
        RequestBody body = method.equals("GET") ? null
                : RequestBody.create(json == null || json.isEmpty() ? "{}" : json, JSON);
        Request request = new Request.Builder().url(urlBuilder.build()).method(method, body).build();
        // The request object is built once, so each subscription sends the same request again. Any
        // exception thrown by execute becomes the subscriber's error.
        return Observable.<T>create(emitter -> {
            T data = execute(request, type);
            // A null parse result emits no item and only completes, so a subscriber may see
            // completion without data.
            if (data != null) {
                emitter.onNext(data);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private <T> T execute(Request request, TypedRequest<T> type) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx status or a missing body fails before any JSON is read. try-with-resources
            // closes the response on every path.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            // A body that is not a JSON object makes Gson throw here, and that exception also
            // reaches the subscriber as an error.
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A missing code counts as -1, which is a failure. For example, code 1000 returns the
            // parsed data, while code 401 with message "x" throws ApiException(401, "x",
            // parseError(data)).
            int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
            JsonElement message = envelope.get("message");
            JsonElement data = envelope.get("data");
            if (code != SUCCESS_CODE) {
                throw new ApiException(code, message == null || message.isJsonNull() ? null : message.getAsString(), type.parseError(data));
            }
            return type.parse(data);
        }
    }
}
