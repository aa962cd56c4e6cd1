package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import h.c.a.h_2;
import h.c.a.j_2;
import h.c.a.k_2;
import h.c.a.o.g_2;
import h.c.a.o.l_2;

/**
 * Overrides narrow return types for chaining. The casts are raw, so TranscodeType is never checked
 * at runtime; a mismatched builder fails later at use.
 */
public class GlideRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(h.c.a.d_2 requestManager, k_2 requestOptions, Class<TranscodeType> transcodeClass,
            Context context) {
        super(requestManager, requestOptions, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> F() {
        return (GlideRequestBuilder) super.F();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> G() {
        return (GlideRequestBuilder) super.G();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> H() {
        return (GlideRequestBuilder) super.H();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c(int value) {
        return (GlideRequestBuilder) super.c(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(boolean enabled) {
        return (GlideRequestBuilder) super.b(enabled);
    }

    /**
     * Not an override: it forwards to super.c() under a readable name. The result is cast, not
     * this.
     */
    public GlideRequestBuilder<TranscodeType> asDrawable() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d(int resId) {
        return (GlideRequestBuilder) super.d(resId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(float value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(h.c.a.o.n.j_2 strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(h_2 priority) {
        return (GlideRequestBuilder) super.a(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Drawable drawable) {
        return (GlideRequestBuilder) super.a(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int resId) {
        return (GlideRequestBuilder) super.a(resId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(boolean enabled) {
        return (GlideRequestBuilder) super.a(enabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int first, int second) {
        return (GlideRequestBuilder) super.a(first, second);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(g_2 key) {
        return (GlideRequestBuilder) super.a(key);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a(h.c.a.o.h_2<Y> option, Y value) {
        return (GlideRequestBuilder) super.a(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.a(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(h.c.a.o.b format) {
        return (GlideRequestBuilder) super.a(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(h.c.a.o.p.c.j_2 strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(l_2<Bitmap> transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(h.c.a.s.a<?> options) {
        return (GlideRequestBuilder) super.a(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(h.c.a.s.e_2<TranscodeType> listener) {
        super.a(listener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Object model) {
        // A String or Uri model picks the matching overload below, not this Object one.
        super.a(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(String url) {
        super.a(url);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Uri uri) {
        super.a(uri);
        return this;
    }
}
