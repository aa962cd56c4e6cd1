package app.image.glide;

import h.c.a.o.i_2;
import h.c.a.o.o.g_2;
import h.c.a.o.o.n_2;
import h.c.a.o.o.o_2;
import h.c.a.o.o.r_2;

import java.io.InputStream;

import o.e_2;

public class OkHttpUrlLoader implements n_2<g_2, InputStream> {
    public final e_2.a callFactory;

    public OkHttpUrlLoader(e_2.a client) {
        this.callFactory = client;
    }

    @Override
    public n_2.a<InputStream> a(g_2 model, int width, int height, i_2 options) {
        return new n_2.a<>(model, new OkHttpFetcher(callFactory, model));
    }

    @Override
    public boolean a(g_2 model) {
        return true;
    }

    /**
     * Factory for {@link OkHttpUrlLoader}s.
     */
    public static class OkHttpUrlLoaderFactory implements o_2<g_2, InputStream> {
        public e_2.a client;

        /**
         * Constructor for a new Factory that runs requests using given client.
         */
        public OkHttpUrlLoaderFactory(e_2.a client) {
            this.client = client;
        }

        @Override
        public n_2<g_2, InputStream> a(r_2 multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void a() {

        }
    }
}
