package app.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import h.c.a.h_2;
import h.c.a.o.g_2;
import h.c.a.o.l_2;
import h.c.a.o.n.j_2;

/**
 * Each override narrows the return type to GlideOptions so chained calls keep the subtype. Every
 * cast assumes super returns this or another GlideOptions; otherwise a ClassCastException is
 * thrown at the call.
 */
public final class GlideOptions extends h.c.a.s.f_2 implements Cloneable {

    @Override
    public GlideOptions E() {
        super.E();
        return (GlideOptions) this;
    }

    @Override
    public GlideOptions F() {
        return (GlideOptions) super.F();
    }

    @Override
    public GlideOptions G() {
        return (GlideOptions) super.G();
    }

    @Override
    public GlideOptions H() {
        return (GlideOptions) super.H();
    }

    @Override
    public GlideOptions c(int value) {
        return (GlideOptions) super.c(value);
    }

    @Override
    public GlideOptions b(boolean enabled) {
        return (GlideOptions) super.b(enabled);
    }

    @Override
    public GlideOptions clone() {
        // The copy keeps its runtime class, so the cast holds as long as super.clone() is
        // Object-based.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions d(int resId) {
        return (GlideOptions) super.d(resId);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }

    @Override
    public GlideOptions a(float value) {
        return (GlideOptions) super.a(value);
    }

    @Override
    public GlideOptions a(j_2 strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public GlideOptions a(h_2 priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    public GlideOptions a(Drawable drawable) {
        return (GlideOptions) super.a(drawable);
    }

    @Override
    public GlideOptions a(int resId) {
        return (GlideOptions) super.a(resId);
    }

    @Override
    public GlideOptions a(boolean enabled) {
        return (GlideOptions) super.a(enabled);
    }

    @Override
    public GlideOptions a(int first, int second) {
        return (GlideOptions) super.a(first, second);
    }

    @Override
    public GlideOptions a(g_2 key) {
        return (GlideOptions) super.a(key);
    }

    @Override
    public <Y> GlideOptions a(h.c.a.o.h_2<Y> option, Y value) {
        return (GlideOptions) super.a(option, value);
    }

    @Override
    public GlideOptions a(Class<?> resourceClass) {
        return (GlideOptions) super.a(resourceClass);
    }

    @Override
    public GlideOptions a(h.c.a.o.b format) {
        return (GlideOptions) super.a(format);
    }

    @Override
    public GlideOptions a(h.c.a.o.p.c.j_2 strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public GlideOptions a(l_2<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @Override
    public GlideOptions a(h.c.a.s.a<?> options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public GlideOptions a() {
        return (GlideOptions) super.a();
    }
}
