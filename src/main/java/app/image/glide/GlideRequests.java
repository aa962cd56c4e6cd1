package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import h.c.a.d_2;
import h.c.a.k_2;
import h.c.a.p.h_2;
import h.c.a.p.m_2;
import h.c.a.s.f_2;

import java.io.File;

/**
 * Overrides narrow return types to GlideRequestBuilder. The casts succeed only if super builds its
 * builders through a(Class) below.
 */
public class GlideRequests extends k_2 {
    public GlideRequests(d_2 glide, h_2 lifecycle, m_2 requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public GlideRequestBuilder<Drawable> c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public GlideRequestBuilder<File> d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public GlideRequestBuilder<h.c.a.o.p.g.c> e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Uri uri) {
        return (GlideRequestBuilder) super.a(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Object model) {
        return (GlideRequestBuilder) super.a(model);
    }


    @Override
    public void a(f_2 options) {
        if (options instanceof GlideOptions) {
            super.a(options);
        } else {
            super.a((new GlideOptions()).a(options));
        }

    }
}
