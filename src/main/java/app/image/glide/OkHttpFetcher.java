package app.image.glide;

import android.util.Log;

import h.c.a.h_2;
import h.c.a.o.m.d_2;
import h.c.a.o.o.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import o.a0;
import o.c0;
import o.d0;
import o.e_2;
import o.f_2;

/**
 * One fetcher per load. call is volatile so cancel(), which may run on another thread, sees the
 * call set in a(...).
 */
public class OkHttpFetcher implements d_2<InputStream> {
    public final g_2 glideUrl;
    public final e_2.a callFactory;
    public InputStream stream;
    public d0 responseBody;
    public volatile e_2 call;

    public OkHttpFetcher(e_2.a callFactory, g_2 glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void a(h_2 priority, d_2.a<? super InputStream> callback) {
        a0.a requestBuilder = new a0.a();
        requestBuilder.b(glideUrl.f());
        for (Map.Entry<String, String> headerEntry : glideUrl.c().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.a(key, headerEntry.getValue());
        }
        a0 request = requestBuilder.a();

        call = callFactory.a(request);
        call.a(new f_2() {
            @Override
            public void a(e_2 call, c0 response) {
                // Kept in a field so b() can close it after the response completes.
                responseBody = response.a();
                if (response.m()) {
                    long contentLength = responseBody.contentLength();
                    // The body stream is wrapped together with its reported content length.
                    stream = h.c.a.u.c.a(responseBody.byteStream(), contentLength);
                    callback.a(stream);
                } else {
                    // A failed response is reported through the callback with n() and c(), and no
                    // stream is opened.
                    callback.a(new h.c.a.o.e_2(response.n(), response.c()));
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                if (Log.isLoggable("OkHttpFetcher", 3)) {
                }
                callback.a(e);
            }
        });
    }

    @Override
    public void b() {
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
        // Read once into a local so a concurrent write cannot change it between the null check and
        // cancel().
        e_2 c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    public h.c.a.o.a c() {
        return h.c.a.o.a.REMOTE;
    }

    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }
}
