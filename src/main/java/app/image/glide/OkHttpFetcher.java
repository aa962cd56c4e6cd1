/*
 * Downloads a GlideUrl with OkHttp and gives Glide the response body as an InputStream. loadData
 * builds a request from the URL and its headers, queues it, and reports one of two results through
 * the callback. On success it passes a stream checked against the content length; on failure it
 * passes an HttpException or the IOException. Glide later calls cleanup() to close the stream and
 * the body, and may call cancel() to stop the call while it is running.
 */
package app.image.glide;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * One fetcher per load. call is volatile so cancel(), which may run on another thread, sees the
 * call set in loadData(...).
 */
public class OkHttpFetcher implements DataFetcher<InputStream> {
    public final GlideUrl glideUrl;
    public final Call.Factory callFactory;
    /**
     * Set only when the response is successful, on OkHttp's callback thread, and read by
     * cleanup().
     */
    public InputStream stream;
    /**
     * Set for every response, whether it succeeded or not, so cleanup() also closes the body of a
     * failed response.
     */
    public ResponseBody responseBody;
    public volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(glideUrl.toStringUrl());
        // Every header of the GlideUrl is added to the request. An empty map adds none.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();

        // The call is stored before enqueue so that cancel() can reach it. A cancel() that runs
        // before this line finds null and does nothing.
        call = callFactory.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Kept in a field so cleanup() can close it after the response completes.
                responseBody = response.body();
                if (response.isSuccessful()) {
                    long contentLength = responseBody.contentLength();
                    // The wrapper checks the bytes read against the declared content length, so a
                    // body that ends too early shows up as a read error.
                    stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                    callback.onDataReady(stream);
                } else {
                    // A failed response is reported through the callback with its message and code, and no
                    // stream is opened.
                    callback.onLoadFailed(new com.bumptech.glide.load.HttpException(response.message(), response.code()));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (Log.isLoggable("OkHttpFetcher", 3)) {
                }
                // Network errors and cancellation both arrive here as an IOException and are
                // passed on unchanged.
                callback.onLoadFailed(e);
            }
        });
    }

    @Override
    public void cleanup() {
        // An error while closing the stream is ignored so that the body is still closed below.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        // Reads the volatile field once into a local, so the null check and the cancel act on the
        // same call.
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        // REMOTE tells Glide that the data came from the network, which Glide uses in its
        // disk-cache decisions.
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
